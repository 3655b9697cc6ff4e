/*
 * Holds one property constant per column of the `Favorite` table and resolves column names to
 * those constants. Favorite_Adapter uses getProperty and getAllColumnProperties, and
 * PROPERTY_CONVERTER exposes the same lookup through the content provider interface.
 */
package github.hoanv810.bm_library.data.table.old;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class Favorite_Table {

    /**
     * Each constant pairs the Favorite model class with a column name used when building queries.
     */
    public static final LongProperty favoriteId = new LongProperty(Favorite.class, "favoriteId");
    public static final Property<String> accountName = new Property<>(Favorite.class, "accountName");
    public static final Property<String> sendDate = new Property<>(Favorite.class, "sendDate");
    public static final Property<String> subject = new Property<>(Favorite.class, "subject");
    public static final Property<String> content = new Property<>(Favorite.class, "content");
    public static final Property<String> contentDescription = new Property<>(Favorite.class, "contentDescription");
    public static final LongProperty modifiedDate = new LongProperty(Favorite.class, "modifiedDate");
    public static final Property<String> contentType = new Property<>(Favorite.class, "contentType");
    /**
     * Typed as Boolean, while the adapter writes and reads this column as an integer 1 or 0.
     */
    public static final Property<Boolean> read = new Property<>(Favorite.class, "read");

    /**
     * Delegates to getProperty, so unknown names throw here as well.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String name) {
            return Favorite_Table.getProperty(name);
        }
    };

    public static BaseProperty getProperty(String columnName) {
        // Names are backtick-quoted first when needed, so both subject and `subject` reach the
        // same case below.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`favoriteId`": {
                return favoriteId;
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
            case "`modifiedDate`": {
                return modifiedDate;
            }
            case "`contentType`": {
                return contentType;
            }
            case "`read`": {
                return read;
            }
            // Any name not among the nine columns ends in IllegalArgumentException rather than a
            // null result.
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    /**
     * Builds a new array on each call, in the same column order as the adapter's insert query and
     * bind indices.
     */
    public final static IProperty[] getAllColumnProperties() {
        return new IProperty[]{favoriteId, accountName, sendDate, subject, content, contentDescription, modifiedDate, contentType, read};
    }
}
