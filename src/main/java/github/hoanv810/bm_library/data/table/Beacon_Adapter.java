/*
 * Maps Beacon models to and from the `Beacon` SQLite table for DBFlow. It builds ContentValues and
 * binds insert-statement parameters from the model's uuid, url and profileId fields, reads them
 * back from a Cursor, and checks existence by the uuid primary key. Column metadata comes from
 * Beacon_Table. The column order uuid, url, profileId is shared by the insert SQL, the statement
 * binding and the creation query, so all of them must change together.
 */
package github.hoanv810.bm_library.data.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * This is used internally by generated code in DBFlow.
 *
 */
public final class Beacon_Adapter extends ModelAdapter<Beacon> {
    /**
     * Creates an instance of adapter with the specified {@link DatabaseHolder} and {@link DatabaseDefinition}
     *
     * @param holder
     * @param databaseDefinition
     */
    public Beacon_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        // Only the database definition reaches the superclass; the holder argument is not used
        // here.
        super(databaseDefinition);
    }

    @Override
    public final Class<Beacon> getModelClass() {
        return Beacon.class;
    }

    @Override
    public final String getTableName() {
        return "`Beacon`" ;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return Beacon_Table.getAllColumnProperties();
    }

    @Override
    public final void bindToInsertValues(ContentValues values, Beacon model) {
        // A null string is written with putNull, so the key is present with an SQL NULL value.
        if (model.uuid != null) {
            values.put(Beacon_Table.uuid.getCursorKey(), model.uuid);
        } else {
            values.putNull(Beacon_Table.uuid.getCursorKey());
        }

        if (model.url != null) {
            values.put(Beacon_Table.url.getCursorKey(), model.url);
        } else {
            values.putNull(Beacon_Table.url.getCursorKey());
        }

        // profileId is a primitive long, so it is always written, with 0 when it was never set.
        values.put(Beacon_Table.profileId.getCursorKey(), model.profileId);
    }

    @Override
    public final void bindToContentValues(ContentValues values, Beacon model) {
        // Updates use the same three columns as inserts, including the uuid key.
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Beacon model, int start) {
        // Statement parameters are 1-based, so start + 1, + 2 and + 3 line up with the three ?
        // placeholders of the insert query. A non-zero start shifts them when the caller has bound
        // earlier parameters.
        if (model.uuid != null) {
            statement.bindString(start + 1, model.uuid);
        } else {
            statement.bindNull(start + 1);
        }

        if (model.url != null) {
            statement.bindString(start + 2, model.url);
        } else {
            statement.bindNull(start + 2);
        }

        statement.bindLong(start + 3, model.profileId);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, Beacon model) {
        // Passing start 0 binds the values at positions 1 to 3.
        bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `Beacon`(`uuid`,`url`,`profileId`) VALUES (?,?,?)" ;
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `Beacon`(`uuid`,`url`,`profileId`) VALUES (?,?,?)" ;
    }

    @Override
    public final String getCreationQuery() {
        // uuid is the primary key, so a plain INSERT with a uuid that already exists conflicts
        // with the stored row.
        return "CREATE TABLE IF NOT EXISTS `Beacon`(`uuid` TEXT,`url` TEXT,`profileId` INTEGER, PRIMARY KEY(`uuid`));" ;
    }

    @Override
    public final void loadFromCursor(Cursor cursor, Beacon model) {
        // Columns are looked up by name, so a cursor with fewer columns or a different column
        // order still works. A missing or NULL column resets the field to null or 0 instead of
        // keeping its old value.
        int indexuuid = cursor.getColumnIndex("uuid");
        if (indexuuid != -1 && !cursor.isNull(indexuuid)) {
            model.uuid = cursor.getString(indexuuid);
        } else {
            model.uuid = null;
        }

        int indexurl = cursor.getColumnIndex("url");
        if (indexurl != -1 && !cursor.isNull(indexurl)) {
            model.url = cursor.getString(indexurl);
        } else {
            model.url = null;
        }

        int indexprofileId = cursor.getColumnIndex("profileId");
        if (indexprofileId != -1 && !cursor.isNull(indexprofileId)) {
            model.profileId = cursor.getLong(indexprofileId);
        } else {
            model.profileId = 0;
        }
    }

    @Override
    public final boolean exists(Beacon model, DatabaseWrapper wrapper) {
        // Counts the rows that match the uuid condition; any count above zero means the row
        // exists.
        return new Select(Method.count()).from(Beacon.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(Beacon model) {
        ConditionGroup clause = ConditionGroup.clause();
        // Only uuid is matched, so url and profileId play no part in a row's identity.
        clause.and(Beacon_Table.uuid.eq(model.uuid));
        return clause;
    }

    @Override
    public final Beacon newInstance() {
        return new Beacon();
    }

    @Override
    public final BaseProperty getProperty(String name) {
        // Delegates the name lookup to Beacon_Table, which throws for unknown columns.
        return Beacon_Table.getProperty(name);
    }
}
