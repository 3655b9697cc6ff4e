// Stand-in for DBFlow 3's ModelContainerAdapter (not served by any reachable registry): the base of
// the generated Profile_Container, which maps rows to and from ModelContainers.
package com.raizlabs.android.dbflow.structure.container;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.HashMap;
import java.util.Map;

public abstract class ModelContainerAdapter<T> {

    /** Column name -> Java type of the column, filled by the subclass constructor. */
    protected final Map<String, Class> columnMap = new HashMap<>();

    /**
     * Nothing uses the container adapter at runtime, so the database is not kept.
     */
    public ModelContainerAdapter(DatabaseDefinition databaseDefinition) {
    }

    public abstract Class<T> getModelClass();

    public abstract String getTableName();

    public abstract void bindToInsertValues(ContentValues values, ModelContainer<T, ?> model);

    public abstract void bindToContentValues(ContentValues values, ModelContainer<T, ?> model);

    public abstract void bindToInsertStatement(DatabaseStatement statement, ModelContainer<T, ?> model, int start);

    public abstract void bindToStatement(DatabaseStatement statement, ModelContainer<T, ?> model);

    public abstract boolean exists(ModelContainer<T, ?> model, DatabaseWrapper wrapper);

    public abstract ConditionGroup getPrimaryConditionClause(ModelContainer<T, ?> model);

    public abstract T toModel(ModelContainer<T, ?> model);

    public abstract void loadFromCursor(Cursor cursor, ModelContainer<T, ?> model);

    public abstract ForeignKeyContainer<T> toForeignKeyContainer(T model);
}
