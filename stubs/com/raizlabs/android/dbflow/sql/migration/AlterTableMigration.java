// Stand-in for DBFlow 3's AlterTableMigration (not served by any reachable registry): adds the
// queued columns to a table, each only if the table does not have it yet.
package com.raizlabs.android.dbflow.sql.migration;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class AlterTableMigration<T> extends BaseMigration {

    private final Class<T> table;

    private final Map<String, SQLiteType> columns = new LinkedHashMap<>();

    public AlterTableMigration(Class<T> table) {
        this.table = table;
    }

    public AlterTableMigration<T> addColumn(SQLiteType type, String columnName) {
        columns.put(columnName, type);
        return this;
    }

    @Override
    public void migrate(DatabaseWrapper database) {
        String tableName = FlowManager.getTableName(table);
        Cursor cursor = database.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", new ArrayList<Object>());
        try {
            for (Map.Entry<String, SQLiteType> column : columns.entrySet()) {
                if (cursor.getColumnIndex(column.getKey()) == -1) {
                    database.execSQL("ALTER TABLE " + tableName + " ADD COLUMN "
                            + QueryBuilder.quoteIfNeeded(column.getKey()) + " " + column.getValue().name());
                }
            }
        } finally {
            cursor.close();
        }
    }
}
