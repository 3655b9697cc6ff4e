// Stand-in for DBFlow 3's DatabaseDefinition (not served by any reachable registry): the base of
// the generated BM3DBinfoidio1_Database; opens the SQLite file, creates the tables and runs the
// migrations on upgrade.
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.sql.migration.Migration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class DatabaseDefinition {

    /** Migrations by the version they upgrade to; kept in ascending version order. */
    protected final Map<Integer, List<Migration>> migrationMap = new TreeMap<>();

    protected final List<Class<?>> models = new ArrayList<>();

    protected final Map<String, Class<?>> modelTableNames = new LinkedHashMap<>();

    protected final Map<Class<?>, ModelAdapter> modelAdapters = new LinkedHashMap<>();

    protected final Map<Class<?>, ModelContainerAdapter> modelContainerAdapters = new LinkedHashMap<>();

    private SQLiteOpenHelper openHelper;

    private DatabaseWrapper wrapper;

    public abstract Class getAssociatedDatabaseClassFile();

    public abstract boolean isForeignKeysSupported();

    public abstract boolean isInMemory();

    public abstract boolean backupEnabled();

    public abstract boolean areConsistencyChecksEnabled();

    public abstract int getDatabaseVersion();

    public abstract String getDatabaseName();

    public ModelAdapter getModelAdapterForTable(Class<?> table) {
        return modelAdapters.get(table);
    }

    /**
     * The database opened by FlowManager.init.
     */
    public DatabaseWrapper getWritableDatabase() {
        return wrapper;
    }

    /**
     * Opens (creating or upgrading) the file "<name>.db" at getDatabaseVersion().
     */
    void open(Context context) {
        // Unlike DBFlow, the file is always on disk, foreign keys are never switched on, and a new
        // file gets only table creation, no migrations.
        openHelper = new SQLiteOpenHelper(context, getDatabaseName() + ".db", null, getDatabaseVersion()) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                createTables(new DatabaseWrapper(db));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                DatabaseWrapper upgrading = new DatabaseWrapper(db);
                createTables(upgrading);
                runMigrations(upgrading, oldVersion, newVersion);
            }
        };
        wrapper = new DatabaseWrapper(openHelper.getWritableDatabase());
    }

    void close() {
        openHelper.close();
    }

    private void createTables(DatabaseWrapper db) {
        for (ModelAdapter adapter : modelAdapters.values()) {
            db.execSQL(adapter.getCreationQuery());
        }
    }

    /**
     * Runs, in ascending version order, the migrations of every version above oldVersion up to
     * newVersion, each on the database being upgraded.
     */
    private void runMigrations(DatabaseWrapper db, int oldVersion, int newVersion) {
        for (Map.Entry<Integer, List<Migration>> entry : migrationMap.entrySet()) {
            if (entry.getKey() > oldVersion && entry.getKey() <= newVersion) {
                for (Migration migration : entry.getValue()) {
                    migration.onPreMigrate();
                    migration.migrate(db);
                    migration.onPostMigrate();
                }
            }
        }
    }
}
