/*
 * Holds the column descriptors for the `Mail` table as static properties bound to Mail.class.
 * Mail_Adapter uses them for cursor keys and key conditions, and query builders can use them too.
 * getAllColumnProperties lists them in the adapter's INSERT column order. getProperty resolves a
 * column name, quoted or unquoted, to its descriptor. PROPERTY_CONVERTER offers the same lookup
 * through DBFlow's content-provider converter interface.
 */
package github.hoanv810.bm_library.data.table.old;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class Mail_Table {
    
    /**
     * Routes through getProperty, so an unknown name throws here as well.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String name) {
            return getProperty(name);
        }
    };
    
    /**
     * uid uses LongProperty to match its INTEGER column; the other columns use the generic
     * Property.
     */
    public static final LongProperty uid = new LongProperty(Mail.class, "uid");
    
    public static final Property<String> accountName = new Property<String>(Mail.class, "accountName");
    
    public static final Property<String> sendDate = new Property<String>(Mail.class, "sendDate");
    
    public static final Property<String> subject = new Property<String>(Mail.class, "subject");
    
    public static final Property<String> content = new Property<String>(Mail.class, "content");
    
    public static final Property<String> contentDescription = new Property<String>(Mail.class, "contentDescription");
    
    /**
     * Typed as Boolean, though the column itself holds INTEGER 1 or 0 written by Mail_Adapter.
     */
    public static final Property<Boolean> markedFavorite = new Property<Boolean>(Mail.class, "markedFavorite");
    
    public static final Property<Boolean> read = new Property<Boolean>(Mail.class, "read");
    
    public static final Property<String> contentType = new Property<String>(Mail.class, "contentType");
    
    public static final IProperty[] getAllColumnProperties() {
        // A new array is built on every call, so a caller that changes its copy does not affect
        // other callers.
        return new IProperty[] { uid, accountName, sendDate, subject, content, contentDescription, markedFavorite, read, contentType };
    }
    
    public static BaseProperty getProperty(String columnName) {
        // Normalizes the name to backquoted form, so "uid" and "`uid`" both reach the case
        // "`uid`".
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`uid`": {
                return uid;
            }
            case "`accountName`": {
                return accountName;
            }
            case "`sendDate`": {
                return sendDate;
            }
            case "`subject`": {
                return subject;
            }
            case "`content`": {
                return content;
            }
            case "`contentDescription`": {
                return contentDescription;
            }
            case "`markedFavorite`": {
                return markedFavorite;
            }
            case "`read`": {
                return read;
            }
            case "`contentType`": {
                return contentType;
            }
            default: {
                // Any other name falls through here, including a differently cased one, since the
                // string switch is case-sensitive.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }
    
}
