/*
 * Declares one static DBFlow property for each `Geofence` column, each typed to match its field,
 * for building query conditions. getAllColumnProperties gives the column order the adapter's
 * bindings follow, and getProperty, also exposed through PROPERTY_CONVERTER, turns a column name
 * into its property.
 */
package github.hoanv810.bm_library.data.table;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.DoubleProperty;
import com.raizlabs.android.dbflow.sql.language.property.FloatProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;

public final class Geofence_Table {
  /**
   * Forwards to getProperty for content-provider name lookups, so unknown names throw.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String inName) {
      return getProperty(inName);
    }
  };

  public static final IntProperty id = new IntProperty(Geofence.class, "id");

  public static final DoubleProperty latitude = new DoubleProperty(Geofence.class, "latitude");

  public static final DoubleProperty longitude = new DoubleProperty(Geofence.class, "longitude");

  /**
   * Typed as float to match the model field, while the column is REAL and the adapter binds it as
   * a double.
   */
  public static final FloatProperty radius = new FloatProperty(Geofence.class, "radius");

  public static final LongProperty profileId = new LongProperty(Geofence.class, "profileId");

  public static final IProperty[] getAllColumnProperties() {
    // Returns a new array on each call, ordered id, latitude, longitude, radius, profileId to
    // match binding slots 1 to 5.
    return new IProperty[]{id,latitude,longitude,radius,profileId};
  }

  public static BaseProperty getProperty(String columnName) {
    // Quoting first lets the name be compared with the backtick-quoted labels below. Anything else
    // falls to the default and throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`latitude`": {
        return latitude;
      }
      case "`longitude`": {
        return longitude;
      }
      case "`radius`": {
        return radius;
      }
      case "`profileId`": {
        return profileId;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
