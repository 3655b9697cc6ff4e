/*
 * Reads every Beacon row from the DBFlow table as a list, through one lazily created shared
 * instance.
 */
package github.hoanv810.bm_library.repository;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import github.hoanv810.bm_library.data.table.Beacon;

import java.util.List;

public class BeaconRepository {
    private static BeaconRepository instance = null;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized BeaconRepository getInstance() {
        if (instance == null) {
            instance = new BeaconRepository();
        }
        return instance;
    }

    public List<Beacon> getBeacons() {
        return SQLite.select().from(Beacon.class).queryList();
    }
}
