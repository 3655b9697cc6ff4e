/*
 * Holds one row of the legacy mail table as plain fields behind getters and setters. Saving,
 * loading and deleting come from DBFlow's BaseModel, and no method here checks, converts or
 * derives a value.
 */
package github.hoanv810.bm_library.data.table.old;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Legacy mail row (table Mail), keyed by (uid, accountName); kept only so the old table stays
 * registered.
 */
public class Mail extends BaseModel {

    /**
     * A primitive long, so an unset uid reads as 0, not null.
     */
    private long uid;

    private String accountName;

    private String sendDate;

    private String subject;

    private String content;

    private String contentDescription;

    /**
     * Kept only as a flag on the row and defaults to false; nothing here ties it to a Favorite
     * row.
     */
    private boolean markedFavorite;

    private boolean read;

    /**
     * Stored as given, with no check that it is a valid MIME type.
     */
    private String contentType;

    /**
     * DBFlow needs a public no-argument constructor to build rows when it loads them.
     */
    public Mail() {
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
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

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}
