// Stand-in for DBFlow 3's DatabaseWrapper (not served by any reachable registry): the open SQLite
// database that queries, saves and migrations run on. Values are always bound, never spliced.
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteQuery;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

public class DatabaseWrapper {

    private final SQLiteDatabase database;

    public DatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }

    public DatabaseStatement compileStatement(String sql) {
        return new DatabaseStatement(database.compileStatement(sql));
    }

    /**
     * Runs a query with its values bound by type (null, number, text, blob).
     */
    public Cursor rawQuery(String sql, final List<Object> args) {
        // DBFlow's rawQuery takes a String[] of selection args, bound as text; this stub takes a
        // list and binds each value by its Java type.
        return database.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String editTable,
                                    SQLiteQuery query) {
                bindAll(query, args);
                return new SQLiteCursor(driver, editTable, query);
            }
        }, sql, null, null);
    }

    /**
     * Runs an UPDATE or DELETE and returns the number of rows it changed.
     */
    public int executeUpdateDelete(String sql, List<Object> args) {
        SQLiteStatement statement = database.compileStatement(sql);
        try {
            bindAll(statement, args);
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    /**
     * Runs a query whose result is one number, such as SELECT COUNT(*).
     */
    public long simpleQueryForLong(String sql, List<Object> args) {
        SQLiteStatement statement = database.compileStatement(sql);
        try {
            bindAll(statement, args);
            return statement.simpleQueryForLong();
        } finally {
            statement.close();
        }
    }

    private static void bindAll(SQLiteProgram program, List<Object> args) {
        for (int i = 0; i < args.size(); i++) {
            Object value = args.get(i);
            int index = i + 1;
            if (value == null) {
                program.bindNull(index);
            } else if (value instanceof Double || value instanceof Float) {
                program.bindDouble(index, ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                program.bindLong(index, ((Number) value).longValue());
            } else if (value instanceof Boolean) {
                program.bindLong(index, ((Boolean) value) ? 1 : 0);
            } else if (value instanceof byte[]) {
                program.bindBlob(index, (byte[]) value);
            } else {
                program.bindString(index, value.toString());
            }
        }
    }
}
