// Stand-in for DBFlow 3's Set (not served by any reachable registry): the SET part of an UPDATE.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Assignment and condition values are bound as parameters in this stub, whereas DBFlow 3 writes
 * them, escaped, into the SQL text.
 */
public class Set<T> {

    private final Class<T> table;

    private final SQLCondition[] assignments;

    Set(Class<T> table, SQLCondition[] assignments) {
        this.table = table;
        this.assignments = assignments;
    }

    public Where<T> where(SQLCondition... conditions) {
        StringBuilder sql = new StringBuilder("UPDATE ").append(FlowManager.getTableName(table)).append(" SET ");
        List<Object> args = new ArrayList<>();
        for (int i = 0; i < assignments.length; i++) {
            if (i > 0) {
                sql.append(',');
            }
            assignments[i].appendConditionToQuery(sql, args);
        }
        return new Where<>(table, sql.toString(), args, conditions);
    }
}
