/*
 * Classifies a beacon distance into three ranges, ordered Immediate, Near, Far with proximity 0,
 * 1, 2, and uses them to choose a web page from a list. Smaller helpers build a lookup key from a
 * beacon's ids, compare two beacon maps and set the launcher badge count.
 */
package github.hoanv810.bm_library.utils;

import android.content.Context;

import github.hoanv810.bm_library.beacon.BeaconMap;
import github.hoanv810.bm_library.data.table.WebPage;

import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadgeException;
import me.leolin.shortcutbadger.ShortcutBadger;

import org.altbeacon.beacon.Beacon;
import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class BeaconUtils {

    private static final double IMMEDIATE_RANGE = 0.5;
    private static final double NEAR_RANGE = 3.0;

    /**
     * Below 0.5 is Immediate, below 3.0 Near, the rest Far; 0.5 itself is Near and 3.0 is Far.
     */
    public static Range calcBeaconRange(double distance) {
        return distance < IMMEDIATE_RANGE ? Range.Immediate :
                (distance < NEAR_RANGE ? Range.Near : Range.Far);

    }

    /**
     * Negative when range1 is the closer one, positive when farther, zero when equal; Near against
     * Far gives -1.
     */
    public static int compareRange(Range range1, Range range2) {
        if (range1 == range2) {
            return 0;
        } else {
            if (range1 == Range.Immediate || range2 == Range.Far) {
                return -1;
            } else if (range1 == Range.Far || range2 == Range.Immediate) {
                return 1;
            }
        }
        // Reached only when a null range meets Near.
        return 1000;
    }

    public static int convertToProximity(Range range) {
        int proximity;

        switch (range) {
            case Immediate:
                proximity = 0;
                break;
            case Near:
                proximity = 1;
                break;
            case Far:
                proximity = 2;
                break;
            default:
                throw new IllegalArgumentException("Range value is not valid");
        }
        return proximity;
    }

    /**
     * The Double is unboxed first, so a null distance throws before the list check.
     */
    public static WebPage getWebPageUrlByRange(Double distance, List<WebPage> webPageUrlList) {
        Range range = calcBeaconRange(distance);
        int rangeProximity = convertToProximity(range);
        if (webPageUrlList == null || webPageUrlList.size()  <= 0){
            return null;
        }

        // Immediate takes the first page and Far the last. For Near with two or more pages, the
        // first page with proximity at least 1 wins: with proximities 0, 1, 2 and distance 1.2
        // that is the second page, and the last page is used if none qualifies.
        switch (range) {
            case Immediate:
                return webPageUrlList.get(0);
            case Near:
                if ( webPageUrlList.size() >= 2){
                for (WebPage webPage : webPageUrlList) {
                    if (webPage.getProximity() >= rangeProximity) {
                        return webPage;
                    }
                }
                return webPageUrlList.get(webPageUrlList.size() -1);
                }else {
                    return webPageUrlList.get(0);
                }
            case Far:
                return webPageUrlList.get(webPageUrlList.size() -1);
        }

        return null;
    }

    public static boolean hasWebUrl(List<WebPage> webPages) {
        for (WebPage webPage : webPages) {
            // StringUtils.isEmpty counts a null URL as empty; an empty list gives false.
            if (!StringUtils.isEmpty(webPage.getUrl())) {
                return true;
            }
        }
        return false;
    }

    public static String generateKey(Beacon beacon) {
        // Ids are joined with no separator, in the order id2, id1, id3.
        return beacon.getId2().toString() + beacon.getId1().toString() + beacon.getId3().toString();
    }

    public static boolean isDifferent(BeaconMap beaconMap1, BeaconMap beaconMap2) {
        // Either map missing counts as different; UUIDs compare ignoring case.
        return beaconMap1 == null || beaconMap2 == null
                || !beaconMap1.getUuid().equalsIgnoreCase(beaconMap2.getUuid())
                || beaconMap1.getMajor() != beaconMap2.getMajor()
                || beaconMap1.getMinor() != beaconMap2.getMinor();
    }

    public static void applyBadgeCount(Context context, int size) {
        try {
            Timber.d("Size: %d", size);
            // Launchers without badge support throw ShortcutBadgeException, which is only printed
            // here.
            ShortcutBadger.applyCountOrThrow(context, size);
        } catch (ShortcutBadgeException e) {
            e.printStackTrace();
        }

    }


    public enum Range {Immediate, Near, Far}
}
