/*
 * Declares one typed DBFlow property object per MailAccount column and lets callers find them by
 * column name. getProperty normalises the name with backtick quoting and switches over the 23
 * quoted column names. PROPERTY_CONVERTER exposes that lookup to DBFlow's content-provider layer.
 * getAllColumnProperties lists the properties in the column order of the adapter's insert
 * statement. The adapter uses these static fields for its cursor keys and its primary-key
 * condition.
 */
package github.hoanv810.bm_library.data.table.old;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public final class MailAccount_Table {
    /**
     * Quoting first lets both accountName and `accountName` reach the same case. The match is
     * exact and case-sensitive, so a name with different casing falls to the default and throws.
     */
    public static BaseProperty getProperty(String columnName) {
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`accountName`": {
                return accountName;
            }
            case "`encryptedText`": {
                return encryptedText;
            }
            case "`defaultAccount`": {
                return defaultAccount;
            }
            case "`uuid`": {
                return uuid;
            }
            case "`major`": {
                return major;
            }
            case "`minor`": {
                return minor;
            }
            case "`name`": {
                return name;
            }
            case "`prefix`": {
                return prefix;
            }
            case "`suffix`": {
                return suffix;
            }
            case "`bannerUrl`": {
                return bannerUrl;
            }
            case "`iconUrl`": {
                return iconUrl;
            }
            case "`mailServer`": {
                return mailServer;
            }
            case "`mailPort`": {
                return mailPort;
            }
            case "`password`": {
                return password;
            }
            case "`lastAccess`": {
                return lastAccess;
            }
            case "`title`": {
                return title;
            }
            case "`message`": {
                return message;
            }
            case "`unreadMessageNumber`": {
                return unreadMessageNumber;
            }
            case "`firstLoad`": {
                return firstLoad;
            }
            case "`maxUID`": {
                return maxUID;
            }
            case "`minUID`": {
                return minUID;
            }
            case "`disableLoadMore`": {
                return disableLoadMore;
            }
            case "`protectedAccount`": {
                return protectedAccount;
            }
            default:
                // Names from other tables, or misspelled names, end here with an exception instead
                // of a null property.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    /**
     * Turns a column name into its property for content-provider queries; it shares getProperty's
     * quoting and its exception for unknown names.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String columnName) {
            return getProperty(columnName);
        }
    };

    /**
     * The primary-key column; the adapter builds its existence condition from this property.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> accountName = new com.raizlabs.android.dbflow.sql.language.property.Property<>(MailAccount.class, "accountName");

    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> encryptedText = new com.raizlabs.android.dbflow.sql.language.property.Property<>(MailAccount.class, "encryptedText");

    /**
     * Typed as Boolean for queries, though the column stores 1 or 0 as INTEGER.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<Boolean> defaultAccount = new com.raizlabs.android.dbflow.sql.language.property.Property<>(MailAccount.class, "defaultAccount");

    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> uuid = new com.raizlabs.android.dbflow.sql.language.property.Property<>(MailAccount.class, "uuid");

    /**
     * IntProperty gives int-typed comparisons; the adapter reads major, minor and
     * unreadMessageNumber with getInt to match.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.IntProperty major = new com.raizlabs.android.dbflow.sql.language.property.IntProperty(MailAccount.class, "major");

    public static final com.raizlabs.android.dbflow.sql.language.property.IntProperty minor = new com.raizlabs.android.dbflow.sql.language.property.IntProperty(MailAccount.class, "minor");

    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> name = new com.raizlabs.android.dbflow.sql.language.property.Property<>(MailAccount.class, "name");

    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> prefix = new com.raizlabs.android.dbflow.sql.language.property.Property<>(MailAccount.class, "prefix");

    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> suffix = new com.raizlabs.android.dbflow.sql.language.property.Property<>(MailAccount.class, "suffix");

    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> bannerUrl = new com.raizlabs.android.dbflow.sql.language.property.Property<>(MailAccount.class, "bannerUrl");

    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> iconUrl = new com.raizlabs.android.dbflow.sql.language.property.Property<>(MailAccount.class, "iconUrl");

    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> mailServer = new com.raizlabs.android.dbflow.sql.language.property.Property<>(MailAccount.class, "mailServer");

    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> mailPort = new com.raizlabs.android.dbflow.sql.language.property.Property<>(MailAccount.class, "mailPort");

    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> password = new com.raizlabs.android.dbflow.sql.language.property.Property<>(MailAccount.class, "password");

    /**
     * Typed as Date although the column is INTEGER; the adapter converts between the two with the
     * Date converter.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<java.util.Date> lastAccess = new com.raizlabs.android.dbflow.sql.language.property.Property<>(MailAccount.class, "lastAccess");

    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> title = new com.raizlabs.android.dbflow.sql.language.property.Property<>(MailAccount.class, "title");

    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> message = new com.raizlabs.android.dbflow.sql.language.property.Property<>(MailAccount.class, "message");

    public static final com.raizlabs.android.dbflow.sql.language.property.IntProperty unreadMessageNumber = new com.raizlabs.android.dbflow.sql.language.property.IntProperty(MailAccount.class, "unreadMessageNumber");

    public static final com.raizlabs.android.dbflow.sql.language.property.Property<Boolean> firstLoad = new com.raizlabs.android.dbflow.sql.language.property.Property<>(MailAccount.class, "firstLoad");

    /**
     * LongProperty, matching the getLong reads and bindLong writes the adapter uses for maxUID and
     * minUID.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.LongProperty maxUID = new com.raizlabs.android.dbflow.sql.language.property.LongProperty(MailAccount.class, "maxUID");

    public static final com.raizlabs.android.dbflow.sql.language.property.LongProperty minUID = new com.raizlabs.android.dbflow.sql.language.property.LongProperty(MailAccount.class, "minUID");

    public static final com.raizlabs.android.dbflow.sql.language.property.Property<Boolean> disableLoadMore = new com.raizlabs.android.dbflow.sql.language.property.Property<>(MailAccount.class, "disableLoadMore");

    public static final com.raizlabs.android.dbflow.sql.language.property.Property<Boolean> protectedAccount = new com.raizlabs.android.dbflow.sql.language.property.Property<>(MailAccount.class, "protectedAccount");

    /**
     * Builds a new array on each call, so a caller that changes it does not affect other callers.
     * The order equals the insert column order, from accountName first to protectedAccount last.
     */
    public static final IProperty[] getAllColumnProperties() {
        return new IProperty[]{accountName, encryptedText, defaultAccount, uuid, major, minor, name, prefix, suffix, bannerUrl, iconUrl, mailServer, mailPort, password, lastAccess, title, message, unreadMessageNumber, firstLoad, maxUID, minUID, disableLoadMore, protectedAccount};
    }
}
