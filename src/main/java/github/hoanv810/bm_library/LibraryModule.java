/*
 * Dagger module that supplies the library's shared objects from a single Application: the
 * Application itself, a database repository, a mail manager and a Google API client set up for the
 * location API.
 */
package github.hoanv810.bm_library;

import android.app.Application;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

import dagger.Provides;

import github.hoanv810.bm_library.mail.MailManager;
import github.hoanv810.bm_library.repository.DBRepository;

import javax.inject.Singleton;

/**
 * This class provides the instances that can be used in client application <br>
 */

@dagger.Module
public class LibraryModule {


    private Application application;
    private MailManager mailManager;

    public LibraryModule(Application application) {
        this.application = application;
        // Created once here, so every provideMailManager call returns this same instance.
        mailManager = new MailManager();
    }

    @Provides
    @Singleton
    public Application provideApplication() {
        return this.application;
    }

    @Provides
    @Singleton
    public DBRepository provideDBManager() {
        // Builds a new repository on each call; any reuse comes from the @Singleton scope of the
        // calling component.
        return new DBRepository(application);
    }

    @Provides
    @Singleton
    public MailManager provideMailManager() {
        return mailManager;
    }

    @Provides
    @Singleton
    public GoogleApiClient provideGoogleApiClient() {
        // Adds the location API only where the device supports it; the client is built here but
        // not connected.
        return new GoogleApiClient.Builder(application)
                .addApiIfAvailable(LocationServices.API).build();
    }
}
