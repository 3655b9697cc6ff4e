/*
 * Adds an INTEGER column named geofenceId to the EmailAccount table.
 */
package github.hoanv810.bm_library.data.table.migration;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

import github.hoanv810.bm_library.data.table.EmailAccount;

public class Migration8 extends AlterTableMigration<EmailAccount> {


    public Migration8(Class<EmailAccount> table) {
        super(table);
    }

    @Override
    public void onPreMigrate() {
        // addColumn only queues the ALTER TABLE; the base class executes the queued columns when
        // the migration runs.
        addColumn(SQLiteType.INTEGER, "geofenceId");
    }
}
