/*
 * Holds one DBFlow property per `Info` column, used to build typed query conditions such as
 * Info_Table.profileId.eq(id). It also resolves column names back to those properties for the
 * adapter and for content-provider lookups.
 */
package github.hoanv810.bm_library.data.table;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class Info_Table {
  /**
   * The column name
   */
  public static final Property<String> id = new Property<String>(Info.class, "id");

  /**
   * The column name
   */
  public static final Property<String> server = new Property<String>(Info.class, "server");

  /**
   * The column name
   */
  public static final Property<String> encryption = new Property<String>(Info.class, "encryption");

  /**
   * The column name
   */
  public static final IntProperty port = new IntProperty(Info.class, "port");

  /**
   * The column name
   */
  public static final Property<String> idPrefix = new Property<String>(Info.class, "idPrefix");

  /**
   * The column name
   */
  public static final Property<String> idSuffix = new Property<String>(Info.class, "idSuffix");

  /**
   * The column name
   */
  public static final Property<String> password = new Property<String>(Info.class, "password");

  /**
   * The column name
   */
  public static final Property<String> lang = new Property<String>(Info.class, "lang");

  /**
   * The column name
   */
  public static final Property<Boolean> isDefault = new Property<Boolean>(Info.class, "isDefault");

  /**
   * The column name
   */
  public static final LongProperty profileId = new LongProperty(Info.class, "profileId");

  /**
   * Lets a content provider turn a column name into its property by delegating to getProperty, so
   * unknown names throw here in the same way.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String columnName) {
      return getProperty(columnName);
    }
  };

  /**
   * Returns a new array on each call, listed in the same order as the table's insert columns.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{id,server,encryption,port,idPrefix,idSuffix,password,lang,isDefault,profileId};
  }

  /**
   * quoteIfNeeded wraps a bare name in backticks, so "port" and "`port`" both resolve to port. A
   * name that matches no column, such as one from another table, throws IllegalArgumentException
   * rather than returning null.
   */
  public static BaseProperty getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    // The case labels carry backticks because the name was quoted just above; an unquoted label
    // would never match.
    switch (columnName) {
      case "`id`": {
          return id;
        }
      case "`server`": {
          return server;
        }
      case "`encryption`": {
          return encryption;
        }
      case "`port`": {
          return port;
        }
      case "`idPrefix`": {
          return idPrefix;
        }
      case "`idSuffix`": {
          return idSuffix;
        }
      case "`password`": {
          return password;
        }
      case "`lang`": {
          return lang;
        }
      case "`isDefault`": {
          return isDefault;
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
