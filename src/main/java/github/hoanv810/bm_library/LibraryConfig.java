/*
 * Holds the library settings in one process-wide instance: base configuration URL, beacon UUIDs,
 * foreground and background scan periods, and a notification listener. The Builder does not create
 * a fresh object. It writes each value straight into that shared instance and returns it from
 * build, so separate builders, and any direct setter calls, all change the same settings.
 */
package github.hoanv810.bm_library;

import android.content.Context;

import github.hoanv810.bm_library.beacon.BMDetector;

import java.util.List;

public class LibraryConfig {

    /**
     * Created lazily by getInstance and never reset, so its values last for the whole process.
     */
    private static LibraryConfig instance = null;

    private String baseConfigUrl;

    private List<String> beaconUUIDs;

    /**
     * Defaults to 0 until set; the same holds for the background period.
     */
    private long foregroundScanPeriod;

    private long backgroundScanPeriod;

    private BMDetector.NotificationListener notificationListener;

    private LibraryConfig() {
    }

    /**
     * Synchronized so that two threads calling at the same time cannot create two instances.
     */
    public static synchronized LibraryConfig getInstance() {
        if (instance == null) {
            instance = new LibraryConfig();
        }
        return instance;
    }

    /**
     * Returns the value stored by setBaseConfigUrl, or null if it was never set.
     */
    public String getBaseUrl() {
        return baseConfigUrl;
    }

    public void setBaseConfigUrl(String baseConfigUrl) {
        this.baseConfigUrl = baseConfigUrl;
    }

    public List<String> getBeaconUUIDs() {
        return beaconUUIDs;
    }

    public void setBeaconUUIDs(List<String> beaconUUIDs) {
        this.beaconUUIDs = beaconUUIDs;
    }

    public long getForegroundScanPeriod() {
        return foregroundScanPeriod;
    }

    public void setForegroundScanPeriod(long foregroundScanPeriod) {
        this.foregroundScanPeriod = foregroundScanPeriod;
    }

    public long getBackgroundScanPeriod() {
        return backgroundScanPeriod;
    }

    public void setBackgroundScanPeriod(long backgroundScanPeriod) {
        this.backgroundScanPeriod = backgroundScanPeriod;
    }

    public BMDetector.NotificationListener getNotificationListener() {
        return notificationListener;
    }

    public void setNotificationListener(BMDetector.NotificationListener notificationListener) {
        this.notificationListener = notificationListener;
    }

    /**
     * Each setter writes through to the singleton immediately, so values are visible to other
     * holders of the instance even if build is never called.
     */
    public static class Builder {

        private LibraryConfig libraryConfig;

        private Context context;

        /**
         * The builder keeps the context but does not read it.
         */
        public Builder(Context context) {
            this.context = context;
            libraryConfig = LibraryConfig.getInstance();
        }

        public Builder setBaseUrl(String baseUrl) {
            libraryConfig.setBaseConfigUrl(baseUrl);
            return this;
        }

        public Builder setBeaconUUIDs(List<String> uuids) {
            libraryConfig.setBeaconUUIDs(uuids);
            return this;
        }

        public Builder setBackgroundScanPeriod(long period) {
            libraryConfig.setBackgroundScanPeriod(period);
            return this;
        }

        public Builder setForegroundScanPeriod(long period) {
            libraryConfig.setForegroundScanPeriod(period);
            return this;
        }

        public Builder setOnBeaconListener(BMDetector.NotificationListener notificationListener) {
            libraryConfig.setNotificationListener(notificationListener);
            return this;
        }

        /**
         * Returns the shared singleton, not a copy, so later builder calls still change the object
         * returned here.
         */
        public LibraryConfig build() {
            return libraryConfig;
        }
    }
}
