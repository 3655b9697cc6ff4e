/*
 * Holds the database name and schema version as shared constants.
 */
package github.hoanv810.bm_library.data.table;

public class BM3DB {

    public static final String DATABASE_NAME = "infoidio1";
    public static final int DATABASE_VERSION = 8;
}
