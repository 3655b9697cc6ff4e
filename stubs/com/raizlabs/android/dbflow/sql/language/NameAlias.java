// Stand-in for DBFlow 3's NameAlias (not served by any reachable registry): the name of a column
// as written in SQL.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

public class NameAlias {

    private final String name;

    public NameAlias(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * The back-ticked name, e.g. "`emailName`".
     */
    public String getQuery() {
        return QueryBuilder.quoteIfNeeded(name);
    }
}
