// Stand-in for DBFlow 3's Property (not served by any reachable registry): a column holding
// String, Boolean or Date values; its comparisons become Conditions with bound values.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Condition;

public class Property<T> extends BaseProperty {

    public Property(Class<?> table, String columnName) {
        super(table, columnName);
    }

    public Condition eq(T value) {
        return Condition.column(getNameAlias()).eq(value);
    }

    public Condition notEq(T value) {
        return Condition.column(getNameAlias()).notEq(value);
    }

    public Condition is(T value) {
        return Condition.column(getNameAlias()).is(value);
    }

    public Condition isNull() {
        return Condition.column(getNameAlias()).isNull();
    }
}
