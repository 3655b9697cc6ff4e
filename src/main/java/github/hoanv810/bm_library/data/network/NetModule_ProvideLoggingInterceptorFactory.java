package github.hoanv810.bm_library.data.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class NetModule_ProvideLoginInterceptorFactory implements Factory<Interceptor> {
    private final NetModule module;

    public NetModule_ProvideLoginInterceptorFactory(NetModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Interceptor get() {
        return Preconditions.checkNotNull(
                module.provideLoginInterceptor(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Interceptor> create(NetModule module) {
        return new NetModule_ProvideLoginInterceptorFactory(module);
    }
}
