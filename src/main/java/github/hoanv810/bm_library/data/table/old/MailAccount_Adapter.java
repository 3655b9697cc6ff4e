/*
 * Maps MailAccount objects to and from rows of the MailAccount SQLite table through DBFlow's
 * ModelAdapter contract. Writes go through one of two paths. One fills ContentValues in
 * bindToInsertValues, which bindToContentValues reuses. The other uses a prepared statement:
 * getInsertStatementQuery supplies 23 positional placeholders and bindToInsertStatement fills them
 * in the same column order. Reads go through loadFromCursor, which finds columns by name. The only
 * state shared by these paths is the Date converter taken from the database holder at
 * construction, which turns lastAccess into a long and back. Row identity rests on the accountName
 * column, which drives exists and getPrimaryConditionClause.
 */
package github.hoanv810.bm_library.data.table.old;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.Date;

public final class MailAccount_Adapter extends ModelAdapter<MailAccount> {
    /**
     * Converter for java.util.Date fields, used by both write paths and the read path, so
     * lastAccess is stored and restored with the same encoding.
     */
    private final DateConverter global_typeConverterDateConverter;
    public MailAccount_Adapter(DatabaseHolder databaseHolder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        // The holder returns whatever converter is registered for Date, and the cast requires it
        // to be a DateConverter; a converter of another class registered for Date would make this
        // cast fail at construction.
        global_typeConverterDateConverter = (DateConverter) databaseHolder.getTypeConverterForClass(Date.class);
    }

    @Override
    public final Class<MailAccount> getModelClass() {
        return MailAccount.class;
    }

    @Override
    public final String getTableName() {
        // The name is returned already backtick-quoted, matching the quoting in the SQL strings
        // below.
        return "`MailAccount`";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        // Delegates to the table class, whose array order matches the insert column order.
        return MailAccount_Table.getAllColumnProperties();
    }

    @Override
    public final void bindToInsertValues(ContentValues values, MailAccount model) {
        if (model.getAccountName() != null) {
            values.put(MailAccount_Table.accountName.getCursorKey(), model.getAccountName());
        } else {
            values.putNull(MailAccount_Table.accountName.getCursorKey());
        }
        if (model.getEncryptedText() != null) {
            values.put(MailAccount_Table.encryptedText.getCursorKey(), model.getEncryptedText());
        } else {
            values.putNull(MailAccount_Table.encryptedText.getCursorKey());
        }
        // Booleans have no SQLite type of their own, so they are stored as 1 or 0; loadFromCursor
        // reads them back by comparing with 1.
        values.put(MailAccount_Table.defaultAccount.getCursorKey(), model.isDefaultAccount() ? 1 : 0);
        if (model.getUuid() != null) {
            values.put(MailAccount_Table.uuid.getCursorKey(), model.getUuid());
        } else {
            values.putNull(MailAccount_Table.uuid.getCursorKey());
        }
        // major and minor are primitives, so they need no null check and are written as they are.
        values.put(MailAccount_Table.major.getCursorKey(), model.getMajor());
        values.put(MailAccount_Table.minor.getCursorKey(), model.getMinor());
        if (model.getName() != null) {
            values.put(MailAccount_Table.name.getCursorKey(), model.getName());
        } else {
            values.putNull(MailAccount_Table.name.getCursorKey());
        }
        if (model.getPrefix() != null) {
            values.put(MailAccount_Table.prefix.getCursorKey(), model.getPrefix());
        } else {
            values.putNull(MailAccount_Table.prefix.getCursorKey());
        }
        if (model.getSuffix() != null) {
            values.put(MailAccount_Table.suffix.getCursorKey(), model.getSuffix());
        } else {
            values.putNull(MailAccount_Table.suffix.getCursorKey());
        }
        if (model.getBannerUrl() != null) {
            values.put(MailAccount_Table.bannerUrl.getCursorKey(), model.getBannerUrl());
        } else {
            values.putNull(MailAccount_Table.bannerUrl.getCursorKey());
        }
        if (model.getIconUrl() != null) {
            values.put(MailAccount_Table.iconUrl.getCursorKey(), model.getIconUrl());
        } else {
            values.putNull(MailAccount_Table.iconUrl.getCursorKey());
        }
        if (model.getMailServer() != null) {
            values.put(MailAccount_Table.mailServer.getCursorKey(), model.getMailServer());
        } else {
            values.putNull(MailAccount_Table.mailServer.getCursorKey());
        }
        // mailPort is held as a String, so it takes the same null handling as the text fields and
        // goes into a TEXT column.
        if (model.getMailPort() != null) {
            values.put(MailAccount_Table.mailPort.getCursorKey(), model.getMailPort());
        } else {
            values.putNull(MailAccount_Table.mailPort.getCursorKey());
        }
        if (model.getPassword() != null) {
            values.put(MailAccount_Table.password.getCursorKey(), model.getPassword());
        } else {
            values.putNull(MailAccount_Table.password.getCursorKey());
        }
        // lastAccess is the only field passed through a converter. A null Date is not handed to
        // the converter and yields a NULL column; otherwise the converter's Long is stored in the
        // INTEGER column.
        Long refaccess = model.getLastAccess() != null ? global_typeConverterDateConverter.getDBValue(model.getLastAccess()) : null;
        if (refaccess != null) {
            values.put(MailAccount_Table.lastAccess.getCursorKey(), refaccess);
        } else {
            values.putNull(MailAccount_Table.lastAccess.getCursorKey());
        }
        if (model.getTitle() != null) {
            values.put(MailAccount_Table.title.getCursorKey(), model.getTitle());
        } else {
            values.putNull(MailAccount_Table.title.getCursorKey());
        }
        if (model.getMessage() != null) {
            values.put(MailAccount_Table.message.getCursorKey(), model.getMessage());
        } else {
            values.putNull(MailAccount_Table.message.getCursorKey());
        }
        // The remaining counters and flags are primitives written without null checks; the three
        // flags follow the same 1/0 encoding as defaultAccount.
        values.put(MailAccount_Table.unreadMessageNumber.getCursorKey(), model.getUnreadMessageNumber());
        values.put(MailAccount_Table.firstLoad.getCursorKey(), model.isFirstLoad() ? 1 : 0);
        values.put(MailAccount_Table.maxUID.getCursorKey(), model.getMaxUID());
        values.put(MailAccount_Table.minUID.getCursorKey(), model.getMinUID());
        values.put(MailAccount_Table.disableLoadMore.getCursorKey(), model.isDisableLoadMore() ? 1 : 0);
        values.put(MailAccount_Table.protectedAccount.getCursorKey(), model.isProtectedAccount() ? 1 : 0);
    }

    @Override
    public final void bindToContentValues(ContentValues values, MailAccount model) {
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, MailAccount model, int start) {
        if (model.getAccountName() != null) {
            statement.bindString(1 + start, model.getAccountName());
        } else {
            statement.bindNull(1 + start);
        }
        if (model.getEncryptedText() != null) {
            statement.bindString(2 + start, model.getEncryptedText());
        } else {
            statement.bindNull(2 + start);
        }
        // Flags are bound as longs 1 or 0, the same values the ContentValues path stores.
        statement.bindLong(3 + start, model.isDefaultAccount() ? 1 : 0);
        if (model.getUuid() != null) {
            statement.bindString(4 + start, model.getUuid());
        } else {
            statement.bindNull(4 + start);
        }
        statement.bindLong(5 + start, model.getMajor());
        statement.bindLong(6 + start, model.getMinor());
        if (model.getName() != null) {
            statement.bindString(7 + start, model.getName());
        } else {
            statement.bindNull(7 + start);
        }
        if (model.getPrefix() != null) {
            statement.bindString(8 + start, model.getPrefix());
        } else {
            statement.bindNull(8 + start);
        }
        if (model.getSuffix() != null) {
            statement.bindString(9 + start, model.getSuffix());
        } else {
            statement.bindNull(9 + start);
        }
        if (model.getBannerUrl() != null) {
            statement.bindString(10 + start, model.getBannerUrl());
        } else {
            statement.bindNull(10 + start);
        }
        if (model.getIconUrl() != null) {
            statement.bindString(11 + start, model.getIconUrl());
        } else {
            statement.bindNull(11 + start);
        }
        if (model.getMailServer() != null) {
            statement.bindString(12 + start, model.getMailServer());
        } else {
            statement.bindNull(12 + start);
        }
        if (model.getMailPort() != null) {
            statement.bindString(13 + start, model.getMailPort());
        } else {
            statement.bindNull(13 + start);
        }
        if (model.getPassword() != null) {
            statement.bindString(14 + start, model.getPassword());
        } else {
            statement.bindNull(14 + start);
        }
        // Same Date-to-Long conversion as in bindToInsertValues, so both write paths store
        // identical values for lastAccess.
        Long refaccess = model.getLastAccess() != null ? global_typeConverterDateConverter.getDBValue(model.getLastAccess()) : null;
        if (refaccess != null) {
            statement.bindLong(15 + start, refaccess);
        } else {
            statement.bindNull(15 + start);
        }
        if (model.getTitle() != null) {
            statement.bindString(16 + start, model.getTitle());
        } else {
            statement.bindNull(16 + start);
        }
        if (model.getMessage() != null) {
            statement.bindString(17 + start, model.getMessage());
        } else {
            statement.bindNull(17 + start);
        }
        statement.bindLong(18 + start, model.getUnreadMessageNumber());
        statement.bindLong(19 + start, model.isFirstLoad() ? 1 : 0);
        statement.bindLong(20 + start, model.getMaxUID());
        statement.bindLong(21 + start, model.getMinUID());
        statement.bindLong(22 + start, model.isDisableLoadMore() ? 1 : 0);
        statement.bindLong(23 + start, model.isProtectedAccount() ? 1 : 0);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, MailAccount model) {
        // An offset of 0 makes the first bound index 1, the lowest index a SQLite statement
        // accepts.
        bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final String getInsertStatementQuery() {
        // The column list and the 23 placeholders must stay in step with bindToInsertStatement;
        // the compiled-statement query below is the same string.
        return "INSERT INTO `MailAccount`(`accountName`,`encryptedText`,`defaultAccount`,`uuid`,`major`,`minor`,`name`,`prefix`,`suffix`,`bannerUrl`,`iconUrl`,`mailServer`,`mailPort`,`password`,`lastAccess`,`title`,`message`,`unreadMessageNumber`,`firstLoad`,`maxUID`,`minUID`,`disableLoadMore`,`protectedAccount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `MailAccount`(`accountName`,`encryptedText`,`defaultAccount`,`uuid`,`major`,`minor`,`name`,`prefix`,`suffix`,`bannerUrl`,`iconUrl`,`mailServer`,`mailPort`,`password`,`lastAccess`,`title`,`message`,`unreadMessageNumber`,`firstLoad`,`maxUID`,`minUID`,`disableLoadMore`,`protectedAccount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // accountName is the only primary key, so a plain INSERT of an accountName already present
        // breaks the key constraint. Booleans and lastAccess are INTEGER columns, and mailPort is
        // TEXT. IF NOT EXISTS lets this run again without error when the table is already there.
        return "CREATE TABLE IF NOT EXISTS `MailAccount`(`accountName` TEXT,`encryptedText` TEXT,`defaultAccount` INTEGER,`uuid` TEXT,`major` INTEGER,`minor` INTEGER,`name` TEXT,`prefix` TEXT,`suffix` TEXT,`bannerUrl` TEXT,`iconUrl` TEXT,`mailServer` TEXT,`mailPort` TEXT,`password` TEXT,`lastAccess` INTEGER,`title` TEXT,`message` TEXT,`unreadMessageNumber` INTEGER,`firstLoad` INTEGER,`maxUID` INTEGER,`minUID` INTEGER,`disableLoadMore` INTEGER,`protectedAccount` INTEGER, PRIMARY KEY(`accountName`));";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, MailAccount model) {
        int indexaccountName = cursor.getColumnIndex("accountName");
        if (indexaccountName != -1 && !cursor.isNull(indexaccountName)) {
            model.setAccountName(cursor.getString(indexaccountName));
        } else {
            model.setAccountName(null);
        }
        int indexencryptedText = cursor.getColumnIndex("encryptedText");
        if (indexencryptedText != -1 && !cursor.isNull(indexencryptedText)) {
            model.setEncryptedText(cursor.getString(indexencryptedText));
        } else {
            model.setEncryptedText(null);
        }
        int indexdefaultAccount = cursor.getColumnIndex("defaultAccount");
        if (indexdefaultAccount != -1 && !cursor.isNull(indexdefaultAccount)) {
            // Only a stored 1 reads as true; any other integer, such as 2, reads as false.
            model.setDefaultAccount(cursor.getInt(indexdefaultAccount) == 1);
        } else {
            model.setDefaultAccount(false);
        }
        int indexuuid = cursor.getColumnIndex("uuid");
        if (indexuuid != -1 && !cursor.isNull(indexuuid)) {
            model.setUuid(cursor.getString(indexuuid));
        } else {
            model.setUuid(null);
        }
        int indexmajor = cursor.getColumnIndex("major");
        if (indexmajor != -1 && !cursor.isNull(indexmajor)) {
            model.setMajor(cursor.getInt(indexmajor));
        } else {
            model.setMajor(0);
        }
        int indexminor = cursor.getColumnIndex("minor");
        if (indexminor != -1 && !cursor.isNull(indexminor)) {
            model.setMinor(cursor.getInt(indexminor));
        } else {
            model.setMinor(0);
        }
        int indexname = cursor.getColumnIndex("name");
        if (indexname != -1 && !cursor.isNull(indexname)) {
            model.setName(cursor.getString(indexname));
        } else {
            model.setName(null);
        }
        int indexprefix = cursor.getColumnIndex("prefix");
        if (indexprefix != -1 && !cursor.isNull(indexprefix)) {
            model.setPrefix(cursor.getString(indexprefix));
        } else {
            model.setPrefix(null);
        }
        int indexsuffix = cursor.getColumnIndex("suffix");
        if (indexsuffix != -1 && !cursor.isNull(indexsuffix)) {
            model.setSuffix(cursor.getString(indexsuffix));
        } else {
            model.setSuffix(null);
        }
        int indexbannerUrl = cursor.getColumnIndex("bannerUrl");
        if (indexbannerUrl != -1 && !cursor.isNull(indexbannerUrl)) {
            model.setBannerUrl(cursor.getString(indexbannerUrl));
        } else {
            model.setBannerUrl(null);
        }
        int indexiconUrl = cursor.getColumnIndex("iconUrl");
        if (indexiconUrl != -1 && !cursor.isNull(indexiconUrl)) {
            model.setIconUrl(cursor.getString(indexiconUrl));
        } else {
            model.setIconUrl(null);
        }
        int indexmailServer = cursor.getColumnIndex("mailServer");
        if (indexmailServer != -1 && !cursor.isNull(indexmailServer)) {
            model.setMailServer(cursor.getString(indexmailServer));
        } else {
            model.setMailServer(null);
        }
        int indexmailPort = cursor.getColumnIndex("mailPort");
        if (indexmailPort != -1 && !cursor.isNull(indexmailPort)) {
            model.setMailPort(cursor.getString(indexmailPort));
        } else {
            model.setMailPort(null);
        }
        int indexpassword = cursor.getColumnIndex("password");
        if (indexpassword != -1 && !cursor.isNull(indexpassword)) {
            model.setPassword(cursor.getString(indexpassword));
        } else {
            model.setPassword(null);
        }
        int indexlastAccess = cursor.getColumnIndex("lastAccess");
        if (indexlastAccess != -1 && !cursor.isNull(indexlastAccess)) {
            // Reverses the write-side conversion: the stored long goes back through the same
            // converter to become a Date.
            model.setLastAccess(global_typeConverterDateConverter.getModelValue(cursor.getLong(indexlastAccess)));
        } else {
            model.setLastAccess(null);
        }
        int indextitle = cursor.getColumnIndex("title");
        if (indextitle != -1 && !cursor.isNull(indextitle)) {
            model.setTitle(cursor.getString(indextitle));
        } else {
            model.setTitle(null);
        }
        int indexmessage = cursor.getColumnIndex("message");
        if (indexmessage != -1 && !cursor.isNull(indexmessage)) {
            model.setMessage(cursor.getString(indexmessage));
        } else {
            model.setMessage(null);
        }
        int indexunreadMessageNumber = cursor.getColumnIndex("unreadMessageNumber");
        if (indexunreadMessageNumber != -1 && !cursor.isNull(indexunreadMessageNumber)) {
            model.setUnreadMessageNumber(cursor.getInt(indexunreadMessageNumber));
        } else {
            model.setUnreadMessageNumber(0);
        }
        int indexfirstLoad = cursor.getColumnIndex("firstLoad");
        if (indexfirstLoad != -1 && !cursor.isNull(indexfirstLoad)) {
            model.setFirstLoad(cursor.getInt(indexfirstLoad) == 1);
        } else {
            model.setFirstLoad(false);
        }
        int indexmaxUID = cursor.getColumnIndex("maxUID");
        if (indexmaxUID != -1 && !cursor.isNull(indexmaxUID)) {
            // Read with getLong, matching the LongProperty declared for this column and the
            // bindLong used when writing.
            model.setMaxUID(cursor.getLong(indexmaxUID));
        } else {
            model.setMaxUID(0);
        }
        int indexminUID = cursor.getColumnIndex("minUID");
        if (indexminUID != -1 && !cursor.isNull(indexminUID)) {
            model.setMinUID(cursor.getLong(indexminUID));
        } else {
            model.setMinUID(0);
        }
        int indexdisableLoadMore = cursor.getColumnIndex("disableLoadMore");
        if (indexdisableLoadMore != -1 && !cursor.isNull(indexdisableLoadMore)) {
            model.setDisableLoadMore(cursor.getInt(indexdisableLoadMore) == 1);
        } else {
            model.setDisableLoadMore(false);
        }
        int indexprotectedAccount = cursor.getColumnIndex("protectedAccount");
        if (indexprotectedAccount != -1 && !cursor.isNull(indexprotectedAccount)) {
            model.setProtectedAccount(cursor.getInt(indexprotectedAccount) == 1);
        } else {
            model.setProtectedAccount(false);
        }
    }

    @Override
    public final boolean exists(MailAccount model, DatabaseWrapper wrapper) {
        // Counts the rows that match the primary-key clause and returns true when at least one row
        // has this model's accountName.
        return new Select(Method.count()).from(MailAccount.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(MailAccount model) {
        // The clause holds one equality on accountName, the table's only primary-key column;
        // exists relies on it to find the row.
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(MailAccount_Table.accountName.eq(model.getAccountName()));
        return clause;
    }

    @Override
    public final MailAccount newInstance() {
        // Creates an empty model through the no-argument constructor, ready for loadFromCursor to
        // fill.
        return new MailAccount();
    }

    @Override
    public final BaseProperty getProperty(String columnName) {
        // A name that is not one of this table's columns makes the table class throw
        // IllegalArgumentException.
        return MailAccount_Table.getProperty(columnName);
    }
}
