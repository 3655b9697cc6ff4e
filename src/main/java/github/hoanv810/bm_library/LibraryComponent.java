/*
 * Declares the singleton Dagger component made from NetModule and LibraryModule, along with the
 * objects it can inject into; DaggerLibraryComponent implements it.
 */
package github.hoanv810.bm_library;

import android.support.v7.app.AppCompatActivity;

import dagger.Component;

import github.hoanv810.bm_library.beacon.BMDetector;
import github.hoanv810.bm_library.beacon.DataLoader;
import github.hoanv810.bm_library.data.network.NetModule;
import github.hoanv810.bm_library.geofence.GeofenceManager;

import javax.inject.Singleton;

/**
 * Dagger project (Beacon-Mail)
 */
@Singleton
@Component(modules = {NetModule.class, LibraryModule.class})
public interface LibraryComponent {

    void inject(LibraryApp app);

    void inject(DataLoader loader);

    void inject(BMDetector detector);

    void inject(GeofenceManager manager);

    // Returns the activity it was given, so the call can be chained.
    AppCompatActivity inject(AppCompatActivity activity);
}
