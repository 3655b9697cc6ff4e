/*
 * Returns the activity held by a FavoriteModule and refuses a null result.
 */
package info.idio.beaconmail.presentation.favorite;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FavoriteModule_ProvideFavoriteActivityFactory implements Factory<FavoriteActivity> {
  private final FavoriteModule module;

  public FavoriteModule_ProvideFavoriteActivityFactory(FavoriteModule module) {
    // The assert only checks when Java assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public FavoriteActivity get() {
    // checkNotNull throws a NullPointerException with this message if the module hands back null.
    return Preconditions.checkNotNull(
        module.provideFavoriteActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FavoriteActivity> create(FavoriteModule module) {
    return new FavoriteModule_ProvideFavoriteActivityFactory(module);
  }
}
