/*
 * Maps EmailAccount objects to and from rows of the SQLite table `EmailAccount` through DBFlow's
 * ModelAdapter contract. Writes go through bindToInsertValues or bindToInsertStatement, which
 * cover the 26 non-id columns. bindToContentValues and bindToStatement put the id first and then
 * delegate to those two, so each column list is defined once. Reads go through loadFromCursor,
 * which fills a model column by column by name. The one shared state is dateConverter, used for
 * last_access in both directions. The bind positions, the column lists in the SQL strings and the
 * table schema must stay in the same order.
 */
package github.hoanv810.bm_library.data.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.Date;

/**
 * Final adapter typed to EmailAccount. Every override below either returns fixed schema text or
 * copies fields between a model and a ContentValues, DatabaseStatement or Cursor.
 */
public final class EmailAccount_Adapter extends ModelAdapter<EmailAccount> {
        /**
         * Converts between java.util.Date and the Long stored in the INTEGER column last_access.
         * It is set once in the constructor and only read afterwards by the insert, bind and
         * cursor-load methods.
         */
        private final DateConverter dateConverter;

    /**
     * Takes the holder only to fetch the Date converter, and passes the database definition to the
     * ModelAdapter base.
     */
    public EmailAccount_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
                        super(databaseDefinition);
                // The cast requires the holder's converter for Date to be a DateConverter, or
                // construction throws ClassCastException. If the holder returns null, nothing
                // fails here; a NullPointerException comes later, when a non-null lastAccess is
                // written or a non-null last_access is read.
                dateConverter = (DateConverter) holder.getTypeConverterForClass(java.util.Date.class);
                        }

        /**
         * Identifies the model type this adapter reads and writes.
         */
        @Override
        public final Class<EmailAccount> getModelClass() {
                return EmailAccount.class;
        }

        @Override
        public final String getTableName() {
                // The backticks quote the identifier the same way the table name is quoted in the
                // SQL strings below, so the name matches in all of them.
                return "`EmailAccount`";
        }

                        /**
                         * Writes the database-assigned row id back into the model after an insert.
                         */
                        @Override
        public final void updateAutoIncrement(EmailAccount model, Number id) {
                                // intValue() narrows to int, so an id above Integer.MAX_VALUE
                                // would wrap; the model keeps its id as an int throughout this
                                // adapter.
                                model.setId(id.intValue());
                        }

                            /**
                             * Hands the model's current id to the base class. An id of 0 means
                             * unsaved, which is the value loadFromCursor assigns when id is
                             * missing and the case exists() short-circuits on.
                             */
                            @Override
            public final Number getAutoIncrementingId(EmailAccount model) {
                return model.getId();
            }

            /**
             * This name must match the column declared INTEGER PRIMARY KEY AUTOINCREMENT in
             * getCreationQuery and the key used in getPrimaryConditionClause.
             */
            @Override
            public final String getAutoIncrementingColumnName() {
                return "id";
            }

        /**
         * Delegates to the table class, so the property list and its order are defined there
         * rather than here.
         */
        @Override
        public final IProperty[] getAllColumnProperties() {
                return EmailAccount_Table.getAllColumnProperties();
                        }

        /**
         * Fills ContentValues for an insert with every column except id, so SQLite assigns the id.
         * A null String field is written with putNull so the key is still present, as SQL NULL.
         * Boolean fields become 1 or 0 because SQLite has no boolean type.
         */
        @Override
        public final void bindToInsertValues(ContentValues contentValues, EmailAccount model) {
                                        if (model.getSecureMethod() != null) {
                        contentValues.put(EmailAccount_Table.secureMethod.getCursorKey(), model.getSecureMethod());
                        } else {
                            contentValues.putNull(EmailAccount_Table.secureMethod.getCursorKey());
                            }
                                                    // Stored as 1 or 0; loadFromCursor reads only 1 back
                                                    // as true.
                                                    contentValues.put(EmailAccount_Table.isDefault.getCursorKey(), model.isDefault() ? 1 : 0);
                                                                if (model.getUuid() != null) {
                        contentValues.put(EmailAccount_Table.uuid.getCursorKey(), model.getUuid());
                        } else {
                            contentValues.putNull(EmailAccount_Table.uuid.getCursorKey());
                            }
                                                    if (model.getTitle() != null) {
                        contentValues.put(EmailAccount_Table.title.getCursorKey(), model.getTitle());
                        } else {
                            contentValues.putNull(EmailAccount_Table.title.getCursorKey());
                            }
                                                    if (model.getIdPrefix() != null) {
                        contentValues.put(EmailAccount_Table.idPrefix.getCursorKey(), model.getIdPrefix());
                        } else {
                            contentValues.putNull(EmailAccount_Table.idPrefix.getCursorKey());
                            }
                                                    if (model.getIdSuffix() != null) {
                        contentValues.put(EmailAccount_Table.idSuffix.getCursorKey(), model.getIdSuffix());
                        } else {
                            contentValues.putNull(EmailAccount_Table.idSuffix.getCursorKey());
                            }
                                                    if (model.getBannerUrl() != null) {
                        contentValues.put(EmailAccount_Table.bannerUrl.getCursorKey(), model.getBannerUrl());
                        } else {
                            contentValues.putNull(EmailAccount_Table.bannerUrl.getCursorKey());
                            }
                                                    if (model.getIconUrl() != null) {
                        contentValues.put(EmailAccount_Table.iconUrl.getCursorKey(), model.getIconUrl());
                        } else {
                            contentValues.putNull(EmailAccount_Table.iconUrl.getCursorKey());
                            }
                                                    if (model.getEmailName() != null) {
                        contentValues.put(EmailAccount_Table.emailName.getCursorKey(), model.getEmailName());
                        } else {
                            contentValues.putNull(EmailAccount_Table.emailName.getCursorKey());
                            }
                                                    if (model.getServer() != null) {
                        contentValues.put(EmailAccount_Table.server.getCursorKey(), model.getServer());
                        } else {
                            contentValues.putNull(EmailAccount_Table.server.getCursorKey());
                            }
                                                    // port is stored as TEXT (see getCreationQuery), so
                                                    // it takes the same null branch as the other String
                                                    // columns.
                                                    if (model.getPort() != null) {
                        contentValues.put(EmailAccount_Table.port.getCursorKey(), model.getPort());
                        } else {
                            contentValues.putNull(EmailAccount_Table.port.getCursorKey());
                            }
                                                    if (model.getPassword() != null) {
                        contentValues.put(EmailAccount_Table.password.getCursorKey(), model.getPassword());
                        } else {
                            contentValues.putNull(EmailAccount_Table.password.getCursorKey());
                            }
                                                    // The Date becomes the converter's Long before
                                                    // storage; a null Date stays null and takes the
                                                    // putNull branch. Converting first means a single
                                                    // null check covers both a missing Date and a null
                                                    // conversion result.
                                                    Long refLastAccess = model.getLastAccess() != null ? dateConverter.getDBValue(model.getLastAccess()) : null;
                    if (refLastAccess != null) {
                        contentValues.put(EmailAccount_Table.last_access.getCursorKey(), refLastAccess);
                        } else {
                            contentValues.putNull(EmailAccount_Table.last_access.getCursorKey());
                            }
                                                    if (model.getNotificationMessage() != null) {
                        contentValues.put(EmailAccount_Table.notificationMessage.getCursorKey(), model.getNotificationMessage());
                        } else {
                            contentValues.putNull(EmailAccount_Table.notificationMessage.getCursorKey());
                            }
                                                    // badgeCount, maxUID, minUID and geofenceId are
                                                    // written with no null branch, unlike the String and
                                                    // Date fields above.
                                                    contentValues.put(EmailAccount_Table.badgeCount.getCursorKey(), model.getBadgeCount());
                                                                // Each flag is stored as 1 for true and 0 for false,
                                                                // for example locked true becomes 1.
                                                                contentValues.put(EmailAccount_Table.firstLoad.getCursorKey(), model.isFirstLoad() ? 1 : 0);
                                                                contentValues.put(EmailAccount_Table.maxUID.getCursorKey(), model.getMaxUID());
                                                                contentValues.put(EmailAccount_Table.minUID.getCursorKey(), model.getMinUID());
                                                                contentValues.put(EmailAccount_Table.locked.getCursorKey(), model.isLocked() ? 1 : 0);
                                                                if (model.getLanguage() != null) {
                        contentValues.put(EmailAccount_Table.language.getCursorKey(), model.getLanguage());
                        } else {
                            contentValues.putNull(EmailAccount_Table.language.getCursorKey());
                            }
                                                    contentValues.put(EmailAccount_Table.isInfoEmailAccount.getCursorKey(), model.isInfoEmailAccount() ? 1 : 0);
                                                                contentValues.put(EmailAccount_Table.saveMailBox.getCursorKey(), model.isSaveMailBox() ? 1 : 0);
                                                                contentValues.put(EmailAccount_Table.securityKeyValidated.getCursorKey(), model.isSecurityKeyValidated() ? 1 : 0);
                                                                if (model.getSecurityKey() != null) {
                        contentValues.put(EmailAccount_Table.securityKey.getCursorKey(), model.getSecurityKey());
                        } else {
                            contentValues.putNull(EmailAccount_Table.securityKey.getCursorKey());
                            }
                                                    contentValues.put(EmailAccount_Table.enterWrongSecurityKey.getCursorKey(), model.isEnterWrongSecurityKey() ? 1 : 0);
                                                                // Last key in the insert set, matching the last
                                                                // column in getInsertStatementQuery; adding a column
                                                                // means adding it here, in both bind methods, both
                                                                // INSERT strings, the CREATE string and
                                                                // loadFromCursor.
                                                                contentValues.put(EmailAccount_Table.geofenceId.getCursorKey(), model.getGeofenceId());
                                    }

        /**
         * Same as bindToInsertValues but also carries id, for writes that must target an existing
         * row.
         */
        @Override
        public final void bindToContentValues(ContentValues contentValues, EmailAccount model) {
                        // id goes in first; ContentValues is keyed, so this order is for
                        // readability only, unlike the positional statement binds.
                        contentValues.put(EmailAccount_Table.id.getCursorKey(), model.getId());
                                    bindToInsertValues(contentValues, model);
                }

        /**
         * Binds the 26 non-id columns by position, offset by start. With start 0, secureMethod
         * lands on placeholder 1 and geofenceId on 26, matching getInsertStatementQuery. With
         * start 1 (from bindToStatement), they land on 2 and 27, leaving 1 for id in
         * getCompiledStatementQuery. SQLite bind indices are 1-based, so start + 1 is the first
         * slot.
         */
        @Override
        public final void bindToInsertStatement(DatabaseStatement databaseStatement, EmailAccount model, int start) {
                                                                    if (model.getSecureMethod() != null) {
                        databaseStatement.bindString(start + 1, model.getSecureMethod());
                                            } else {
                            // bindNull keeps the placeholder filled; an unbound placeholder would
                            // keep whatever it held from an earlier bind of a reused statement.
                            databaseStatement.bindNull(start + 1);
                                                    }
                                                                // Booleans are bound as longs 1L or 0L, the same
                                                                // encoding bindToInsertValues uses.
                                                                databaseStatement.bindLong(start + 2, model.isDefault() ? 1L : 0L);
                                                                if (model.getUuid() != null) {
                        databaseStatement.bindString(start + 3, model.getUuid());
                                            } else {
                            databaseStatement.bindNull(start + 3);
                                                    }
                                                                if (model.getTitle() != null) {
                        databaseStatement.bindString(start + 4, model.getTitle());
                                            } else {
                            databaseStatement.bindNull(start + 4);
                                                    }
                                                                if (model.getIdPrefix() != null) {
                        databaseStatement.bindString(start + 5, model.getIdPrefix());
                                            } else {
                            databaseStatement.bindNull(start + 5);
                                                    }
                                                                if (model.getIdSuffix() != null) {
                        databaseStatement.bindString(start + 6, model.getIdSuffix());
                                            } else {
                            databaseStatement.bindNull(start + 6);
                                                    }
                                                                if (model.getBannerUrl() != null) {
                        databaseStatement.bindString(start + 7, model.getBannerUrl());
                                            } else {
                            databaseStatement.bindNull(start + 7);
                                                    }
                                                                if (model.getIconUrl() != null) {
                        databaseStatement.bindString(start + 8, model.getIconUrl());
                                            } else {
                            databaseStatement.bindNull(start + 8);
                                                    }
                                                                if (model.getEmailName() != null) {
                        databaseStatement.bindString(start + 9, model.getEmailName());
                                            } else {
                            databaseStatement.bindNull(start + 9);
                                                    }
                                                                if (model.getServer() != null) {
                        databaseStatement.bindString(start + 10, model.getServer());
                                            } else {
                            databaseStatement.bindNull(start + 10);
                                                    }
                                                                // port is a String, so it binds as text, not as a
                                                                // number.
                                                                if (model.getPort() != null) {
                        databaseStatement.bindString(start + 11, model.getPort());
                                            } else {
                            databaseStatement.bindNull(start + 11);
                                                    }
                                                                if (model.getPassword() != null) {
                        databaseStatement.bindString(start + 12, model.getPassword());
                                            } else {
                            databaseStatement.bindNull(start + 12);
                                                    }
                                                                // Same conversion as bindToInsertValues: a non-null
                                                                // Date becomes the converter's Long and is bound as
                                                                // an integer at position 13 past start; otherwise
                                                                // the slot is bound NULL.
                                                                Long refLastAccess = model.getLastAccess() != null ? dateConverter.getDBValue(model.getLastAccess()) : null;
                    if (refLastAccess != null) {
                        databaseStatement.bindLong(start + 13, refLastAccess);
                                            } else {
                            databaseStatement.bindNull(start + 13);
                                                    }
                                                                if (model.getNotificationMessage() != null) {
                        databaseStatement.bindString(start + 14, model.getNotificationMessage());
                                            } else {
                            databaseStatement.bindNull(start + 14);
                                                    }
                                                                // Positions 15, 17, 18 and 26 take numeric fields
                                                                // directly with bindLong and have no null branch.
                                                                databaseStatement.bindLong(start + 15, model.getBadgeCount());
                                                                databaseStatement.bindLong(start + 16, model.isFirstLoad() ? 1L : 0L);
                                                                databaseStatement.bindLong(start + 17, model.getMaxUID());
                                                                databaseStatement.bindLong(start + 18, model.getMinUID());
                                                                databaseStatement.bindLong(start + 19, model.isLocked() ? 1L : 0L);
                                                                if (model.getLanguage() != null) {
                        databaseStatement.bindString(start + 20, model.getLanguage());
                                            } else {
                            databaseStatement.bindNull(start + 20);
                                                    }
                                                                databaseStatement.bindLong(start + 21, model.isInfoEmailAccount() ? 1L : 0L);
                                                                databaseStatement.bindLong(start + 22, model.isSaveMailBox() ? 1L : 0L);
                                                                databaseStatement.bindLong(start + 23, model.isSecurityKeyValidated() ? 1L : 0L);
                                                                if (model.getSecurityKey() != null) {
                        databaseStatement.bindString(start + 24, model.getSecurityKey());
                                            } else {
                            databaseStatement.bindNull(start + 24);
                                                    }
                                                                databaseStatement.bindLong(start + 25, model.isEnterWrongSecurityKey() ? 1L : 0L);
                                                                // geofenceId is the 26th slot, so the highest index
                                                                // used is start + 26. That is 26 for the plain
                                                                // insert and 27 for the compiled query, equal to
                                                                // each query's placeholder count.
                                                                databaseStatement.bindLong(start + 26, model.getGeofenceId());
                                                            }

        /**
         * Binds a full row including id, for the statement from getCompiledStatementQuery.
         */
        @Override
        public final void bindToStatement(DatabaseStatement databaseStatement, EmailAccount model) {
                                    // id must take placeholder 1 because `id` is the first column
                                    // listed in getCompiledStatementQuery.
                                    databaseStatement.bindLong(1, model.getId());
                                                            // Offset 1 shifts every other column one slot right,
                                                            // past the id just bound. Passing 0 here would
                                                            // overwrite id with secureMethod.
                                                            bindToInsertStatement(databaseStatement, model, 1);
                        }

        /**
         * Insert without id, so SQLite's AUTOINCREMENT chooses it. The 26 placeholders line up
         * with bindToInsertStatement at start 0.
         */
        @Override
        public final String getInsertStatementQuery() {
                return "INSERT INTO `EmailAccount`(`secureMethod`,`isDefault`,`uuid`,`title`,`idPrefix`,`idSuffix`,`bannerUrl`,`iconUrl`,`emailName`,`server`,`port`,`password`,`last_access`,`notificationMessage`,`badgeCount`,`firstLoad`,`maxUID`,`minUID`,`locked`,`language`,`isInfoEmailAccount`,`saveMailBox`,`securityKeyValidated`,`securityKey`,`enterWrongSecurityKey`,`geofenceId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                }

        /**
         * Insert that includes id as the first column, with 27 placeholders. It is filled by
         * bindToStatement, where id is at 1 and the rest at 2 to 27.
         */
        @Override
        public final String getCompiledStatementQuery() {
                return "INSERT INTO `EmailAccount`(`id`,`secureMethod`,`isDefault`,`uuid`,`title`,`idPrefix`,`idSuffix`,`bannerUrl`,`iconUrl`,`emailName`,`server`,`port`,`password`,`last_access`,`notificationMessage`,`badgeCount`,`firstLoad`,`maxUID`,`minUID`,`locked`,`language`,`isInfoEmailAccount`,`saveMailBox`,`securityKeyValidated`,`securityKey`,`enterWrongSecurityKey`,`geofenceId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                }

        /**
         * Schema for the table. IF NOT EXISTS makes a repeated call a no-op rather than an error.
         * Booleans and last_access are INTEGER, and port is TEXT, which matches how the bind
         * methods store each field.
         */
        @Override
        public final String getCreationQuery() {
                return "CREATE TABLE IF NOT EXISTS `EmailAccount`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`secureMethod` TEXT,`isDefault` INTEGER,`uuid` TEXT,`title` TEXT,`idPrefix` TEXT,`idSuffix` TEXT,`bannerUrl` TEXT,`iconUrl` TEXT,`emailName` TEXT,`server` TEXT,`port` TEXT,`password` TEXT,`last_access` INTEGER,`notificationMessage` TEXT,`badgeCount` INTEGER,`firstLoad` INTEGER,`maxUID` INTEGER,`minUID` INTEGER,`locked` INTEGER,`language` TEXT,`isInfoEmailAccount` INTEGER,`saveMailBox` INTEGER,`securityKeyValidated` INTEGER,`securityKey` TEXT,`enterWrongSecurityKey` INTEGER,`geofenceId` INTEGER);";
                }

        /**
         * Overwrites every field of the given model from the current cursor row. Columns are
         * looked up by name, so the cursor may use any column order. A column that is absent from
         * the projection (index -1) or holds SQL NULL resets the field to null, 0 or false, so no
         * value from an earlier load survives.
         */
        @Override
        public final void loadFromCursor(android.database.Cursor cursor, EmailAccount model) {
                                        int index_id = cursor.getColumnIndex("id");
                    // The -1 check must come first; calling isNull with -1 would throw on an
                    // invalid column index.
                    if (index_id != -1 && !cursor.isNull(index_id)) {
                        model.setId(cursor.getInt(index_id));
                                            } else {
                            // A missing or NULL id becomes 0, which exists() treats as not saved.
                            model.setId(0);
                                                    }
                                                                int index_secureMethod = cursor.getColumnIndex("secureMethod");
                    if (index_secureMethod != -1 && !cursor.isNull(index_secureMethod)) {
                        model.setSecureMethod(cursor.getString(index_secureMethod));
                                            } else {
                            model.setSecureMethod(null);
                                                    }
                                                                int index_isDefault = cursor.getColumnIndex("isDefault");
                    if (index_isDefault != -1 && !cursor.isNull(index_isDefault)) {
                        // Only exactly 1 maps to true; a stored 0, 2 or -1 all read as false. This
                        // matches the 1/0 encoding the write methods use.
                        model.setDefault(cursor.getInt(index_isDefault) == 1);
                                            } else {
                            model.setDefault(false);
                                                    }
                                                                int index_uuid = cursor.getColumnIndex("uuid");
                    if (index_uuid != -1 && !cursor.isNull(index_uuid)) {
                        model.setUuid(cursor.getString(index_uuid));
                                            } else {
                            model.setUuid(null);
                                                    }
                                                                int index_title = cursor.getColumnIndex("title");
                    if (index_title != -1 && !cursor.isNull(index_title)) {
                        model.setTitle(cursor.getString(index_title));
                                            } else {
                            model.setTitle(null);
                                                    }
                                                                int index_idPrefix = cursor.getColumnIndex("idPrefix");
                    if (index_idPrefix != -1 && !cursor.isNull(index_idPrefix)) {
                        model.setIdPrefix(cursor.getString(index_idPrefix));
                                            } else {
                            model.setIdPrefix(null);
                                                    }
                                                                int index_idSuffix = cursor.getColumnIndex("idSuffix");
                    if (index_idSuffix != -1 && !cursor.isNull(index_idSuffix)) {
                        model.setIdSuffix(cursor.getString(index_idSuffix));
                                            } else {
                            model.setIdSuffix(null);
                                                    }
                                                                int index_bannerUrl = cursor.getColumnIndex("bannerUrl");
                    if (index_bannerUrl != -1 && !cursor.isNull(index_bannerUrl)) {
                        model.setBannerUrl(cursor.getString(index_bannerUrl));
                                            } else {
                            model.setBannerUrl(null);
                                                    }
                                                                int index_iconUrl = cursor.getColumnIndex("iconUrl");
                    if (index_iconUrl != -1 && !cursor.isNull(index_iconUrl)) {
                        model.setIconUrl(cursor.getString(index_iconUrl));
                                            } else {
                            model.setIconUrl(null);
                                                    }
                                                                int index_emailName = cursor.getColumnIndex("emailName");
                    if (index_emailName != -1 && !cursor.isNull(index_emailName)) {
                        model.setEmailName(cursor.getString(index_emailName));
                                            } else {
                            model.setEmailName(null);
                                                    }
                                                                int index_server = cursor.getColumnIndex("server");
                    if (index_server != -1 && !cursor.isNull(index_server)) {
                        model.setServer(cursor.getString(index_server));
                                            } else {
                            model.setServer(null);
                                                    }
                                                                int index_port = cursor.getColumnIndex("port");
                    if (index_port != -1 && !cursor.isNull(index_port)) {
                        model.setPort(cursor.getString(index_port));
                                            } else {
                            model.setPort(null);
                                                    }
                                                                int index_password = cursor.getColumnIndex("password");
                    if (index_password != -1 && !cursor.isNull(index_password)) {
                        model.setPassword(cursor.getString(index_password));
                                            } else {
                            model.setPassword(null);
                                                    }
                                                                int index_last_access = cursor.getColumnIndex("last_access");
                    if (index_last_access != -1 && !cursor.isNull(index_last_access)) {
                        // The primitive long is boxed to Long for the converter, which turns it
                        // back into a Date. This path is taken only when the column is present and
                        // non-NULL.
                        model.setLastAccess(dateConverter.getModelValue((Long) cursor.getLong(index_last_access)));
                                            } else {
                            model.setLastAccess(null);
                                                    }
                                                                int index_notificationMessage = cursor.getColumnIndex("notificationMessage");
                    if (index_notificationMessage != -1 && !cursor.isNull(index_notificationMessage)) {
                        model.setNotificationMessage(cursor.getString(index_notificationMessage));
                                            } else {
                            model.setNotificationMessage(null);
                                                    }
                                                                int index_badgeCount = cursor.getColumnIndex("badgeCount");
                    if (index_badgeCount != -1 && !cursor.isNull(index_badgeCount)) {
                        model.setBadgeCount(cursor.getInt(index_badgeCount));
                                            } else {
                            model.setBadgeCount(0);
                                                    }
                                                                int index_firstLoad = cursor.getColumnIndex("firstLoad");
                    if (index_firstLoad != -1 && !cursor.isNull(index_firstLoad)) {
                        model.setFirstLoad(cursor.getInt(index_firstLoad) == 1);
                                            } else {
                            model.setFirstLoad(false);
                                                    }
                                                                int index_maxUID = cursor.getColumnIndex("maxUID");
                    if (index_maxUID != -1 && !cursor.isNull(index_maxUID)) {
                        // maxUID and minUID are read with getLong, matching the bindLong used on
                        // write, so values above the int range keep their width here.
                        model.setMaxUID(cursor.getLong(index_maxUID));
                                            } else {
                            model.setMaxUID(0);
                                                    }
                                                                int index_minUID = cursor.getColumnIndex("minUID");
                    if (index_minUID != -1 && !cursor.isNull(index_minUID)) {
                        model.setMinUID(cursor.getLong(index_minUID));
                                            } else {
                            model.setMinUID(0);
                                                    }
                                                                int index_locked = cursor.getColumnIndex("locked");
                    if (index_locked != -1 && !cursor.isNull(index_locked)) {
                        model.setLocked(cursor.getInt(index_locked) == 1);
                                            } else {
                            model.setLocked(false);
                                                    }
                                                                int index_language = cursor.getColumnIndex("language");
                    if (index_language != -1 && !cursor.isNull(index_language)) {
                        model.setLanguage(cursor.getString(index_language));
                                            } else {
                            model.setLanguage(null);
                                                    }
                                                                int index_isInfoEmailAccount = cursor.getColumnIndex("isInfoEmailAccount");
                    if (index_isInfoEmailAccount != -1 && !cursor.isNull(index_isInfoEmailAccount)) {
                        model.setInfoEmailAccount(cursor.getInt(index_isInfoEmailAccount) == 1);
                                            } else {
                            model.setInfoEmailAccount(false);
                                                    }
                                                                int index_saveMailBox = cursor.getColumnIndex("saveMailBox");
                    if (index_saveMailBox != -1 && !cursor.isNull(index_saveMailBox)) {
                        model.setSaveMailBox(cursor.getInt(index_saveMailBox) == 1);
                                            } else {
                            model.setSaveMailBox(false);
                                                    }
                                                                int index_securityKeyValidated = cursor.getColumnIndex("securityKeyValidated");
                    if (index_securityKeyValidated != -1 && !cursor.isNull(index_securityKeyValidated)) {
                        model.setSecurityKeyValidated(cursor.getInt(index_securityKeyValidated) == 1);
                                            } else {
                            model.setSecurityKeyValidated(false);
                                                    }
                                                                int index_securityKey = cursor.getColumnIndex("securityKey");
                    if (index_securityKey != -1 && !cursor.isNull(index_securityKey)) {
                        model.setSecurityKey(cursor.getString(index_securityKey));
                                            } else {
                            model.setSecurityKey(null);
                                                    }
                                                                int index_enterWrongSecurityKey = cursor.getColumnIndex("enterWrongSecurityKey");
                    if (index_enterWrongSecurityKey != -1 && !cursor.isNull(index_enterWrongSecurityKey)) {
                        model.setEnterWrongSecurityKey(cursor.getInt(index_enterWrongSecurityKey) == 1);
                                            } else {
                            model.setEnterWrongSecurityKey(false);
                                                    }
                                                                // geofenceId is read with getInt, so a stored value
                                                                // outside int range would be truncated on load even
                                                                // though it was written with bindLong.
                                                                int index_geofenceId = cursor.getColumnIndex("geofenceId");
                    if (index_geofenceId != -1 && !cursor.isNull(index_geofenceId)) {
                        model.setGeofenceId(cursor.getInt(index_geofenceId));
                                            } else {
                            model.setGeofenceId(0);
                                                    }
                                    }

        /**
         * Checks whether a row with this model's id is in the table.
         */
        @Override
        public final boolean exists(EmailAccount model, DatabaseWrapper wrapper) {
                                                // The id check runs first and short-circuits. A
                                                // model with id 0 or a negative id returns false
                                                // without touching the database. A model with id 5
                                                // runs a COUNT over rows where id equals 5 and
                                                // returns true when the count is above 0.
                                                return model.getId() > 0 && new Select(Method.count())
                    .from(EmailAccount.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
                                                }

            /**
             * Builds the WHERE clause that identifies the model's row; exists() and any other
             * caller of this method key on id alone.
             */
            @Override
            public final ConditionGroup getPrimaryConditionClause(EmailAccount model) {
                // Starts from an empty condition group so that conditions can be added with and.
                ConditionGroup clause = ConditionGroup.clause();
                                                                    // Single condition id = model.getId(); with id 0 it
                                                                    // matches no row created through
                                                                    // getInsertStatementQuery, since SQLite's
                                                                    // AUTOINCREMENT starts above 0.
                                                                    clause.and(EmailAccount_Table.id.eq(model.getId()));
                                                                    return clause;
                            }

        /**
         * Returns a blank EmailAccount, for example for a caller to fill through loadFromCursor.
         */
        @Override
        public final EmailAccount newInstance() {
                return new EmailAccount();
        }

        /**
         * Resolves a column name to its property object; the mapping lives in the table class, so
         * any name it does not know gets whatever result that method gives.
         */
        @Override
        public final BaseProperty getProperty(String columnName) {
                return EmailAccount_Table.getProperty(columnName);
        }
}
