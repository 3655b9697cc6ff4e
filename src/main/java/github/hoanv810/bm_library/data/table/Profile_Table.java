/*
 * Declares one typed DBFlow property per `Profile` column for building queries, and resolves a
 * column name back to its property. Profile_Adapter and Profile_Container use these properties for
 * cursor keys and for the id condition.
 */
package github.hoanv810.bm_library.data.table;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class Profile_Table {
  public static final LongProperty id = new LongProperty(Profile.class, "id");

  public static final Property<String> name = new Property<String>(Profile.class, "name");

  public static final IntProperty daysToLive = new IntProperty(Profile.class, "daysToLive");

  public static final Property<String> receiptUrl = new Property<String>(Profile.class, "receiptUrl");

  public static final Property<String> urlForGf = new Property<String>(Profile.class, "urlForGf");

  public static final IProperty[] getAllColumnProperties() {
    // Builds a new array on each call, in the same column order as getCompiledStatementQuery.
    return new IProperty[]{id,name,daysToLive,receiptUrl,urlForGf};
  }

  /**
   * Lets a content provider turn a column name into its property by delegating to getProperty.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String columnName) {
      return Profile_Table.getProperty(columnName);
    }
  };

  public static BaseProperty getProperty(String columnName) {
    // Quoting first lets both daysToLive and `daysToLive` reach the same case. Any other name,
    // such as a column of another table, throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`":
        return id;
      case "`name`":
        return name;
      case "`daysToLive`":
        return daysToLive;
      case "`receiptUrl`":
        return receiptUrl;
      case "`urlForGf`":
        return urlForGf;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
