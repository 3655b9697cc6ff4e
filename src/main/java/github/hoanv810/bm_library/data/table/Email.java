/*
 * Database row for one mail and its Parcelable form. writeToParcel and the Parcel constructor
 * carry the fields in one fixed order: uid, accountId, four strings, two flags, contentType,
 * messageId, then selected. CREATOR rebuilds an Email from that stream, so a field added on one
 * side must be added at the same place on the other.
 */
package github.hoanv810.bm_library.data.table;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A mail of an EmailAccount, keyed by (uid, accountId). Passed between screens as a Parcelable;
 * every column goes through the parcel, because the unparcelled copy is saved again.
 */
public class Email extends BaseModel implements Parcelable {

    private long uid;

    private int accountId;

    /**
     * Formatted "yyyy/MM/dd HH:mm".
     */
    private String sendDate;

    private String subject;

    private String content;

    private String contentDescription;

    private boolean markedFavorite;

    private boolean read;

    /**
     * "text/html" or "text/plain".
     */
    private String contentType;

    private String messageId;

    /**
     * Not a column: the multi-select state of the mail box list.
     */
    private boolean selected;

    public Email() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    protected Email(Parcel in) {
        // Parcel does not check types or names. Reading in any other order, such as accountId
        // before uid, would silently put the later values into the wrong fields.
        uid = in.readLong();
        accountId = in.readInt();
        sendDate = in.readString();
        subject = in.readString();
        content = in.readString();
        contentDescription = in.readString();
        // Each boolean travels as one byte, 1 for true and 0 for false, and any non-zero byte
        // reads back as true.
        markedFavorite = in.readByte() != 0;
        read = in.readByte() != 0;
        contentType = in.readString();
        messageId = in.readString();
        // Parcelling selected means a copy passed to another screen keeps its checked state.
        selected = in.readByte() != 0;
    }

    /**
     * Used by Parcel readers to rebuild Email objects. newArray only allocates an array of nulls
     * of the given size.
     */
    public static final Creator<Email> CREATOR = new Creator<Email>() {
        @Override
        public Email createFromParcel(Parcel in) {
            return new Email(in);
        }

        @Override
        public Email[] newArray(int size) {
            return new Email[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uid);
        dest.writeInt(accountId);
        // sendDate keeps its formatted text through the parcel; no date parsing happens here.
        dest.writeString(sendDate);
        dest.writeString(subject);
        dest.writeString(content);
        dest.writeString(contentDescription);
        dest.writeByte((byte) (markedFavorite ? 1 : 0));
        dest.writeByte((byte) (read ? 1 : 0));
        dest.writeString(contentType);
        dest.writeString(messageId);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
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

    public boolean isMarkedFavorite() {
        return markedFavorite;
    }

    public void setMarkedFavorite(boolean markedFavorite) {
        this.markedFavorite = markedFavorite;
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

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
