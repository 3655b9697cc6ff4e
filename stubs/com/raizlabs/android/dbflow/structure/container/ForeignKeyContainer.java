// Stand-in for DBFlow 3's ForeignKeyContainer (not served by any reachable registry): a container
// holding only the key columns of a row (used only by Profile_Container).
package com.raizlabs.android.dbflow.structure.container;

import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.Map;

public class ForeignKeyContainer<T> extends ModelContainer<T, Map<String, Object>> {

    /**
     * The table class only types the container; nothing else is kept of it.
     */
    public ForeignKeyContainer(Class<T> table) {
    }

    public void put(IProperty property, Object value) {
        put(((BaseProperty) property).getCursorKey(), value);
    }
}
