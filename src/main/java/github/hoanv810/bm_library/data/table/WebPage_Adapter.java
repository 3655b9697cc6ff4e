/*
 * Maps WebPage objects to and from rows of the SQLite `WebPage` table for DBFlow: it writes fields
 * into ContentValues or prepared statements, reads rows back from a Cursor, and supplies the table
 * name, the creation and insert SQL and the primary-key condition. The insert paths leave out id
 * so that SQLite assigns it, and updateAutoIncrement then writes the new id back into the model.
 * The full paths (bindToContentValues, bindToStatement) put id first and then reuse the insert
 * binders. Each binder's column order must match the column lists in the query strings, and the
 * column properties all come from WebPage_Table.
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

public final class WebPage_Adapter extends ModelAdapter<WebPage> {
    /**
     * Creates an Adapter with the specified {@link DatabaseDefinition}
     *
     * @param holder     The databaseholder.
     * @param databaseDefinition The database
     */
    public WebPage_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<WebPage> getModelClass() {
        return WebPage.class;
    }

    @Override
    public final String getTableName() {
        return "`WebPage`";
    }

    @Override
    public final void updateAutoIncrement(final WebPage model, final Number id) {
        // Narrows the row id the database returns to int, because the model stores id as an int.
        model.setId(id.intValue());
    }

    @Override
    public final Number getAutoIncrementingId(final WebPage model) {
        // A value of 0 means the row has not been saved yet, and exists relies on that.
        return model.getId();
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return WebPage_Table.getAllColumnProperties();
    }

    @Override
    public final void bindToInsertValues(final ContentValues values, final WebPage model) {
        // proximity is a primitive int, so it is always written. Each String column below that is
        // null gets an explicit putNull, so its key is still present and the column is set to NULL
        // rather than left out.
        values.put(WebPage_Table.proximity.getCursorKey(), model.getProximity());
        if (model.getUrl() != null) {
            values.put(WebPage_Table.url.getCursorKey(), model.getUrl());
        } else {
            values.putNull(WebPage_Table.url.getCursorKey());
        }
        if (model.getUserId() != null) {
            values.put(WebPage_Table.userId.getCursorKey(), model.getUserId());
        } else {
            values.putNull(WebPage_Table.userId.getCursorKey());
        }
        if (model.getPasswd() != null) {
            values.put(WebPage_Table.passwd.getCursorKey(), model.getPasswd());
        } else {
            values.putNull(WebPage_Table.passwd.getCursorKey());
        }
        if (model.getElementIdOfUserId() != null) {
            values.put(WebPage_Table.elementIdOfUserId.getCursorKey(), model.getElementIdOfUserId());
        } else {
            values.putNull(WebPage_Table.elementIdOfUserId.getCursorKey());
        }
        if (model.getElementIdOfPasswd() != null) {
            values.put(WebPage_Table.elementIdOfPasswd.getCursorKey(), model.getElementIdOfPasswd());
        } else {
            values.putNull(WebPage_Table.elementIdOfPasswd.getCursorKey());
        }
        if (model.getLanguage() != null) {
            values.put(WebPage_Table.language.getCursorKey(), model.getLanguage());
        } else {
            values.putNull(WebPage_Table.language.getCursorKey());
        }
        // SQLite has no boolean type, so the flag is stored as 1 or 0 in an INTEGER column.
        // loadFromCursor reads only 1 back as true.
        values.put(WebPage_Table.isDefault.getCursorKey(), model.isDefault() ? 1 : 0);
        if (model.getEmailName() != null) {
            values.put(WebPage_Table.emailName.getCursorKey(), model.getEmailName());
        } else {
            values.putNull(WebPage_Table.emailName.getCursorKey());
        }
    }

    @Override
    public final void bindToContentValues(final ContentValues values, final WebPage model) {
        // Adds id ahead of the insert columns, for writes that must set the key explicitly.
        values.put(WebPage_Table.id.getCursorKey(), model.getId());
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(final DatabaseStatement statement, final WebPage model,
                                            int start) {
        // Statement indexes start at 1, and start shifts all nine of them. With start 0 they fill
        // placeholders 1 to 9 of getInsertStatementQuery. With start 1, as passed by
        // bindToStatement, they fill 2 to 10 because id sits at 1.
        statement.bindLong(1 + start, model.getProximity());
        if (model.getUrl() != null) {
            statement.bindString(2 + start, model.getUrl());
        } else {
            statement.bindNull(2 + start);
        }
        if (model.getUserId() != null) {
            statement.bindString(3 + start, model.getUserId());
        } else {
            statement.bindNull(3 + start);
        }
        if (model.getPasswd() != null) {
            statement.bindString(4 + start, model.getPasswd());
        } else {
            statement.bindNull(4 + start);
        }
        if (model.getElementIdOfUserId() != null) {
            statement.bindString(5 + start, model.getElementIdOfUserId());
        } else {
            statement.bindNull(5 + start);
        }
        if (model.getElementIdOfPasswd() != null) {
            statement.bindString(6 + start, model.getElementIdOfPasswd());
        } else {
            statement.bindNull(6 + start);
        }
        if (model.getLanguage() != null) {
            statement.bindString(7 + start, model.getLanguage());
        } else {
            statement.bindNull(7 + start);
        }
        statement.bindLong(8 + start, model.isDefault() ? 1 : 0);
        if (model.getEmailName() != null) {
            statement.bindString(9 + start, model.getEmailName());
        } else {
            statement.bindNull(9 + start);
        }
    }

    @Override
    public final void bindToStatement(final DatabaseStatement statement, final WebPage model) {
        // Binds id at index 1 and the other nine columns at 2 to 10, in the column order of
        // getCompiledStatementQuery.
        statement.bindLong(1, model.getId());
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final String getInsertStatementQuery() {
        // Has nine placeholders and no id column, so the AUTOINCREMENT key is generated on insert.
        return "INSERT INTO `WebPage`(`proximity`,`url`,`userId`,`passwd`,`elementIdOfUserId`,`elementIdOfPasswd`,`language`,`isDefault`,`emailName`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Has ten placeholders, with id first, and is paired with bindToStatement.
        return "INSERT INTO `WebPage`(`id`,`proximity`,`url`,`userId`,`passwd`,`elementIdOfUserId`,`elementIdOfPasswd`,`language`,`isDefault`,`emailName`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS makes it harmless to run this again on an existing database. The column
        // order here is the order the statement binders use.
        return "CREATE TABLE IF NOT EXISTS `WebPage`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`proximity` INTEGER,`url` TEXT,`userId` TEXT,`passwd` TEXT,`elementIdOfUserId` TEXT,`elementIdOfPasswd` TEXT,`language` TEXT,`isDefault` INTEGER,`emailName` TEXT);";
    }

    @Override
    public final void loadFromCursor(final Cursor cursor, final WebPage model) {
        // getColumnIndex returns -1 when the cursor does not contain the column, for example after
        // a select of only some columns. Every absent or NULL column resets the field to 0, null
        // or false, so a reused model keeps nothing from an earlier row.
        int index_id = cursor.getColumnIndex("id");
        if (index_id != -1 && !cursor.isNull(index_id)) {
            model.setId(cursor.getInt(index_id));
        } else {
            model.setId(0);
        }
        int index_proximity = cursor.getColumnIndex("proximity");
        if (index_proximity != -1 && !cursor.isNull(index_proximity)) {
            model.setProximity(cursor.getInt(index_proximity));
        } else {
            model.setProximity(0);
        }
        int index_url = cursor.getColumnIndex("url");
        if (index_url != -1 && !cursor.isNull(index_url)) {
            model.setUrl(cursor.getString(index_url));
        } else {
            model.setUrl(null);
        }
        int index_userId = cursor.getColumnIndex("userId");
        if (index_userId != -1 && !cursor.isNull(index_userId)) {
            model.setUserId(cursor.getString(index_userId));
        } else {
            model.setUserId(null);
        }
        int index_passwd = cursor.getColumnIndex("passwd");
        if (index_passwd != -1 && !cursor.isNull(index_passwd)) {
            model.setPasswd(cursor.getString(index_passwd));
        } else {
            model.setPasswd(null);
        }
        int index_elementIdOfUserId = cursor.getColumnIndex("elementIdOfUserId");
        if (index_elementIdOfUserId != -1 && !cursor.isNull(index_elementIdOfUserId)) {
            model.setElementIdOfUserId(cursor.getString(index_elementIdOfUserId));
        } else {
            model.setElementIdOfUserId(null);
        }
        int index_elementIdOfPasswd = cursor.getColumnIndex("elementIdOfPasswd");
        if (index_elementIdOfPasswd != -1 && !cursor.isNull(index_elementIdOfPasswd)) {
            model.setElementIdOfPasswd(cursor.getString(index_elementIdOfPasswd));
        } else {
            model.setElementIdOfPasswd(null);
        }
        int index_language = cursor.getColumnIndex("language");
        if (index_language != -1 && !cursor.isNull(index_language)) {
            model.setLanguage(cursor.getString(index_language));
        } else {
            model.setLanguage(null);
        }
        int index_isDefault = cursor.getColumnIndex("isDefault");
        if (index_isDefault != -1 && !cursor.isNull(index_isDefault)) {
            // Only a stored value of exactly 1 becomes true; 0, and any other number such as 2,
            // gives false.
            model.setDefault(cursor.getInt(index_isDefault) == 1);
        } else {
            model.setDefault(false);
        }
        int index_emailName = cursor.getColumnIndex("emailName");
        if (index_emailName != -1 && !cursor.isNull(index_emailName)) {
            model.setEmailName(cursor.getString(index_emailName));
        } else {
            model.setEmailName(null);
        }
    }

    @Override
    public final boolean exists(final WebPage model, final DatabaseWrapper wrapper) {
        // The && short-circuits, so an id of 0 or less returns false without a query. Otherwise it
        // runs SELECT COUNT on the id condition, and any count above 0 means the row exists.
        return model.getId() > 0 && new Select(Method.count())
                .from(WebPage.class).where(getPrimaryConditionClause(model))
                .count(wrapper) > 0L;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(final WebPage model) {
        ConditionGroup clause = ConditionGroup.clause();
        // The primary key is the single id column, so the clause holds one equality, for example
        // id = 7.
        clause.and(WebPage_Table.id.eq(model.getId()));
        return clause;
    }

    /**
     * Creates a new instance of the model for reuse
     */
    @Override
    public final WebPage newInstance() {
        // Builds the model with its no-argument constructor, so loadFromCursor can fill it in.
        return new WebPage();
    }

    /**
     * Gets the property for the given column name
     */
    @Override
    public final BaseProperty getProperty(String columnName) {
        // Delegates to the table's lookup, which throws IllegalArgumentException for a name it
        // does not know.
        return WebPage_Table.getProperty(columnName);
    }
}
