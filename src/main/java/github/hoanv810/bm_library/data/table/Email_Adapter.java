/*
 * Maps Email objects to and from the Email SQLite table for DBFlow. Writing puts a model's ten
 * fields into ContentValues or into the numbered parameters of a prepared INSERT, and reading
 * fills a model from a cursor row. Column names come from Email_Table, and this adapter forwards
 * getProperty and getAllColumnProperties to it. A row is identified by the pair uid and accountId,
 * which the creation query declares as the primary key and which exists and
 * getPrimaryConditionClause use to find it. Booleans travel as the integers 1 and 0 in both
 * directions.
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

public final class Email_Adapter extends ModelAdapter<Email> {
    public Email_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<Email> getModelClass() {
        return Email.class;
    }

    @Override
    public final String getTableName() {
        // The name comes back already wrapped in backticks, the same quoting the SQL strings below
        // use.
        return "`Email`";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return Email_Table.getAllColumnProperties();
    }

    @Override
    public final void bindToInsertValues(ContentValues values, Email model) {
        // Keys come from getCursorKey and follow the column names in the INSERT and CREATE
        // strings. uid and accountId are primitives and are always written. Each null String field
        // gets an explicit putNull, so its key is present in the values either way.
        values.put(Email_Table.uid.getCursorKey(), Long.valueOf(model.getUid()));
        values.put(Email_Table.accountId.getCursorKey(), Integer.valueOf(model.getAccountId()));
        if (model.getSendDate() != null) {
            values.put(Email_Table.sendDate.getCursorKey(), model.getSendDate());
        } else {
            values.putNull(Email_Table.sendDate.getCursorKey());
        }
        if (model.getSubject() != null) {
            values.put(Email_Table.subject.getCursorKey(), model.getSubject());
        } else {
            values.putNull(Email_Table.subject.getCursorKey());
        }
        if (model.getContent() != null) {
            values.put(Email_Table.content.getCursorKey(), model.getContent());
        } else {
            values.putNull(Email_Table.content.getCursorKey());
        }
        if (model.getContentDescription() != null) {
            values.put(Email_Table.contentDescription.getCursorKey(), model.getContentDescription());
        } else {
            values.putNull(Email_Table.contentDescription.getCursorKey());
        }
        // Booleans become the integer 1 or 0 to fit the INTEGER column; loadFromCursor reverses
        // this by comparing with 1.
        values.put(Email_Table.markedFavorite.getCursorKey(), Integer.valueOf(model.isMarkedFavorite() ? 1 : 0));
        values.put(Email_Table.read.getCursorKey(), Integer.valueOf(model.isRead() ? 1 : 0));
        if (model.getContentType() != null) {
            values.put(Email_Table.contentType.getCursorKey(), model.getContentType());
        } else {
            values.putNull(Email_Table.contentType.getCursorKey());
        }
        if (model.getMessageId() != null) {
            values.put(Email_Table.messageId.getCursorKey(), model.getMessageId());
        } else {
            values.putNull(Email_Table.messageId.getCursorKey());
        }
    }

    @Override
    public final void bindToContentValues(ContentValues values, Email model) {
        // Updates reuse the insert mapping, so both write the same ten columns, primary key
        // included.
        bindToInsertValues(values, model);
    }

    /**
     * start is the offset before the first placeholder, so the fields bind to start+1 through
     * start+10 in the column order of getInsertStatementQuery. With start 0, uid goes to parameter
     * 1 and messageId to parameter 10. When a column changes, keep this numbering, the query
     * string and bindToInsertValues in step.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, Email model, int start) {
        databaseStatement.bindLong(start + 1, model.getUid());
        databaseStatement.bindLong(start + 2, model.getAccountId());
        if (model.getSendDate() != null) {
            databaseStatement.bindString(start + 3, model.getSendDate());
        } else {
            databaseStatement.bindNull(start + 3);
        }
        if (model.getSubject() != null) {
            databaseStatement.bindString(start + 4, model.getSubject());
        } else {
            databaseStatement.bindNull(start + 4);
        }
        if (model.getContent() != null) {
            databaseStatement.bindString(start + 5, model.getContent());
        } else {
            databaseStatement.bindNull(start + 5);
        }
        if (model.getContentDescription() != null) {
            databaseStatement.bindString(start + 6, model.getContentDescription());
        } else {
            databaseStatement.bindNull(start + 6);
        }
        databaseStatement.bindLong(start + 7, model.isMarkedFavorite() ? 1 : 0);
        databaseStatement.bindLong(start + 8, model.isRead() ? 1 : 0);
        if (model.getContentType() != null) {
            databaseStatement.bindString(start + 9, model.getContentType());
        } else {
            databaseStatement.bindNull(start + 9);
        }
        if (model.getMessageId() != null) {
            databaseStatement.bindString(start + 10, model.getMessageId());
        } else {
            databaseStatement.bindNull(start + 10);
        }
    }

    /**
     * Passes offset 0, so binding begins at parameter 1 of the compiled statement.
     */
    @Override
    public final void bindToStatement(DatabaseStatement databaseStatement, Email model) {
        bindToInsertStatement(databaseStatement, model, 0);
    }

    /**
     * Ten placeholders match the ten bindings. The statement has no conflict clause, so under
     * SQLite's default a second insert with an existing uid and accountId pair fails on the
     * primary key instead of replacing the row.
     */
    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `Email`(`uid`,`accountId`,`sendDate`,`subject`,`content`,`contentDescription`,`markedFavorite`,`read`,`contentType`,`messageId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Returns the same text as getInsertStatementQuery, so both insert paths write identical rows.
     */
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `Email`(`uid`,`accountId`,`sendDate`,`subject`,`content`,`contentDescription`,`markedFavorite`,`read`,`contentType`,`messageId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * IF NOT EXISTS makes this a no-op when the table already exists, so editing the columns here
     * does not alter an existing table.
     */
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `Email`(`uid` INTEGER,`accountId` INTEGER,`sendDate` TEXT,`subject` TEXT,`content` TEXT,`contentDescription` TEXT,`markedFavorite` INTEGER,`read` INTEGER,`contentType` TEXT,`messageId` TEXT, PRIMARY KEY(`uid`,`accountId`));";
    }

    /**
     * For each column, getColumnIndex gives -1 when the cursor does not contain it. A narrower
     * projection or a SQL NULL therefore leaves the field at its default: 0 for the numbers, false
     * for the flags and null for the strings. Every field is set on each call, so a reused model
     * keeps nothing from the previous row.
     */
    @Override
    public final void loadFromCursor(Cursor cursor, Email model) {
        int index_uid = cursor.getColumnIndex("uid");
        if (index_uid != -1 && !cursor.isNull(index_uid)) {
            model.setUid(cursor.getLong(index_uid));
        } else {
            model.setUid(0);
        }
        int index_accountId = cursor.getColumnIndex("accountId");
        if (index_accountId != -1 && !cursor.isNull(index_accountId)) {
            model.setAccountId(cursor.getInt(index_accountId));
        } else {
            model.setAccountId(0);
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
            // Only a stored 1 reads as true; any other integer, such as 2, yields false.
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
        int index_messageId = cursor.getColumnIndex("messageId");
        // The test is written the other way round from the fields above, but the result is the
        // same: a missing column or NULL gives null.
        if (index_messageId == -1 || cursor.isNull(index_messageId)) {
            model.setMessageId(null);
        } else {
            model.setMessageId(cursor.getString(index_messageId));
        }
    }

    /**
     * Runs a COUNT query limited by the primary key clause. A count above 0 means a row with this
     * uid and accountId is already stored.
     */
    @Override
    public final boolean exists(Email model, DatabaseWrapper wrapper) {
        return new Select(Method.count()).from(Email.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    /**
     * The conditions are joined with AND, so both parts of the composite key must match. For uid
     * 42 and accountId 3 this yields uid = 42 AND accountId = 3.
     */
    @Override
    public final ConditionGroup getPrimaryConditionClause(Email model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(Email_Table.uid.eq(model.getUid()));
        clause.and(Email_Table.accountId.eq(model.getAccountId()));
        return clause;
    }

    @Override
    public final Email newInstance() {
        return new Email();
    }

    @Override
    public final BaseProperty getProperty(String name) {
        return Email_Table.getProperty(name);
    }
}
