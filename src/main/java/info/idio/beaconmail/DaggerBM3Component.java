/*
 * Builds and holds the app's dependency graph. A Builder takes a required LibraryModule and an
 * optional NetModule, and the constructor wires one memoized provider per shared service, so each
 * service is created on first request and then reused. The inject methods fill fields of library
 * classes such as LibraryApp, DataLoader and BMDetector from those providers. Each plus method
 * returns a new screen component: an inner class that reads the outer providers for the
 * repository, mail manager or network service and adds its own memoized presenter. Build this
 * component before any plus or inject call.
 */
package info.idio.beaconmail;

import android.app.Application;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.common.api.GoogleApiClient;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import github.hoanv810.bm_library.LibraryApp;
import github.hoanv810.bm_library.LibraryApp_MembersInjector;
import github.hoanv810.bm_library.LibraryModule;
import github.hoanv810.bm_library.LibraryModule_ProvideApplicationFactory;
import github.hoanv810.bm_library.LibraryModule_ProvideDBManagerFactory;
import github.hoanv810.bm_library.LibraryModule_ProvideGoogleApiClientFactory;
import github.hoanv810.bm_library.LibraryModule_ProvideMailManagerFactory;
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

import info.idio.beaconmail.presentation.about.AboutActivity;
import info.idio.beaconmail.presentation.about.AboutActivity_MembersInjector;
import info.idio.beaconmail.presentation.about.AboutComponent;
import info.idio.beaconmail.presentation.about.AboutContract;
import info.idio.beaconmail.presentation.about.AboutModule;
import info.idio.beaconmail.presentation.about.AboutModule_ProvidePresenterFactory;
import info.idio.beaconmail.presentation.aboutdetail.AboutDetailActivity;
import info.idio.beaconmail.presentation.aboutdetail.AboutDetailActivity_MembersInjector;
import info.idio.beaconmail.presentation.aboutdetail.AboutDetailComponent;
import info.idio.beaconmail.presentation.aboutdetail.AboutDetailContract;
import info.idio.beaconmail.presentation.aboutdetail.AboutDetailModule;
import info.idio.beaconmail.presentation.aboutdetail.AboutDetailModule_ProvidePresenterFactory;
import info.idio.beaconmail.presentation.base.AccountHelperImpl;
import info.idio.beaconmail.presentation.base.AccountHelperImpl_MembersInjector;
import info.idio.beaconmail.presentation.beacon.BeaconComponent;
import info.idio.beaconmail.presentation.beacon.BeaconContract;
import info.idio.beaconmail.presentation.beacon.BeaconFragment;
import info.idio.beaconmail.presentation.beacon.BeaconModule;
import info.idio.beaconmail.presentation.beacon.BeaconModule_ProvidePresenterFactory;
import info.idio.beaconmail.presentation.config.ConfigComponent;
import info.idio.beaconmail.presentation.config.ConfigContract;
import info.idio.beaconmail.presentation.config.ConfigFragment;
import info.idio.beaconmail.presentation.config.ConfigFragment_MembersInjector;
import info.idio.beaconmail.presentation.config.ConfigModule;
import info.idio.beaconmail.presentation.config.ConfigModule_ProvidePresenterFactory;
import info.idio.beaconmail.presentation.favorite.FavoriteActivity;
import info.idio.beaconmail.presentation.favorite.FavoriteActivity_MembersInjector;
import info.idio.beaconmail.presentation.favorite.FavoriteComponent;
import info.idio.beaconmail.presentation.favorite.FavoriteContract;
import info.idio.beaconmail.presentation.favorite.FavoriteModule;
import info.idio.beaconmail.presentation.favorite.FavoriteModule_ProvideFavoritePresenterFactory;
import info.idio.beaconmail.presentation.favoritebox.FavoriteBoxActivity;
import info.idio.beaconmail.presentation.favoritebox.FavoriteBoxActivity_MembersInjector;
import info.idio.beaconmail.presentation.favoritebox.FavoriteBoxComponent;
import info.idio.beaconmail.presentation.favoritebox.FavoriteBoxContract;
import info.idio.beaconmail.presentation.favoritebox.FavoriteBoxModule;
import info.idio.beaconmail.presentation.favoritebox.FavoriteBoxModule_ProvidePresenterFactory;
import info.idio.beaconmail.presentation.geofence.GeofenceComponent;
import info.idio.beaconmail.presentation.geofence.GeofenceContract;
import info.idio.beaconmail.presentation.geofence.GeofenceFragment;
import info.idio.beaconmail.presentation.geofence.GeofenceFragment_MembersInjector;
import info.idio.beaconmail.presentation.geofence.GeofenceModule;
import info.idio.beaconmail.presentation.geofence.GeofenceModule_ProvidePresenterFactory;
import info.idio.beaconmail.presentation.mail.MailActivity;
import info.idio.beaconmail.presentation.mail.MailActivity_MembersInjector;
import info.idio.beaconmail.presentation.mail.MailComponent;
import info.idio.beaconmail.presentation.mail.MailContract;
import info.idio.beaconmail.presentation.mail.MailModule;
import info.idio.beaconmail.presentation.mail.MailModule_ProvidePresenterFactory;
import info.idio.beaconmail.presentation.mailbox.MailBoxActivity;
import info.idio.beaconmail.presentation.mailbox.MailBoxActivity_MembersInjector;
import info.idio.beaconmail.presentation.mailbox.MailBoxComponent;
import info.idio.beaconmail.presentation.mailbox.MailBoxContract;
import info.idio.beaconmail.presentation.mailbox.MailBoxModule;
import info.idio.beaconmail.presentation.mailbox.MailBoxModule_ProvidePresenterFactory;
import info.idio.beaconmail.presentation.setting.SettingActivity;
import info.idio.beaconmail.presentation.setting.SettingActivity_MembersInjector;
import info.idio.beaconmail.presentation.setting.SettingComponent;
import info.idio.beaconmail.presentation.setting.SettingContract;
import info.idio.beaconmail.presentation.setting.SettingModule;
import info.idio.beaconmail.presentation.setting.SettingModule_ProvidePresenterFactory;
import info.idio.beaconmail.presentation.splash.SplashActivity;
import info.idio.beaconmail.presentation.splash.SplashActivity_MembersInjector;
import info.idio.beaconmail.presentation.splash.SplashComponent;
import info.idio.beaconmail.presentation.splash.SplashContract;
import info.idio.beaconmail.presentation.splash.SplashModule;
import info.idio.beaconmail.presentation.splash.SplashModule_ProvidePresenterFactory;
import info.idio.beaconmail.presentation.splashmail.SplashMailActivity;
import info.idio.beaconmail.presentation.splashmail.SplashMailActivity_MembersInjector;
import info.idio.beaconmail.presentation.splashmail.SplashMailComponent;
import info.idio.beaconmail.presentation.splashmail.SplashMailContract;
import info.idio.beaconmail.presentation.splashmail.SplashMailModule;
import info.idio.beaconmail.presentation.splashmail.SplashMailModule_ProvidePresenterFactory;
import info.idio.beaconmail.presentation.status.StatusActivity;
import info.idio.beaconmail.presentation.status.StatusActivity_MembersInjector;
import info.idio.beaconmail.presentation.status.StatusComponent;
import info.idio.beaconmail.presentation.status.StatusContract;
import info.idio.beaconmail.presentation.status.StatusModule;
import info.idio.beaconmail.presentation.status.StatusModule_ProvidePresenterFactory;
import info.idio.beaconmail.presentation.web.WebActivity;
import info.idio.beaconmail.presentation.web.WebActivity_MembersInjector;
import info.idio.beaconmail.presentation.web.WebComponent;
import info.idio.beaconmail.presentation.web.WebContract;
import info.idio.beaconmail.presentation.web.WebModule;
import info.idio.beaconmail.presentation.web.WebModule_ProvidePresenterFactory;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * All state is the provider and injector fields below. Only initialize assigns them, and only the
 * constructor calls initialize, so they do not change after build().
 */
public final class DaggerBM3Component implements BM3Component {
  /**
   * Memoized GoogleApiClient; in this graph only the LibraryApp injector reads it.
   */
  private Provider<GoogleApiClient> provideGoogleApiClientProvider;

  /**
   * Fills LibraryApp fields from the GoogleApiClient provider alone.
   */
  private MembersInjector<LibraryApp> libraryAppMembersInjector;

  /**
   * Memoized DBRepository, the most shared dependency. Four library injectors and every screen
   * component below read this one field, so all of them receive the same repository object within
   * one built graph.
   */
  private Provider<DBRepository> provideDBManagerProvider;

  /**
   * The Application comes from the LibraryModule. Here it feeds only the HTTP cache and the OkHttp
   * client.
   */
  private Provider<Application> provideApplicationProvider;

  /**
   * Cache built from the Application; it is wired before the client that consumes it.
   */
  private Provider<Cache> provideOkHttpCacheProvider;

  private Provider<Interceptor> provideLoggingInterceptorProvider;

  /**
   * One client per graph, shared through Retrofit by the network service.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  /**
   * End of the network chain. Splash, web and mail presenters read it, and so does DataLoader.
   */
  private Provider<NetService> provideNetServiceProvider;

  /**
   * MailManager built from the LibraryModule with no provider inputs. DataLoader and the mailbox,
   * favorite box, splash mail and mail presenters share it.
   */
  private Provider<MailManager> provideMailManagerProvider;

  /**
   * The only library injector that combines repository, network service and mail manager.
   */
  private MembersInjector<DataLoader> dataLoaderMembersInjector;

  private MembersInjector<BMDetector> bMDetectorMembersInjector;

  private MembersInjector<GeofenceManager> geofenceManagerMembersInjector;

  private MembersInjector<AccountHelperImpl> accountHelperImplMembersInjector;

  /**
   * Only Builder.build calls this, after it has checked libraryModule and defaulted netModule.
   */
  private DaggerBM3Component(Builder builder) {
    // This check runs only when JVM assertions are enabled. Otherwise a null builder fails at the
    // first builder.libraryModule read in initialize, with a NullPointerException.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Each call starts a fresh Builder. Two builds therefore give two separate graphs, each with its
   * own repository, client and mail manager.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each factory keeps the provider objects it is given at creation time, so a
   * field must be assigned before any line that passes it on. Moving the cache line above the
   * Application line, for example, would hand the cache factory a null field. Nothing is built
   * here: DoubleCheck defers each object until its first get().
   */
  private void initialize(final Builder builder) {

    // DoubleCheck wraps the module factory. The first get() asks the module, and later calls
    // return that same instance, including calls from other threads.
    this.provideGoogleApiClientProvider =
        DoubleCheck.provider(
            LibraryModule_ProvideGoogleApiClientFactory.create(builder.libraryModule));

    // The injector stores the memoized provider, not a client. The client is created only when
    // injection first asks for it.
    this.libraryAppMembersInjector =
        LibraryApp_MembersInjector.create(provideGoogleApiClientProvider);

    // The repository factory needs only the LibraryModule, so its position is free relative to the
    // network chain.
    this.provideDBManagerProvider =
        DoubleCheck.provider(LibraryModule_ProvideDBManagerFactory.create(builder.libraryModule));

    this.provideApplicationProvider =
        DoubleCheck.provider(
            LibraryModule_ProvideApplicationFactory.create(builder.libraryModule));

    // Depends on the Application, so this must follow the assignment just above it.
    this.provideOkHttpCacheProvider =
        DoubleCheck.provider(
            NetModule_ProvideOkHttpCacheFactory.create(
                builder.netModule, provideApplicationProvider));

    // The interceptor needs only the NetModule. It has to be assigned before the client line that
    // takes it.
    this.provideLoggingInterceptorProvider =
        DoubleCheck.provider(NetModule_ProvideLoggingInterceptorFactory.create(builder.netModule));

    // The client takes the Application, the cache and the interceptor. Its first get() also builds
    // the cache and the interceptor if nothing has built them yet.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            NetModule_ProvideOkHttpClientFactory.create(
                builder.netModule,
                provideApplicationProvider,
                provideOkHttpCacheProvider,
                provideLoggingInterceptorProvider));

    // Retrofit wraps the single memoized client, so each Retrofit use shares that client's cache
    // and interceptor.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            NetModule_ProvideRetrofitFactory.create(
                builder.netModule, provideOkHttpClientProvider));

    // A first get() here walks the whole chain: Retrofit, client, cache, interceptor and
    // Application, each built at most once.
    this.provideNetServiceProvider =
        DoubleCheck.provider(
            NetModule_ProvideNetServiceFactory.create(builder.netModule, provideRetrofitProvider));

    // Assigned late but independent of the network chain; it must only precede the DataLoader and
    // screen uses that capture it.
    this.provideMailManagerProvider =
        DoubleCheck.provider(LibraryModule_ProvideMailManagerFactory.create(builder.libraryModule));

    // All three providers are assigned above, as the capture rule in initialize requires.
    this.dataLoaderMembersInjector =
        DataLoader_MembersInjector.create(
            provideDBManagerProvider, provideNetServiceProvider, provideMailManagerProvider);

    // The detector receives only the repository, the same object the screens see.
    this.bMDetectorMembersInjector = BMDetector_MembersInjector.create(provideDBManagerProvider);

    // The geofence manager likewise receives only the shared repository.
    this.geofenceManagerMembersInjector =
        GeofenceManager_MembersInjector.create(provideDBManagerProvider);

    // The account helper shares the repository; no network or mail dependency is wired for it.
    this.accountHelperImplMembersInjector =
        AccountHelperImpl_MembersInjector.create(provideDBManagerProvider);
  }

  @Override
  public void inject(LibraryApp app) {
    // Sets the GoogleApiClient field on the app object. Call this after build(), before the app
    // reads that field.
    libraryAppMembersInjector.injectMembers(app);
  }

  @Override
  public void inject(DataLoader dataLoader) {
    // Repeating the call on another loader hands it the same repository, network service and mail
    // manager.
    dataLoaderMembersInjector.injectMembers(dataLoader);
  }

  @Override
  public void inject(BMDetector detector) {
    // Only the repository is set; no other detector field is touched here.
    bMDetectorMembersInjector.injectMembers(detector);
  }

  @Override
  public void inject(GeofenceManager manager) {
    geofenceManagerMembersInjector.injectMembers(manager);
  }

  @Override
  public AppCompatActivity inject(AppCompatActivity baseActivity) {
    // The no-op injector sets nothing. The argument comes back unchanged so a caller can chain on
    // it.
    MembersInjectors.<AppCompatActivity>noOp().injectMembers(baseActivity);
    return baseActivity;
  }

  @Override
  public void inject(AccountHelperImpl accountHelper) {
    // Fills the helper's repository from the shared provider.
    accountHelperImplMembersInjector.injectMembers(accountHelper);
  }

  /**
   * Each call builds a new component with its own presenter memo. Two calls give two splash
   * presenters, while the repository and network service stay shared.
   */
  @Override
  public SplashComponent plus(SplashModule module) {
    return new SplashComponentImpl(module);
  }

  @Override
  public MailBoxComponent plus(MailBoxModule module) {
    // A new mailbox component per call; keep it for the screen's lifetime so that inject and
    // presenter() agree.
    return new MailBoxComponentImpl(module);
  }

  @Override
  public FavoriteBoxComponent plus(FavoriteBoxModule module) {
    // Same per-call rule: the favorite box presenter is memoized inside the returned component
    // only.
    return new FavoriteBoxComponentImpl(module);
  }

  @Override
  public AboutComponent plus(AboutModule module) {
    // Fresh about component; its presenter needs only the repository.
    return new AboutComponentImpl(module);
  }

  @Override
  public AboutDetailComponent plus(AboutDetailModule module) {
    // Fresh about-detail component, repository-backed like the about screen.
    return new AboutDetailComponentImpl(module);
  }

  @Override
  public SettingComponent plus(SettingModule module) {
    // Fresh setting component with a repository-only presenter.
    return new SettingComponentImpl(module);
  }

  @Override
  public SplashMailComponent plus(SplashMailModule module) {
    // Fresh splash mail component; its presenter also takes the mail manager.
    return new SplashMailComponentImpl(module);
  }

  @Override
  public WebComponent plus(WebModule module) {
    // Fresh web component; its presenter also takes the network service.
    return new WebComponentImpl(module);
  }

  @Override
  public MailComponent plus(MailModule module) {
    // Fresh mail component; its presenter takes the most inputs, three shared services.
    return new MailComponentImpl(module);
  }

  @Override
  public FavoriteComponent plus(FavoriteModule module) {
    // Fresh favorite component; its presenter is repository-only.
    return new FavoriteComponentImpl(module);
  }

  @Override
  public ConfigComponent plus(ConfigModule module) {
    // Fresh config component for a fragment; its injector sets only the presenter.
    return new ConfigComponentImpl(module);
  }

  @Override
  public StatusComponent plus(StatusModule module) {
    // Fresh status component with a repository-only presenter.
    return new StatusComponentImpl(module);
  }

  @Override
  public BeaconComponent plus(BeaconModule module) {
    // Fresh beacon component; its inject sets nothing, so the presenter is reached through
    // presenter() alone.
    return new BeaconComponentImpl(module);
  }

  @Override
  public GeofenceComponent plus(GeofenceModule module) {
    // Fresh geofence fragment component; like config, its injector sets only the presenter.
    return new GeofenceComponentImpl(module);
  }

  /**
   * Collects the modules before build(). libraryModule is mandatory and netModule is optional.
   */
  public static final class Builder {
    private LibraryModule libraryModule;

    private NetModule netModule;

    private Builder() {}

    public BM3Component build() {
      // A build without a LibraryModule fails here, before any provider is wired, with an
      // IllegalStateException that names the class.
      if (libraryModule == null) {
        throw new IllegalStateException(LibraryModule.class.getCanonicalName() + " must be set");
      }
      // A missing NetModule is replaced with a default-constructed one, so callers may skip
      // netModule(...) entirely.
      if (netModule == null) {
        this.netModule = new NetModule();
      }
      return new DaggerBM3Component(this);
    }

    public Builder libraryModule(LibraryModule libraryModule) {
      // A null argument is rejected here with a NullPointerException. build() therefore sees null
      // only when this setter was never called.
      this.libraryModule = Preconditions.checkNotNull(libraryModule);
      return this;
    }

    public Builder netModule(NetModule netModule) {
      // Same null rule as libraryModule. Calling either setter again replaces the earlier module.
      this.netModule = Preconditions.checkNotNull(netModule);
      return this;
    }
  }

  /**
   * Splash scope. Being an inner class, it reads the outer graph's providers directly, so its
   * presenter shares the graph-wide network service and repository.
   */
  private final class SplashComponentImpl implements SplashComponent {
    private Provider<SplashContract.UserActionsListener> providePresenterProvider;

    private MembersInjector<SplashActivity> splashActivityMembersInjector;

    private final SplashModule splashModule;

    private SplashComponentImpl(SplashModule splashModule) {
      // A null module fails here with a NullPointerException, before initialize captures it into
      // the factory.
      this.splashModule = Preconditions.checkNotNull(splashModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // Memoized once per component instance. Every presenter() call and the activity injection on
      // this component get the same presenter.
      this.providePresenterProvider =
          DoubleCheck.provider(
              SplashModule_ProvidePresenterFactory.create(
                  splashModule, provideNetServiceProvider, provideDBManagerProvider));

      // The injector takes the same presenter provider as presenter(). The activity's injected
      // presenter and presenter() are therefore one object.
      this.splashActivityMembersInjector =
          SplashActivity_MembersInjector.create(provideDBManagerProvider, providePresenterProvider);
    }

    @Override
    public SplashActivity inject(SplashActivity splashActivity) {
      // Sets the activity's repository and presenter fields; the argument itself is returned.
      splashActivityMembersInjector.injectMembers(splashActivity);
      return splashActivity;
    }

    @Override
    public SplashContract.UserActionsListener presenter() {
      // The first call builds the presenter; later calls return the cached one.
      return providePresenterProvider.get();
    }
  }

  /**
   * Mailbox scope: its presenter combines the shared mail manager and repository.
   */
  private final class MailBoxComponentImpl implements MailBoxComponent {
    private Provider<MailBoxContract.UserActionsListener> providePresenterProvider;

    private MembersInjector<MailBoxActivity> mailBoxActivityMembersInjector;

    private final MailBoxModule mailBoxModule;

    private MailBoxComponentImpl(MailBoxModule mailBoxModule) {
      this.mailBoxModule = Preconditions.checkNotNull(mailBoxModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // Argument order is mail manager then repository, matching this factory's create signature.
      this.providePresenterProvider =
          DoubleCheck.provider(
              MailBoxModule_ProvidePresenterFactory.create(
                  mailBoxModule, provideMailManagerProvider, provideDBManagerProvider));

      // The activity gets the repository directly as well as through the presenter.
      this.mailBoxActivityMembersInjector =
          MailBoxActivity_MembersInjector.create(provideDBManagerProvider, providePresenterProvider);
    }

    @Override
    public MailBoxActivity inject(MailBoxActivity mailBoxActivity) {
      // Fills both fields; calling again on a new activity reuses this component's presenter.
      mailBoxActivityMembersInjector.injectMembers(mailBoxActivity);
      return mailBoxActivity;
    }

    @Override
    public MailBoxContract.UserActionsListener presenter() {
      return providePresenterProvider.get();
    }
  }

  /**
   * Favorite box scope: its presenter takes the repository and the mail manager.
   */
  private final class FavoriteBoxComponentImpl implements FavoriteBoxComponent {
    private Provider<FavoriteBoxContract.UserActionsListener> providePresenterProvider;

    private MembersInjector<FavoriteBoxActivity> favoriteBoxActivityMembersInjector;

    private final FavoriteBoxModule favoriteBoxModule;

    private FavoriteBoxComponentImpl(FavoriteBoxModule favoriteBoxModule) {
      this.favoriteBoxModule = Preconditions.checkNotNull(favoriteBoxModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // Here the repository is passed before the mail manager, the reverse of the mailbox order.
      this.providePresenterProvider =
          DoubleCheck.provider(
              FavoriteBoxModule_ProvidePresenterFactory.create(
                  favoriteBoxModule, provideDBManagerProvider, provideMailManagerProvider));

      // The activity receives the shared repository plus this component's single presenter.
      this.favoriteBoxActivityMembersInjector =
          FavoriteBoxActivity_MembersInjector.create(provideDBManagerProvider, providePresenterProvider);
    }

    @Override
    public FavoriteBoxActivity inject(FavoriteBoxActivity favoriteBoxActivity) {
      favoriteBoxActivityMembersInjector.injectMembers(favoriteBoxActivity);
      return favoriteBoxActivity;
    }

    @Override
    public FavoriteBoxContract.UserActionsListener presenter() {
      return providePresenterProvider.get();
    }
  }

  /**
   * About scope: its presenter reads only the repository.
   */
  private final class AboutComponentImpl implements AboutComponent {
    private Provider<AboutContract.UserActionsListener> providePresenterProvider;

    private MembersInjector<AboutActivity> aboutActivityMembersInjector;

    private final AboutModule aboutModule;

    private AboutComponentImpl(AboutModule aboutModule) {
      this.aboutModule = Preconditions.checkNotNull(aboutModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // With one dependency, the presenter's first build needs only the repository to be ready.
      this.providePresenterProvider =
          DoubleCheck.provider(
              AboutModule_ProvidePresenterFactory.create(aboutModule, provideDBManagerProvider));

      // The repository and presenter providers go in that order to the activity injector.
      this.aboutActivityMembersInjector =
          AboutActivity_MembersInjector.create(provideDBManagerProvider, providePresenterProvider);
    }

    @Override
    public AboutActivity inject(AboutActivity aboutActivity) {
      aboutActivityMembersInjector.injectMembers(aboutActivity);
      return aboutActivity;
    }

    @Override
    public AboutContract.UserActionsListener presenter() {
      return providePresenterProvider.get();
    }
  }

  /**
   * About-detail scope, wired the same way as the about screen.
   */
  private final class AboutDetailComponentImpl implements AboutDetailComponent {
    private Provider<AboutDetailContract.UserActionsListener> providePresenterProvider;

    private MembersInjector<AboutDetailActivity> aboutDetailActivityMembersInjector;

    private final AboutDetailModule aboutDetailModule;

    private AboutDetailComponentImpl(AboutDetailModule aboutDetailModule) {
      this.aboutDetailModule = Preconditions.checkNotNull(aboutDetailModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // Repository-only presenter, memoized for this component.
      this.providePresenterProvider =
          DoubleCheck.provider(
              AboutDetailModule_ProvidePresenterFactory.create(
                  aboutDetailModule, provideDBManagerProvider));

      // The activity injector receives the repository and this component's presenter provider.
      this.aboutDetailActivityMembersInjector =
          AboutDetailActivity_MembersInjector.create(
              provideDBManagerProvider, providePresenterProvider);
    }

    @Override
    public AboutDetailActivity inject(AboutDetailActivity aboutDetailActivity) {
      aboutDetailActivityMembersInjector.injectMembers(aboutDetailActivity);
      return aboutDetailActivity;
    }

    @Override
    public AboutDetailContract.UserActionsListener presenter() {
      return providePresenterProvider.get();
    }
  }

  /**
   * Setting scope: its presenter reads only the repository.
   */
  private final class SettingComponentImpl implements SettingComponent {
    private Provider<SettingContract.UserActionsListener> providePresenterProvider;

    private MembersInjector<SettingActivity> settingActivityMembersInjector;

    private final SettingModule settingModule;

    private SettingComponentImpl(SettingModule settingModule) {
      this.settingModule = Preconditions.checkNotNull(settingModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // The presenter is memoized per setting component, not per graph.
      this.providePresenterProvider =
          DoubleCheck.provider(
              SettingModule_ProvidePresenterFactory.create(settingModule, provideDBManagerProvider));

      // The activity shares the presenter instance that presenter() returns.
      this.settingActivityMembersInjector =
          SettingActivity_MembersInjector.create(provideDBManagerProvider, providePresenterProvider);
    }

    @Override
    public SettingActivity inject(SettingActivity settingActivity) {
      settingActivityMembersInjector.injectMembers(settingActivity);
      return settingActivity;
    }

    @Override
    public SettingContract.UserActionsListener presenter() {
      return providePresenterProvider.get();
    }
  }

  /**
   * Splash mail scope: its presenter needs the repository and the mail manager.
   */
  private final class SplashMailComponentImpl implements SplashMailComponent {
    private Provider<SplashMailContract.UserActionsListener> providePresenterProvider;

    private MembersInjector<SplashMailActivity> splashMailActivityMembersInjector;

    private final SplashMailModule splashMailModule;

    private SplashMailComponentImpl(SplashMailModule splashMailModule) {
      this.splashMailModule = Preconditions.checkNotNull(splashMailModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // Repository first, then mail manager, as this factory expects.
      this.providePresenterProvider =
          DoubleCheck.provider(
              SplashMailModule_ProvidePresenterFactory.create(
                  splashMailModule, provideDBManagerProvider, provideMailManagerProvider));

      // The injector captures the memoized presenter provider, not an instance, so construction
      // waits until injection.
      this.splashMailActivityMembersInjector =
          SplashMailActivity_MembersInjector.create(
              provideDBManagerProvider, providePresenterProvider);
    }

    @Override
    public SplashMailActivity inject(SplashMailActivity splashMailActivity) {
      splashMailActivityMembersInjector.injectMembers(splashMailActivity);
      return splashMailActivity;
    }

    @Override
    public SplashMailContract.UserActionsListener presenter() {
      return providePresenterProvider.get();
    }
  }

  /**
   * Web scope: its presenter combines the repository with the network service.
   */
  private final class WebComponentImpl implements WebComponent {
    private Provider<WebContract.UserActionsListener> providePresenterProvider;

    private MembersInjector<WebActivity> webActivityMembersInjector;

    private final WebModule webModule;

    private WebComponentImpl(WebModule webModule) {
      this.webModule = Preconditions.checkNotNull(webModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // The first presenter build may trigger the whole network chain if nothing has used it yet.
      this.providePresenterProvider =
          DoubleCheck.provider(
              WebModule_ProvidePresenterFactory.create(
                  webModule, provideDBManagerProvider, provideNetServiceProvider));

      // The activity receives the repository and the web presenter from this component.
      this.webActivityMembersInjector =
          WebActivity_MembersInjector.create(provideDBManagerProvider, providePresenterProvider);
    }

    @Override
    public WebActivity inject(WebActivity webActivity) {
      webActivityMembersInjector.injectMembers(webActivity);
      return webActivity;
    }

    @Override
    public WebContract.UserActionsListener presenter() {
      return providePresenterProvider.get();
    }
  }

  /**
   * Mail scope: its presenter is wired to the repository, mail manager and network service.
   */
  private final class MailComponentImpl implements MailComponent {
    private Provider<MailContract.UserActionsListener> providePresenterProvider;

    private MembersInjector<MailActivity> mailActivityMembersInjector;

    private final MailModule mailModule;

    private MailComponentImpl(MailModule mailModule) {
      this.mailModule = Preconditions.checkNotNull(mailModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // The factory takes three outer providers in this exact order.
      this.providePresenterProvider =
          DoubleCheck.provider(
              MailModule_ProvidePresenterFactory.create(
                  mailModule, provideDBManagerProvider, provideMailManagerProvider, provideNetServiceProvider));

      // The activity injector again pairs the repository with this component's presenter.
      this.mailActivityMembersInjector =
          MailActivity_MembersInjector.create(provideDBManagerProvider, providePresenterProvider);
    }

    @Override
    public MailActivity inject(MailActivity mailActivity) {
      mailActivityMembersInjector.injectMembers(mailActivity);
      return mailActivity;
    }

    @Override
    public MailContract.UserActionsListener presenter() {
      return providePresenterProvider.get();
    }
  }

  /**
   * Favorite scope; its presenter field and factory carry the name ProvideFavoritePresenter
   * instead of ProvidePresenter.
   */
  private final class FavoriteComponentImpl implements FavoriteComponent {
    private Provider<FavoriteContract.UserActionsListener> provideFavoritePresenterProvider;

    private MembersInjector<FavoriteActivity> favoriteActivityMembersInjector;

    private final FavoriteModule favoriteModule;

    private FavoriteComponentImpl(FavoriteModule favoriteModule) {
      this.favoriteModule = Preconditions.checkNotNull(favoriteModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // Repository-only presenter, cached for this component instance.
      this.provideFavoritePresenterProvider =
          DoubleCheck.provider(
              FavoriteModule_ProvideFavoritePresenterFactory.create(
                  favoriteModule, provideDBManagerProvider));

      // The same presenter provider backs both the activity field and presenter().
      this.favoriteActivityMembersInjector =
          FavoriteActivity_MembersInjector.create(provideDBManagerProvider, provideFavoritePresenterProvider);
    }

    @Override
    public FavoriteActivity inject(FavoriteActivity favoriteActivity) {
      favoriteActivityMembersInjector.injectMembers(favoriteActivity);
      return favoriteActivity;
    }

    @Override
    public FavoriteContract.UserActionsListener presenter() {
      return provideFavoritePresenterProvider.get();
    }
  }

  /**
   * Config scope for a fragment; unlike the activities, the fragment is not given the repository.
   */
  private final class ConfigComponentImpl implements ConfigComponent {
    private Provider<ConfigContract.UserActionsListener> providePresenterProvider;

    private MembersInjector<ConfigFragment> configFragmentMembersInjector;

    private final ConfigModule configModule;

    private ConfigComponentImpl(ConfigModule configModule) {
      this.configModule = Preconditions.checkNotNull(configModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // The presenter still uses the repository internally through its factory.
      this.providePresenterProvider =
          DoubleCheck.provider(
              ConfigModule_ProvidePresenterFactory.create(
                  configModule, provideDBManagerProvider));

      // The injector is built from the presenter provider alone.
      this.configFragmentMembersInjector =
          ConfigFragment_MembersInjector.create(providePresenterProvider);
    }

    @Override
    public ConfigFragment inject(ConfigFragment configFragment) {
      // Sets only the fragment's presenter field.
      configFragmentMembersInjector.injectMembers(configFragment);
      return configFragment;
    }

    @Override
    public ConfigContract.UserActionsListener presenter() {
      return providePresenterProvider.get();
    }
  }

  /**
   * Status scope: its presenter reads only the repository.
   */
  private final class StatusComponentImpl implements StatusComponent {
    private Provider<StatusContract.UserActionsListener> providePresenterProvider;

    private MembersInjector<StatusActivity> statusActivityMembersInjector;

    private final StatusModule statusModule;

    private StatusComponentImpl(StatusModule statusModule) {
      this.statusModule = Preconditions.checkNotNull(statusModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // Memoized per status component.
      this.providePresenterProvider =
          DoubleCheck.provider(
              StatusModule_ProvidePresenterFactory.create(
                  statusModule, provideDBManagerProvider));

      // The activity gets both the repository and the status presenter.
      this.statusActivityMembersInjector =
          StatusActivity_MembersInjector.create(provideDBManagerProvider, providePresenterProvider);
    }

    @Override
    public StatusActivity inject(StatusActivity statusActivity) {
      statusActivityMembersInjector.injectMembers(statusActivity);
      return statusActivity;
    }

    @Override
    public StatusContract.UserActionsListener presenter() {
      return providePresenterProvider.get();
    }
  }

  /**
   * Beacon scope: it holds a presenter provider but no fragment injector.
   */
  private final class BeaconComponentImpl implements BeaconComponent {
    private Provider<BeaconContract.UserActionsListener> providePresenterProvider;

    private final BeaconModule beaconModule;

    private BeaconComponentImpl(BeaconModule beaconModule) {
      this.beaconModule = Preconditions.checkNotNull(beaconModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // The only provider here; it is reached solely through presenter().
      this.providePresenterProvider =
          DoubleCheck.provider(
              BeaconModule_ProvidePresenterFactory.create(
                  beaconModule, provideDBManagerProvider));
    }

    @Override
    public BeaconFragment inject(BeaconFragment beaconFragment) {
      // The no-op injector sets nothing. A BeaconFragment must fetch its presenter by calling
      // presenter() on this component.
      MembersInjectors.<BeaconFragment>noOp().injectMembers(beaconFragment);
      return beaconFragment;
    }

    @Override
    public BeaconContract.UserActionsListener presenter() {
      return providePresenterProvider.get();
    }
  }

  /**
   * Geofence fragment scope, wired like config: the fragment receives only the presenter.
   */
  private final class GeofenceComponentImpl implements GeofenceComponent {
    private Provider<GeofenceContract.UserActionsListener> providePresenterProvider;

    private MembersInjector<GeofenceFragment> geofenceFragmentMembersInjector;

    private final GeofenceModule geofenceModule;

    private GeofenceComponentImpl(GeofenceModule geofenceModule) {
      this.geofenceModule = Preconditions.checkNotNull(geofenceModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // The presenter is backed by the shared repository and memoized for this component.
      this.providePresenterProvider =
          DoubleCheck.provider(
              GeofenceModule_ProvidePresenterFactory.create(
                  geofenceModule, provideDBManagerProvider));

      // The fragment injector takes the presenter provider alone.
      this.geofenceFragmentMembersInjector =
          GeofenceFragment_MembersInjector.create(providePresenterProvider);
    }

    @Override
    public GeofenceFragment inject(GeofenceFragment geofenceFragment) {
      // Sets the fragment's presenter; the returned object is the argument.
      geofenceFragmentMembersInjector.injectMembers(geofenceFragment);
      return geofenceFragment;
    }

    @Override
    public GeofenceContract.UserActionsListener presenter() {
      // Returns the same presenter that inject placed in the fragment.
      return providePresenterProvider.get();
    }
  }
}
