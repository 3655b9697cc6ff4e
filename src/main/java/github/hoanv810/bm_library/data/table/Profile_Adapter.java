/*
 * Maps Profile objects to and from the `Profile` SQLite table for DBFlow's ModelAdapter. The bind
 * methods copy fields into ContentValues or into numbered statement arguments, and loadFromCursor
 * copies a row back. Column keys come from Profile_Table, and the SQL comes from the string
 * constants here. Writes cascade: save, insert and update first write each element of the info,
 * beacon and geofence lists, then the profile row. Delete removes those elements, sets the three
 * lists to null, then deletes the row. Each operation has a variant that takes a DatabaseWrapper
 * and passes it to every child call and to the superclass.
 */
package github.hoanv810.bm_library.data.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class Profile_Adapter extends ModelAdapter<Profile> {
  /**
   * Creates an Adapter with a {@link DatabaseDefinition}
   */
  public Profile_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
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
  public final void updateAutoIncrement(Profile model, Number id) {
    // Stores the row id the database assigned, narrowed to long, so that getPrimaryConditionClause
    // and exists can find this row afterwards.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(Profile model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // Names the column whose value the database supplies, which is why bindToInsertValues and
    // getInsertStatementQuery leave id out.
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return Profile_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Profile model) {
    if (model.name != null) {
      values.put(Profile_Table.name.getCursorKey(), model.name);
    } else {
      values.putNull(Profile_Table.name.getCursorKey())        ;
    }
    values.put(Profile_Table.daysToLive.getCursorKey(), model.daysToLive);
    if (model.receiptUrl != null) {
      values.put(Profile_Table.receiptUrl.getCursorKey(), model.receiptUrl);
    } else {
      values.putNull(Profile_Table.receiptUrl.getCursorKey());
    }
    if (model.urlForGf != null) {
      values.put(Profile_Table.urlForGf.getCursorKey(), model.urlForGf);
    } else {
      values.putNull(Profile_Table.urlForGf.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, Profile model) {
    // Writes id first and then reuses bindToInsertValues, giving all five columns for a full-row
    // write.
    values.put(Profile_Table.id.getCursorKey(), model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      Profile model, int start) {
    if (model.name != null) {
      statement.bindString(start + 1, model.name);
    } else {
      statement.bindNull(start + 1);
    }
    // The int is bound as a long, which the INTEGER column accepts.
    statement.bindLong(start + 2, model.daysToLive);
    if (model.receiptUrl != null) {
      statement.bindString(start + 3, model.receiptUrl);
    } else {
      statement.bindNull(start + 3);
    }
    if (model.urlForGf != null) {
      statement.bindString(start + 4, model.urlForGf);
    } else {
      statement.bindNull(start + 4);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Profile model) {
    // id takes position 1, and passing start 1 shifts the other columns to positions 2 to 5,
    // matching the five placeholders of getCompiledStatementQuery.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final String getInsertStatementQuery() {
    // Positional binding depends on this column order, so adding a column means changing this
    // string, getCompiledStatementQuery and both bind methods together.
    return "INSERT INTO `Profile`(`name`,`daysToLive`,`receiptUrl`,`urlForGf`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Profile`(`id`,`name`,`daysToLive`,`receiptUrl`,`urlForGf`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `Profile`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`name` TEXT,`daysToLive` INTEGER,`receiptUrl` TEXT,`urlForGf` TEXT);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, Profile model) {
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull( index_id)) {
      model.id = cursor.getLong( index_id);
    } else {
      model.id = 0;
    }

    int index_name = cursor.getColumnIndex("name");
    if (index_name != -1 && !cursor.isNull( index_name)) {
      model.name = cursor.getString( index_name);
    } else {
      model.name = null;
    }

    int index_daysToLive = cursor.getColumnIndex("daysToLive");
    if (index_daysToLive != -1 && !cursor.isNull( index_daysToLive)) {
      model.daysToLive = cursor.getInt( index_daysToLive);
    } else {
      model.daysToLive = 0;
    }

    int index_receiptUrl = cursor.getColumnIndex("receiptUrl");
    if (index_receiptUrl != -1 && !cursor.isNull( index_receiptUrl)) {
      model.receiptUrl = cursor.getString( index_receiptUrl);
    } else {
      model.receiptUrl = null;
    }

    int index_urlForGf = cursor.getColumnIndex("urlForGf");
    if (index_urlForGf != -1 && !cursor.isNull( index_urlForGf)) {
      model.urlForGf = cursor.getString( index_urlForGf);
    } else {
      model.urlForGf = null;
    }

    // The three list getters are called only once every column field, id included, holds the row's
    // values.
    model.getInfoList();
    model.getBeaconList();
    model.getGeofenceList();
  }

  @Override
  public final boolean exists(Profile model, DatabaseWrapper wrapper) {
    // The id > 0 test short-circuits, so a model with the default id 0 answers false without
    // running the COUNT query. Otherwise the method counts the rows whose id matches.
    return model.id > 0 && new Select(Method.count()).from(Profile.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(Profile model) {
    // Identifies a row by its id alone, the only primary key column.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(Profile_Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final void delete(Profile model) {
    // Child rows are deleted before the profile row. Each list is set to null even if it was
    // already null, so the model holds no deleted children afterwards.
    if (model.getInfoList() != null) {
      for(BaseModel value : model.getInfoList()) {
        value.delete();
      }
    }
    model.setInfoList(null);
    if (model.getBeaconList() != null) {
      for(BaseModel value : model.getBeaconList()) {
        value.delete();
      }
    }
    model.setBeaconList(null);
    if (model.getGeofenceList() != null) {
      for(BaseModel value : model.getGeofenceList()) {
        value.delete();
      }
    }
    model.setGeofenceList(null);
    super.delete(model);
  }

  @Override
  public final void delete(Profile model, DatabaseWrapper wrapper) {
    // Same cascade as delete(Profile), with every child delete and the final row delete run
    // through the given wrapper.
    if (model.getInfoList() != null) {
      for(BaseModel value : model.getInfoList()) {
        value.delete(wrapper);
      }
    }
    model.setInfoList(null);
    if (model.getBeaconList() != null) {
      for(BaseModel value : model.getBeaconList()) {
        value.delete(wrapper);
      }
    }
    model.setBeaconList(null);
    if (model.getGeofenceList() != null) {
      for(BaseModel value : model.getGeofenceList()) {
        value.delete(wrapper);
      }
    }
    model.setGeofenceList(null);
    super.delete(model, wrapper);
  }

  @Override
  public final void save(Profile model) {
    // Each child list is saved in full before the profile row. A null list is skipped, and nothing
    // here removes child rows that are already stored.
    if (model.getInfoList() != null) {
      for(BaseModel value : model.getInfoList()) {
        value.save();
      }
    }
    if (model.getBeaconList() != null) {
      for(BaseModel value : model.getBeaconList()) {
        value.save();
      }
    }
    if (model.getGeofenceList() != null) {
      for(BaseModel value : model.getGeofenceList()) {
        value.save();
      }
    }
    super.save(model);
  }

  @Override
  public final void insert(Profile model) {
    // Same order as save: every element of the three lists is inserted first, then the profile
    // row.
    if (model.getInfoList() != null) {
      for(BaseModel value : model.getInfoList()) {
        value.insert();
      }
    }
    if (model.getBeaconList() != null) {
      for(BaseModel value : model.getBeaconList()) {
        value.insert();
      }
    }
    if (model.getGeofenceList() != null) {
      for(BaseModel value : model.getGeofenceList()) {
        value.insert();
      }
    }
    super.insert(model);
  }

  @Override
  public final void update(Profile model) {
    // Updates every child element before updating the profile row; null lists are skipped.
    if (model.getInfoList() != null) {
      for(BaseModel value : model.getInfoList()) {
        value.update();
      }
    }
    if (model.getBeaconList() != null) {
      for(BaseModel value : model.getBeaconList()) {
        value.update();
      }
    }
    if (model.getGeofenceList() != null) {
      for(BaseModel value : model.getGeofenceList()) {
        value.update();
      }
    }
    super.update(model);
  }

  @Override
  public final void save(Profile model, DatabaseWrapper wrapper) {
    // Wrapper variant of save: the same child-first order, with the wrapper passed to each child
    // and to the superclass.
    if (model.getInfoList() != null) {
      for(BaseModel value : model.getInfoList()) {
        value.save(wrapper);
      }
    }
    if (model.getBeaconList() != null) {
      for(BaseModel value : model.getBeaconList()) {
        value.save(wrapper);
      }
    }
    if (model.getGeofenceList() != null) {
      for(BaseModel value : model.getGeofenceList()) {
        value.save(wrapper);
      }
    }
    super.save(model, wrapper);
  }

  @Override
  public final void insert(Profile model, DatabaseWrapper wrapper) {
    // Wrapper variant of insert, children first, then the row through the same wrapper.
    if (model.getInfoList() != null) {
      for(BaseModel value : model.getInfoList()) {
        value.insert(wrapper);
      }
    }
    if (model.getBeaconList() != null) {
      for(BaseModel value : model.getBeaconList()) {
        value.insert(wrapper);
      }
    }
    if (model.getGeofenceList() != null) {
      for(BaseModel value : model.getGeofenceList()) {
        value.insert(wrapper);
      }
    }
    super.insert(model, wrapper);
  }

  @Override
  public final void update(Profile model, DatabaseWrapper wrapper) {
    // Wrapper variant of update, children first, then the row through the same wrapper.
    if (model.getInfoList() != null) {
      for(BaseModel value : model.getInfoList()) {
        value.update(wrapper);
      }
    }
    if (model.getBeaconList() != null) {
      for(BaseModel value : model.getBeaconList()) {
        value.update(wrapper);
      }
    }
    if (model.getGeofenceList() != null) {
      for(BaseModel value : model.getGeofenceList()) {
        value.update(wrapper);
      }
    }
    super.update(model, wrapper);
  }

  @Override
  public final Profile newInstance() {
    // Returns an empty model that loadFromCursor can then fill.
    return new Profile();
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    // Delegates to Profile_Table, which throws IllegalArgumentException for a column it does not
    // know.
    return Profile_Table.getProperty(columnName);
  }
}
