// Stand-in for DBFlow 3's SQLiteType (not served by any reachable registry): the column type
// names used by AlterTableMigration.addColumn.
package com.raizlabs.android.dbflow.sql;

public enum SQLiteType {
    /**
     * Only INTEGER here; DBFlow also has REAL, TEXT and BLOB.
     */
    INTEGER
}
