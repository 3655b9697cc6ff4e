// Stand-in for DBFlow 3's ModelContainer (not served by any reachable registry): a row held as
// column name -> value instead of as a model object (used only by Profile_Container).
package com.raizlabs.android.dbflow.structure.container;

import java.util.HashMap;
import java.util.Map;

public class ModelContainer<T, D> {

    /**
     * D goes unused here; DBFlow's container holds its data as a D.
     */
    private final Map<String, Object> values = new HashMap<>();

    public void put(String columnName, Object value) {
        values.put(columnName, value);
    }

    /**
     * Leaves the column empty: it reads back as null, or 0 through the number getters.
     */
    public void putDefault(String columnName) {
        values.put(columnName, null);
    }

    public String getStringValue(String columnName) {
        Object value = values.get(columnName);
        return value == null ? null : value.toString();
    }

    public int getIntValue(String columnName) {
        Object value = values.get(columnName);
        return value == null ? 0 : ((Number) value).intValue();
    }

    public long getLngValue(String columnName) {
        Object value = values.get(columnName);
        return value == null ? 0 : ((Number) value).longValue();
    }
}
