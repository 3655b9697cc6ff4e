// Stand-in for DBFlow 3's IntProperty (not served by any reachable registry): an int column.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Condition;

public class IntProperty extends BaseProperty {

    public IntProperty(Class<?> table, String columnName) {
        super(table, columnName);
    }

    public Condition eq(int value) {
        return Condition.column(getNameAlias()).eq(value);
    }
}
