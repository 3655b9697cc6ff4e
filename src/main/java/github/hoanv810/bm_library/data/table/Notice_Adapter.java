/*
 * Maps Notice models to and from the `Notice` table, whose integer id SQLite assigns on insert.
 * Inserts bind only the six data columns and let the database choose id, which DBFlow then writes
 * back through updateAutoIncrement. Updates and the compiled statement put id in front, which
 * shifts every other binding index by one. loadFromCursor reads rows back by column name, and
 * exists skips the database for models whose id is not yet positive.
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

public final class Notice_Adapter extends ModelAdapter<Notice> {
  /**
   * Creates an instance of {@link Notice_Adapter} using the specified {@link DatabaseHolder}.
   *
   * @param holder The DatabaseHolder.
   * @param databaseDefinition The DatabaseDefinition.
   */
  public Notice_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Notice> getModelClass() {
    return Notice.class;
  }

  @Override
  public final String getTableName() {
    return "`Notice`";
  }

  /**
   * Stores the row id produced by an insert into the model; longValue keeps it a long whatever
   * Number subtype arrives.
   */
  @Override
  public final void updateAutoIncrement(Notice model, Number id) {
    model.id = id.longValue();
  }

  /**
   * The primitive long is boxed, so an unsaved model reports 0 rather than null.
   */
  @Override
  public final Number getAutoIncrementingId(Notice model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return Notice_Table.getAllColumnProperties();
  }

  /**
   * id is left out so SQLite's AUTOINCREMENT supplies it. Each null String becomes an explicit
   * NULL, isDefault is stored as 1 or 0, and geofenceId is written as its long value.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, Notice model) {
    if (model.title != null) {
      values.put(Notice_Table.title.getCursorKey(), model.title);
    } else {
      values.putNull(Notice_Table.title.getCursorKey());
    }

    if (model.message != null) {
      values.put(Notice_Table.message.getCursorKey(), model.message);
    } else {
      values.putNull(Notice_Table.message.getCursorKey());
    }

    if (model.lang != null) {
      values.put(Notice_Table.lang.getCursorKey(), model.lang);
    } else {
      values.putNull(Notice_Table.lang.getCursorKey());
    }

    values.put(Notice_Table.isDefault.getCursorKey(), model.isDefault ? 1 : 0);
    if (model.emailName != null) {
      values.put(Notice_Table.emailName.getCursorKey(), model.emailName);
    } else {
      values.putNull(Notice_Table.emailName.getCursorKey());
    }

    values.put(Notice_Table.geofenceId.getCursorKey(), model.geofenceId);
  }

  /**
   * Unlike insert values, update values need the existing id so the row can be matched, so id is
   * put first and the data columns follow.
   */
  @Override
  public final void bindToContentValues(ContentValues values, Notice model) {
    values.put(Notice_Table.id.getCursorKey(), model.id);
    bindToInsertValues(values, model);
  }

  /**
   * Positions run from start + 1 for title to start + 6 for geofenceId, which matches the
   * six-column INSERT query when start is 0.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Notice model, int start) {
    if (model.title != null) {
      statement.bindString(start + 1, model.title);
    } else {
      statement.bindNull(start + 1);
    }

    if (model.message != null) {
      statement.bindString(start + 2, model.message);
    } else {
      statement.bindNull(start + 2);
    }

    if (model.lang != null) {
      statement.bindString(start + 3, model.lang);
    } else {
      statement.bindNull(start + 3);
    }

    statement.bindLong(start + 4, model.isDefault ? 1L : 0L);
    if (model.emailName != null) {
      statement.bindString(start + 5, model.emailName);
    } else {
      statement.bindNull(start + 5);
    }

    statement.bindLong(start + 6, model.geofenceId);
  }

  /**
   * The compiled query begins with id, so id takes index 1 and passing start 1 shifts the data
   * columns: title lands on 2 and geofenceId on 7, filling all seven placeholders.
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement, Notice model) {
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `Notice`(`title`,`message`,`lang`,`isDefault`,`emailName`,`geofenceId`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Notice`(`id`,`title`,`message`,`lang`,`isDefault`,`emailName`,`geofenceId`) VALUES (?,?,?,?,?,?,?)";
  }

  /**
   * With AUTOINCREMENT, SQLite does not reuse the ids of deleted rows.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `Notice`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`title` TEXT,`message` TEXT,`lang` TEXT,`isDefault` INTEGER,`emailName` TEXT,`geofenceId` INTEGER);";
  }

  /**
   * A missing or NULL column resets the field to its default, so id becomes 0 and exists then
   * treats the model as unsaved.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, Notice model) {
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getLong(index_id);
    } else {
      model.id = 0;
    }

    int index_title = cursor.getColumnIndex("title");
    if (index_title != -1 && !cursor.isNull(index_title)) {
      model.title = cursor.getString(index_title);
    } else {
      model.title = null;
    }

    int index_message = cursor.getColumnIndex("message");
    if (index_message != -1 && !cursor.isNull(index_message)) {
      model.message = cursor.getString(index_message);
    } else {
      model.message = null;
    }

    int index_lang = cursor.getColumnIndex("lang");
    if (index_lang != -1 && !cursor.isNull(index_lang)) {
      model.lang = cursor.getString(index_lang);
    } else {
      model.lang = null;
    }

    int index_isDefault = cursor.getColumnIndex("isDefault");
    if (index_isDefault != -1 && !cursor.isNull(index_isDefault)) {
      // Only a stored 1 loads as true.
      model.isDefault = cursor.getInt(index_isDefault) == 1;
    } else {
      model.isDefault = false;
    }

    int index_emailName = cursor.getColumnIndex("emailName");
    if (index_emailName != -1 && !cursor.isNull(index_emailName)) {
      model.emailName = cursor.getString(index_emailName);
    } else {
      model.emailName = null;
    }

    int index_geofenceId = cursor.getColumnIndex("geofenceId");
    if (index_geofenceId != -1 && !cursor.isNull(index_geofenceId)) {
      model.geofenceId = cursor.getLong(index_geofenceId);
    } else {
      model.geofenceId = 0;
    }
  }

  /**
   * A model whose id is 0 or negative, such as a new Notice before insert, returns false at once
   * without running the COUNT query.
   */
  @Override
  public final boolean exists(Notice model, DatabaseWrapper wrapper) {
    return model.id > 0 && new Select(Method.count()).from(Notice.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(Notice model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(Notice_Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final Notice newInstance() {
    return new Notice();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return Notice_Table.getProperty(name);
  }
}
