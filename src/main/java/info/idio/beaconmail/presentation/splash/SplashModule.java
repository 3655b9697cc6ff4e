/*
 * Dagger module holding the splash activity. Within activity scope it provides that activity and a
 * SplashPresenter, which uses the activity as its view and takes the network service and
 * repository from the graph.
 */
package info.idio.beaconmail.presentation.splash;

import dagger.Module;
import dagger.Provides;

import github.hoanv810.bm_library.data.network.NetService;
import github.hoanv810.bm_library.repository.DBRepository;

import info.idio.beaconmail.presentation.base.ActivityScope;

@Module
public class SplashModule {

    private SplashActivity activity;

    public SplashModule(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Provides
    @ActivityScope
    SplashActivity provideActivity() {
        return activity;
    }

    @Provides
    @ActivityScope
    SplashContract.UserActionsListener providePresenter(NetService netService, DBRepository dbRepo) {
        // The activity itself is handed over as the presenter's SplashContract.View.
        return new SplashPresenter(activity, netService, dbRepo);
    }
}
