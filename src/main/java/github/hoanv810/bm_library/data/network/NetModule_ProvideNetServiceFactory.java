/*
 * Supplies NetService instances to Dagger by passing a Retrofit taken from its provider to the
 * module's provideNetService, and throws a NullPointerException if that returns null.
 */
package github.hoanv810.bm_library.data.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideNetServiceFactory implements Factory<NetService> {
    private final NetModule module;
    private final Provider<Retrofit> retrofitProvider;

    public NetModule_ProvideNetServiceFactory(NetModule module, Provider<Retrofit> retrofitProvider) {
        // These asserts only run when the JVM has assertions enabled; otherwise null arguments are
        // stored unchecked.
        assert module != null;
        this.module = module;
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public NetService get() {
        // Queries the provider and the module on every call, so reuse of one instance is up to the
        // module or an outer provider.
        return Preconditions.checkNotNull(
                module.provideNetService(retrofitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<NetService> create(NetModule module, Provider<Retrofit> retrofitProvider) {
        return new NetModule_ProvideNetServiceFactory(module, retrofitProvider);
    }
}
