/*
 * Dagger members injector for SettingActivity. It first fills the fields that BaseActivity
 * declares, through BaseActivity_MembersInjector, and then sets the presenter field from its
 * provider.
 */
package info.idio.beaconmail.presentation.setting;

import dagger.MembersInjector;

import github.hoanv810.bm_library.repository.DBRepository;

import info.idio.beaconmail.presentation.base.BaseActivity_MembersInjector;

import javax.inject.Provider;

public final class SettingActivity_MembersInjector implements MembersInjector<SettingActivity> {
  private final Provider<DBRepository> dbRepoProvider;

  private final Provider<SettingContract.UserActionsListener> presenterProvider;

  public SettingActivity_MembersInjector(
      Provider<DBRepository> dbRepoProvider,
      Provider<SettingContract.UserActionsListener> presenterProvider) {
    assert dbRepoProvider != null;
    this.dbRepoProvider = dbRepoProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SettingActivity> create(
      Provider<DBRepository> dbRepoProvider,
      Provider<SettingContract.UserActionsListener> presenterProvider) {
    return new SettingActivity_MembersInjector(dbRepoProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    // Fails at once with a clear message instead of a later failure deep inside field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class fields are injected before this class's own field.
    BaseActivity_MembersInjector.injectDbRepo(instance, dbRepoProvider);
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static helper that sets only the presenter field, without touching the base class fields.
   */
  public static void injectPresenter(
      SettingActivity instance, Provider<SettingContract.UserActionsListener> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
