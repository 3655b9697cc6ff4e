/*
 * Assigns GeofenceManager's dbManager field from a Provider, either through an instance built by
 * create or through the static injectDbManager.
 */
package github.hoanv810.bm_library.geofence;

import dagger.MembersInjector;

import github.hoanv810.bm_library.repository.DBRepository;

import javax.inject.Provider;

public final class GeofenceManager_MembersInjector implements MembersInjector<GeofenceManager> {
  private final Provider<DBRepository> dbManagerProvider;

  public GeofenceManager_MembersInjector(Provider<DBRepository> dbManagerProvider) {
    assert dbManagerProvider != null;
    this.dbManagerProvider = dbManagerProvider;
  }

  public static MembersInjector<GeofenceManager> create(Provider<DBRepository> dbManagerProvider) {
    return new GeofenceManager_MembersInjector(dbManagerProvider);
  }

  @Override
  public void injectMembers(GeofenceManager instance) {
    // A null target fails fast with an explicit NullPointerException message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls provider.get() on every injection, so whether managers share one repository depends on
    // the provider's scope.
    instance.dbManager = dbManagerProvider.get();
  }

  public static void injectDbManager(GeofenceManager instance, Provider<DBRepository> dbManagerProvider) {
    instance.dbManager = dbManagerProvider.get();
  }
}
