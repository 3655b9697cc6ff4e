// Stand-in for DBFlow 3's Update (not served by any reachable registry): UPDATE of a table.
package com.raizlabs.android.dbflow.sql.language;

public class Update<T> {

    private final Class<T> table;

    Update(Class<T> table) {
        this.table = table;
    }

    /**
     * Each condition is written as an assignment, e.g. last_access.eq(date) gives "`last_access` = ?".
     */
    public Set<T> set(SQLCondition... conditions) {
        return new Set<>(table, conditions);
    }
}
