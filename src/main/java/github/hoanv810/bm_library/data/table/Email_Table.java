/*
 * Declares the ten Email columns as typed DBFlow properties. Email_Adapter uses them, as do
 * queries such as its primary key condition. getAllColumnProperties returns the full list,
 * getProperty does the name lookup, and PROPERTY_CONVERTER gives content-provider code access to
 * that lookup.
 */
package github.hoanv810.bm_library.data.table;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class Email_Table {
    /**
     * Forwards to getProperty, so an unknown name throws IllegalArgumentException.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String name) {
            return Email_Table.getProperty(name);
        }
    };
    public static final IntProperty accountId = new IntProperty(Email.class, "accountId");
    public static final Property<String> content = new Property<>(Email.class, "content");
    public static final Property<String> contentDescription = new Property<>(Email.class, "contentDescription");
    public static final Property<String> contentType = new Property<>(Email.class, "contentType");
    public static final Property<String> messageId = new Property<>(Email.class, "messageId");
    /**
     * markedFavorite and read are typed Boolean here, while Email_Adapter stores them in INTEGER
     * columns as 1 or 0.
     */
    public static final Property<Boolean> markedFavorite = new Property<>(Email.class, "markedFavorite");
    public static final Property<Boolean> read = new Property<>(Email.class, "read");
    public static final Property<String> sendDate = new Property<>(Email.class, "sendDate");
    public static final Property<String> subject = new Property<>(Email.class, "subject");
    /**
     * uid is the only LongProperty; together with accountId it forms the composite primary key.
     */
    public static final LongProperty uid = new LongProperty(Email.class, "uid");

    /**
     * The order matches the column list of the INSERT in Email_Adapter, and a fresh array is built
     * on each call.
     */
    public static final IProperty[] getAllColumnProperties() {
        return new IProperty[]{uid, accountId, sendDate, subject, content, contentDescription, markedFavorite, read, contentType, messageId};
    }

    /**
     * The name is backtick-quoted unless it is already quoted, so "read" and "`read`" both match.
     * Matching is case-sensitive, and any other name throws.
     */
    public static BaseProperty getProperty(String columnName) {
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`uid`":
                return uid;
            case "`accountId`":
                return accountId;
            case "`sendDate`":
                return sendDate;
            case "`subject`":
                return subject;
            case "`content`":
                return content;
            case "`contentDescription`":
                return contentDescription;
            case "`markedFavorite`":
                return markedFavorite;
            case "`read`":
                return read;
            case "`contentType`":
                return contentType;
            case "`messageId`":
                return messageId;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
