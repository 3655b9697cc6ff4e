/*
 * Sets ConfigFragment's presenter field from a provider of UserActionsListener. injectMembers
 * rejects a null fragment and takes one presenter from the provider per call. injectPresenter does
 * the same assignment without the null check.
 */
package info.idio.beaconmail.presentation.config;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfigFragment_MembersInjector
    implements MembersInjector<ConfigFragment> {
  private final Provider<ConfigContract.UserActionsListener> presenterProvider;

  public ConfigFragment_MembersInjector(
      Provider<ConfigContract.UserActionsListener> presenterProvider) {
    // This check runs only when assertions are enabled in the JVM.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ConfigFragment> create(
      Provider<ConfigContract.UserActionsListener> presenterProvider) {
    return new ConfigFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ConfigFragment instance) {
    // Gives a clear message for a null target instead of a bare failure at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      ConfigFragment instance, Provider<ConfigContract.UserActionsListener> presenterProvider) {
    // With no null check, a null instance fails with a NullPointerException at the assignment,
    // after the provider has already been asked for a presenter.
    instance.presenter = presenterProvider.get();
  }
}
