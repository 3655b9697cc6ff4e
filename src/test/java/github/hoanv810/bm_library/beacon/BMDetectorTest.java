package github.hoanv810.bm_library.beacon;

import github.hoanv810.bm_library.data.table.EmailAccount;
import github.hoanv810.bm_library.data.table.WebPage;
import github.hoanv810.bm_library.utils.PrefUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The detector's rules, heard as its listener (the resumed screen) hears them: which ranged beacon
 * is the closest, when a range change chooses a new page, and when an unseen beacon is dropped.
 */
public class BMDetectorTest extends DetectionHost {
    /** The web page of each account the detector reported, or "-" for an account without one. */
    private final List<String> pages = new ArrayList<>();

    @Before
    public void listen() {
        app.getBmDetector().setBmDetectorCallback(new BMDetectorListener() {
            @Override
            public void onAccountSynced(EmailAccount account, WebPage webPage, boolean isNew) {
                // Only the part past base() is kept, so entries read like "/near.html"; a report
                // without a page is kept as "-".
                pages.add(webPage == null ? "-" : webPage.getUrl().substring(base().length()));
            }

            @Override
            public void onExitAllRegion() {
            }
        });
    }

    @Test
    public void closestConfiguredBeaconWithin200mIsChosen() throws Exception {
        org.altbeacon.beacon.Beacon foreign = new org.altbeacon.beacon.Beacon.Builder()
                .setId1("11111111-2222-3333-4444-555555555555").setId2("1").setId3("9")
                .setTxPower(-59).setRssi(IMMEDIATE).build();
        // The foreign beacon is the nearest but has another UUID, and beacon 4 at about 275 m is
        // past 200 m, so no document is asked for.
        range(beacon(1, 4, OUT_OF_RANGE), foreign);
        assertEquals(new ArrayList<String>(), requests());

        range(beacon(1, 2, FAR), beacon(1, 3, NEAR), beacon(1, 4, OUT_OF_RANGE), foreign);
        // Beacon 3 at about 1.4 m beats beacon 2 at about 4 m; the foreign beacon is still passed
        // over.
        assertEquals(Arrays.asList("/ibeacon/0001/0003.xml"), requests());
    }

    @Test
    public void onlyComingCloserChoosesANewPage() throws Exception {
        range(beacon(1, 2, NEAR));
        // The first report must be in before the later passes are run, so that it heads the list.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !pages.isEmpty();
            }
        });
        range(beacon(1, 2, FAR));
        range(beacon(1, 2, IMMEDIATE));
        range(beacon(1, 2, NEAR));
        range(beacon(1, 2, FAR));
        range(beacon(1, 2, NEAR));
        // Only FAR to IMMEDIATE and FAR to NEAR come closer; the moves to FAR, and IMMEDIATE to
        // NEAR, report nothing.
        assertEquals(Arrays.asList("/near.html", "/immediate.html", "/near.html"), pages);
        // All six passes together fetch the account's document once.
        assertEquals(Arrays.asList(BEACON_XML), requests());
    }

    @Test
    public void beaconUnseenFor8sIsDropped() throws Exception {
        range(beacon(1, 2, NEAR));
        // Beacon 2 is not in this pass, but was seen a moment ago and is still the closest.
        range(beacon(1, 3, FAR));
        assertEquals(Arrays.asList(BEACON_XML), requests());

        // Just past the 8 s after which an unseen beacon no longer counts.
        Thread.sleep(8100);
        range(beacon(1, 3, FAR));
        assertEquals(Arrays.asList("/ibeacon/0001/0003.xml"), requests());
    }

    @Test
    public void noBeaconAndNoActiveGeofenceLoadNothing() throws Exception {
        // The geofence left last still names its account.
        PrefUtils.setActiveGeofence(app, "");
        PrefUtils.setActiveAccount(app, 0);
        PrefUtils.setActiveGeofenceAccount(app, 5);
        app.getBmDetector().rangeBeaconsInRegion(new ArrayList<org.altbeacon.beacon.Beacon>());
        // Account 5 is not taken up, since no geofence is active.
        assertEquals(0, PrefUtils.getActiveAccount(app));
    }
}
