// Stand-in for DBFlow 3's FlowManager (not served by any reachable registry): loads the generated
// GeneratedDatabaseHolder, opens its databases and looks up adapters, tables and converters.
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class FlowManager {

    private static final String DATABASE_HOLDER = "com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder";

    private static DatabaseHolder databaseHolder;

    /**
     * Builds the holder (which registers the converters and databases) and opens every database,
     * creating or upgrading it. A second call closes the databases of the first.
     */
    public static void init(FlowConfig flowConfig) {
        if (databaseHolder != null) {
            for (DatabaseDefinition databaseDefinition : databaseHolder.getDatabaseDefinitions()) {
                databaseDefinition.close();
            }
        }
        try {
            databaseHolder = (DatabaseHolder) Class.forName(DATABASE_HOLDER).newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create " + DATABASE_HOLDER, e);
        }
        // Every database is opened, created or upgraded here at init; DBFlow opens each one on
        // first use.
        for (DatabaseDefinition databaseDefinition : databaseHolder.getDatabaseDefinitions()) {
            databaseDefinition.open(flowConfig.getContext());
        }
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        return databaseHolder.getDatabaseForTable(table);
    }

    public static DatabaseWrapper getWritableDatabaseForTable(Class<?> table) {
        return getDatabaseForTable(table).getWritableDatabase();
    }

    @SuppressWarnings("unchecked")
    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return getDatabaseForTable(table).getModelAdapterForTable(table);
    }

    /**
     * The back-ticked table name from the table's ModelAdapter.
     */
    public static String getTableName(Class<?> table) {
        return getModelAdapter(table).getTableName();
    }

    public static TypeConverter getTypeConverterForClass(Class<?> clazz) {
        return databaseHolder.getTypeConverterForClass(clazz);
    }
}
