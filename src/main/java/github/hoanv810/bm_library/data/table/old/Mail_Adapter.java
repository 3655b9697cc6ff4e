/*
 * Maps Mail objects to and from the `Mail` SQLite table through DBFlow's ModelAdapter contract.
 * Writes take one of two routes. The ContentValues route is bindToInsertValues, which
 * bindToContentValues reuses. The prepared-statement route is bindToInsertStatement, which fills
 * nine placeholders in the column order of getInsertStatementQuery. Reads go through
 * loadFromCursor, which looks each column up by name, so it does not depend on cursor column
 * order. A row is identified by the pair uid plus accountName: that pair is the CREATE TABLE
 * primary key and also the condition that exists counts against. Column descriptors come from
 * Mail_Table, so both files must list the same columns.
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

public final class Mail_Adapter extends ModelAdapter<Mail> {
    
    public Mail_Adapter(DatabaseHolder databaseHolder,
            DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }
    
    @Override
    public final Class<Mail> getModelClass() {
        return Mail.class;
    }
    
    @Override
    public final String getTableName() {
        // The name is returned already backquoted, matching the quoted table name used in every
        // SQL string below.
        return "`Mail`";
    }
    
    @Override
    public final IProperty[] getAllColumnProperties() {
        // Delegates so the column list lives only in Mail_Table; its order matches the INSERT
        // column order here.
        return Mail_Table.getAllColumnProperties();
    }
    
    @Override
    public final void bindToInsertValues(ContentValues values, Mail model) {
        // uid goes in with no null branch; on reads, loadFromCursor turns a missing or NULL uid
        // into 0.
        values.put(Mail_Table.uid.getCursorKey(), model.getUid());
        // Each nullable text field takes an explicit putNull instead of being skipped. In an
        // Android update, a missing key leaves the old column value untouched, while a NULL entry
        // clears it.
        if (model.getAccountName() != null) {
            values.put(Mail_Table.accountName.getCursorKey(), model.getAccountName());
        } else {
            values.putNull(Mail_Table.accountName.getCursorKey());
        }
        if (model.getSendDate() != null) {
            values.put(Mail_Table.sendDate.getCursorKey(), model.getSendDate());
        } else {
            values.putNull(Mail_Table.sendDate.getCursorKey());
        }
        if (model.getSubject() != null) {
            values.put(Mail_Table.subject.getCursorKey(), model.getSubject());
        } else {
            values.putNull(Mail_Table.subject.getCursorKey());
        }
        if (model.getContent() != null) {
            values.put(Mail_Table.content.getCursorKey(), model.getContent());
        } else {
            values.putNull(Mail_Table.content.getCursorKey());
        }
        if (model.getContentDescription() != null) {
            values.put(Mail_Table.contentDescription.getCursorKey(), model.getContentDescription());
        } else {
            values.putNull(Mail_Table.contentDescription.getCursorKey());
        }
        // Booleans are stored as INTEGER 1 or 0, e.g. a favorited, unread mail gives
        // markedFavorite=1, read=0; loadFromCursor reverses this with == 1.
        values.put(Mail_Table.markedFavorite.getCursorKey(), model.isMarkedFavorite() ? 1 : 0);
        values.put(Mail_Table.read.getCursorKey(), model.isRead() ? 1 : 0);
        if (model.getContentType() != null) {
            values.put(Mail_Table.contentType.getCursorKey(), model.getContentType());
        } else {
            values.putNull(Mail_Table.contentType.getCursorKey());
        }
    }
    
    @Override
    public final void bindToContentValues(ContentValues values, Mail model) {
        // Insert and update use the same full set of nine values, including both key columns.
        bindToInsertValues(values, model);
    }
    
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement,
            Mail model, int start) {
        // Statement indices are 1-based, so the first placeholder is start + 1. With start 0 from
        // bindToStatement, uid binds to 1 and contentType to 9. The offsets must follow the column
        // order of the INSERT string; reordering columns means changing both places.
        statement.bindLong(start + 1, model.getUid());
        if (model.getAccountName() != null) {
            statement.bindString(start + 2, model.getAccountName());
        } else {
            statement.bindNull(start + 2);
        }
        if (model.getSendDate() != null) {
            statement.bindString(start + 3, model.getSendDate());
        } else {
            statement.bindNull(start + 3);
        }
        if (model.getSubject() != null) {
            statement.bindString(start + 4, model.getSubject());
        } else {
            statement.bindNull(start + 4);
        }
        if (model.getContent() != null) {
            statement.bindString(start + 5, model.getContent());
        } else {
            statement.bindNull(start + 5);
        }
        if (model.getContentDescription() != null) {
            statement.bindString(start + 6, model.getContentDescription());
        } else {
            statement.bindNull(start + 6);
        }
        // Same 1/0 encoding as the ContentValues path, bound as a long.
        statement.bindLong(start + 7, model.isMarkedFavorite() ? 1 : 0);
        statement.bindLong(start + 8, model.isRead() ? 1 : 0);
        if (model.getContentType() != null) {
            statement.bindString(start + 9, model.getContentType());
        } else {
            statement.bindNull(start + 9);
        }
    }
    
    @Override
    public final void bindToStatement(DatabaseStatement statement, Mail model) {
        // Start offset 0 because this statement holds only this model's nine placeholders.
        bindToInsertStatement(statement, model, 0);
    }
    
    @Override
    public final String getInsertStatementQuery() {
        // Nine placeholders, one per column, in the order bindToInsertStatement binds them.
        return "INSERT INTO `Mail`(`uid`,`accountName`,`sendDate`,`subject`,`content`,`contentDescription`,`markedFavorite`,`read`,`contentType`) VALUES (?,?,?,?,?,?,?,?,?)";
    }
    
    @Override
    public final String getCompiledStatementQuery() {
        // Returns the same SQL as getInsertStatementQuery, so a compiled statement uses the same
        // index layout.
        return "INSERT INTO `Mail`(`uid`,`accountName`,`sendDate`,`subject`,`content`,`contentDescription`,`markedFavorite`,`read`,`contentType`) VALUES (?,?,?,?,?,?,?,?,?)";
    }
    
    @Override
    public final String getCreationQuery() {
        // The composite primary key (uid, accountName) is the same pair getPrimaryConditionClause
        // matches on. IF NOT EXISTS makes a repeated call leave an existing table as it is.
        return "CREATE TABLE IF NOT EXISTS `Mail`(`uid` INTEGER,`accountName` TEXT,`sendDate` TEXT,`subject` TEXT,`content` TEXT,`contentDescription` TEXT,`markedFavorite` INTEGER,`read` INTEGER,`contentType` TEXT, PRIMARY KEY(`uid`,`accountName`));";
    }
    
    @Override
    public final void loadFromCursor(Cursor cursor, Mail model) {
        // getColumnIndex gives -1 when the cursor lacks a column, e.g. a query projecting only
        // some columns. A missing column and a NULL value both fall back to a default (0, null or
        // false), so every field of a reused model is overwritten rather than left stale.
        int index_uid = cursor.getColumnIndex("uid");
        if (index_uid != -1 && !cursor.isNull(index_uid)) {
            model.setUid(cursor.getLong(index_uid));
        } else {
            model.setUid(0);
        }
        int index_accountName = cursor.getColumnIndex("accountName");
        if (index_accountName != -1 && !cursor.isNull(index_accountName)) {
            model.setAccountName(cursor.getString(index_accountName));
        } else {
            model.setAccountName(null);
        }
        int index_sendDate = cursor.getColumnIndex("sendDate");
        if (index_sendDate != -1 && !cursor.isNull(index_sendDate)) {
            model.setSendDate(cursor.getString(index_sendDate));
        } else {
            model.setSendDate(null);
        }
        int index_subject = cursor.getColumnIndex("subject");
        if (index_subject != -1 && !cursor.isNull(index_subject)) {
            model.setSubject(cursor.getString(index_subject));
        } else {
            model.setSubject(null);
        }
        int index_content = cursor.getColumnIndex("content");
        if (index_content != -1 && !cursor.isNull(index_content)) {
            model.setContent(cursor.getString(index_content));
        } else {
            model.setContent(null);
        }
        int index_contentDescription = cursor.getColumnIndex("contentDescription");
        if (index_contentDescription != -1 && !cursor.isNull(index_contentDescription)) {
            model.setContentDescription(cursor.getString(index_contentDescription));
        } else {
            model.setContentDescription(null);
        }
        int index_markedFavorite = cursor.getColumnIndex("markedFavorite");
        if (index_markedFavorite != -1 && !cursor.isNull(index_markedFavorite)) {
            // Only a stored 1 reads as true; any other integer, e.g. 2, reads as false.
            model.setMarkedFavorite(cursor.getInt(index_markedFavorite) == 1);
        } else {
            model.setMarkedFavorite(false);
        }
        int index_read = cursor.getColumnIndex("read");
        if (index_read != -1 && !cursor.isNull(index_read)) {
            model.setRead(cursor.getInt(index_read) == 1);
        } else {
            model.setRead(false);
        }
        int index_contentType = cursor.getColumnIndex("contentType");
        if (index_contentType != -1 && !cursor.isNull(index_contentType)) {
            model.setContentType(cursor.getString(index_contentType));
        } else {
            model.setContentType(null);
        }
    }
    
    @Override
    public final boolean exists(Mail model, DatabaseWrapper wrapper) {
        // Runs a COUNT over rows matching the primary-key clause; one or more matching rows means
        // the model exists.
        return new Select(Method.count()).from(Mail.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }
    
    @Override
    public final ConditionGroup getPrimaryConditionClause(Mail model) {
        // Both key conditions are ANDed, so a row matches only when uid and accountName both equal
        // the model's values.
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(Mail_Table.uid.eq(model.getUid()));
        clause.and(Mail_Table.accountName.eq(model.getAccountName()));
        return clause;
    }
    
    @Override
    public final Mail newInstance() {
        // Returns a blank Mail; every call creates a new object.
        return new Mail();
    }
    
    @Override
    public final BaseProperty getProperty(String name) {
        // Delegates to Mail_Table, which throws IllegalArgumentException for a name that is not
        // one of the nine columns.
        return Mail_Table.getProperty(name);
    }
    
}
