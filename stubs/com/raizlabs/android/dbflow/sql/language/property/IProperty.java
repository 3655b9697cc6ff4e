// Stand-in for DBFlow 3's IProperty (not served by any reachable registry): anything that can be
// named in a query (a table column or Method.count()).
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {

    /**
     * The SQL text of this property, e.g. "`uid`" or "COUNT(*)".
     */
    String getQuery();
}
