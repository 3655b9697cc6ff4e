/*
 * Declares a DBFlow property for each of the seven `Notice` columns for use in typed queries, and
 * maps column names, quoted or not, back to those properties.
 */
package github.hoanv810.bm_library.data.table;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class Notice_Table {
  /**
   * The column name
   */
  public static final LongProperty id = new LongProperty(Notice.class, "id");

  /**
   * The column name
   */
  public static final Property<String> title = new Property<String>(Notice.class, "title");

  /**
   * The column name
   */
  public static final Property<String> message = new Property<String>(Notice.class, "message");

  /**
   * The column name
   */
  public static final Property<String> lang = new Property<String>(Notice.class, "lang");

  /**
   * The column name
   */
  public static final Property<Boolean> isDefault = new Property<Boolean>(Notice.class, "isDefault");

  /**
   * The column name
   */
  public static final Property<String> emailName = new Property<String>(Notice.class, "emailName");

  /**
   * The column name
   */
  public static final LongProperty geofenceId = new LongProperty(Notice.class, "geofenceId");

  /**
   * Bridges content-provider column names to properties through getProperty, so unknown names
   * throw here too.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String columnName) {
      return getProperty(columnName);
    }
  };

  /**
   * Returns a fresh array on each call; it starts with id and then follows the compiled insert
   * query's column order.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{id,title,message,lang,isDefault,emailName,geofenceId};
  }

  /**
   * Backtick-quotes the name first so the quoted case labels match either form. For example,
   * "title" becomes "`title`" and returns title, while a column of another table such as "port"
   * throws IllegalArgumentException.
   */
  public static BaseProperty getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
          return id;
        }
      case "`title`": {
          return title;
        }
      case "`message`": {
          return message;
        }
      case "`lang`": {
          return lang;
        }
      case "`isDefault`": {
          return isDefault;
        }
      case "`emailName`": {
          return emailName;
        }
      case "`geofenceId`": {
          return geofenceId;
        }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
