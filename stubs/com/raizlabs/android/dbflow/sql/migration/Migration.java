// Stand-in for DBFlow 3's Migration (not served by any reachable registry): one step of a database
// upgrade, run as onPreMigrate, migrate, onPostMigrate on the database being upgraded.
package com.raizlabs.android.dbflow.sql.migration;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public interface Migration {

    void onPreMigrate();

    void migrate(DatabaseWrapper database);

    void onPostMigrate();
}
