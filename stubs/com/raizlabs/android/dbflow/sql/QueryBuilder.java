// Stand-in for DBFlow 3's QueryBuilder (not served by any reachable registry): only the name
// quoting the X_Table classes call.
package com.raizlabs.android.dbflow.sql;

public class QueryBuilder {

    /**
     * Wraps a name in backticks unless it already is: "id" and "`id`" both give "`id`".
     */
    public static String quoteIfNeeded(String name) {
        // A null name throws here; DBFlow returns it unchanged.
        if (name.length() > 1 && name.startsWith("`") && name.endsWith("`")) {
            return name;
        }
        return "`" + name + "`";
    }
}
