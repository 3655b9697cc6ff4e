/*
 * Holds one mail account's settings and per-account state, including server details, display text,
 * a uuid with major and minor numbers, UID bounds and last access time. It is a database model
 * through BaseModel and can be passed through a Parcel, where the protected constructor must read
 * fields in exactly the order writeToParcel writes them. Equality and hashing depend only on major
 * and minor, and web access entries are read from the WebAccess table by account name rather than
 * from the stored list.
 */
package github.hoanv810.bm_library.data.table.old;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Date;
import java.util.List;

public class MailAccount extends BaseModel implements Parcelable {
    private String accountName;
    private String name;
    private String encryptedText;
    private String uuid;
    private int major;
    private int minor;
    private String prefix;
    private String suffix;
    private String iconUrl;
    private String bannerUrl;
    private String mailServer;
    private String mailPort;
    private String password;

    private String title;
    private String message;
    private int unreadMessageNumber;

    /**
     * Set through setWebAccessList and written to a Parcel, but getWebAccessList does not return
     * it.
     */
    private List<WebAccess> webAccessList;

    /**
     * Starts as true for a newly built account; parceling carries its current value across.
     */
    private boolean firstLoad = true;
    private long maxUID;
    private long minUID;
    /**
     * Used by the Parcel framework to rebuild a MailAccount through the protected constructor and
     * to size arrays of them.
     */
    public static final Creator<MailAccount> CREATOR = new Creator<MailAccount>() {
        @Override
        public MailAccount createFromParcel(Parcel in) {
            return new MailAccount(in);
        }

        @Override
        public MailAccount[] newArray(int size) {
            return new MailAccount[size];
        }
    };

    private boolean disableLoadMore;
    private boolean protectedAccount;
    private boolean defaultAccount;
    private Date lastAccess;
    /**
     * Leaves firstLoad true and every other field at its Java default.
     */
    public MailAccount() {
    }

    /**
     * Reads fields in writeToParcel's order, not the declaration order: defaultAccount comes
     * third, after encryptedText, and bannerUrl comes before iconUrl; any change to one order must
     * be made to the other.
     */
    protected MailAccount(Parcel in) {
        accountName = in.readString();
        encryptedText = in.readString();
        // Booleans travel as one byte, and any nonzero byte reads as true.
        defaultAccount = in.readByte() != 0;
        uuid = in.readString();
        major = in.readInt();
        minor = in.readInt();
        name = in.readString();
        prefix = in.readString();
        suffix = in.readString();
        bannerUrl = in.readString();
        iconUrl = in.readString();
        mailServer = in.readString();
        mailPort = in.readString();
        password = in.readString();
        title = in.readString();
        message = in.readString();
        unreadMessageNumber = in.readInt();
        // Rebuilds the list with WebAccess.CREATOR, matching writeTypedList on the writing side.
        webAccessList = in.createTypedArrayList(WebAccess.CREATOR);
        firstLoad = in.readByte() != 0;
        maxUID = in.readLong();
        minUID = in.readLong();
        disableLoadMore = in.readByte() != 0;
        protectedAccount = in.readByte() != 0;
        // -1 stands for a null lastAccess.
        long tmpLastAccess = in.readLong();
        lastAccess = tmpLastAccess == -1 ? null : new Date(tmpLastAccess);
    }

    public String getEncryptedText() {
        return encryptedText;
    }

    public void setEncryptedText(String encryptedText) {
        this.encryptedText = encryptedText;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getMajor() {
        return major;
    }

    public void setMajor(int major) {
        this.major = major;
    }

    public int getMinor() {
        return minor;
    }

    public void setMinor(int minor) {
        this.minor = minor;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getMailServer() {
        return mailServer;
    }

    public void setMailServer(String mailServer) {
        this.mailServer = mailServer;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMailPort() {
        return mailPort;
    }

    public void setMailPort(String mailPort) {
        this.mailPort = mailPort;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public Date getLastAccess() {
        return lastAccess;
    }

    public void setLastAccess(Date lastAccess) {
        this.lastAccess = lastAccess;
    }

    @Override
    public String toString() {
        // An int plus a String concatenates, so major 3, uuid abc and minor 5 give 3abc5, and a
        // null uuid gives 3null5.
        return major + uuid + minor;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getUnreadMessageNumber() {
        return unreadMessageNumber;
    }

    public void setUnreadMessageNumber(int unreadMessageNumber) {
        this.unreadMessageNumber = unreadMessageNumber;
    }

    /**
     * Queries WebAccess rows whose plainText column equals this accountName, so each call runs a
     * database query.
     */
    public List<WebAccess> getWebAccessList() {
        // always loaded from the database, the stored field is ignored
        return new Select().from(WebAccess.class).where(WebAccess_Table.plainText.eq(accountName)).queryList();
    }

    public void setWebAccessList(List<WebAccess> webAccessList) {
        this.webAccessList = webAccessList;
    }

    public boolean isFirstLoad() {
        return firstLoad;
    }

    public void setFirstLoad(boolean firstLoad) {
        this.firstLoad = firstLoad;
    }

    public long getMaxUID() {
        return maxUID;
    }

    public void setMaxUID(long maxUID) {
        this.maxUID = maxUID;
    }

    public long getMinUID() {
        return minUID;
    }

    public void setMinUID(long minUID) {
        this.minUID = minUID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isDisableLoadMore() {
        return disableLoadMore;
    }

    public void setDisableLoadMore(boolean disableLoadMore) {
        this.disableLoadMore = disableLoadMore;
    }

    public boolean isProtectedAccount() {
        return protectedAccount;
    }

    public void setProtectedAccount(boolean protectedAccount) {
        this.protectedAccount = protectedAccount;
    }

    public boolean isDefaultAccount() {
        return defaultAccount;
    }

    public void setDefaultAccount(boolean defaultAccount) {
        this.defaultAccount = defaultAccount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        // 0 means the Parcel content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order here defines the Parcel layout that the protected constructor reads back.
        dest.writeString(accountName);
        dest.writeString(encryptedText);
        dest.writeByte((byte) (defaultAccount ? 1 : 0));
        dest.writeString(uuid);
        dest.writeInt(major);
        dest.writeInt(minor);
        dest.writeString(name);
        dest.writeString(prefix);
        dest.writeString(suffix);
        dest.writeString(bannerUrl);
        dest.writeString(iconUrl);
        dest.writeString(mailServer);
        dest.writeString(mailPort);
        dest.writeString(password);
        dest.writeString(title);
        dest.writeString(message);
        dest.writeInt(unreadMessageNumber);
        // Writes the stored list field, not the result of getWebAccessList.
        dest.writeTypedList(webAccessList);
        dest.writeByte((byte) (firstLoad ? 1 : 0));
        dest.writeLong(maxUID);
        dest.writeLong(minUID);
        dest.writeByte((byte) (disableLoadMore ? 1 : 0));
        dest.writeByte((byte) (protectedAccount ? 1 : 0));
        // A lastAccess never set is written as -1.
        dest.writeLong(lastAccess != null ? lastAccess.getTime() : -1);
    }

    /**
     * Two accounts are equal when they are the same runtime class and share major and minor;
     * accountName, uuid and every other field are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj != null) {
            // Comparing getClass means a subclass instance never equals a plain MailAccount.
            if (getClass() == obj.getClass()) {
                MailAccount otherAccount = (MailAccount) obj;
                if (this.major == otherAccount.major &&
                        this.minor == otherAccount.minor) {
                    result = true;
                }
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Uses only the fields equals compares, so equal accounts hash alike; major 1 and minor 2
        // give (1 + 267) * 89 + 2 = 23854.
        return (this.major + 267) * 89 + this.minor;
    }
}
