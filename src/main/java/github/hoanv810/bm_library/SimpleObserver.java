package github.hoanv810.bm_library;

import rx.Subscriber;

import timber.log.Timber;

/**
 * Subscriber with empty defaults, so users override only the callbacks they need. Errors are only
 * logged, never rethrown; subclasses that override onError may still call super.onError.
 */
public class SimpleObserver<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Logs the stack trace and text; after onError the stream has ended, so nothing more
        // arrives.
        Timber.e(e, "SimpleObserver error: %s", e.toString());
    }

    @Override
    public void onNext(T t) {
    }
}
