// Stand-in for DBFlow 3's SQLCondition (not served by any reachable registry): any part of a WHERE
// or SET clause (Condition, Condition.In, ConditionGroup).
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLCondition {

    /**
     * Appends this condition's SQL, with a "?" for each value, to sql, and its values, in the same
     * order, to args.
     */
    void appendConditionToQuery(StringBuilder sql, List<Object> args);
}
