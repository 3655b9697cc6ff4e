// Stand-in for DBFlow 3's DoubleProperty (not served by any reachable registry): a double column.
package com.raizlabs.android.dbflow.sql.language.property;

public class DoubleProperty extends BaseProperty {

    public DoubleProperty(Class<?> table, String columnName) {
        super(table, columnName);
    }
}
