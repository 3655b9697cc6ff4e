/*
 * Dagger factory that hands out the logging interceptor built by
 * NetModule.provideLoggingInterceptor. Each get calls the module again and so builds a new
 * interceptor.
 */
package github.hoanv810.bm_library.data.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class NetModule_ProvideLoggingInterceptorFactory implements Factory<Interceptor> {
    private final NetModule module;

    public NetModule_ProvideLoggingInterceptorFactory(NetModule module) {
        // The assert only runs when assertions are enabled; otherwise a null module fails later,
        // in get.
        assert module != null;
        this.module = module;
    }

    @Override
    public Interceptor get() {
        return Preconditions.checkNotNull(
                module.provideLoggingInterceptor(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Interceptor> create(NetModule module) {
        return new NetModule_ProvideLoggingInterceptorFactory(module);
    }
}
