/*
 * Maps WebAccess objects to and from the `WebAccess` SQLite table through DBFlow's ModelAdapter
 * contract. All seven columns are TEXT, so every field is either bound as a string or set to NULL;
 * no type conversion is needed. Writes take the ContentValues route (bindToInsertValues, reused by
 * bindToContentValues) or the prepared-statement route (bindToInsertStatement). Reads go through
 * loadFromCursor by column name. Row identity is the pair proximity plus plainText, used in the
 * table's primary key and in getPrimaryConditionClause, which exists counts against. Column
 * descriptors come from WebAccess_Table.
 */
package github.hoanv810.bm_library.data.table.old;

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

public final class WebAccess_Adapter extends ModelAdapter<WebAccess> {
    
    public WebAccess_Adapter(DatabaseHolder databaseHolder,
            DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }
    
    @Override
    public final Class<WebAccess> getModelClass() {
        return WebAccess.class;
    }
    
    @Override
    public final String getTableName() {
        // Backquoted to match the quoted table name in the SQL strings below.
        return "`WebAccess`";
    }
    
    @Override
    public final IProperty[] getAllColumnProperties() {
        // Delegates so the seven-column list lives only in WebAccess_Table.
        return WebAccess_Table.getAllColumnProperties();
    }
    
    @Override
    public final void bindToInsertValues(ContentValues values, WebAccess model) {
        // Null fields take an explicit putNull. In an Android update this clears the stored value,
        // where a missing key would leave it unchanged.
        if (model.getProximity() != null) {
            values.put(WebAccess_Table.proximity.getCursorKey(), model.getProximity());
        } else {
            values.putNull(WebAccess_Table.proximity.getCursorKey());
        }
        if (model.getUrl() != null) {
            values.put(WebAccess_Table.url.getCursorKey(), model.getUrl());
        } else {
            values.putNull(WebAccess_Table.url.getCursorKey());
        }
        if (model.getUserId() != null) {
            values.put(WebAccess_Table.userId.getCursorKey(), model.getUserId());
        } else {
            values.putNull(WebAccess_Table.userId.getCursorKey());
        }
        if (model.getPasswd() != null) {
            values.put(WebAccess_Table.passwd.getCursorKey(), model.getPasswd());
        } else {
            values.putNull(WebAccess_Table.passwd.getCursorKey());
        }
        if (model.getElementIdOfUserId() != null) {
            values.put(WebAccess_Table.elementIdOfUserId.getCursorKey(), model.getElementIdOfUserId());
        } else {
            values.putNull(WebAccess_Table.elementIdOfUserId.getCursorKey());
        }
        if (model.getElementIdOfPasswd() != null) {
            values.put(WebAccess_Table.elementIdOfPasswd.getCursorKey(), model.getElementIdOfPasswd());
        } else {
            values.putNull(WebAccess_Table.elementIdOfPasswd.getCursorKey());
        }
        if (model.getPlainText() != null) {
            values.put(WebAccess_Table.plainText.getCursorKey(), model.getPlainText());
        } else {
            values.putNull(WebAccess_Table.plainText.getCursorKey());
        }
    }
    
    @Override
    public final void bindToContentValues(ContentValues values, WebAccess model) {
        // Insert and update use the same seven values, including both key columns.
        bindToInsertValues(values, model);
    }
    
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement,
            WebAccess model, int start) {
        // Statement indices are 1-based. With start 0, proximity binds to 1 and plainText to 7,
        // following the column order of the INSERT string. Reordering columns means changing both
        // places.
        if (model.getProximity() != null) {
            statement.bindString(start + 1, model.getProximity());
        } else {
            statement.bindNull(start + 1);
        }
        if (model.getUrl() != null) {
            statement.bindString(start + 2, model.getUrl());
        } else {
            statement.bindNull(start + 2);
        }
        if (model.getUserId() != null) {
            statement.bindString(start + 3, model.getUserId());
        } else {
            statement.bindNull(start + 3);
        }
        if (model.getPasswd() != null) {
            statement.bindString(start + 4, model.getPasswd());
        } else {
            statement.bindNull(start + 4);
        }
        if (model.getElementIdOfUserId() != null) {
            statement.bindString(start + 5, model.getElementIdOfUserId());
        } else {
            statement.bindNull(start + 5);
        }
        if (model.getElementIdOfPasswd() != null) {
            statement.bindString(start + 6, model.getElementIdOfPasswd());
        } else {
            statement.bindNull(start + 6);
        }
        if (model.getPlainText() != null) {
            statement.bindString(start + 7, model.getPlainText());
        } else {
            statement.bindNull(start + 7);
        }
    }
    
    @Override
    public final void bindToStatement(DatabaseStatement statement,
            WebAccess model) {
        // Start offset 0 because the statement holds only this model's seven placeholders.
        bindToInsertStatement(statement, model, 0);
    }
    
    @Override
    public final String getInsertStatementQuery() {
        // Seven placeholders in the order bindToInsertStatement binds them.
        return "INSERT INTO `WebAccess`(`proximity`,`url`,`userId`,`passwd`,`elementIdOfUserId`,`elementIdOfPasswd`,`plainText`) VALUES (?,?,?,?,?,?,?)";
    }
    
    @Override
    public final String getCompiledStatementQuery() {
        // Returns the same SQL as getInsertStatementQuery, so both share one binding layout.
        return "INSERT INTO `WebAccess`(`proximity`,`url`,`userId`,`passwd`,`elementIdOfUserId`,`elementIdOfPasswd`,`plainText`) VALUES (?,?,?,?,?,?,?)";
    }
    
    @Override
    public final String getCreationQuery() {
        // The composite primary key (proximity, plainText) is the same pair
        // getPrimaryConditionClause matches. IF NOT EXISTS makes a repeated call leave an existing
        // table as it is.
        return "CREATE TABLE IF NOT EXISTS `WebAccess`(`proximity` TEXT,`url` TEXT,`userId` TEXT,`passwd` TEXT,`elementIdOfUserId` TEXT,`elementIdOfPasswd` TEXT,`plainText` TEXT, PRIMARY KEY(`proximity`,`plainText`));";
    }
    
    @Override
    public final void loadFromCursor(Cursor cursor, WebAccess model) {
        // A column absent from the cursor (index -1) or holding NULL sets the field to null, so a
        // reused model never keeps values from an earlier row.
        int index_proximity = cursor.getColumnIndex("proximity");
        if (index_proximity != -1 && !cursor.isNull(index_proximity)) {
            model.setProximity(cursor.getString(index_proximity));
        } else {
            model.setProximity(null);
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
        int index_plainText = cursor.getColumnIndex("plainText");
        if (index_plainText != -1 && !cursor.isNull(index_plainText)) {
            model.setPlainText(cursor.getString(index_plainText));
        } else {
            model.setPlainText(null);
        }
    }
    
    @Override
    public final boolean exists(WebAccess model, DatabaseWrapper wrapper) {
        // Counts rows matching the key clause; at least one match returns true.
        return new Select(Method.count()).from(WebAccess.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }
    
    @Override
    public final ConditionGroup getPrimaryConditionClause(WebAccess model) {
        // proximity and plainText are ANDed, so a row matches only when both equal the model's
        // values.
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(WebAccess_Table.proximity.eq(model.getProximity()));
        clause.and(WebAccess_Table.plainText.eq(model.getPlainText()));
        return clause;
    }
    
    @Override
    public final WebAccess newInstance() {
        // Returns a new empty WebAccess via its no-argument constructor.
        return new WebAccess();
    }
    
    @Override
    public final BaseProperty getProperty(String name) {
        // Delegates to WebAccess_Table, which throws IllegalArgumentException for names outside
        // the seven columns.
        return WebAccess_Table.getProperty(name);
    }
    
}
