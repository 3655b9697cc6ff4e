package github.hoanv810.bm_library.data.table;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A beacon of the configuration profile: its UUID and the URL of its XML.
 */
public class Beacon extends BaseModel {
    /**
     * Unchecked text; a null uuid is stored as is.
     */
    String uuid;

    String url;

    /**
     * Links the row to its Profile; there is no getter, so it is only set before saving.
     */
    long profileId;

    public Beacon() {
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setProfileId(long profileId) {
        this.profileId = profileId;
    }
}
