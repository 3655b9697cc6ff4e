/*
 * Holds one row of the legacy favourite table as plain fields behind getters and setters. Saving,
 * loading and deleting come from DBFlow's BaseModel, and no method here checks, converts or
 * derives a value.
 */
package github.hoanv810.bm_library.data.table.old;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Legacy favourite row (table Favorite), keyed by (favoriteId, accountName); kept only so the old
 * table stays registered.
 */
public class Favorite extends BaseModel {

    private long favoriteId;

    private String accountName;

    /**
     * The send date is kept as text exactly as given, while modifiedDate below is a long number,
     * so only modifiedDate can be compared numerically.
     */
    private String sendDate;

    private String subject;

    private String content;

    private String contentDescription;

    private long modifiedDate;

    private String contentType;

    /**
     * Defaults to false until a row or caller sets it.
     */
    private boolean read;

    /**
     * DBFlow creates rows through a public no-argument constructor when loading them, so it must
     * stay even though it is empty.
     */
    public Favorite() {
    }

    public long getFavoriteId() {
        return favoriteId;
    }

    public void setFavoriteId(long favoriteId) {
        this.favoriteId = favoriteId;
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

    public long getModifiedDate() {
        return modifiedDate;
    }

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

    public void setRead(boolean read) {
        this.read = read;
    }
}
