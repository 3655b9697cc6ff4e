// Stand-in for DBFlow 3's From (not served by any reachable registry): a SELECT or DELETE on one
// table, before any WHERE.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.List;

public class From<T> {

    private final Class<T> table;

    private final String query;

    private final List<Object> args;

    From(Class<T> table, String query, List<Object> args) {
        this.table = table;
        this.query = query;
        this.args = args;
    }

    public Where<T> where(SQLCondition... conditions) {
        return new Where<>(table, query, args, conditions);
    }

    public List<T> queryList() {
        return where().queryList();
    }

    public List<T> queryList(DatabaseWrapper wrapper) {
        return where().queryList(wrapper);
    }

    public T querySingle() {
        return where().querySingle();
    }

    public void query() {
        where().query();
    }
}
