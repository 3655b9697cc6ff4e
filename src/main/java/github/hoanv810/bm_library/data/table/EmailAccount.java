/*
 * Represents an email account as a DBFlow row in the BM3DB database, and lets it be passed between
 * Android components as a Parcelable. Fields marked @Column are stored in the table under an
 * autoincrement int id. webPageList and firstLoad are not columns, so they travel only inside a
 * parcel. writeToParcel and the Parcel constructor must handle the same fields in the same order
 * and types, because a Parcel carries no field names. getWebPageList and getLatestEmail query the
 * WebPage and Email tables, and equality depends only on emailName, ignoring case.
 */
package github.hoanv810.bm_library.data.table;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@Table(database = BM3DB.class)
public class EmailAccount extends BaseModel implements Parcelable {
    /**
     * Orders web pages by ascending proximity by subtracting the two values: proximities 3 and 7
     * give -4, so the page with 3 comes first.
     */
    private static final Comparator<WebPage> SORT_PROXIMITY = new Comparator<WebPage>() {
        @Override
        public int compare(WebPage wp1, WebPage wp2) {
            return wp1.getProximity() - wp2.getProximity();
        }
    };
    /**
     * The primary key is numbered by the database because of the autoincrement flag, and its value
     * is carried through the parcel as well.
     */
    @Column
    @PrimaryKey(autoincrement = true)
    private int id;
    @Column
    private String secureMethod;
    @Column
    private boolean isDefault;
    @Column
    private String uuid;
    @Column
    private String title;
    @Column
    private String idPrefix;
    @Column
    private String idSuffix;
    @Column
    private String bannerUrl;
    @Column
    private String iconUrl;
    @Column
    private String emailName;
    @Column
    private String server;
    @Column
    private String port;
    @Column
    private String password;
    @Column
    private Date lastAccess;
    @Column
    private String notificationMessage;
    @Column
    private int badgeCount;
    private List<WebPage> webPageList;
    /**
     * This field is not stored in the table; it starts as true for every new instance and is
     * restored from the parcel otherwise.
     */
    private boolean firstLoad = true;
    @Column
    private long maxUID;
    @Column
    private long minUID;
    @Column
    private boolean locked;
    @Column
    private String language;

    @Column
    private boolean isInfoEmailAccount;

    @Column
    private boolean saveMailBox;

    @Column
    private boolean securityKeyValidated;

    @Column
    private String securityKey;

    @Column
    private boolean enterWrongSecurityKey;

    /**
     * Accounts built with the no-argument constructor start with -1 here; the Parcel constructor
     * replaces it with the value that was written.
     */
    @Column
    private int geofenceId = -1;

    /**
     * Reads fields in exactly the order writeToParcel writes them; each boolean comes back from
     * one byte, where any nonzero value means true. A new field must be added at the same position
     * in both methods, or every later field is read from the wrong bytes.
     */
    protected EmailAccount(Parcel in) {
        id = in.readInt();
        secureMethod = in.readString();
        isDefault = in.readByte() != 0;
        uuid = in.readString();
        title = in.readString();
        idPrefix = in.readString();
        idSuffix = in.readString();
        bannerUrl = in.readString();
        iconUrl = in.readString();
        emailName = in.readString();
        server = in.readString();
        port = in.readString();
        password = in.readString();
        // -1 stands for a null lastAccess; any other value is restored as a new Date from epoch
        // milliseconds.
        long tmpLastAccess = in.readLong();
        lastAccess = tmpLastAccess == -1 ? null : new Date(tmpLastAccess);
        notificationMessage = in.readString();
        badgeCount = in.readInt();
        // Reads the list that writeTypedList wrote; a null list written there comes back as null
        // rather than empty.
        webPageList = in.createTypedArrayList(WebPage.CREATOR);
        firstLoad = in.readByte() != 0;
        maxUID = in.readLong();
        minUID = in.readLong();
        locked = in.readByte() != 0;
        language = in.readString();
        isInfoEmailAccount = in.readByte() != 0;
        saveMailBox = in.readByte() != 0;
        securityKeyValidated = in.readByte() != 0;
        securityKey = in.readString();
        enterWrongSecurityKey = in.readByte() != 0;
        geofenceId = in.readInt();

    }

    /**
     * Android looks up this static CREATOR to rebuild an EmailAccount from a Parcel; it hands each
     * parcel to the protected constructor.
     */
    public static final Creator<EmailAccount> CREATOR = new Creator<EmailAccount>() {
        @Override
        public EmailAccount createFromParcel(Parcel in) {
            return new EmailAccount(in);
        }

        @Override
        public EmailAccount[] newArray(int size) {
            return new EmailAccount[size];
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
        dest.writeString(secureMethod);
        dest.writeByte((byte) (isDefault ? 1 : 0));
        dest.writeString(uuid);
        dest.writeString(title);
        dest.writeString(idPrefix);
        dest.writeString(idSuffix);
        dest.writeString(bannerUrl);
        dest.writeString(iconUrl);
        dest.writeString(emailName);
        dest.writeString(server);
        dest.writeString(port);
        dest.writeString(password);
        // A lastAccess never set, as with the no-argument constructor, is written as -1.
        dest.writeLong(lastAccess != null ? lastAccess.getTime() : -1);
        dest.writeString(notificationMessage);
        dest.writeInt(badgeCount);
        dest.writeTypedList(webPageList);
        dest.writeByte((byte) (firstLoad ? 1 : 0));
        dest.writeLong(maxUID);
        dest.writeLong(minUID);
        dest.writeByte((byte) (locked ? 1 : 0));
        dest.writeString(language);
        dest.writeByte((byte) (isInfoEmailAccount ? 1 : 0));
        dest.writeByte((byte) (saveMailBox ? 1 : 0));
        dest.writeByte((byte) (securityKeyValidated ? 1 : 0));
        dest.writeString(securityKey);
        dest.writeByte((byte) (enterWrongSecurityKey ? 1 : 0));
        dest.writeInt(geofenceId);
    }

    /**
     * DBFlow needs a public no-argument constructor so it can create instances when loading rows;
     * fields keep their initializers, so firstLoad is true and geofenceId is -1.
     */
    public EmailAccount() {

    }

    //<editor-fold desc="Getter & Setter">
    public String getSecureMethod() {
        return secureMethod;
    }

    public void setSecureMethod(String secureMethod) {
        this.secureMethod = secureMethod;
    }


    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getIdPrefix() {
        return idPrefix;
    }

    public void setIdPrefix(String idPrefix) {
        this.idPrefix = idPrefix;
    }

    public String getIdSuffix() {
        return idSuffix;
    }

    public void setIdSuffix(String idSuffix) {
        this.idSuffix = idSuffix;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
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

    public String getNotificationMessage() {
        return notificationMessage;
    }

    public void setNotificationMessage(String notificationMessage) {
        this.notificationMessage = notificationMessage;
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    public void setBadgeCount(int badgeNumber) {
        this.badgeCount = badgeNumber;
    }

    /**
     * Runs two queries limited to this account's emailName: first every page in the given
     * language, then the default pages in other languages. Each default page is appended only if
     * pages.contains finds no equal one, which depends on WebPage.equals. Pages that are neither
     * in the language nor default are left out. For example, with language "en", an "en" page of
     * proximity 2 and a default "fr" page of proximity 1, the "fr" page comes first after sorting.
     */
    public List<WebPage> getWebPageList(String language) {
        //Ưu tiên hiện web theo ngôn ngữ user
        List<WebPage> pages = SQLite.select().from(WebPage.class).where(WebPage_Table.language.eq(language)).and
                (WebPage_Table.emailName.eq(emailName)).queryList();

        List<WebPage> webs = SQLite.select().from(WebPage.class).where(WebPage_Table.language.notEq(language)).and
                (WebPage_Table.isDefault.eq(true)).and(WebPage_Table.emailName.eq(emailName)).queryList();

        for (WebPage wp : webs) {
            if (!pages.contains(wp)) {
                pages.add(wp);
            }
        }
        Collections.sort(pages, SORT_PROXIMITY);
        return pages;
    }

    /**
     * Uses the accountId argument rather than this account's id, sorts that account's emails by
     * uid in descending order (false), and takes the first row, which is the email with the
     * highest uid or null when there are none.
     */
    public Email getLatestEmail(int accountId) {
        return SQLite.select().from(Email.class).where(Email_Table.accountId.eq(accountId)).orderBy(Email_Table.uid, false).querySingle();
    }

    public void setWebPageList(List<WebPage> webPageList) {
        this.webPageList = webPageList;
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

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getEmailName() {
        return emailName;
    }

    public void setEmailName(String emailName) {
        this.emailName = emailName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
    //</editor-fold>


    public boolean isInfoEmailAccount() {
        return isInfoEmailAccount;
    }

    public void setInfoEmailAccount(boolean infoEmailAccount) {
        isInfoEmailAccount = infoEmailAccount;
    }

    public boolean isSaveMailBox() {
        return saveMailBox;
    }

    public void setSaveMailBox(boolean saveMailBox) {
        this.saveMailBox = saveMailBox;
    }

    public boolean isSecurityKeyValidated() {
        return securityKeyValidated;
    }

    public void setSecurityKeyValidated(boolean securityKeyValidated) {
        this.securityKeyValidated = securityKeyValidated;
    }

    public String getSecurityKey() {
        return securityKey;
    }

    public void setSecurityKey(String securityKey) {
        this.securityKey = securityKey;
    }

    public boolean isEnterWrongSecurityKey() {
        return enterWrongSecurityKey;
    }

    public void setEnterWrongSecurityKey(boolean enterWrongSecurityKey) {
        this.enterWrongSecurityKey = enterWrongSecurityKey;
    }

    public int getGeofenceId() {
        return geofenceId;
    }

    public void setGeofenceId(int geofenceId) {
        this.geofenceId = geofenceId;
    }

    /**
     * Builds prefix, then emailName, then suffix, then "@" and server, and skips any part that is
     * null or empty. For example, prefix "x", emailName "john", suffix "1" and server "host" give
     * "xjohn1@host"; with no server the result has no "@".
     */
    public String getFullEmail() {
        String emailFullName = getEmailName();
        if (!TextUtils.isEmpty(getIdPrefix())) {
            emailFullName = getIdPrefix() + emailFullName;
        }
        if (!TextUtils.isEmpty(getIdSuffix())) {
            emailFullName = emailFullName + getIdSuffix();
        }
        if (!TextUtils.isEmpty(getServer())) {
            emailFullName = emailFullName + "@" + getServer();
        }
        return emailFullName;
    }

    @Override
    public boolean equals(Object obj) {
        // Requires exactly the same runtime class, so a subclass instance is never equal to a
        // plain EmailAccount, even with the same emailName.
        if (obj == null || getClass() != obj.getClass()) return false;

        EmailAccount objAcc = (EmailAccount) obj;

        // Equality compares emailName case-insensitively; two accounts without an emailName are
        // equal.
        return emailName == null ? objAcc.emailName == null : emailName.equalsIgnoreCase(objAcc.emailName);
    }

    /**
     * Locale.ROOT keeps the lower-casing the same whatever the device locale is, so equal accounts
     * get the same hash on every device.
     */
    @Override
    public int hashCode() {
        // Lower-cased like the case-insensitive equals, so "A" and "a" hash alike.
        return emailName == null ? 0 : emailName.toLowerCase(Locale.ROOT).hashCode();
    }
}
