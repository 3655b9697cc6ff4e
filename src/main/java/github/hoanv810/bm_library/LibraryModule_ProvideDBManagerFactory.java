/*
 * Dagger factory that supplies a DBRepository by calling provideDBManager on the module it was
 * created with; create is the static way to build one, and get fails with the given message if the
 * module returns null.
 */
package github.hoanv810.bm_library;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import github.hoanv810.bm_library.repository.DBRepository;

public final class LibraryModule_ProvideDBManagerFactory
    implements Factory<DBRepository> {
  private final LibraryModule module;

  public LibraryModule_ProvideDBManagerFactory(LibraryModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DBRepository get() {  
    return Preconditions.checkNotNull(
        module.provideDBManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DBRepository> create(LibraryModule module) {  
    return new LibraryModule_ProvideDBManagerFactory(module);
  }
}
