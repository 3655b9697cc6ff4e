/*
 * Describes each EmailAccount column as a typed DBFlow query property, one static field per
 * column, for building selections and where clauses against that table. getAllColumnProperties
 * returns all of them as one array, and getProperty maps a column name string back to its field.
 * PROPERTY_CONVERTER makes the same name lookup available to DBFlow's content-provider code. The
 * class holds only constants and no state that changes.
 */
package github.hoanv810.bm_library.data.table;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.Date;

public final class EmailAccount_Table {
    /**
     * Content-provider code resolves column names through this converter. It only forwards to
     * getProperty, so an unknown name throws the same IllegalArgumentException.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String name) {
            return EmailAccount_Table.getProperty(name);
        }
    };
    /**
     * Each property pairs EmailAccount with a column name. That string must match both the table
     * column and the case label in getProperty exactly; last_access keeps its underscore, unlike
     * the other camel-case names. Integer and long columns use IntProperty and LongProperty, and
     * every other column uses the generic Property with its Java value type.
     */
    public static final IntProperty badgeCount = new IntProperty(EmailAccount.class, "badgeCount");
    public static final Property<String> bannerUrl = new Property<>(EmailAccount.class, "bannerUrl");
    public static final Property<Boolean> enterWrongSecurityKey = new Property<>(EmailAccount.class, "enterWrongSecurityKey");
    public static final Property<String> emailName = new Property<>(EmailAccount.class, "emailName");
    public static final Property<Boolean> firstLoad = new Property<>(EmailAccount.class, "firstLoad");
    public static final IntProperty geofenceId = new IntProperty(EmailAccount.class, "geofenceId");
    public static final IntProperty id = new IntProperty(EmailAccount.class, "id");
    public static final Property<String> iconUrl = new Property<>(EmailAccount.class, "iconUrl");
    public static final Property<Boolean> isDefault = new Property<>(EmailAccount.class, "isDefault");
    public static final Property<Boolean> isInfoEmailAccount = new Property<>(EmailAccount.class, "isInfoEmailAccount");
    public static final Property<String> idPrefix = new Property<>(EmailAccount.class, "idPrefix");
    public static final Property<String> idSuffix = new Property<>(EmailAccount.class, "idSuffix");
    public static final Property<String> language = new Property<>(EmailAccount.class, "language");
    public static final Property<Date> last_access = new Property<>(EmailAccount.class, "last_access");
    public static final Property<Boolean> locked = new Property<>(EmailAccount.class, "locked");
    public static final LongProperty maxUID = new LongProperty(EmailAccount.class, "maxUID");
    public static final LongProperty minUID = new LongProperty(EmailAccount.class, "minUID");
    public static final Property<String> notificationMessage = new Property<>(EmailAccount.class, "notificationMessage");
    public static final Property<String> password = new Property<>(EmailAccount.class, "password");
    public static final Property<String> port = new Property<>(EmailAccount.class, "port");
    public static final Property<Boolean> saveMailBox = new Property<>(EmailAccount.class, "saveMailBox");
    public static final Property<String> secureMethod = new Property<>(EmailAccount.class, "secureMethod");
    public static final Property<String> securityKey = new Property<>(EmailAccount.class, "securityKey");
    public static final Property<Boolean> securityKeyValidated = new Property<>(EmailAccount.class, "securityKeyValidated");
    public static final Property<String> server = new Property<>(EmailAccount.class, "server");
    public static final Property<String> title = new Property<>(EmailAccount.class, "title");
    public static final Property<String> uuid = new Property<>(EmailAccount.class, "uuid");

    /**
     * Builds a new array on every call, so a caller can modify the result without affecting the
     * next caller. It contains each of the 27 properties once. The order starts with id and
     * differs from the field declaration order, so don't rebuild it from the field list.
     */
    public static final IProperty[] getAllColumnProperties() {
        return new IProperty[]{id, secureMethod, isDefault, uuid, title, idPrefix, idSuffix, bannerUrl, iconUrl, emailName, server, port, password, last_access, notificationMessage, badgeCount, firstLoad, maxUID, minUID, locked, language, isInfoEmailAccount, saveMailBox, securityKeyValidated, securityKey, enterWrongSecurityKey, geofenceId};
    }

    /**
     * quoteIfNeeded wraps the name in backticks unless it is already quoted, so "port" and
     * "`port`" both resolve to the port property. The comparison is exact and case-sensitive, so
     * "Port" reaches the default branch.
     */
    public static BaseProperty getProperty(String columnName) {
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`id`":
                return id;
            case "`secureMethod`":
                return secureMethod;
            case "`isDefault`":
                return isDefault;
            case "`uuid`":
                return uuid;
            case "`title`":
                return title;
            case "`idPrefix`":
                return idPrefix;
            case "`idSuffix`":
                return idSuffix;
            case "`bannerUrl`":
                return bannerUrl;
            case "`iconUrl`":
                return iconUrl;
            case "`emailName`":
                return emailName;
            case "`server`":
                return server;
            case "`port`":
                return port;
            case "`password`":
                return password;
            case "`last_access`":
                return last_access;
            case "`notificationMessage`":
                return notificationMessage;
            case "`badgeCount`":
                return badgeCount;
            case "`firstLoad`":
                return firstLoad;
            case "`maxUID`":
                return maxUID;
            case "`minUID`":
                return minUID;
            case "`locked`":
                return locked;
            case "`language`":
                return language;
            case "`isInfoEmailAccount`":
                return isInfoEmailAccount;
            case "`saveMailBox`":
                return saveMailBox;
            case "`securityKeyValidated`":
                return securityKeyValidated;
            case "`securityKey`":
                return securityKey;
            case "`enterWrongSecurityKey`":
                return enterWrongSecurityKey;
            case "`geofenceId`":
                return geofenceId;
            // Any name not listed here ends in an IllegalArgumentException rather than a null
            // result. That includes a column of another table, such as Email's uid.
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
