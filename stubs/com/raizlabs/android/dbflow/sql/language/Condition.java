// Stand-in for DBFlow 3's Condition (not served by any reachable registry): one comparison of a
// column with a value; the value is always passed as a bound parameter, never put in the SQL text.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Condition implements SQLCondition {

    private final NameAlias column;

    private String operation;

    private Object value;

    private boolean hasValue;

    private Condition(NameAlias column) {
        this.column = column;
    }

    public static Condition column(NameAlias column) {
        return new Condition(column);
    }

    public Condition eq(Object value) {
        return operation("=", value);
    }

    public Condition notEq(Object value) {
        return operation("!=", value);
    }

    public Condition is(Object value) {
        return operation("IS", value);
    }

    public Condition isNull() {
        operation = "IS NULL";
        hasValue = false;
        return this;
    }

    public In in(Collection<?> values) {
        return new In(column, "IN", values);
    }

    public In notIn(Collection<?> values) {
        return new In(column, "NOT IN", values);
    }

    private Condition operation(String operation, Object value) {
        this.operation = operation;
        this.value = value;
        this.hasValue = true;
        return this;
    }

    @Override
    public void appendConditionToQuery(StringBuilder sql, List<Object> args) {
        sql.append(column.getQuery()).append(' ').append(operation);
        if (hasValue) {
            // The value is bound as "?" here; DBFlow writes it into the SQL text as an escaped
            // literal.
            sql.append(" ?");
            args.add(toDatabaseValue(value));
        }
    }

    /**
     * Booleans are stored as 1/0 and types with a registered TypeConverter (Date) through it;
     * anything else is bound as it is.
     */
    @SuppressWarnings("unchecked")
    static Object toDatabaseValue(Object value) {
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1L : 0L;
        }
        if (value != null) {
            TypeConverter converter = FlowManager.getTypeConverterForClass(value.getClass());
            if (converter != null) {
                return converter.getDBValue(value);
            }
        }
        return value;
    }

    /**
     * A column IN / NOT IN a list of values, one bound parameter each; an empty list gives "IN ()",
     * which SQLite accepts (IN matches nothing, NOT IN matches every row).
     */
    public static class In implements SQLCondition {

        private final NameAlias column;

        private final String operation;

        private final List<Object> values;

        In(NameAlias column, String operation, Collection<?> values) {
            this.column = column;
            this.operation = operation;
            this.values = new ArrayList<Object>(values);
        }

        @Override
        public void appendConditionToQuery(StringBuilder sql, List<Object> args) {
            sql.append(column.getQuery()).append(' ').append(operation).append(" (");
            for (int i = 0; i < values.size(); i++) {
                sql.append(i == 0 ? "?" : ",?");
                args.add(toDatabaseValue(values.get(i)));
            }
            sql.append(')');
        }
    }
}
