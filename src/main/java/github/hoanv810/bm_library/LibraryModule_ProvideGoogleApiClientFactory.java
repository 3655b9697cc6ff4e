/*
 * Dagger factory that supplies a GoogleApiClient by calling provideGoogleApiClient on the module
 * it holds; create builds the factory, and get fails with the given message if the module returns
 * null.
 */
package github.hoanv810.bm_library;

import com.google.android.gms.common.api.GoogleApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LibraryModule_ProvideGoogleApiClientFactory
    implements Factory<GoogleApiClient> {
  private final LibraryModule module;

  public LibraryModule_ProvideGoogleApiClientFactory(LibraryModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public GoogleApiClient get() {  
    return Preconditions.checkNotNull(
        module.provideGoogleApiClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GoogleApiClient> create(LibraryModule module) {  
    return new LibraryModule_ProvideGoogleApiClientFactory(module);
  }
}
