// Stand-in for DBFlow 3's Delete (not served by any reachable registry): DELETE FROM a table.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;

public class Delete {

    public <T> From<T> from(Class<T> table) {
        return new From<>(table, "DELETE FROM " + FlowManager.getTableName(table), new ArrayList<Object>());
    }
}
