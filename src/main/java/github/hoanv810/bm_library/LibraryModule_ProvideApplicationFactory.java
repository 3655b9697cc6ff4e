/*
 * Supplies the Application from LibraryModule to Dagger. Each get call asks the module again and
 * keeps nothing, and a null result is turned into an exception instead of being injected.
 */
package github.hoanv810.bm_library;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LibraryModule_ProvideApplicationFactory
    implements Factory<Application> {
  private final LibraryModule module;

  public LibraryModule_ProvideApplicationFactory(LibraryModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Application get() {  
    // A null from provideApplication makes checkNotNull throw a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Application> create(LibraryModule module) {  
    return new LibraryModule_ProvideApplicationFactory(module);
  }
}
