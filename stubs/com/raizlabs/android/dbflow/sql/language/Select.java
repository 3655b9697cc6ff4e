// Stand-in for DBFlow 3's Select (not served by any reachable registry): SELECT * or SELECT of
// the given properties (e.g. COUNT(*)).
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.ArrayList;

public class Select {

    private final IProperty[] properties;

    public Select(IProperty... properties) {
        this.properties = properties;
    }

    public <T> From<T> from(Class<T> table) {
        StringBuilder sql = new StringBuilder("SELECT ");
        if (properties.length == 0) {
            sql.append('*');
        }
        for (int i = 0; i < properties.length; i++) {
            sql.append(i == 0 ? "" : ",").append(properties[i].getQuery());
        }
        sql.append(" FROM ").append(FlowManager.getTableName(table));
        return new From<>(table, sql.toString(), new ArrayList<Object>());
    }
}
