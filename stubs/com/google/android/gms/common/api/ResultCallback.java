package com.google.android.gms.common.api;

import android.support.annotation.NonNull;

/**
 * Stand-in for Google Play services' ResultCallback: the phone's Play services app is not here;
 * receives a PendingResult's result on the main thread.
 */
public interface ResultCallback<R extends Result> {
    void onResult(@NonNull R result);
}
