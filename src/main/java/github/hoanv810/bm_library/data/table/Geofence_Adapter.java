/*
 * Maps Geofence objects to rows of the `Geofence` table, reading and writing the model's public
 * fields directly rather than through accessors. Writes go either into ContentValues or into five
 * positional parameters bound in the order of getInsertStatementQuery, and reads go through
 * loadFromCursor. A row is identified by id alone, which getPrimaryConditionClause turns into the
 * condition that exists counts against.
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
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class Geofence_Adapter extends ModelAdapter<Geofence> {
  /**
   * Creates an instance of {@link ModelAdapter} for the given database definition.
   *
   * @param databaseHolder Not used.
   */
  public Geofence_Adapter(DatabaseHolder databaseHolder,
      DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Geofence> getModelClass() {
    return Geofence.class;
  }

  @Override
  public final String getTableName() {
    return "`Geofence`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return Geofence_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Geofence model) {
    // No null checks are made here, and all five fields are put as they stand.
    values.put(Geofence_Table.id.getCursorKey(), model.id);
    values.put(Geofence_Table.latitude.getCursorKey(), model.latitude);
    values.put(Geofence_Table.longitude.getCursorKey(), model.longitude);
    values.put(Geofence_Table.radius.getCursorKey(), model.radius);
    values.put(Geofence_Table.profileId.getCursorKey(), model.profileId);
  }

  @Override
  public final void bindToContentValues(ContentValues values, Geofence model) {
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Geofence model,
      int start) {
    // Slots run from 1 to 5 plus start, matching the INSERT column order, so with start 0 id is
    // slot 1 and profileId is slot 5.
    statement.bindLong(1 + start, model.id);
    statement.bindDouble(2 + start, model.latitude);
    statement.bindDouble(3 + start, model.longitude);
    // radius is widened to double for binding into a REAL column. loadFromCursor narrows it back
    // with getFloat, so values keep only float precision.
    statement.bindDouble(4 + start, (double) model.radius);
    statement.bindLong(5 + start, model.profileId);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Geofence model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `Geofence`(`id`,`latitude`,`longitude`,`radius`,`profileId`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Same text as getInsertStatementQuery, so one binding method serves both statements.
    return "INSERT INTO `Geofence`(`id`,`latitude`,`longitude`,`radius`,`profileId`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS leaves an existing table untouched, and the primary key is id alone.
    return "CREATE TABLE IF NOT EXISTS `Geofence`(`id` INTEGER,`latitude` REAL,`longitude` REAL,`radius` REAL,`profileId` INTEGER, PRIMARY KEY(`id`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, Geofence model) {
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      // A missing or NULL column sets the field to zero, so absent coordinates load as 0.0
      // latitude and longitude rather than being marked absent.
      model.id = cursor.getInt(index_id);
    } else {
      model.id = 0;
    }
    int index_latitude = cursor.getColumnIndex("latitude");
    if (index_latitude != -1 && !cursor.isNull(index_latitude)) {
      model.latitude = cursor.getDouble(index_latitude);
    } else {
      model.latitude = 0.0d;
    }
    int index_longitude = cursor.getColumnIndex("longitude");
    if (index_longitude != -1 && !cursor.isNull(index_longitude)) {
      model.longitude = cursor.getDouble(index_longitude);
    } else {
      model.longitude = 0.0d;
    }
    int index_radius = cursor.getColumnIndex("radius");
    if (index_radius != -1 && !cursor.isNull(index_radius)) {
      model.radius = cursor.getFloat(index_radius);
    } else {
      model.radius = (float) 0;
    }
    int index_profileId = cursor.getColumnIndex("profileId");
    if (index_profileId != -1 && !cursor.isNull(index_profileId)) {
      model.profileId = cursor.getLong(index_profileId);
    } else {
      model.profileId = (long) 0;
    }
  }

  @Override
  public final boolean exists(Geofence model, DatabaseWrapper wrapper) {
    // True when at least one row has this id.
    return new Select(Method.count()).from(Geofence.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(Geofence model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Only id is matched, and profileId plays no part in identity.
    clause.and(Geofence_Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final Geofence newInstance() {
    return new Geofence();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return Geofence_Table.getProperty(name);
  }
}
