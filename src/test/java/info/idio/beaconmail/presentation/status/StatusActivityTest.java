/*
 * Checks the status screen's bottom tab buttons and the saved configuration shown on its Config
 * tab. The test stores a configuration, a device id and an active geofence, launches the screen,
 * and reads the text of the ViewPager page currently in view. It then taps through the iBeacon and
 * Geofence tabs and back, checking the toolbar title and which button is selected.
 */
package info.idio.beaconmail.presentation.status;

import android.content.Intent;
import android.provider.Settings;
import android.support.v4.view.ViewPager;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import github.hoanv810.bm_library.data.table.Geofence;
import github.hoanv810.bm_library.utils.PrefUtils;

import info.idio.beaconmail.R;
import info.idio.beaconmail.presentation.ScreenSupport;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StatusActivityTest extends ScreenSupport {

    private static final String UUID = "B9407F30-F5F8-466E-AFF9-25556B57FE6D";
    /**
     * The line the Config page is expected to show for the test configuration's geofence.
     */
    private static final String GEOFENCE = "Lat 35.681236, Lng 139.767125, Radius 200 m";

    /**
     * Returns the texts of the pager child whose left edge sits at the pager's scroll position,
     * which is the page in view. It throws if no child lines up.
     */
    private List<String> shownPage(StatusActivity screen) {
        ViewPager pager = (ViewPager) screen.findViewById(R.id.view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return texts(pager.getChildAt(i));
            }
        }
        throw new AssertionError("no page shown");
    }

    /** The bottom buttons switch the Config, iBeacon and Geofence tabs; Config shows the saved configuration. */
    @Test
    public void bottomButtonsSwitchTabs() throws Exception {
        configure();
        // Sets the secure ANDROID_ID, which the Config page is expected to list.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        Geofence geofence = SQLite.select().from(Geofence.class).querySingle();
        // The active geofence is stored as the string form of the saved geofence's id.
        PrefUtils.setActiveGeofence(app, String.valueOf(geofence.getId()));
        StatusActivity screen = launch(StatusActivity.class, new Intent());
        // Gives the pager 200 ms to lay out its pages before they are read.
        idleFor(200);
        assertEquals("Status", text(screen, R.id.toolbar_title));
        assertTrue(screen.findViewById(R.id.button_setting).isSelected());
        List<String> config = shownPage(screen);
        // The expected values include the profile's name, its daysToLive of 3, the receipt URL,
        // the beacon UUID and the geofence line.
        assertTrue(config.toString(), config.containsAll(Arrays.asList("0123456789abcdef", "Test profile", "3", base() + "/receipt", UUID, GEOFENCE)));

        tap(screen.findViewById(R.id.button_beacon));
        assertEquals("iBeacon", text(screen, R.id.toolbar_title));
        assertTrue(screen.findViewById(R.id.button_beacon).isSelected());

        tap(screen.findViewById(R.id.button_geofence));
        assertEquals("Geofence", text(screen, R.id.toolbar_title));

        // Going back to Config selects its button again and deselects the Geofence button.
        tap(screen.findViewById(R.id.button_setting));
        assertEquals("Status", text(screen, R.id.toolbar_title));
        assertTrue(screen.findViewById(R.id.button_setting).isSelected());
        assertFalse(screen.findViewById(R.id.button_geofence).isSelected());
    }
}
