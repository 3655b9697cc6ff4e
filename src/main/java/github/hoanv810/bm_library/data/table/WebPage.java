/*
 * Database row for one web page login and its Parcelable form. writeToParcel writes id, proximity,
 * six strings, the isDefault byte and emailName, and the Parcel constructor reads them back in
 * that order. CREATOR uses that constructor, so a field added on one side must be added at the
 * same spot on the other.
 */
package github.hoanv810.bm_library.data.table;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A web page with its login data, linked to an EmailAccount by emailName. Passed between screens
 * as a Parcelable, with every column.
 */
public class WebPage extends BaseModel implements Parcelable {

    private int id;

    /**
     * 0 immediate, 1 near, 2 far.
     */
    private int proximity;

    private String url;

    private String userId;

    /**
     * Stored and parcelled as the plain string it is given.
     */
    private String passwd;

    /**
     * Id of the page element that receives userId.
     */
    private String elementIdOfUserId;

    /**
     * Id of the page element that receives passwd.
     */
    private String elementIdOfPasswd;

    private String language;

    private boolean isDefault;

    private String emailName;

    public WebPage() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    protected WebPage(Parcel in) {
        id = in.readInt();
        // proximity is read as a plain int, and values outside 0 to 2 are not rejected.
        proximity = in.readInt();
        url = in.readString();
        userId = in.readString();
        passwd = in.readString();
        elementIdOfUserId = in.readString();
        elementIdOfPasswd = in.readString();
        language = in.readString();
        // isDefault comes back from one byte, and any non-zero byte means true.
        isDefault = in.readByte() != 0;
        // emailName comes last in the stream, after the boolean byte, matching writeToParcel.
        emailName = in.readString();
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray only allocates nulls.
     */
    public static final Parcelable.Creator<WebPage> CREATOR = new Parcelable.Creator<WebPage>() {
        @Override
        public WebPage createFromParcel(Parcel in) {
            return new WebPage(in);
        }

        @Override
        public WebPage[] newArray(int size) {
            return new WebPage[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(proximity);
        dest.writeString(url);
        dest.writeString(userId);
        dest.writeString(passwd);
        dest.writeString(elementIdOfUserId);
        dest.writeString(elementIdOfPasswd);
        dest.writeString(language);
        dest.writeByte((byte) (isDefault ? 1 : 0));
        dest.writeString(emailName);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getProximity() {
        return proximity;
    }

    /**
     * Stored unchecked, so any int is kept.
     */
    public void setProximity(int proximity) {
        this.proximity = proximity;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public String getElementIdOfUserId() {
        return elementIdOfUserId;
    }

    public void setElementIdOfUserId(String elementIdOfUserId) {
        this.elementIdOfUserId = elementIdOfUserId;
    }

    public String getElementIdOfPasswd() {
        return elementIdOfPasswd;
    }

    public void setElementIdOfPasswd(String elementIdOfPasswd) {
        this.elementIdOfPasswd = elementIdOfPasswd;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public boolean isDefault() {
        return isDefault;
    }

    /**
     * Named setDefault for the isDefault field.
     */
    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public String getEmailName() {
        return emailName;
    }

    public void setEmailName(String emailName) {
        this.emailName = emailName;
    }
}
