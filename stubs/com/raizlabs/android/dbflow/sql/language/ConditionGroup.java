// Stand-in for DBFlow 3's ConditionGroup (not served by any reachable registry): conditions joined
// by AND / OR in the order they were added, with no grouping of their own.
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

public class ConditionGroup implements SQLCondition {

    private final List<String> operators = new ArrayList<>();

    private final List<SQLCondition> conditions = new ArrayList<>();

    public static ConditionGroup clause() {
        return new ConditionGroup();
    }

    public ConditionGroup and(SQLCondition condition) {
        add("AND", condition);
        return this;
    }

    public ConditionGroup or(SQLCondition condition) {
        add("OR", condition);
        return this;
    }

    void add(String operator, SQLCondition condition) {
        operators.add(operator);
        conditions.add(condition);
    }

    boolean isEmpty() {
        return conditions.isEmpty();
    }

    /**
     * Writes the conditions flat, as chained: "A AND B OR C" (SQLite binds AND tighter).
     */
    void appendConditions(StringBuilder sql, List<Object> args) {
        for (int i = 0; i < conditions.size(); i++) {
            if (i > 0) {
                sql.append(' ').append(operators.get(i)).append(' ');
            }
            conditions.get(i).appendConditionToQuery(sql, args);
        }
    }

    /**
     * As a part of another clause, the group is put in parentheses.
     */
    @Override
    public void appendConditionToQuery(StringBuilder sql, List<Object> args) {
        sql.append('(');
        appendConditions(sql, args);
        sql.append(')');
    }
}
