/*
 * Supplies an OkHttpClient to Dagger by fetching an Application, a Cache and an Interceptor from
 * their providers and handing them to the module's provideOkHttpClient. The constructor and create
 * only store the module and the three providers, and all work happens in get. A null client from
 * the module is rejected with a NullPointerException carrying the message shown.
 */
package github.hoanv810.bm_library.data.network;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class NetModule_ProvideOkHttpClientFactory
        implements Factory<OkHttpClient> {
    private final NetModule module;
    private final Provider<Application> applicationProvider;
    private final Provider<Cache> cacheProvider;
    private final Provider<Interceptor> interceptorProvider;

    public NetModule_ProvideOkHttpClientFactory(
            NetModule module,
            Provider<Application> applicationProvider,
            Provider<Cache> cacheProvider,
            Provider<Interceptor> interceptorProvider) {
        // The asserts take effect only with JVM assertions enabled; otherwise a null provider
        // surfaces as a NullPointerException inside get.
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert cacheProvider != null;
        this.cacheProvider = cacheProvider;
        assert interceptorProvider != null;
        this.interceptorProvider = interceptorProvider;
    }

    @Override
    public OkHttpClient get() {
        // All three providers are queried on each call, so a new client is built every time unless
        // the module or an outer provider caches it.
        return Preconditions.checkNotNull(
                module.provideOkHttpClient(
                        applicationProvider.get(), cacheProvider.get(), interceptorProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OkHttpClient> create(
            NetModule module,
            Provider<Application> applicationProvider,
            Provider<Cache> cacheProvider,
            Provider<Interceptor> interceptorProvider) {
        return new NetModule_ProvideOkHttpClientFactory(
                module, applicationProvider, cacheProvider, interceptorProvider);
    }
}
