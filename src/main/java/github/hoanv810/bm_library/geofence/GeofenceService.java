/*
 * Receives geofence transition intents on the IntentService worker thread and republishes them on
 * the default EventBus. Enter transitions become GFEnterEvent and exit transitions become
 * GFExitEvent, each carrying the request ids of the triggering geofences. On an error the code is
 * logged and nothing is posted.
 */
package github.hoanv810.bm_library.geofence;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import github.hoanv810.bm_library.event.GFEnterEvent;
import github.hoanv810.bm_library.event.GFExitEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class GeofenceService extends IntentService {

    /**
     * The name passed to super names the worker thread.
     */
    public GeofenceService() {
        super(GeofenceService.class.getSimpleName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        GeofencingEvent event = GeofencingEvent.fromIntent(intent);
        if (event.hasError()) {
            int errorCode = event.getErrorCode();
            Timber.e("Error occurred: %d", errorCode);
        } else {
            int transitionType = event.getGeofenceTransition();
            List<Geofence> gfs = event.getTriggeringGeofences();
            List<String> ids = new ArrayList<>();
            // Request ids are collected before the type is checked, so both event kinds carry the
            // same id list.
            for (Geofence gf: gfs) {
                ids.add(gf.getRequestId());
            }
            // Any transition type other than enter or exit is dropped without a post.
            if (transitionType == Geofence.GEOFENCE_TRANSITION_ENTER) {
                Timber.d("enter geofences: %s", gfs.toString());
                Log.i("devtag", "enter geofences: %s" + gfs.toString());
                EventBus.getDefault().post(new GFEnterEvent(ids));
            } else if (transitionType == Geofence.GEOFENCE_TRANSITION_EXIT) {
                Timber.d("exit geofences: %s", gfs.toString());
                EventBus.getDefault().post(new GFExitEvent(ids));
            }
        }
    }
}
