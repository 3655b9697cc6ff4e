/*
 * Dagger factory that supplies a MailManager by calling provideMailManager on the module it holds;
 * create builds the factory, and get fails with the given message if the module returns null.
 */
package github.hoanv810.bm_library;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import github.hoanv810.bm_library.mail.MailManager;

public final class LibraryModule_ProvideMailManagerFactory
    implements Factory<MailManager> {
  private final LibraryModule module;

  public LibraryModule_ProvideMailManagerFactory(LibraryModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MailManager get() {  
    return Preconditions.checkNotNull(
        module.provideMailManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MailManager> create(LibraryModule module) {  
    return new LibraryModule_ProvideMailManagerFactory(module);
  }
}
