/*
 * Fills the injected GoogleApiClient field of a LibraryApp from a provider. Injecting into null
 * throws a NullPointerException; the static helper assigns the field without that check.
 */
package github.hoanv810.bm_library;

import com.google.android.gms.common.api.GoogleApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LibraryApp_MembersInjector implements MembersInjector<LibraryApp> {
  private final Provider<GoogleApiClient> googleApiClientProvider;

  public LibraryApp_MembersInjector(Provider<GoogleApiClient> googleApiClientProvider) {  
    assert googleApiClientProvider != null;
    this.googleApiClientProvider = googleApiClientProvider;
  }

  public static MembersInjector<LibraryApp> create(Provider<GoogleApiClient> googleApiClientProvider) {  
      return new LibraryApp_MembersInjector(googleApiClientProvider);
  }

  @Override
  public void injectMembers(LibraryApp instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // In this graph the provider is wrapped in DoubleCheck, so repeated injections receive the
    // same client.
    instance.googleApiClient = googleApiClientProvider.get();
  }

  public static void injectGoogleApiClient(LibraryApp instance, Provider<GoogleApiClient> googleApiClientProvider) {  
    instance.googleApiClient = googleApiClientProvider.get();
  }
}
