/*
 * Provides the activity given at construction and a WebPresenter built with that activity as its
 * view, plus a repository and a network service from the enclosing component. Activity scope gives
 * one of each per WebComponent instance.
 */
package info.idio.beaconmail.presentation.web;

import dagger.Module;
import dagger.Provides;

import github.hoanv810.bm_library.data.network.NetService;
import github.hoanv810.bm_library.repository.DBRepository;

import info.idio.beaconmail.presentation.base.ActivityScope;

@Module
public class WebModule {

    private WebActivity activity;

    public WebModule(WebActivity activity) {
        this.activity = activity;
    }

    @Provides
    @ActivityScope
    WebActivity provideActivity() {
        return activity;
    }

    @Provides
    @ActivityScope
    WebContract.UserActionsListener providePresenter(DBRepository dbRepo, NetService netService) {
        return new WebPresenter(activity, dbRepo, netService);
    }
}
