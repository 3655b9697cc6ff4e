/*
 * Defines a migration step whose migrate body is empty, so running it changes no table or row.
 */
package github.hoanv810.bm_library.data.table.migration;

import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class Migration7 extends BaseMigration {

    @Override
    public void migrate(DatabaseWrapper db) {

    }
}
