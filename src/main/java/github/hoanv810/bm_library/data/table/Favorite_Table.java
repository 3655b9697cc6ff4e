/*
 * Holds one static DBFlow property for each column of `Favorite3`. These properties build typed
 * query conditions and let column names be resolved back to properties. getAllColumnProperties
 * fixes the column order that the adapter's bindings follow. getProperty, also reached through
 * PROPERTY_CONVERTER, maps a column name to its property.
 */
package github.hoanv810.bm_library.data.table;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class Favorite_Table {
  /**
   * Lets a BaseContentProvider resolve incoming column names. It only forwards to getProperty, so
   * unknown names throw here too.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String inName) {
      return getProperty(inName);
    }
  };

  /**
   * The key columns use typed long and int properties, and the text columns below use plain String
   * properties.
   */
  public static final LongProperty favoriteId = new LongProperty(Favorite.class, "favoriteId");

  public static final IntProperty accountId = new IntProperty(Favorite.class, "accountId");

  public static final Property<String> sendDate = new Property<String>(Favorite.class, "sendDate");

  public static final Property<String> subject = new Property<String>(Favorite.class, "subject");

  public static final Property<String> content = new Property<String>(Favorite.class, "content");

  public static final Property<String> contentDescription = new Property<String>(Favorite.class, "contentDescription");

  public static final LongProperty modifiedDate = new LongProperty(Favorite.class, "modifiedDate");

  public static final Property<String> contentType = new Property<String>(Favorite.class, "contentType");

  /**
   * Declared as a Boolean property while the column holds 1 or 0, and the adapter does that
   * conversion itself when binding and loading.
   */
  public static final Property<Boolean> read = new Property<Boolean>(Favorite.class, "read");

  public static final IProperty[] getAllColumnProperties() {
    // Returns a new array on each call, in the order that matches the adapter's binding slots 1 to
    // 9.
    return new IProperty[]{favoriteId,accountId,sendDate,subject,content,contentDescription,modifiedDate,contentType,read};
  }

  public static BaseProperty getProperty(String columnName) {
    // quoteIfNeeded runs first so the name can be compared with the backtick-quoted labels below.
    // A name that matches none of them reaches the default branch and throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`favoriteId`": {
        return favoriteId;
      }
      case "`accountId`": {
        return accountId;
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
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
