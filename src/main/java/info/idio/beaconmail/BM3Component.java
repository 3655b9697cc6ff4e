/*
 * Application-wide Dagger component, singleton-scoped, built from LibraryModule and NetModule and
 * inheriting LibraryComponent's bindings. Each plus overload takes one screen's module and returns
 * that screen's subcomponent, which sees these bindings plus the module's own. Activities call
 * plus(new XModule(this)).inject(this) from setupAppComponent, as AboutActivity does.
 * BM3App.onCreate builds the component once, so every subcomponent built from it shares the same
 * @Singleton instances.
 */
package info.idio.beaconmail;

import dagger.Component;

import github.hoanv810.bm_library.LibraryComponent;
import github.hoanv810.bm_library.LibraryModule;
import github.hoanv810.bm_library.data.network.NetModule;

import info.idio.beaconmail.presentation.about.AboutComponent;
import info.idio.beaconmail.presentation.about.AboutModule;
import info.idio.beaconmail.presentation.aboutdetail.AboutDetailComponent;
import info.idio.beaconmail.presentation.aboutdetail.AboutDetailModule;
import info.idio.beaconmail.presentation.base.AccountHelperImpl;
import info.idio.beaconmail.presentation.beacon.BeaconComponent;
import info.idio.beaconmail.presentation.beacon.BeaconModule;
import info.idio.beaconmail.presentation.config.ConfigComponent;
import info.idio.beaconmail.presentation.config.ConfigModule;
import info.idio.beaconmail.presentation.favorite.FavoriteComponent;
import info.idio.beaconmail.presentation.favorite.FavoriteModule;
import info.idio.beaconmail.presentation.favoritebox.FavoriteBoxComponent;
import info.idio.beaconmail.presentation.favoritebox.FavoriteBoxModule;
import info.idio.beaconmail.presentation.geofence.GeofenceComponent;
import info.idio.beaconmail.presentation.geofence.GeofenceModule;
import info.idio.beaconmail.presentation.mail.MailComponent;
import info.idio.beaconmail.presentation.mail.MailModule;
import info.idio.beaconmail.presentation.mailbox.MailBoxComponent;
import info.idio.beaconmail.presentation.mailbox.MailBoxModule;
import info.idio.beaconmail.presentation.setting.SettingComponent;
import info.idio.beaconmail.presentation.setting.SettingModule;
import info.idio.beaconmail.presentation.splash.SplashComponent;
import info.idio.beaconmail.presentation.splash.SplashModule;
import info.idio.beaconmail.presentation.splashmail.SplashMailComponent;
import info.idio.beaconmail.presentation.splashmail.SplashMailModule;
import info.idio.beaconmail.presentation.status.StatusComponent;
import info.idio.beaconmail.presentation.status.StatusModule;
import info.idio.beaconmail.presentation.web.WebComponent;
import info.idio.beaconmail.presentation.web.WebModule;

import javax.inject.Singleton;

@Singleton
@Component(modules = {LibraryModule.class, NetModule.class})
public interface BM3Component extends LibraryComponent {

    // The plus overloads are told apart only by parameter type, so a new screen needs a module
    // type not already listed here.
    SplashComponent plus(SplashModule module);

    MailBoxComponent plus(MailBoxModule module);

    FavoriteBoxComponent plus(FavoriteBoxModule module);

    MailComponent plus(MailModule module);

    FavoriteComponent plus(FavoriteModule module);

    SettingComponent plus(SettingModule module);

    AboutComponent plus(AboutModule module);

    // AccountHelperImpl is injected straight from this root scope, not through a subcomponent, so
    // it can only use bindings visible here.
    void inject(AccountHelperImpl accountHelper);

    WebComponent plus(WebModule module);

    GeofenceComponent plus(GeofenceModule module);

    AboutDetailComponent plus(AboutDetailModule module);

    BeaconComponent plus(BeaconModule module);

    ConfigComponent plus(ConfigModule module);

    StatusComponent plus(StatusModule module);

    SplashMailComponent plus(SplashMailModule module);
}
