/*
 * Application object that wires the app at startup. onCreate builds a LibraryConfig with the
 * R.string.url_base address and this object as the beacon listener, hands it to the library's
 * init, and then builds the Dagger BM3Component that screens reach through
 * get(context).getBm3Component(). Beacon notifications and mail-sync events both end in
 * BM3Utils.pushNotification.
 */
package info.idio.beaconmail;

import android.content.Context;
import android.os.Bundle;

import com.facebook.stetho.Stetho;

import github.hoanv810.bm_library.LibraryApp;
import github.hoanv810.bm_library.LibraryConfig;
import github.hoanv810.bm_library.LibraryModule;
import github.hoanv810.bm_library.beacon.BMDetector;
import github.hoanv810.bm_library.event.SyncMailEvent;

import info.idio.beaconmail.utils.BM3Utils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BM3App extends LibraryApp implements BMDetector.NotificationListener {

    /**
     * Bundle handed out by getWebState; it is null until onCreate creates it empty.
     */
    private Bundle webState;

    public static BM3App get(Context context) {
        // The cast holds only if the application context is a BM3App; any other application class
        // throws ClassCastException here.
        return (BM3App) context.getApplicationContext();
    }

    public BM3Component getBm3Component() {
        return bm3Component;
    }

    private BM3Component bm3Component;

    @Override
    public void onCreate() {
        super.onCreate();
        webState = new Bundle();
        Stetho.initializeWithDefaults(this);
        final LibraryConfig libraryConfig = new LibraryConfig.Builder(this)
                .setBaseUrl(getString(R.string.url_base))
                .setOnBeaconListener(this)
                .build();
        init(libraryConfig);
        // bm3Component stays null until this line runs, so getBm3Component called before onCreate
        // finishes returns null.
        bm3Component = DaggerBM3Component
                .builder()
                .libraryModule(new LibraryModule(this))
                .build();
    }

    public Bundle getWebState() {
        return webState;
    }

    @Override
    public void showNotification(String title, String message) {
        BM3Utils.pushNotification(this, title, message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncEmail(SyncMailEvent event){
        // Runs on the main thread when the event is delivered; for example, with nbMails 3 the
        // title is the mail_number_of_new_email string formatted with 3, and event.message is the
        // body.
        BM3Utils.pushNotification(this, String.format(getString(R.string.mail_number_of_new_email), event.nbMails), event.message);
    }
}
