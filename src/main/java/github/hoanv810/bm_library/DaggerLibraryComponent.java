/*
 * Builds the dependency graph declared by LibraryComponent and uses it to fill the injected fields
 * of the app, the data loader, the beacon detector and the geofence manager. A Builder collects
 * the two modules; LibraryModule is required and NetModule falls back to a default instance.
 * initialize then wires one provider per dependency, wrapping each in DoubleCheck so a value is
 * created only once for the life of this component. Each inject method hands its argument to the
 * matching members injector.
 */
package github.hoanv810.bm_library;

import android.app.Application;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.common.api.GoogleApiClient;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import github.hoanv810.bm_library.beacon.BMDetector;
import github.hoanv810.bm_library.beacon.BMDetector_MembersInjector;
import github.hoanv810.bm_library.beacon.DataLoader;
import github.hoanv810.bm_library.beacon.DataLoader_MembersInjector;
import github.hoanv810.bm_library.data.network.NetModule;
import github.hoanv810.bm_library.data.network.NetModule_ProvideLoggingInterceptorFactory;
import github.hoanv810.bm_library.data.network.NetModule_ProvideNetServiceFactory;
import github.hoanv810.bm_library.data.network.NetModule_ProvideOkHttpCacheFactory;
import github.hoanv810.bm_library.data.network.NetModule_ProvideOkHttpClientFactory;
import github.hoanv810.bm_library.data.network.NetModule_ProvideRetrofitFactory;
import github.hoanv810.bm_library.data.network.NetService;
import github.hoanv810.bm_library.geofence.GeofenceManager;
import github.hoanv810.bm_library.geofence.GeofenceManager_MembersInjector;
import github.hoanv810.bm_library.mail.MailManager;
import github.hoanv810.bm_library.repository.DBRepository;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerLibraryComponent implements LibraryComponent {
  /**
   * The providers are filled once in initialize and then only read. The members injectors that the
   * inject methods use hold references to them.
   */
  private Provider<GoogleApiClient> provideGoogleApiClientProvider;
  private MembersInjector<LibraryApp> libraryAppMembersInjector;
  private Provider<DBRepository> provideDBManagerProvider;
  private Provider<Application> provideApplicationProvider;
  private Provider<Cache> provideOkHttpCacheProvider;
  private Provider<Interceptor> provideLoggingInterceptorProvider;
  private Provider<OkHttpClient> provideOkHttpClientProvider;
  private Provider<Retrofit> provideRetrofitProvider;
  private Provider<NetService> provideNetServiceProvider;
  private Provider<MailManager> provideMailManagerProvider;
  private MembersInjector<DataLoader> dataLoaderMembersInjector;
  private MembersInjector<BMDetector> bMDetectorMembersInjector;
  private MembersInjector<GeofenceManager> geofenceManagerMembersInjector;

  private DaggerLibraryComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * The order matters because each provider is created from providers built above it. For example,
   * the HTTP cache needs the Application provider; the OkHttp client needs the Application, the
   * cache and the logging interceptor; Retrofit needs the client; and NetService needs Retrofit.
   * Moving a line above what it depends on would pass a null field to the factory.
   */
  private void initialize(final Builder builder) {  
    this.provideGoogleApiClientProvider = DoubleCheck.provider(LibraryModule_ProvideGoogleApiClientFactory.create(builder.libraryModule));
    // The app itself only receives the GoogleApiClient.
    this.libraryAppMembersInjector = LibraryApp_MembersInjector.create(provideGoogleApiClientProvider);
    this.provideDBManagerProvider = DoubleCheck.provider(LibraryModule_ProvideDBManagerFactory.create(builder.libraryModule));
    this.provideApplicationProvider = DoubleCheck.provider(LibraryModule_ProvideApplicationFactory.create(builder.libraryModule));
    this.provideOkHttpCacheProvider = DoubleCheck.provider(NetModule_ProvideOkHttpCacheFactory.create(builder.netModule, provideApplicationProvider));
    this.provideLoggingInterceptorProvider = DoubleCheck.provider(NetModule_ProvideLoggingInterceptorFactory.create(builder.netModule));
    this.provideOkHttpClientProvider = DoubleCheck.provider(NetModule_ProvideOkHttpClientFactory.create(builder.netModule, provideApplicationProvider, provideOkHttpCacheProvider, provideLoggingInterceptorProvider));
    this.provideRetrofitProvider = DoubleCheck.provider(NetModule_ProvideRetrofitFactory.create(builder.netModule, provideOkHttpClientProvider));
    this.provideNetServiceProvider = DoubleCheck.provider(NetModule_ProvideNetServiceFactory.create(builder.netModule, provideRetrofitProvider));
    this.provideMailManagerProvider = DoubleCheck.provider(LibraryModule_ProvideMailManagerFactory.create(builder.libraryModule));
    // DataLoader is the only target that gets the network service and the mail manager, in
    // addition to the DB repository.
    this.dataLoaderMembersInjector = DataLoader_MembersInjector.create(provideDBManagerProvider, provideNetServiceProvider, provideMailManagerProvider);
    // BMDetector and GeofenceManager receive only the DB repository, so both share the single
    // instance cached by DoubleCheck.
    this.bMDetectorMembersInjector = BMDetector_MembersInjector.create(provideDBManagerProvider);
    this.geofenceManagerMembersInjector = GeofenceManager_MembersInjector.create(provideDBManagerProvider);
  }

  @Override
  public void inject(LibraryApp app) {
    libraryAppMembersInjector.injectMembers(app);
  }

  @Override
  public void inject(DataLoader loader) {
    dataLoaderMembersInjector.injectMembers(loader);
  }

  @Override
  public void inject(BMDetector detector) {
    bMDetectorMembersInjector.injectMembers(detector);
  }

  @Override
  public void inject(GeofenceManager manager) {
    geofenceManagerMembersInjector.injectMembers(manager);
  }

  @Override
  public AppCompatActivity inject(AppCompatActivity activity) {
    // No fields are injected, so the activity is returned unchanged.
    MembersInjectors.<AppCompatActivity>noOp().injectMembers(activity);
    return activity;
  }

  public static final class Builder {
    private LibraryModule libraryModule;
    private NetModule netModule;
  
    private Builder() {  
    }
  
    /**
     * Fails when no LibraryModule was given. A missing NetModule is replaced by a default one, so
     * that setter can be skipped.
     */
    public LibraryComponent build() {  
      if (libraryModule == null) {
        throw new IllegalStateException(LibraryModule.class.getCanonicalName() + " must be set");
      }
      if (netModule == null) {
        this.netModule = new NetModule();
      }
      return new DaggerLibraryComponent(this);
    }
  
    public Builder netModule(NetModule netModule) {
      // Rejects null right away instead of letting build substitute a default module.
      this.netModule = Preconditions.checkNotNull(netModule);
      return this;
    }
  
    public Builder libraryModule(LibraryModule libraryModule) {
      this.libraryModule = Preconditions.checkNotNull(libraryModule);
      return this;
    }
  }
}
