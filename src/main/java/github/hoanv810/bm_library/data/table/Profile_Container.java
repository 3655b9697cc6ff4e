/*
 * Lets DBFlow read and write `Profile` rows through a ModelContainer, a holder of values keyed by
 * column name, instead of through Profile fields. The constructor records each column's Java type
 * in columnMap. The bind methods fetch values by column name and place them exactly as
 * Profile_Adapter does, and loadFromCursor puts cursor values into the container. toModel copies
 * the five column values into a new Profile. Unlike the adapter, nothing here touches the info,
 * beacon or geofence lists.
 */
package github.hoanv810.bm_library.data.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class Profile_Container extends ModelContainerAdapter<Profile> {
  /**
   * Creates the container adapter and registers the type of each column.
   */
  public Profile_Container(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // These keys must match the strings passed to getStringValue, getIntValue, getLngValue and put
    // below; id and daysToLive are registered as primitive types.
    columnMap.put("id", long.class);
    columnMap.put("name", String.class);
    columnMap.put("daysToLive", int.class);
    columnMap.put("receiptUrl", String.class);
    columnMap.put("urlForGf", String.class);
  }

  @Override
  public final Class<Profile> getModelClass() {
    return Profile.class;
  }

  @Override
  public final String getTableName() {
    return "`Profile`";
  }

  @Override
  public final void bindToInsertValues(ContentValues values,
      ModelContainer<Profile, ?> model) {
    // Fetches each non-key column by name. As in Profile_Adapter, null strings become explicit
    // nulls and id is left to AUTOINCREMENT.
    String name = model.getStringValue("name");
    if (name != null) {
      values.put(Profile_Table.name.getCursorKey(), name);
    } else {
      values.putNull(Profile_Table.name.getCursorKey())        ;
    }
    values.put(Profile_Table.daysToLive.getCursorKey(), model.getIntValue("daysToLive"));
    String receiptUrl = model.getStringValue("receiptUrl");
    if (receiptUrl != null) {
      values.put(Profile_Table.receiptUrl.getCursorKey(), receiptUrl);
    } else {
      values.putNull(Profile_Table.receiptUrl.getCursorKey());
    }
    String urlForGf = model.getStringValue("urlForGf");
    if (urlForGf != null) {
      values.put(Profile_Table.urlForGf.getCursorKey(), urlForGf);
    } else {
      values.putNull(Profile_Table.urlForGf.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values,
      ModelContainer<Profile, ?> model) {
    // id is added only here, then bindToInsertValues supplies the four other columns.
    values.put(Profile_Table.id.getCursorKey(),model.getLngValue("id"));
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      ModelContainer<Profile, ?> model, int start) {
    // Binds at positions start+1 to start+4 in the order name, daysToLive, receiptUrl, urlForGf.
    // bindToStatement binds id at 1 and passes start 1, which moves these to positions 2 to 5.
    String name = model.getStringValue("name");
    if (name != null) {
      statement.bindString(start + 1, name);
    } else {
      statement.bindNull(start + 1);
    }
    statement.bindLong(start + 2, model.getIntValue("daysToLive"));
    String receiptUrl = model.getStringValue("receiptUrl");
    if (receiptUrl != null) {
      statement.bindString(start + 3, receiptUrl);
    } else {
      statement.bindNull(start + 3);
    }
    String urlForGf = model.getStringValue("urlForGf");
    if (urlForGf != null) {
      statement.bindString(start + 4, urlForGf);
    } else {
      statement.bindNull(start + 4);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement,
      ModelContainer<Profile, ?> model) {
    statement.bindLong(1,model.getLngValue("id"));
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final boolean exists(ModelContainer<Profile, ?> model,
      DatabaseWrapper wrapper) {
    // An id of 0 or less skips the COUNT query and returns false.
    return model.getLngValue("id") > 0 && new Select(Method.count()).from(Profile.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(
      ModelContainer<Profile, ?> model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(Profile_Table.id.eq(model.getLngValue("id")));
    return clause;
  }

  @Override
  public final Profile toModel(
      ModelContainer<Profile, ?> model) {
    // The new Profile gets only the five column fields; this method sets no child lists.
    Profile pojo = new Profile();
    pojo.id = model.getLngValue("id");
    pojo.name = model.getStringValue("name");
    pojo.daysToLive = model.getIntValue("daysToLive");
    pojo.receiptUrl = model.getStringValue("receiptUrl");
    pojo.urlForGf = model.getStringValue("urlForGf");
    return pojo;
  }

  @Override
  public final void loadFromCursor(Cursor cursor,
      ModelContainer<Profile, ?> model) {
    // A missing or NULL column calls putDefault for its key rather than leaving the key out, so
    // each of the five keys is written during loading.
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull( index_id)) {
      model.put("id", cursor.getLong( index_id));
    } else {
      model.putDefault("id");
    }

    int index_name = cursor.getColumnIndex("name");
    if (index_name != -1 && !cursor.isNull( index_name)) {
      model.put("name", cursor.getString( index_name));
    } else {
      model.putDefault("name");
    }

    int index_daysToLive = cursor.getColumnIndex("daysToLive");
    if (index_daysToLive != -1 && !cursor.isNull( index_daysToLive)) {
      model.put("daysToLive", cursor.getInt( index_daysToLive));
    } else {
      model.putDefault("daysToLive");
    }

    int index_receiptUrl = cursor.getColumnIndex("receiptUrl");
    if (index_receiptUrl != -1 && !cursor.isNull( index_receiptUrl)) {
      model.put("receiptUrl", cursor.getString( index_receiptUrl));
    } else {
      model.putDefault("receiptUrl");
    }

    int index_urlForGf = cursor.getColumnIndex("urlForGf");
    if (index_urlForGf != -1 && !cursor.isNull( index_urlForGf)) {
      model.put("urlForGf", cursor.getString( index_urlForGf));
    } else {
      model.putDefault("urlForGf");
    }
  }

  @Override
  public final ForeignKeyContainer<Profile> toForeignKeyContainer(
      Profile model) {
    // The foreign-key container carries only the primary key value, taken from the model's id
    // field.
    ForeignKeyContainer<Profile> foreignKeyContainer = new ForeignKeyContainer<>(Profile.class);
    foreignKeyContainer.put(Profile_Table.id, model.id);
    return foreignKeyContainer;
  }
}
