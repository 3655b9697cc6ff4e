/*
 * Declares typed DBFlow column properties for the `Beacon` table and resolves column names to
 * them; Beacon_Adapter uses these for binding, key conditions and queries.
 */
package github.hoanv810.bm_library.data.table;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * This is generated code by DBFlow. It is not modifiable.
 */
public final class Beacon_Table{

    /**
     * Lets content-provider code turn a column name into its property by delegating to
     * getProperty.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String name) {
            return getProperty(name);
        }
    };
    /**
     * Primary key for this table
     */
    public static final Property<String> uuid = new Property<>(Beacon.class, "uuid");
    public static final Property<String> url = new Property<>(Beacon.class, "url");
    /**
     * LongProperty matches the primitive long profileId field that the adapter binds with
     * bindLong.
     */
    public static final LongProperty profileId = new LongProperty(Beacon.class, "profileId");

    public final static IProperty[] getAllColumnProperties(){
        // The order here matches the column order of the adapter's insert and creation queries.
        return new IProperty[]{uuid,url,profileId };
    }

    public static BaseProperty getProperty(String name) {
        // The name is backtick-quoted first when needed, so both uuid and `uuid` match; any other
        // name throws IllegalArgumentException.
        switch (QueryBuilder.quoteIfNeeded(name)) {
                        case "`uuid`":
                            return uuid;
                        case "`url`":
                            return url;
                        case "`profileId`":
                            return profileId;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
