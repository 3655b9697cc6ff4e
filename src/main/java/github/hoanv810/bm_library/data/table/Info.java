package github.hoanv810.bm_library.data.table;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * An info mail account of the configuration profile, loaded with the Profile.
 */
public class Info extends BaseModel {
    String id;

    String server;

    String encryption;

    int port;

    String idPrefix;

    String idSuffix;

    String password;

    String lang;

    /**
     * A real boolean here, unlike the raw text attribute in CFInfoResponse.
     */
    boolean isDefault;

    long profileId;

    public Info() {
    }
}
