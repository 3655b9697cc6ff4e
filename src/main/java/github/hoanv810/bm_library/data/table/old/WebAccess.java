/*
 * Holds a set of web login strings: url, userId, passwd, the element-id strings for the user id
 * and the password, plus proximity and plainText. It is a DBFlow model that can also be sent in a
 * Parcel. The Parcel constructor and writeToParcel must handle the fields in the same order
 * (proximity, url, userId, passwd, elementIdOfUserId, elementIdOfPasswd, plainText), which differs
 * from the field declaration order. WebAccess_Adapter reads and writes all seven fields through
 * the getters and setters.
 */
package github.hoanv810.bm_library.data.table.old;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class WebAccess extends BaseModel implements Parcelable {

    /**
     * Parcel round-trip: createFromParcel rebuilds through the protected Parcel constructor, and
     * newArray supplies typed arrays.
     */
    public static final Creator<WebAccess> CREATOR = new Creator<WebAccess>() {
        @Override
        public WebAccess createFromParcel(Parcel in) {
            return new WebAccess(in);
        }

        @Override
        public WebAccess[] newArray(int size) {
            return new WebAccess[size];
        }
    };

    private String proximity;

    private String plainText;

    private String url;

    private String userId;

    private String passwd;

    private String elementIdOfUserId;

    private String elementIdOfPasswd;

    /**
     * The no-argument constructor is what WebAccess_Adapter.newInstance calls to create a blank
     * model.
     */
    public WebAccess() {
    }

    /**
     * Parcel strings are read by position, so this order must match writeToParcel exactly.
     * Swapping two reads would put each value into the other's field without any error.
     */
    protected WebAccess(Parcel in) {
        proximity = in.readString();
        url = in.readString();
        userId = in.readString();
        passwd = in.readString();
        elementIdOfUserId = in.readString();
        elementIdOfPasswd = in.readString();
        plainText = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel contains no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the layout the Parcel constructor reads back.
        dest.writeString(proximity);
        dest.writeString(url);
        dest.writeString(userId);
        dest.writeString(passwd);
        dest.writeString(elementIdOfUserId);
        dest.writeString(elementIdOfPasswd);
        dest.writeString(plainText);
    }

    public String getElementIdOfPasswd() {
        return elementIdOfPasswd;
    }

    public void setElementIdOfPasswd(String elementIdOfPasswd) {
        this.elementIdOfPasswd = elementIdOfPasswd;
    }

    public String getElementIdOfUserId() {
        return elementIdOfUserId;
    }

    public void setElementIdOfUserId(String elementIdOfUserId) {
        this.elementIdOfUserId = elementIdOfUserId;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public String getProximity() {
        return proximity;
    }

    public void setProximity(String proximity) {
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

    public String getPlainText() {
        return plainText;
    }

    public void setPlainText(String plainText) {
        this.plainText = plainText;
    }
}
