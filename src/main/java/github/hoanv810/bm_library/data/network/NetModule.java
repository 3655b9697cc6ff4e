package github.hoanv810.bm_library.data.network;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import github.hoanv810.bm_library.LibraryConfig;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

import timber.log.Timber;

/**
 * Builds the network stack: OkHttp with a cache and a logging interceptor, and Retrofit with the
 * RxJava call adapter and the SimpleXML converter.
 */
@Module
public class NetModule {

    /**
     * 10 MiB: 10 * 1024 * 1024 = 10,485,760 bytes.
     */
    private static final long CACHE_SIZE = 10 * 1024 * 1024;

    public NetModule() {
    }

    /**
     * Singleton scope lets the whole graph share one cache, client, Retrofit and service.
     */
    @Provides
    @Singleton
    public Cache provideOkHttpCache(Application application) {
        // Lives in the app cache directory, which the system may clear when storage runs low.
        return new Cache(application.getCacheDir(), CACHE_SIZE);
    }

    @Provides
    @Singleton
    public Interceptor provideLoggingInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Timber.d(message);
            }
        });
        // BODY logs headers and full bodies, so the whole XML of every call reaches Timber.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return interceptor;
    }

    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient(Application application, Cache cache, Interceptor interceptor) {
        return new OkHttpClient.Builder()
                .cache(cache)
                .addInterceptor(interceptor)
                .build();
    }

    /**
     * Every NetService call passes an absolute @Url; the base URL only has to be valid. The
     * converter is strict like the pojos' @Root: an element or attribute the pojos do not map fails
     * the parse with ElementException / AttributeException.
     */
    @Provides
    @Singleton
    public Retrofit provideRetrofit(OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .baseUrl(LibraryConfig.getInstance().getBaseUrl())
                .client(okHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    public NetService provideNetService(Retrofit retrofit) {
        return retrofit.create(NetService.class);
    }
}
