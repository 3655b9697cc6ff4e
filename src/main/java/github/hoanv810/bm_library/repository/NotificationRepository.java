/*
 * Looks up a Notice for an email name or a geofence id in a given language, falling back to the
 * row marked default when no row has that language. Both overloads follow the same two-query order
 * and run synchronously on the caller's thread.
 */
package github.hoanv810.bm_library.repository;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import github.hoanv810.bm_library.data.table.Notice;
import github.hoanv810.bm_library.data.table.Notice_Table;

public class NotificationRepository {
    private static NotificationRepository instance = null;

    private NotificationRepository() {

    }


    public static synchronized NotificationRepository getInstance() {
        if (instance == null) {
            instance = new NotificationRepository();
        }
        return instance;
    }

    public Notice getNotification(String emailName, String language) {
        Notice result = SQLite.select().from(Notice.class).where(Notice_Table.emailName
                .eq(emailName)).and(Notice_Table.lang.eq(language)).querySingle();
        // Second pass: the default notice for the same email name; the result stays null if there
        // is none.
        if (result == null) {
            result = SQLite.select().from(Notice.class).where(Notice_Table.emailName
                    .eq(emailName)).and(Notice_Table.isDefault.eq(true)).querySingle();
        }
        return result;
    }

    public Notice getNotification(int geofenceId, String language) {
        Notice result = SQLite.select().from(Notice.class).where(Notice_Table.geofenceId
                .eq(geofenceId)).and(Notice_Table.lang.eq(language)).querySingle();
        // Same fallback, keyed by geofence id.
        if (result == null) {
            result = SQLite.select().from(Notice.class).where(Notice_Table.geofenceId
                    .eq(geofenceId)).and(Notice_Table.isDefault.eq(true)).querySingle();
        }
        return result;
    }
}
