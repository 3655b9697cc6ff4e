/*
 * Reads the first Profile row from the database through a lazily built singleton, returning null
 * when the table is empty.
 */
package github.hoanv810.bm_library.repository;

import com.raizlabs.android.dbflow.sql.language.Select;

import github.hoanv810.bm_library.data.table.Profile;

public class ProfileRepository {
    private static ProfileRepository instance = null;

    private ProfileRepository() {

    }

    public static synchronized ProfileRepository getInstance() {
        if (instance == null) {
            instance = new ProfileRepository();
        }
        return instance;
    }

    public Profile getProfile() {
        return new Select().from(Profile.class).querySingle();
    }
}
