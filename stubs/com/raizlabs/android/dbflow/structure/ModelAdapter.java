// Stand-in for DBFlow 3's ModelAdapter (not served by any reachable registry): the base of the
// generated X_Adapter classes; does the row work (save, insert, update, delete) with their SQL.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class ModelAdapter<T> {

    private final DatabaseDefinition databaseDefinition;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public abstract Class<T> getModelClass();

    /**
     * The back-ticked table name, e.g. "`Favorite3`".
     */
    public abstract String getTableName();

    public abstract IProperty[] getAllColumnProperties();

    public abstract void bindToInsertValues(ContentValues values, T model);

    public abstract void bindToContentValues(ContentValues values, T model);

    public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

    public abstract void bindToStatement(DatabaseStatement statement, T model);

    public abstract String getInsertStatementQuery();

    public abstract String getCompiledStatementQuery();

    public abstract String getCreationQuery();

    public abstract void loadFromCursor(Cursor cursor, T model);

    public abstract boolean exists(T model, DatabaseWrapper wrapper);

    public abstract ConditionGroup getPrimaryConditionClause(T model);

    public abstract T newInstance();

    public abstract BaseProperty getProperty(String columnName);

    /**
     * Only tables with an AUTOINCREMENT key take the new row id; for the others this does nothing.
     */
    public void updateAutoIncrement(T model, Number id) {
    }

    public Number getAutoIncrementingId(T model) {
        throw new UnsupportedOperationException(getTableName() + " has no autoincrement column");
    }

    public String getAutoIncrementingColumnName() {
        throw new UnsupportedOperationException(getTableName() + " has no autoincrement column");
    }

    /**
     * Unlike DBFlow, no model change is announced to content observers after a save, insert,
     * update or delete here.
     */
    public void save(T model) {
        saveRow(model, wrapper());
    }

    public void insert(T model) {
        insertRow(model, wrapper());
    }

    public void update(T model) {
        updateRow(model, wrapper());
    }

    public void delete(T model) {
        deleteRow(model, wrapper());
    }

    public void save(T model, DatabaseWrapper wrapper) {
        saveRow(model, wrapper);
    }

    public void insert(T model, DatabaseWrapper wrapper) {
        insertRow(model, wrapper);
    }

    public void update(T model, DatabaseWrapper wrapper) {
        updateRow(model, wrapper);
    }

    public void delete(T model, DatabaseWrapper wrapper) {
        deleteRow(model, wrapper);
    }

    // The row work is kept apart from the overridable methods above, so that an adapter which
    // overrides save/insert/update/delete to cascade (Profile_Adapter) is not re-entered by super.

    private DatabaseWrapper wrapper() {
        return databaseDefinition.getWritableDatabase();
    }

    /**
     * An existing row is updated (and inserted if the update changed nothing); otherwise inserted.
     */
    private void saveRow(T model, DatabaseWrapper wrapper) {
        if (!exists(model, wrapper) || updateRow(model, wrapper) == 0) {
            insertRow(model, wrapper);
        }
    }

    private void insertRow(T model, DatabaseWrapper wrapper) {
        DatabaseStatement statement = wrapper.compileStatement(getInsertStatementQuery());
        try {
            bindToInsertStatement(statement, model, 0);
            updateAutoIncrement(model, statement.executeInsert());
        } finally {
            statement.close();
        }
    }

    /**
     * UPDATE of every column from bindToContentValues, on the row of the primary key clause.
     */
    private int updateRow(T model, DatabaseWrapper wrapper) {
        ContentValues values = new ContentValues();
        bindToContentValues(values, model);
        StringBuilder sql = new StringBuilder("UPDATE ").append(getTableName()).append(" SET ");
        List<Object> args = new ArrayList<>();
        for (Map.Entry<String, Object> entry : values.valueSet()) {
            sql.append(args.isEmpty() ? "" : ",").append(QueryBuilder.quoteIfNeeded(entry.getKey())).append("=?");
            args.add(entry.getValue());
        }
        sql.append(" WHERE ");
        getPrimaryConditionClause(model).appendConditionToQuery(sql, args);
        // The table's update conflict action is not applied here, unlike DBFlow's update, which
        // passes it on to SQLite.
        return wrapper.executeUpdateDelete(sql.toString(), args);
    }

    private void deleteRow(T model, DatabaseWrapper wrapper) {
        StringBuilder sql = new StringBuilder("DELETE FROM ").append(getTableName()).append(" WHERE ");
        List<Object> args = new ArrayList<>();
        getPrimaryConditionClause(model).appendConditionToQuery(sql, args);
        wrapper.executeUpdateDelete(sql.toString(), args);
    }
}
