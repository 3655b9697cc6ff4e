/*
 * Declares one typed DBFlow property per column of the `WebPage` table. Query builders use these
 * properties, and the adapter uses their cursor keys as ContentValues keys. getProperty resolves a
 * column name to its property, and PROPERTY_CONVERTER exposes that same lookup to a content
 * provider. The ten columns are listed in the same order as the adapter's creation and insert SQL.
 */
package github.hoanv810.bm_library.data.table;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class WebPage_Table {
    public static final IntProperty id = new IntProperty(WebPage.class, "id");
    public static final IntProperty proximity = new IntProperty(WebPage.class, "proximity");
    public static final Property<String> url = new Property<String>(WebPage.class, "url");
    public static final Property<String> userId = new Property<String>(WebPage.class, "userId");
    public static final Property<String> passwd = new Property<String>(WebPage.class, "passwd");
    public static final Property<String> elementIdOfUserId = new Property<String>(WebPage.class, "elementIdOfUserId");
    public static final Property<String> elementIdOfPasswd = new Property<String>(WebPage.class, "elementIdOfPasswd");
    public static final Property<String> language = new Property<String>(WebPage.class, "language");
    /**
     * Declared as Boolean, while the adapter stores this column as INTEGER 1 or 0.
     */
    public static final Property<Boolean> isDefault = new Property<Boolean>(WebPage.class, "isDefault");
    public static final Property<String> emailName = new Property<String>(WebPage.class, "emailName");

    /**
     * Delegates to getProperty, so an unknown column name throws here as well.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String columnName) {
            return WebPage_Table.getProperty(columnName);
        }
    };

    public static final IProperty[] getAllColumnProperties() {
        // Builds a new array on each call, so callers can change it without affecting later calls.
        // The order is id first, then the nine insert columns.
        return new IProperty[]{id, proximity,url,userId,passwd,elementIdOfUserId,elementIdOfPasswd,language,isDefault,emailName};
    }

    public static BaseProperty getProperty(String columnName) {
        // Quotes the name when needed, so a bare name such as id and an already quoted `id` reach
        // the same case. The Java string switch is case-sensitive, so a name spelled ID reaches no
        // case.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`id`": {
                return id;
            }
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
            case "`language`": {
                return language;
            }
            case "`isDefault`": {
                return isDefault;
            }
            case "`emailName`": {
                return emailName;
            }
            default:
                // Any name that is not one of the ten columns, for example a column of another
                // table, ends here.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
