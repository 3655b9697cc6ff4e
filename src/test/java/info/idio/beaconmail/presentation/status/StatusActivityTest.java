package info.idio.beaconmail.presentation.status;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import github.hoanv810.bm_library.beacon.BeaconMap;
import github.hoanv810.bm_library.data.table.Geofence;
import github.hoanv810.bm_library.event.SyncBeaconEvent;
import github.hoanv810.bm_library.utils.PrefUtils;

import info.idio.beaconmail.R;
import info.idio.beaconmail.presentation.ScreenSupport;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StatusActivityTest extends ScreenSupport {

    private static final String UUID = "B9407F30-F5F8-466E-AFF9-25556B57FE6D";
    private static final String GEOFENCE = "Lat 35.681236, Lng 139.767125, Radius 200 m";

    private List<String> shownPage(StatusActivity screen) {
        ViewPager pager = (ViewPager) screen.findViewById(R.id.view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return texts(pager.getChildAt(i));
            }
        }
        throw new AssertionError("no page shown");
    }

    /** Config, iBeacon and Geofence tabs, switched by the bottom buttons, each show their content. */
    @Test
    public void bottomButtonsSwitchTabs() throws Exception {
        configure();
        Geofence geofence = SQLite.select().from(Geofence.class).querySingle();
        PrefUtils.setActiveGeofence(app, String.valueOf(geofence.getId()));
        StatusActivity screen = launch(StatusActivity.class, new Intent());
        idleFor(200);
        assertEquals("Status", text(screen, R.id.toolbar_title));
        assertTrue(screen.findViewById(R.id.button_setting).isSelected());
        List<String> config = shownPage(screen);
        assertTrue(config.toString(), config.containsAll(Arrays.asList("Test profile", "3", base() + "/receipt", UUID, GEOFENCE)));

        tap(screen.findViewById(R.id.button_beacon));
        BeaconMap beacon = new BeaconMap.Builder().setUUID(UUID).setMajor(1).setMinor(2).setDistance(1.5)
                .setUrl(base() + "/ibeacon/0001/0002.xml").build();
        EventBus.getDefault().post(new SyncBeaconEvent(Collections.singletonList(beacon)));
        idleFor(200);
        assertEquals("iBeacon", text(screen, R.id.toolbar_title));
        assertTrue(screen.findViewById(R.id.button_beacon).isSelected());
        assertEquals(Arrays.asList(UUID + "\nMajor 1, Minor 2, Distance 1.50 m\n" + base() + "/ibeacon/0001/0002.xml"),
                shownPage(screen));

        tap(screen.findViewById(R.id.button_geofence));
        assertEquals("Geofence", text(screen, R.id.toolbar_title));
        assertEquals(Arrays.asList(GEOFENCE), shownPage(screen));

        tap(screen.findViewById(R.id.button_setting));
        assertEquals("Status", text(screen, R.id.toolbar_title));
        assertTrue(screen.findViewById(R.id.button_setting).isSelected());
        assertFalse(screen.findViewById(R.id.button_geofence).isSelected());
    }
}
