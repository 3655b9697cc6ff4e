/*
 * Builds a version-7 database file by hand from the generated DBFlow creation queries, with the
 * geofenceId column cut out of EmailAccount. It adds one account and one mail without a subject,
 * then lets FlowManager.init open and upgrade the file. The test checks that both rows survive,
 * that the new geofenceId column reads 0 and can be written, and that a second init leaves the
 * file at version 8 with the written value intact.
 */
package github.hoanv810.bm_library.data.table;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.config.BM3DBinfoidio1_Database;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder;

import github.hoanv810.bm_library.repository.EmailAccountRepository;
import github.hoanv810.bm_library.repository.EmailRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * An install at database version 7 (EmailAccount without geofenceId) upgraded by the app's start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MigrationTest {

    @Test
    public void version7UpgradesOnceAndKeepsItsRows() {
        Context context = RuntimeEnvironment.getApplication();
        // The generated definition supplies today's CREATE statements, so the hand-built schema
        // differs from the current one only by the removed column.
        final DatabaseDefinition definition = new BM3DBinfoidio1_Database(new GeneratedDatabaseHolder());
        // onCreate builds the schema when this helper first opens the file, which also stamps it
        // with user version 7. onUpgrade stays empty because the helper is only used to create the
        // file.
        SQLiteOpenHelper version7 = new SQLiteOpenHelper(context, "infoidio1.db", null, 7) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // The replace must match the generated text exactly; if it did not, geofenceId
                // would remain and the file would no longer look like version 7.
                db.execSQL(definition.getModelAdapterForTable(EmailAccount.class).getCreationQuery()
                        .replace(",`geofenceId` INTEGER", ""));
                db.execSQL(definition.getModelAdapterForTable(Email.class).getCreationQuery());
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        SQLiteDatabase db = version7.getWritableDatabase();
        db.execSQL("INSERT INTO EmailAccount(emailName, language, isInfoEmailAccount, isDefault, last_access)"
                + " VALUES (?, ?, 1, 1, ?)", new Object[] {"info", "en", 1000L});
        // A mail with no subject: Migration6 (version 6) would fail on it, so it must not run.
        db.execSQL("INSERT INTO Email(uid, accountId, read) VALUES (5, 1, 0)");
        // The file is closed before DBFlow opens the same name.
        version7.close();

        FlowManager.init(new FlowConfig.Builder(context).build());
        EmailAccount account = EmailAccountRepository.getInstance().getInfoEmailAccount();
        // last_access was inserted as 1000 and comes back as a Date whose getTime is 1000, so the
        // value survived the upgrade.
        assertEquals(1000, account.getLastAccess().getTime());
        assertEquals(0, account.getGeofenceId());
        account.setGeofenceId(3);
        account.save();
        // The subject-less mail is still present, which shows the upgrade left that row alone.
        assertNotNull(EmailRepository.getInstance().getLatestEmail(account.getId()));

        // The next start opens version 8 as it is.
        FlowManager.init(new FlowConfig.Builder(context).build());
        assertEquals(3, EmailAccountRepository.getInstance().getAccount(account.getId()).getGeofenceId());
        SQLiteDatabase upgraded = SQLiteDatabase.openDatabase(context.getDatabasePath("infoidio1.db").getPath(),
                null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(8, upgraded.getVersion());
        upgraded.close();
    }
}
