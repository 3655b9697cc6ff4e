/*
 * Database row for a favourite mail and its Parcelable form. The Parcel constructor reads back, in
 * the same order, what writeToParcel writes: favoriteId, accountId, four strings, modifiedDate,
 * contentType, read and selected. CREATOR turns a parcel back into a Favorite, so those two
 * methods must change together. Unlike Email, it carries modifiedDate and has no favourite flag or
 * messageId.
 */
package github.hoanv810.bm_library.data.table;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A copy of an Email kept as a favourite (table Favorite3), keyed by (favoriteId, accountId);
 * favoriteId is the Email uid. Passed between screens as a Parcelable, with every column, because
 * the unparcelled copy is saved and deleted again.
 */
public class Favorite extends BaseModel implements Parcelable {

    private long favoriteId;

    private int accountId;

    private String sendDate;

    private String subject;

    private String content;

    private String contentDescription;

    /**
     * Epoch milliseconds of the last change.
     */
    private long modifiedDate;

    private String contentType;

    private boolean read;

    /**
     * Not a column: the multi-select state of the favourite box list.
     */
    private boolean selected;

    public Favorite() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    protected Favorite(Parcel in) {
        favoriteId = in.readLong();
        accountId = in.readInt();
        sendDate = in.readString();
        subject = in.readString();
        content = in.readString();
        contentDescription = in.readString();
        // modifiedDate travels as a long between the strings and contentType. Reading it as an
        // int, or at another position, would shift every later field.
        modifiedDate = in.readLong();
        contentType = in.readString();
        // Each boolean is one byte, 1 or 0, and reads back as true for any non-zero byte.
        read = in.readByte() != 0;
        // selected rides along, so the checked state shown on one screen is still set on the copy
        // that the next screen receives.
        selected = in.readByte() != 0;
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of
     * nulls.
     */
    public static final Creator<Favorite> CREATOR = new Creator<Favorite>() {
        @Override
        public Favorite createFromParcel(Parcel in) {
            return new Favorite(in);
        }

        @Override
        public Favorite[] newArray(int size) {
            return new Favorite[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(favoriteId);
        dest.writeInt(accountId);
        dest.writeString(sendDate);
        dest.writeString(subject);
        dest.writeString(content);
        dest.writeString(contentDescription);
        dest.writeLong(modifiedDate);
        dest.writeString(contentType);
        dest.writeByte((byte) (read ? 1 : 0));
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    public long getFavoriteId() {
        return favoriteId;
    }

    public void setFavoriteId(long favoriteId) {
        this.favoriteId = favoriteId;
    }

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public String getSendDate() {
        return sendDate;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentDescription() {
        return contentDescription;
    }

    public void setContentDescription(String contentDescription) {
        this.contentDescription = contentDescription;
    }

    public long getModifiedDate() {
        return modifiedDate;
    }

    /**
     * Stored as given; this class never fills it from the clock itself.
     */
    public void setModifiedDate(long modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public boolean isRead() {
        return read;
    }

    /**
     * Only the object changes; the stored row keeps its old value until the model is saved again.
     */
    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
