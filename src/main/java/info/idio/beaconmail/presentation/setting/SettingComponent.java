/*
 * Activity-scoped Dagger subcomponent built from SettingModule. inject fills a SettingActivity,
 * and presenter exposes the scoped presenter.
 */
package info.idio.beaconmail.presentation.setting;

import dagger.Subcomponent;

import info.idio.beaconmail.presentation.base.ActivityScope;

@Subcomponent(modules = SettingModule.class)
@ActivityScope
public interface SettingComponent {
    SettingActivity inject(SettingActivity settingActivity);

    SettingContract.UserActionsListener presenter();
}
