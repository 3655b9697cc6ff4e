/*
 * Rewrites the stored subject of every Email row and then every Favorite row by passing it through
 * MailUtils.decodeSubjectIso2022Jp and saving each row back through the migration's database.
 */
package github.hoanv810.bm_library.data.table.migration;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import github.hoanv810.bm_library.data.table.Email;
import github.hoanv810.bm_library.data.table.Favorite;
import github.hoanv810.bm_library.utils.MailUtils;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class Migration6 extends BaseMigration {

    @Override
    public void migrate(DatabaseWrapper db) {
        try {
            List<Email> emailList = SQLite.select().from(Email.class).queryList(db);
            for (Email e : emailList) {
                e.setSubject(MailUtils.decodeSubjectIso2022Jp(e.getSubject()));
                e.save(db);
            }

            List<Favorite> favoriteList = SQLite.select().from(Favorite.class).queryList(db);
            for (Favorite f : favoriteList) {
                f.setSubject(MailUtils.decodeSubjectIso2022Jp(f.getSubject()));
                f.save(db);
            }
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
    }
}
