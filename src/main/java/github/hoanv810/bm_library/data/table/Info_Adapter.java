/*
 * Maps Info models to and from the `Info` SQLite table for DBFlow. The bind methods copy the ten
 * fields into ContentValues or a prepared statement in one fixed column order, and loadFromCursor
 * copies a query row back. exists and getPrimaryConditionClause look rows up by the text id. The
 * column order in getInsertStatementQuery, getCreationQuery and bindToInsertStatement must stay
 * the same, so adding or moving a column means editing all three together with Info_Table. The
 * model supplies id; the database does not assign it. Insert and update paths therefore bind the
 * same columns.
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

public final class Info_Adapter extends ModelAdapter<Info> {
  /**
   * Creates an instance of {@link Info_Adapter} using the specified {@link DatabaseHolder}.
   *
   * @param holder The DatabaseHolder.
   * @param databaseDefinition The DatabaseDefinition.
   */
  public Info_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Info> getModelClass() {
    return Info.class;
  }

  @Override
  public final String getTableName() {
    return "`Info`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return Info_Table.getAllColumnProperties();
  }

  /**
   * Each nullable String is written as an explicit SQL NULL when absent, so its key is always
   * present in values. port and profileId are primitives and are written as they are, and
   * isDefault is stored as 1 or 0 because its column is INTEGER.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, Info model) {
    if (model.id != null) {
      values.put(Info_Table.id.getCursorKey(), model.id);
    } else {
      values.putNull(Info_Table.id.getCursorKey());
    }

    if (model.server != null) {
      values.put(Info_Table.server.getCursorKey(), model.server);
    } else {
      values.putNull(Info_Table.server.getCursorKey());
    }

    if (model.encryption != null) {
      values.put(Info_Table.encryption.getCursorKey(), model.encryption);
    } else {
      values.putNull(Info_Table.encryption.getCursorKey());
    }

    values.put(Info_Table.port.getCursorKey(), model.port);

    if (model.idPrefix != null) {
      values.put(Info_Table.idPrefix.getCursorKey(), model.idPrefix);
    } else {
      values.putNull(Info_Table.idPrefix.getCursorKey());
    }

    if (model.idSuffix != null) {
      values.put(Info_Table.idSuffix.getCursorKey(), model.idSuffix);
    } else {
      values.putNull(Info_Table.idSuffix.getCursorKey());
    }

    if (model.password != null) {
      values.put(Info_Table.password.getCursorKey(), model.password);
    } else {
      values.putNull(Info_Table.password.getCursorKey());
    }

    if (model.lang != null) {
      values.put(Info_Table.lang.getCursorKey(), model.lang);
    } else {
      values.putNull(Info_Table.lang.getCursorKey());
    }

    values.put(Info_Table.isDefault.getCursorKey(), model.isDefault ? 1 : 0);
    values.put(Info_Table.profileId.getCursorKey(), model.profileId);
  }

  /**
   * Update values are the same as insert values because id is an ordinary text key carried by the
   * model, so there is no auto-increment id to add here as Notice_Adapter does.
   */
  @Override
  public final void bindToContentValues(ContentValues values, Info model) {
    bindToInsertValues(values, model);
  }

  /**
   * Placeholders are filled from start + 1 to start + 10 in the column order of the INSERT query.
   * For start 0, id goes to index 1, port to 4 and profileId to 10. A null String is bound with
   * bindNull rather than skipped, so later indices never shift.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Info model, int start) {
    if (model.id != null) {
      statement.bindString(start + 1, model.id);
    } else {
      statement.bindNull(start + 1);
    }

    if (model.server != null) {
      statement.bindString(start + 2, model.server);
    } else {
      statement.bindNull(start + 2);
    }

    if (model.encryption != null) {
      statement.bindString(start + 3, model.encryption);
    } else {
      statement.bindNull(start + 3);
    }

    statement.bindLong(start + 4, model.port);
    if (model.idPrefix != null) {
      statement.bindString(start + 5, model.idPrefix);
    } else {
      statement.bindNull(start + 5);
    }

    if (model.idSuffix != null) {
      statement.bindString(start + 6, model.idSuffix);
    } else {
      statement.bindNull(start + 6);
    }

    if (model.password != null) {
      statement.bindString(start + 7, model.password);
    } else {
      statement.bindNull(start + 7);
    }

    if (model.lang != null) {
      statement.bindString(start + 8, model.lang);
    } else {
      statement.bindNull(start + 8);
    }

    statement.bindLong(start + 9, model.isDefault ? 1L : 0L);
    statement.bindLong(start + 10, model.profileId);
  }

  /**
   * Offset 0 is enough because the compiled query already lists id as its first column, so the ten
   * insert bindings cover every placeholder.
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement, Info model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `Info`(`id`,`server`,`encryption`,`port`,`idPrefix`,`idSuffix`,`password`,`lang`,`isDefault`,`profileId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * Same text as the insert query, since id is not generated by the database and must appear in
   * both.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Info`(`id`,`server`,`encryption`,`port`,`idPrefix`,`idSuffix`,`password`,`lang`,`isDefault`,`profileId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * The primary key is the TEXT id, so models sharing an id map to one row; IF NOT EXISTS means
   * editing this string does not change a table that already exists.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `Info`(`id` TEXT,`server` TEXT,`encryption` TEXT,`port` INTEGER,`idPrefix` TEXT,`idSuffix` TEXT,`password` TEXT,`lang` TEXT,`isDefault` INTEGER,`profileId` INTEGER, PRIMARY KEY(`id`));";
  }

  /**
   * Columns are found by name, so the cursor's column order does not matter. A column missing from
   * the cursor (index -1) or holding NULL resets the field to null, 0 or false rather than keeping
   * the model's earlier value.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, Info model) {
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getString(index_id);
    } else {
      model.id = null;
    }

    int index_server = cursor.getColumnIndex("server");
    if (index_server != -1 && !cursor.isNull(index_server)) {
      model.server = cursor.getString(index_server);
    } else {
      model.server = null;
    }

    int index_encryption = cursor.getColumnIndex("encryption");
    if (index_encryption != -1 && !cursor.isNull(index_encryption)) {
      model.encryption = cursor.getString(index_encryption);
    } else {
      model.encryption = null;
    }

    int index_port = cursor.getColumnIndex("port");
    if (index_port != -1 && !cursor.isNull(index_port)) {
      model.port = cursor.getInt(index_port);
    } else {
      model.port = 0;
    }

    int index_idPrefix = cursor.getColumnIndex("idPrefix");
    if (index_idPrefix != -1 && !cursor.isNull(index_idPrefix)) {
      model.idPrefix = cursor.getString(index_idPrefix);
    } else {
      model.idPrefix = null;
    }

    int index_idSuffix = cursor.getColumnIndex("idSuffix");
    if (index_idSuffix != -1 && !cursor.isNull(index_idSuffix)) {
      model.idSuffix = cursor.getString(index_idSuffix);
    } else {
      model.idSuffix = null;
    }

    int index_password = cursor.getColumnIndex("password");
    if (index_password != -1 && !cursor.isNull(index_password)) {
      model.password = cursor.getString(index_password);
    } else {
      model.password = null;
    }

    int index_lang = cursor.getColumnIndex("lang");
    if (index_lang != -1 && !cursor.isNull(index_lang)) {
      model.lang = cursor.getString(index_lang);
    } else {
      model.lang = null;
    }

    int index_isDefault = cursor.getColumnIndex("isDefault");
    if (index_isDefault != -1 && !cursor.isNull(index_isDefault)) {
      // Only a stored 1 reads as true; a stored 2, for example, loads as false, matching the 1/0
      // written by the bind methods.
      model.isDefault = cursor.getInt(index_isDefault) == 1;
    } else {
      model.isDefault = false;
    }

    int index_profileId = cursor.getColumnIndex("profileId");
    if (index_profileId != -1 && !cursor.isNull(index_profileId)) {
      model.profileId = cursor.getLong(index_profileId);
    } else {
      model.profileId = 0;
    }
  }

  /**
   * Runs a SELECT COUNT(*) limited to rows whose id equals model.id and reports true when at least
   * one matches.
   */
  @Override
  public final boolean exists(Info model, DatabaseWrapper wrapper) {
    return new Select(Method.count()).from(Info.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(Info model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(Info_Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final Info newInstance() {
    return new Info();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return Info_Table.getProperty(name);
  }
}
