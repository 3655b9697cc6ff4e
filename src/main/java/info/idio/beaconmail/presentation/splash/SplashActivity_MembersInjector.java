/*
 * Fills a SplashActivity's injected fields from two providers: first the base activity's
 * repository through the base injector, then the presenter. Instances come from the constructor or
 * the static create shortcut, and injectPresenter sets only the presenter.
 */
package info.idio.beaconmail.presentation.splash;

import dagger.MembersInjector;

import github.hoanv810.bm_library.repository.DBRepository;

import info.idio.beaconmail.presentation.base.BaseActivity_MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
    private final Provider<DBRepository> dbRepoProvider;
    private final Provider<SplashContract.UserActionsListener> presenterProvider;

    public SplashActivity_MembersInjector(Provider<DBRepository> dbRepoProvider,
            Provider<SplashContract.UserActionsListener> presenterProvider) {
        // The providers are checked once here, when assertions are enabled, rather than on each
        // injection.
        assert dbRepoProvider != null;
        this.dbRepoProvider = dbRepoProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SplashActivity> create(Provider<DBRepository> dbRepoProvider,
            Provider<SplashContract.UserActionsListener> presenterProvider) {
        return new SplashActivity_MembersInjector(dbRepoProvider, presenterProvider);
    }

    @Override
    public void injectMembers(SplashActivity instance) {
        // A null instance fails before any field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivity_MembersInjector.injectDbRepo(instance, dbRepoProvider);
        instance.presenter = presenterProvider.get();
    }

    /**
     * Sets only the presenter, taking a value from the provider at each call.
     */
    public static void injectPresenter(
            SplashActivity instance,
            Provider<SplashContract.UserActionsListener> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
