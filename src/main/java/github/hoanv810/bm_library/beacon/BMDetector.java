/*
 * Turns raw beacon scans and geofence events into an active email account for the client. Each
 * scan passed to rangeBeaconsInRegion is merged into beaconHashMap, stale entries are dropped, and
 * the closest known beacon is chosen. A new or changed beacon makes the DataLoader fetch data,
 * which comes back through the didLoad callbacks and ends at BMDetectorListener.onAccountSynced.
 * When no beacon qualifies, the geofence state kept in PrefUtils decides whether the account is
 * cleared or a geofence is reloaded. loadBeaconListData must fill beaconList first, since a beacon
 * whose UUID is missing from that list is never tracked.
 */
package github.hoanv810.bm_library.beacon;

import android.text.TextUtils;

import github.hoanv810.bm_library.LibraryApp;
import github.hoanv810.bm_library.SimpleObserver;
import github.hoanv810.bm_library.data.AccountBundle;
import github.hoanv810.bm_library.data.table.Beacon;
import github.hoanv810.bm_library.data.table.EmailAccount;
import github.hoanv810.bm_library.data.table.WebPage;
import github.hoanv810.bm_library.event.GFEnterEvent;
import github.hoanv810.bm_library.event.GFExitEvent;
import github.hoanv810.bm_library.event.QRCodeEvent;
import github.hoanv810.bm_library.event.SyncBeaconEvent;
import github.hoanv810.bm_library.event.SyncLocale;
import github.hoanv810.bm_library.repository.DBRepository;
import github.hoanv810.bm_library.utils.BeaconUtils;
import github.hoanv810.bm_library.utils.CommonUtils;
import github.hoanv810.bm_library.utils.DeviceUtils;
import github.hoanv810.bm_library.utils.MailUtils;
import github.hoanv810.bm_library.utils.PrefUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Beacon Manager core class
 */

public class BMDetector implements DataLoader.DataLoaderCallback {

    /**
     * Beacons farther than this many meters, as measured by the scan library, are never chosen as
     * closest.
     */
    private static final double MAX_DISTANCE = 200d;
    /**
     * An entry not refreshed for more than 8,000 ms is dropped by removeOutOfDateBeacon.
     */
    private static final int TIME_OUT = 1000 * 8;
    /**
     * Static, like insideBeaconRegion, so the active beacon and the region flag are shared by
     * every BMDetector instance.
     */
    public static BeaconMap activeBeaconMap;
    private static boolean insideBeaconRegion = false;
    private Loader dataLoader;
    private LibraryApp app;
    private BMDetectorListener bmDetectorCallback;
    private NotificationListener notificationListener;
    /**
     * Tracked beacons keyed by BeaconUtils.generateKey; entries are refreshed in place so their
     * timestamp reflects the last scan that saw them.
     */
    private Map<String, BeaconMap> beaconHashMap = new HashMap<>();
    private BeaconUtils.Range activeRange;
    /**
     * Known beacons from the database; it stays empty until loadBeaconListData delivers, and until
     * then every scanned beacon is ignored because no URL matches.
     */
    private List<Beacon> beaconList = new ArrayList<>();

    @Inject
    DBRepository dbRepo;

    /**
     * The DataLoader reports back through this object's DataLoaderCallback methods; dbRepo stays
     * null until inject runs at the end.
     */
    public BMDetector(LibraryApp app) {
        this.app = app;
        dataLoader = new DataLoader(app, this);
        app.getLibraryComponent().inject(this);
    }

    /**
     * Steps run in a fixed order: merge the scan, drop stale entries, then choose, so the closest
     * beacon is never one unseen for over eight seconds.
     */
    public void rangeBeaconsInRegion(Collection<org.altbeacon.beacon.Beacon> beaconList) throws Exception {
        updateHashMap(beaconList);
        removeOutOfDateBeacon();

        if (PrefUtils.isBeaconEventRegistered(app)) {
            // A copy of the values is posted, so subscribers do not hold the live map.
            EventBus.getDefault().post(new SyncBeaconEvent(new ArrayList<BeaconMap>(beaconHashMap.values())));
        }

        BeaconMap closestMap = getClosestBeacon();

        // if there is any beacon that fits the demand

        if (closestMap != null) {
            // A full load happens when there is no active beacon, when BeaconUtils reports a
            // different one, or when the previous scan had left the region.
            if (activeBeaconMap == null || BeaconUtils.isDifferent(activeBeaconMap, closestMap) || !insideBeaconRegion) {
                activeBeaconMap = closestMap;
                activeRange = BeaconUtils.calcBeaconRange(activeBeaconMap.getDistance());
                PrefUtils.setBeaconAccessTime(app, new Date().getTime());
                dataLoader.loadIBeaconXML(closestMap);
            } else {
                // Same beacon as before: only its distance range is compared.
                BeaconUtils.Range closestRange = BeaconUtils.calcBeaconRange(closestMap.getDistance());
                boolean beaconRangeChanged = false;

                // The active beacon and range follow the closest one whenever the range differs,
                // but data is reloaded only when compareRange returns 1 for the old and new range.
                if (activeRange != closestRange) {
                    beaconRangeChanged = isBeaconRangeChanged(activeRange, closestRange);
                    activeBeaconMap = closestMap;
                    activeRange = closestRange;
                }

                if (beaconRangeChanged) {
                    dataLoader.reloadBeaconData(MailUtils.generateBeaconEmail(closestMap.getBeacon()), closestMap.getDistance());
                }
            }
            insideBeaconRegion = true;
        } else {
            if (insideBeaconRegion) {
                // Clearing the active beacon forces a full load when the next matching beacon
                // appears.
                activeBeaconMap = null;
                insideBeaconRegion = false;
            }

            // With no active geofence and an account still set, the account is cleared and
            // listeners hear exit-all. An active geofence whose account is not the active one is
            // reloaded.
            if (TextUtils.isEmpty(PrefUtils.getActiveGeofence(app)) && PrefUtils.getActiveAccount(app) > 0) {
                PrefUtils.setActiveAccount(app, 0);
                didExitAllRegion();
            } else if (!TextUtils.isEmpty(PrefUtils.getActiveGeofence(app))
                    && PrefUtils.getActiveAccount(app) != PrefUtils.getActiveGeofenceAccount(app)) {
                PrefUtils.setActiveAccount(app, 0);
                // The stored geofence id must parse as an integer, or Integer.valueOf throws out
                // of this method.
                dataLoader.loadGeofenceXML(Integer.valueOf(PrefUtils.getActiveGeofence(app)));
            }
        }
    }

    /**
     * Any result from compareRange other than 1 means no reload.
     */
    private boolean isBeaconRangeChanged(BeaconUtils.Range range1, BeaconUtils.Range range2) {
        return BeaconUtils.compareRange(range1, range2) == 1;
    }

    @Override
    public void pushNotification(String key, final String title, final String content, boolean isUrgent) {
        // Urgent notifications always show and restart the key's timer; others show only when
        // itsTimeToRaiseNotification accepts the time since the key's last one. The time is
        // recorded even when no listener is set.
        if (isUrgent) {
            PrefUtils.setLastTimeRaiseNotification(app, key, new Date().getTime());
            if (notificationListener != null)
                notificationListener.showNotification(title, content);
        } else if (CommonUtils.itsTimeToRaiseNotification(PrefUtils.getLastTimeRaiseNotification(app, key), new Date().getTime())) {
            PrefUtils.setLastTimeRaiseNotification(app, key, new Date().getTime());
            if (notificationListener != null)
                notificationListener.showNotification(title, content);
        }
    }

    @Override
    public void pushNotification(String title, String content) {
        // Shows the notification with no per-key throttling.
        if (notificationListener != null)
            notificationListener.showNotification(title, content);
    }

    @Override
    public void didLoadBeaconAccount(EmailAccount account, double distance, boolean fromLoad) {
        PrefUtils.setActiveAccount(app, account.getId());
        // The web page is picked from the account's pages in the device language, according to the
        // measured distance.
        List<WebPage> webPageList = account.getWebPageList(DeviceUtils.getDeviceLanguage());
        WebPage webPage = BeaconUtils.getWebPageUrlByRange(distance, webPageList);

        if (bmDetectorCallback != null)
            bmDetectorCallback.onAccountSynced(account, webPage, fromLoad);
    }

    @Override
    public void didLoadGeofenceAccount(AccountBundle bundle) {
        // Beacons take precedence: geofence results that arrive while inside a beacon region are
        // ignored.
        if (insideBeaconRegion) return;

        PrefUtils.insertActiveGeofenceAccount(app, bundle.getAccount().getId());
        PrefUtils.setActiveAccount(app, bundle.getAccount().getId());
        PrefUtils.setActiveGeofenceAccount(app, bundle.getAccount().getId());

        if (bmDetectorCallback != null)
            bmDetectorCallback.onAccountSynced(bundle.getAccount(), bundle.getWebPage(), true);
    }

    @Override
    public void didLoadGeofenceAccountFailed() {
        if (insideBeaconRegion) return;

        // Both values become -1 and so match. On later scans without a beacon, neither the > 0
        // check nor the mismatch check in rangeBeaconsInRegion fires, so the geofence is not
        // reloaded on every scan.
        PrefUtils.setActiveAccount(app, -1);
        PrefUtils.setActiveGeofenceAccount(app, -1);
        didExitAllRegion();
    }

    private void didExitAllRegion() {
        if (bmDetectorCallback != null)
            bmDetectorCallback.onExitAllRegion();
    }

    public void loadBeaconListData() {
        // The database read runs on an io thread, and the whole list is swapped into beaconList at
        // once on the main thread.
        Observable.create(new Observable.OnSubscribe<List<Beacon>>() {
            @Override
            public void call(Subscriber<? super List<Beacon>> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    List<Beacon> beacons = dbRepo.getBeaconRepo().getBeacons();
                    subscriber.onNext(beacons);
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Beacon>>() {
                    @Override
                    public void call(List<Beacon> beaconList) {
                        BMDetector.this.beaconList = beaconList;
                    }
                });

    }
    /**
     * Helper function to detect changes in beacon list
     *
     * @param beaconList list of scanned beacons
     */
    private synchronized void updateHashMap(Collection<org.altbeacon.beacon.Beacon> beaconList) {
        // Beacons with no matching UUID in beaconList are skipped. If one scan holds two beacons
        // with the same key, the later one wins.
        for (org.altbeacon.beacon.Beacon beacon : beaconList) {
            String url = getBeaconURL(beacon);
            if (TextUtils.isEmpty(url)) continue;

            BeaconMap bcm = beaconHashMap.get(BeaconUtils.generateKey(beacon));
            // Existing entries keep their original URL, major and minor; only the beacon, distance
            // and timestamp are refreshed.
            if (bcm != null) {
                bcm.setBeacon(beacon);
                bcm.setDistance(beacon.getDistance());
                bcm.setTimeStamp(Calendar.getInstance().getTimeInMillis());
            } else {
                BeaconMap beaconMap = new BeaconMap.Builder()
                        .setBeacon(beacon)
                        .setDistance(beacon.getDistance())
                        .setMajor(beacon.getId2().toInt())
                        .setMinor(beacon.getId3().toInt())
                        .setTimeStamp(new Date().getTime())
                        .setUrl(url)
                        .setUUID(beacon.getId1().toString())
                        .build();

                beaconHashMap.put(BeaconUtils.generateKey(beacon), beaconMap);
            }
        }
    }

    private void removeOutOfDateBeacon() {
        long currentTimeStamp = Calendar.getInstance().getTimeInMillis();
        Iterator<Map.Entry<String, BeaconMap>> iterator = beaconHashMap.entrySet().iterator();
        // iterator.remove avoids a ConcurrentModificationException. Example: an entry stamped at
        // 10,000 ms and checked at 18,001 ms gives 8,001 > 8,000, so it is removed; checked at
        // 18,000 ms it stays.
        while (iterator.hasNext()) {
            Map.Entry<String, BeaconMap> entry = iterator.next();
            if (currentTimeStamp - entry.getValue().getTimeStamp() > TIME_OUT) {
                iterator.remove();
            }
        }
    }

    private BeaconMap getClosestBeacon() {
        BeaconMap closestMap = null;
        // Starting from MAX_DISTANCE with <= means a beacon exactly 200 m away qualifies, and on
        // equal distances the one iterated later wins. The URL is checked again because beaconList
        // may have been reloaded since the entry was added.
        double minDistance = MAX_DISTANCE;
        for (BeaconMap bcm : beaconHashMap.values()) {
            if (bcm.getBeacon().getDistance() <= minDistance
                    && !TextUtils.isEmpty(getBeaconURL(bcm.getBeacon()))) {
                minDistance = bcm.getBeacon().getDistance();
                closestMap = bcm;
            }
        }
        return closestMap;
    }

    /**
     * Returns the URL of the first database beacon whose UUID equals the scanned id1, ignoring
     * case, or an empty string when none matches; the String overload does the same for a QR
     * code's UUID.
     */
    private String getBeaconURL(org.altbeacon.beacon.Beacon beacon) {
        String url = "";
        for (Beacon bc : beaconList) {
            if (bc.getUuid().equalsIgnoreCase(beacon.getId1().toString())) {
                url = bc.getUrl();
                break;
            }
        }
        return url;
    }

    private String getBeaconURL(String uuid) {
        String url = "";
        for (Beacon bc : beaconList) {
            if (bc.getUuid().equalsIgnoreCase(uuid)) {
                url = bc.getUrl();
                break;
            }
        }
        return url;
    }

    public BMDetectorListener getBmDetectorCallback() {
        return bmDetectorCallback;
    }

    public void setNotificationListener(NotificationListener callback) {
        this.notificationListener = callback;
    }

    public void setBmDetectorCallback(BMDetectorListener bmDetectorCallback) {
        this.bmDetectorCallback = bmDetectorCallback;
    }

    public void setBeaconHashMap(Map<String, BeaconMap> beaconHashMap) {
        // Replaces the tracking map; later scans mutate the passed map directly.
        this.beaconHashMap = beaconHashMap;
    }

    public static boolean isInsideBeaconRegion() {
        return insideBeaconRegion;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGeofenceEnter(GFEnterEvent event) {
        Timber.d(event.ids.toString());
        // The ids are stored first. Each id that getListNewGeofenceIds returns is then made the
        // active geofence and loaded in turn, so the last one stays active.
        PrefUtils.insertActiveGeofenceIds(app, event.ids);

        List<Integer> ids = PrefUtils.getListNewGeofenceIds(event.ids);
        for (Integer id : ids) {
            PrefUtils.setActiveGeofence(app, String.valueOf(id));
            dataLoader.loadGeofenceXML(id);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGeofenceExit(final GFExitEvent event) {
        PrefUtils.removeInactiveGeofence(app, event.ids);
        for (String s : event.ids) {
            // Each account the query returns is removed from the active geofence accounts; errors
            // are only logged.
            dbRepo.getEmailAccountRepo().getNotInGeofenceEmailAccountList(event.ids)
                    .subscribe(new SimpleObserver<List<EmailAccount>>() {
                        @Override
                        public void onNext(List<EmailAccount> accountList) {
                            for (EmailAccount account : accountList) {
                                PrefUtils.removeActiveGeofenceAccount(app, account.getId());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            Timber.e("Error occurred when selecting email account list: %s", e.getMessage());
                        }
                    });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncLocale(SyncLocale event) {
        // With no active geofence there is nothing to reload.
        if (!TextUtils.isEmpty(PrefUtils.getActiveGeofence(app))) {
            dataLoader.loadGeofenceXML(Integer.valueOf(PrefUtils.getActiveGeofence(app)));
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onQRCodeEvent(QRCodeEvent event) {
        // Runs on a background thread. Major and minor must be decimal integers or parseInt
        // throws, and the URL is empty if the UUID is unknown. The distance is 0, and neither
        // activeBeaconMap nor insideBeaconRegion is changed.
        BeaconMap qrCodeMap = new BeaconMap();
        qrCodeMap.setMajor(Integer.parseInt(event.getMajor()));
        qrCodeMap.setMinor(Integer.parseInt(event.getMinor()));
        qrCodeMap.setUuid(event.getUuid());
        qrCodeMap.setUrl(getBeaconURL(event.getUuid()));
        qrCodeMap.setTimeStamp(new Date().getTime());
        qrCodeMap.setDistance(0d);
        PrefUtils.setBeaconAccessTime(app, new Date().getTime());
        dataLoader.loadQRCodeXML(qrCodeMap);
    }

    /**
     * Both pushNotification overloads call this only when a listener is set.
     */
    public interface NotificationListener {
        void showNotification(String title, String content);
    }
}
