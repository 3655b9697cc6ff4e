/*
 * Moves the phone with DetectionHost's simulated GPS fixes into the configured geofence and out
 * again, and checks the preferences the app keeps: the active account, the active geofence id and
 * the list of active geofence accounts. One test changes the locale while inside and watches the
 * account being cleared and then restored after a slowed reload. The last test calls PrefUtils
 * directly to pin down how removeInactiveGeofence picks the next active geofence.
 */
package github.hoanv810.bm_library.geofence;

import android.content.Intent;
import android.os.Looper;

import github.hoanv810.bm_library.beacon.DetectionHost;
import github.hoanv810.bm_library.data.table.EmailAccount;
import github.hoanv810.bm_library.repository.EmailAccountRepository;
import github.hoanv810.bm_library.utils.PrefUtils;

import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user carries the phone into the configured geofence and out of it, or changes the phone's
 * language while inside, with the info mailbox open.
 */
public class GeofenceDetectionTest extends DetectionHost {

    @Test
    public void enteringAGeofenceActivatesItsAccountAndLeavingRemovesIt() throws Exception {
        openInfoMailBox();
        enterGeofence();

        assertEquals(Arrays.asList(GEOFENCE_XML), requests());
        // The id is held in a final local because the waiting callable below refers to it.
        final int id = PrefUtils.getActiveAccount(app);
        EmailAccount account = EmailAccountRepository.getInstance().getAccount(id);
        assertEquals("Geofence mail", account.getTitle());
        assertEquals("1", PrefUtils.getActiveGeofence(app));
        assertTrue(PrefUtils.getListActiveGeofenceAccount(app).contains(id));

        // 5 km away.
        locate(35.72, 139.80);
        // Leaving runs through a location fix and the geofence service, so the test waits; once
        // the account is gone from the list, the active geofence is empty.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !PrefUtils.getListActiveGeofenceAccount(app).contains(id);
            }
        });
        assertEquals("", PrefUtils.getActiveGeofence(app));
    }

    @Test
    public void localeChangeReloadsTheActiveGeofence() throws Exception {
        openInfoMailBox();
        enterGeofence();
        final int id = PrefUtils.getActiveAccount(app);
        // Drains the requests made on entering, so the later check sees only the reload.
        requests();
        // A 500 ms delay on the reply leaves time to observe the cleared state before the reload
        // restores it.
        responses.put(GEOFENCE_XML, new MockResponse().setBody(resource("/xml/geofence.xml"))
                .setBodyDelay(500, TimeUnit.MILLISECONDS));

        app.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        // The broadcast clears both the active account and the geofence account as soon as the
        // main looper has run.
        assertEquals(0, PrefUtils.getActiveAccount(app));
        assertEquals(0, PrefUtils.getActiveGeofenceAccount(app));

        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return PrefUtils.getActiveAccount(app) == id;
            }
        });
        // Exactly one fetch happens, and the restored account keeps the same id as before.
        assertEquals(Arrays.asList(GEOFENCE_XML), requests());
        assertEquals(id, PrefUtils.getActiveGeofenceAccount(app));
    }

    @Test
    public void leavingGeofencesBeyondTheStoredIdsPicksTheNextOne() {
        PrefUtils.insertActiveGeofenceIds(app, Arrays.asList("1"));
        PrefUtils.setActiveGeofence(app, "1");
        PrefUtils.setActiveGeofenceAccount(app, 5);
        // Geofence 4 was never stored: the ids past the stored ones become empty slots.
        PrefUtils.removeInactiveGeofence(app, Arrays.asList("1", "4"));
        assertEquals("", PrefUtils.getActiveGeofence(app));
        // With every stored geofence removed, the active geofence becomes "" and its account -1,
        // not 0.
        assertEquals(-1, PrefUtils.getActiveGeofenceAccount(app));

        PrefUtils.insertActiveGeofenceIds(app, Arrays.asList("1", "6"));
        PrefUtils.setActiveGeofence(app, "1");
        // Stored ids "1" and "6" with only "1" removed leave "6", which becomes the active
        // geofence.
        PrefUtils.removeInactiveGeofence(app, Arrays.asList("1"));
        assertEquals("6", PrefUtils.getActiveGeofence(app));
    }
}
