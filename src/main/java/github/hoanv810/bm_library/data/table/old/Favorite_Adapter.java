/*
 * Maps Favorite objects to and from rows of the `Favorite` table. It fills ContentValues or
 * positional statement parameters from a model, supplies the insert and create SQL, reads a cursor
 * row back into a model, and checks existence by the composite key of favoriteId and accountName.
 * Column lookups and the column list come from Favorite_Table. The nine columns appear in one
 * fixed order in the SQL text and in the statement bind indices, so adding or moving a column
 * means changing all of them together.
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

public final class Favorite_Adapter extends ModelAdapter<Favorite> {

    /**
     * The holder argument is not used; only the database definition is passed to the base adapter.
     */
    public Favorite_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<Favorite> getModelClass() {
        return Favorite.class;
    }

    @Override
    public final String getTableName() {
        // Returned with backticks, matching the quoting in the SQL strings below.
        return "`Favorite`";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return Favorite_Table.getAllColumnProperties();
    }

    /**
     * Each nullable String column is written with putNull when its value is null, so every column
     * key is always present in the ContentValues.
     */
    @Override
    public final void bindToInsertValues(ContentValues contentValues, Favorite model) {
        // favoriteId and modifiedDate are primitive longs, so they are always written and never
        // null.
        contentValues.put(Favorite_Table.favoriteId.getCursorKey(), model.getFavoriteId());
        if (model.getAccountName() != null) {
            contentValues.put(Favorite_Table.accountName.getCursorKey(), model.getAccountName());
        } else {
            contentValues.putNull(Favorite_Table.accountName.getCursorKey());
        }
        if (model.getSendDate() != null) {
            contentValues.put(Favorite_Table.sendDate.getCursorKey(), model.getSendDate());
        } else {
            contentValues.putNull(Favorite_Table.sendDate.getCursorKey());
        }
        if (model.getSubject() != null) {
            contentValues.put(Favorite_Table.subject.getCursorKey(), model.getSubject());
        } else {
            contentValues.putNull(Favorite_Table.subject.getCursorKey());
        }
        if (model.getContent() != null) {
            contentValues.put(Favorite_Table.content.getCursorKey(), model.getContent());
        } else {
            contentValues.putNull(Favorite_Table.content.getCursorKey());
        }
        if (model.getContentDescription() != null) {
            contentValues.put(Favorite_Table.contentDescription.getCursorKey(), model.getContentDescription());
        } else {
            contentValues.putNull(Favorite_Table.contentDescription.getCursorKey());
        }
        contentValues.put(Favorite_Table.modifiedDate.getCursorKey(), model.getModifiedDate());
        if (model.getContentType() != null) {
            contentValues.put(Favorite_Table.contentType.getCursorKey(), model.getContentType());
        } else {
            contentValues.putNull(Favorite_Table.contentType.getCursorKey());
        }
        // Stored as 1 for true and 0 for false, which loadFromCursor turns back into a boolean by
        // comparing with 1.
        contentValues.put(Favorite_Table.read.getCursorKey(), model.isRead() ? 1 : 0);
    }

    /**
     * Updates reuse the insert values, so the key columns favoriteId and accountName are written
     * too.
     */
    @Override
    public final void bindToContentValues(ContentValues contentValues, Favorite model) {
        bindToInsertValues(contentValues, model);
    }

    /**
     * Parameters are numbered from start + 1 in the column order of getInsertStatementQuery; with
     * start 0, favoriteId binds to 1, subject to 4 and read to 9, and a null String binds SQL NULL
     * in its slot.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Favorite model, int start) {
        statement.bindLong(1 + start, model.getFavoriteId());
        if (model.getAccountName() != null) {
            statement.bindString(2 + start, model.getAccountName());
        } else {
            statement.bindNull(2 + start);
        }
        if (model.getSendDate() != null) {
            statement.bindString(3 + start, model.getSendDate());
        } else {
            statement.bindNull(3 + start);
        }
        if (model.getSubject() != null) {
            statement.bindString(4 + start, model.getSubject());
        } else {
            statement.bindNull(4 + start);
        }
        if (model.getContent() != null) {
            statement.bindString(5 + start, model.getContent());
        } else {
            statement.bindNull(5 + start);
        }
        if (model.getContentDescription() != null) {
            statement.bindString(6 + start, model.getContentDescription());
        } else {
            statement.bindNull(6 + start);
        }
        statement.bindLong(7 + start, model.getModifiedDate());
        if (model.getContentType() != null) {
            statement.bindString(8 + start, model.getContentType());
        } else {
            statement.bindNull(8 + start);
        }
        statement.bindLong(9 + start, model.isRead() ? 1 : 0);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, Favorite model) {
        // A start of 0 binds the first column to parameter 1.
        bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `Favorite`(`favoriteId`,`accountName`,`sendDate`,`subject`,`content`,`contentDescription`,`modifiedDate`,`contentType`,`read`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Same text as the insert query, so the compiled statement uses the same bind positions.
        return "INSERT INTO `Favorite`(`favoriteId`,`accountName`,`sendDate`,`subject`,`content`,`contentDescription`,`modifiedDate`,`contentType`,`read`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // Two rows may share a favoriteId if their accountName differs, since the primary key
        // covers both columns; favoriteId, modifiedDate and read are INTEGER and the rest are
        // TEXT.
        return "CREATE TABLE IF NOT EXISTS `Favorite`(`favoriteId` INTEGER,`accountName` TEXT,`sendDate` TEXT,`subject` TEXT,`content` TEXT,`contentDescription` TEXT,`modifiedDate` INTEGER,`contentType` TEXT,`read` INTEGER, PRIMARY KEY(`favoriteId`,`accountName`));";
    }

    /**
     * A column absent from the cursor (index -1) or holding SQL NULL resets the field to 0, null
     * or false, so a model reused across rows keeps no value from an earlier row.
     */
    @Override
    public final void loadFromCursor(Cursor cursor, Favorite model) {
        int index_favoriteId = cursor.getColumnIndex("favoriteId");
        if (index_favoriteId != -1 && !cursor.isNull(index_favoriteId)) {
            model.setFavoriteId(cursor.getLong(index_favoriteId));
        } else {
            model.setFavoriteId(0);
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
        int index_modifiedDate = cursor.getColumnIndex("modifiedDate");
        if (index_modifiedDate != -1 && !cursor.isNull(index_modifiedDate)) {
            model.setModifiedDate(cursor.getLong(index_modifiedDate));
        } else {
            model.setModifiedDate(0);
        }
        int index_contentType = cursor.getColumnIndex("contentType");
        if (index_contentType != -1 && !cursor.isNull(index_contentType)) {
            model.setContentType(cursor.getString(index_contentType));
        } else {
            model.setContentType(null);
        }
        int index_read = cursor.getColumnIndex("read");
        if (index_read != -1 && !cursor.isNull(index_read)) {
            // Only a stored 1 reads as true; a stored 2, for example, gives false.
            model.setRead(cursor.getInt(index_read) == 1);
        } else {
            model.setRead(false);
        }
    }

    @Override
    public final boolean exists(Favorite model, DatabaseWrapper wrapper) {
        // Runs SELECT COUNT over rows matching both key columns and reports true for a count of
        // one or more.
        return new Select(Method.count()).from(Favorite.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(Favorite model) {
        // Both key columns are ANDed, matching the composite primary key in getCreationQuery.
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(Favorite_Table.favoriteId.eq(model.getFavoriteId()));
        clause.and(Favorite_Table.accountName.eq(model.getAccountName()));
        return clause;
    }

    @Override
    public final Favorite newInstance() {
        return new Favorite();
    }

    @Override
    public final BaseProperty getProperty(String name) {
        // Name resolution, including the exception for an unknown column, is done by
        // Favorite_Table.getProperty.
        return Favorite_Table.getProperty(name);
    }
}
