// Stand-in for DBFlow 3's Where (not served by any reachable registry): runs the SELECT, DELETE or
// UPDATE with its conditions chained flat as written and every value bound as a parameter.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public class Where<T> {

    private final Class<T> table;

    private final String query;

    private final List<Object> queryArgs;

    private final ConditionGroup conditions = new ConditionGroup();

    private String orderBy;

    Where(Class<T> table, String query, List<Object> queryArgs, SQLCondition... conditions) {
        this.table = table;
        this.query = query;
        this.queryArgs = queryArgs;
        for (SQLCondition condition : conditions) {
            this.conditions.add("AND", condition);
        }
    }

    public Where<T> and(SQLCondition condition) {
        conditions.add("AND", condition);
        return this;
    }

    /**
     * A second call replaces the earlier ordering in this stub, whereas DBFlow's Where keeps a
     * list and adds another ORDER BY term.
     */
    public Where<T> orderBy(IProperty property, boolean ascending) {
        orderBy = property.getQuery() + (ascending ? " ASC" : " DESC");
        return this;
    }

    public List<T> queryList() {
        return queryList(FlowManager.getWritableDatabaseForTable(table));
    }

    /**
     * Every row becomes a new model through the table's ModelAdapter; no rows give an empty list.
     */
    public List<T> queryList(DatabaseWrapper wrapper) {
        return load(wrapper, "");
    }

    public T querySingle() {
        List<T> rows = load(FlowManager.getWritableDatabaseForTable(table), " LIMIT 1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    public long count(DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        return wrapper.simpleQueryForLong(toSql(args, ""), args);
    }

    /**
     * Runs a DELETE or UPDATE.
     */
    public void query() {
        List<Object> args = new ArrayList<>();
        FlowManager.getWritableDatabaseForTable(table).executeUpdateDelete(toSql(args, ""), args);
    }

    private List<T> load(DatabaseWrapper wrapper, String limit) {
        List<Object> args = new ArrayList<>();
        String sql = toSql(args, limit);
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        List<T> rows = new ArrayList<>();
        Cursor cursor = wrapper.rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                rows.add(model);
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    private String toSql(List<Object> args, String limit) {
        StringBuilder sql = new StringBuilder(query);
        args.addAll(queryArgs);
        if (!conditions.isEmpty()) {
            sql.append(" WHERE ");
            conditions.appendConditions(sql, args);
        }
        if (orderBy != null) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        return sql.append(limit).toString();
    }
}
