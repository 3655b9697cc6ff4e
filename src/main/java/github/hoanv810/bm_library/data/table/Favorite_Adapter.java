/*
 * Maps Favorite objects to and from rows of the `Favorite3` table through DBFlow's ModelAdapter.
 * Writes take one of two paths. bindToInsertValues fills ContentValues keyed by Favorite_Table's
 * column keys, and bindToInsertStatement binds the nine positional parameters of the text from
 * getInsertStatementQuery. Both paths must keep the same column order. Reads come back through
 * loadFromCursor. A row is identified by the pair favoriteId and accountId, which
 * getPrimaryConditionClause turns into the condition that exists counts against, and lookups of
 * columns by name go to Favorite_Table.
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

public final class Favorite_Adapter extends ModelAdapter<Favorite> {
  /**
   * Creates an instance of {@link ModelAdapter} for the given database definition.
   *
   * @param databaseHolder Not used.
   */
  public Favorite_Adapter(DatabaseHolder databaseHolder,
      DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Favorite> getModelClass() {
    return Favorite.class;
  }

  @Override
  public final String getTableName() {
    // The name comes back already wrapped in backticks, matching the quoting used in every query
    // string below.
    return "`Favorite3`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    // Delegates to Favorite_Table, which builds a new array on each call in the same nine-column
    // order the INSERT statements use.
    return Favorite_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Favorite model) {
    // The two key columns and modifiedDate are put without a null check, unlike the text columns
    // that follow.
    values.put(Favorite_Table.favoriteId.getCursorKey(), model.getFavoriteId());
    values.put(Favorite_Table.accountId.getCursorKey(), model.getAccountId());
    // Each text column gets an explicit putNull when absent, so its key is still present and an
    // update built from these values writes NULL instead of leaving the stored text alone.
    if (model.getSendDate() != null) {
      values.put(Favorite_Table.sendDate.getCursorKey(), model.getSendDate());
    } else {
      values.putNull( Favorite_Table.sendDate.getCursorKey());
    }
    if (model.getSubject() != null) {
      values.put(Favorite_Table.subject.getCursorKey(), model.getSubject());
    } else {
      values.putNull( Favorite_Table.subject.getCursorKey());
    }
    if (model.getContent() != null) {
      values.put(Favorite_Table.content.getCursorKey(), model.getContent());
    } else {
      values.putNull( Favorite_Table.content.getCursorKey());
    }
    if (model.getContentDescription() != null) {
      values.put(Favorite_Table.contentDescription.getCursorKey(), model.getContentDescription());
    } else {
      values.putNull( Favorite_Table.contentDescription.getCursorKey());
    }
    values.put(Favorite_Table.modifiedDate.getCursorKey(), model.getModifiedDate());
    if (model.getContentType() != null) {
      values.put(Favorite_Table.contentType.getCursorKey(), model.getContentType());
    } else {
      values.putNull( Favorite_Table.contentType.getCursorKey());
    }
    // The boolean is stored as the integer 1 or 0 in an INTEGER column, and loadFromCursor reads
    // it back by comparing with 1.
    values.put(Favorite_Table.read.getCursorKey(), model.isRead() ? 1 : 0);
  }

  @Override
  public final void bindToContentValues(ContentValues values, Favorite model) {
    // Update values are the same full set as insert values, including both key columns.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Favorite model,
      int start) {
    // Positions are 1-based and shifted by start, so with start 0 favoriteId goes to slot 1 and
    // read to slot 9. This order must stay in step with the column list in
    // getInsertStatementQuery, or values land in the wrong columns.
    statement.bindLong(1 + start, model.getFavoriteId());
    statement.bindLong(2 + start, model.getAccountId());
    if (model.getSendDate() != null) {
      statement.bindString(3 + start, model.getSendDate());
    } else {
      statement.bindNull( 3 + start);
    }
    if (model.getSubject() != null) {
      statement.bindString(4 + start, model.getSubject());
    } else {
      statement.bindNull( 4 + start);
    }
    if (model.getContent() != null) {
      statement.bindString(5 + start, model.getContent());
    } else {
      statement.bindNull( 5 + start);
    }
    if (model.getContentDescription() != null) {
      statement.bindString(6 + start, model.getContentDescription());
    } else {
      statement.bindNull( 6 + start);
    }
    statement.bindLong(7 + start, model.getModifiedDate());
    if (model.getContentType() != null) {
      statement.bindString(8 + start, model.getContentType());
    } else {
      statement.bindNull( 8 + start);
    }
    // Bound as the long 1 or 0, mirroring the ContentValues path above.
    statement.bindLong(9 + start, model.isRead() ? 1L : 0L);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Favorite model) {
    // A start of 0 binds straight into the plain nine-parameter statement.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `Favorite3`(`favoriteId`,`accountId`,`sendDate`,`subject`,`content`,`contentDescription`,`modifiedDate`,`contentType`,`read`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Same text as getInsertStatementQuery, so both statement kinds share one parameter layout and
    // one binding method.
    return "INSERT INTO `Favorite3`(`favoriteId`,`accountId`,`sendDate`,`subject`,`content`,`contentDescription`,`modifiedDate`,`contentType`,`read`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes repeated creation a no-op, and it also means an existing table keeps its
    // old layout if these columns change. The composite primary key lets one favoriteId appear
    // once per accountId.
    return "CREATE TABLE IF NOT EXISTS `Favorite3`(`favoriteId` INTEGER,`accountId` INTEGER,`sendDate` TEXT,`subject` TEXT,`content` TEXT,`contentDescription` TEXT,`modifiedDate` INTEGER,`contentType` TEXT,`read` INTEGER, PRIMARY KEY(`favoriteId`,`accountId`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, Favorite model) {
    // Each column is looked up by name. An index of -1, meaning the column is not in the cursor,
    // is handled like SQL NULL, so a partial projection resets the unselected fields to 0, null or
    // false instead of keeping their earlier values.
    int index_favoriteId = cursor.getColumnIndex("favoriteId");
    if (index_favoriteId != -1 && !cursor.isNull(index_favoriteId)) {
      model.setFavoriteId(cursor.getLong(index_favoriteId));
    } else {
      model.setFavoriteId((long) 0);
    }
    int index_accountId = cursor.getColumnIndex("accountId");
    if (index_accountId != -1 && !cursor.isNull(index_accountId)) {
      model.setAccountId(cursor.getInt(index_accountId));
    } else {
      model.setAccountId(0);
    }
    int index_sendDate = cursor.getColumnIndex("sendDate");
    if (index_sendDate != -1 && !cursor.isNull(index_sendDate)) {
      model.setSendDate(cursor.getString(index_sendDate));
    } else {
      model.setSendDate(null);
    }
    int index_subject = cursor.getColumnIndex("subject");
    if (index_subject != -1 && !cursor.isNull(index_subject)) {
      model.setSubject(cursor.getString(index_subject));
    } else {
      model.setSubject(null);
    }
    int index_content = cursor.getColumnIndex("content");
    if (index_content != -1 && !cursor.isNull(index_content)) {
      model.setContent(cursor.getString(index_content));
    } else {
      model.setContent(null);
    }
    int index_contentDescription = cursor.getColumnIndex("contentDescription");
    if (index_contentDescription != -1 && !cursor.isNull(index_contentDescription)) {
      model.setContentDescription(cursor.getString(index_contentDescription));
    } else {
      model.setContentDescription(null);
    }
    int index_modifiedDate = cursor.getColumnIndex("modifiedDate");
    if (index_modifiedDate != -1 && !cursor.isNull(index_modifiedDate)) {
      model.setModifiedDate(cursor.getLong(index_modifiedDate));
    } else {
      model.setModifiedDate((long) 0);
    }
    int index_contentType = cursor.getColumnIndex("contentType");
    if (index_contentType != -1 && !cursor.isNull(index_contentType)) {
      model.setContentType(cursor.getString(index_contentType));
    } else {
      model.setContentType(null);
    }
    int index_read = cursor.getColumnIndex("read");
    if (index_read != -1 && !cursor.isNull(index_read)) {
      int result = cursor.getInt(index_read);
      // Only exactly 1 counts as true, so a stored 2 or -1 would load as false.
      model.setRead(result == 1);
    } else {
      model.setRead(false);
    }
  }

  @Override
  public final boolean exists(Favorite model, DatabaseWrapper wrapper) {
    // Counts the rows that match the composite key instead of loading one, and returns true when
    // the count is above zero.
    return new Select(Method.count()).from(Favorite.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(Favorite model) {
    // Both key columns are joined with AND, so a row with the same favoriteId under another
    // accountId does not match.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(Favorite_Table.favoriteId.eq(model.getFavoriteId()));
    clause.and(Favorite_Table.accountId.eq(model.getAccountId()));
    return clause;
  }

  @Override
  public final Favorite newInstance() {
    return new Favorite();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    // Unknown names raise IllegalArgumentException from Favorite_Table.getProperty.
    return Favorite_Table.getProperty(name);
  }
}
