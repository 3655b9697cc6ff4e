/*
 * Holds the column descriptors for the `WebAccess` table as static String properties bound to
 * WebAccess.class. WebAccess_Adapter uses them for cursor keys and key conditions.
 * getAllColumnProperties lists them in the adapter's INSERT order, and getProperty maps a column
 * name to its descriptor. PROPERTY_CONVERTER offers that lookup through DBFlow's content-provider
 * converter interface.
 */
package github.hoanv810.bm_library.data.table.old;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class WebAccess_Table {
    
    /**
     * Routes through getProperty, so an unknown name throws here too.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String name) {
            return getProperty(name);
        }
    };
    
    /**
     * Every column is a String property, matching the TEXT type each column has in the CREATE
     * TABLE statement.
     */
    public static final Property<String> proximity = new Property<String>(WebAccess.class, "proximity");
    
    public static final Property<String> url = new Property<String>(WebAccess.class, "url");
    
    public static final Property<String> userId = new Property<String>(WebAccess.class, "userId");
    
    public static final Property<String> passwd = new Property<String>(WebAccess.class, "passwd");
    
    public static final Property<String> elementIdOfUserId = new Property<String>(WebAccess.class, "elementIdOfUserId");
    
    public static final Property<String> elementIdOfPasswd = new Property<String>(WebAccess.class, "elementIdOfPasswd");
    
    public static final Property<String> plainText = new Property<String>(WebAccess.class, "plainText");
    
    public static final IProperty[] getAllColumnProperties() {
        // A new array is built per call, in the same order as the INSERT columns.
        return new IProperty[] { proximity, url, userId, passwd, elementIdOfUserId, elementIdOfPasswd, plainText };
    }
    
    public static BaseProperty getProperty(String columnName) {
        // Adds backquotes when needed, so "url" and "`url`" both match the case "`url`".
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`proximity`": {
                return proximity;
            }
            case "`url`": {
                return url;
            }
            case "`userId`": {
                return userId;
            }
            case "`passwd`": {
                return passwd;
            }
            case "`elementIdOfUserId`": {
                return elementIdOfUserId;
            }
            case "`elementIdOfPasswd`": {
                return elementIdOfPasswd;
            }
            case "`plainText`": {
                return plainText;
            }
            default: {
                // Reached for any other name, including case variants, since the string switch
                // compares exactly.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }
    
}
