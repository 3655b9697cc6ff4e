/*
 * Plain row of one localized notification. The two link fields, emailName and geofenceId, can only
 * be set, not read, through this class, and id has no accessor at all.
 */
package github.hoanv810.bm_library.data.table;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A notification text in one language, for an account (emailName) or a geofence (geofenceId).
 */
public class Notice extends BaseModel {
    long id;

    String title;

    String message;

    String lang;

    boolean isDefault;

    String emailName;

    /**
     * A long, while Geofence.id is an int, so ids widen without loss when copied in.
     */
    long geofenceId;

    public Notice() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public boolean isDefault() {
        return isDefault;
    }

    /**
     * Named setDefault for the isDefault field, and it overwrites any earlier value.
     */
    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setEmailName(String emailName) {
        this.emailName = emailName;
    }

    public void setGeofenceId(long geofenceId) {
        this.geofenceId = geofenceId;
    }
}
