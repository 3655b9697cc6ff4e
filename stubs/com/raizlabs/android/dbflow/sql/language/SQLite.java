// Stand-in for DBFlow 3's SQLite (not served by any reachable registry): entry points of the
// query builder.
package com.raizlabs.android.dbflow.sql.language;

public class SQLite {

    public static Select select() {
        return new Select();
    }

    public static Delete delete() {
        return new Delete();
    }

    public static <T> Update<T> update(Class<T> table) {
        return new Update<>(table);
    }
}
