/*
 * Tests that the status screen's iBeacon and Geofence tabs list what detection reports. Each test
 * launches StatusActivity, switches tabs with the tab button, and feeds a detection through the
 * inherited DetectionHost helpers. It then reads the tab's list through rows(), which waits until
 * the list holds the expected number of rows. The beacon is ranged after the tab is shown, while
 * the geofence is entered before the screen launches.
 */
package info.idio.beaconmail.presentation.status;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import github.hoanv810.bm_library.beacon.DetectionHost;

import info.idio.beaconmail.R;
import info.idio.beaconmail.presentation.beacon.BeaconFragment;
import info.idio.beaconmail.presentation.geofence.GeofenceFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The user opens the status screen and its iBeacon and Geofence tabs.
 */
public class StatusTabsTest extends DetectionHost {

    @Test
    public void iBeaconTabListsTheRangedBeacons() {
        StatusActivity status = launch(StatusActivity.class, new Intent(app, StatusActivity.class));
        status.findViewById(R.id.button_beacon).performClick();

        range(beacon(1, 2, FAR));
        // The expected row is three lines joined by newlines: the beacon UUID, then major, minor
        // and distance, then the page address under base().
        String row = "b9407f30-f5f8-466e-aff9-25556b57fe6d\nMajor 1, Minor 2, Distance 4.04 m\n" + base() + "/ibeacon";
        assertEquals(Arrays.asList(row), rows(status, BeaconFragment.class, 1));
    }

    @Test
    public void geofenceTabShowsTheActiveGeofence() {
        enterGeofence();
        StatusActivity status = launch(StatusActivity.class, new Intent(app, StatusActivity.class));
        status.findViewById(R.id.button_geofence).performClick();

        assertEquals(Arrays.asList("Lat 35.681236, Lng 139.767125, Radius 200 m"),
                rows(status, GeofenceFragment.class, 1));
    }

    /** The texts of the rows the tab's list shows, once it shows the given number. */
    private List<String> rows(StatusActivity status, Class<? extends Fragment> tab, final int count) {
        // If no attached fragment is of the tab's class, found stays null and the wait's check
        // throws. If several match, the last one wins.
        RecyclerView found = null;
        for (Fragment fragment : status.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                found = (RecyclerView) fragment.getView().findViewById(R.id.recycler_view);
            }
        }
        // A final copy is needed so the anonymous Callable below can capture it.
        final RecyclerView list = found;
        // The count must match exactly, so a list with more rows than expected keeps waiting too.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() == count;
            }
        });
        List<String> texts = new ArrayList<>();
        // Only the laid-out child views are read, so rows scrolled out of view would be missing.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.text)).getText().toString());
        }
        return texts;
    }
}
