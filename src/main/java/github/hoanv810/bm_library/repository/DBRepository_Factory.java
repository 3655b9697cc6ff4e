/*
 * Dagger factory that builds a new DBRepository on each get() call, passing the Application the
 * supplied provider returns at that moment.
 */
package github.hoanv810.bm_library.repository;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DBRepository_Factory implements Factory<DBRepository> {
  private final Provider<Application> appProvider;

  public DBRepository_Factory(Provider<Application> appProvider) {
    // This null check runs only when Java assertions are enabled.
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public DBRepository get() {
    return new DBRepository(appProvider.get());
  }

  public static Factory<DBRepository> create(Provider<Application> appProvider) {
    return new DBRepository_Factory(appProvider);
  }
}
