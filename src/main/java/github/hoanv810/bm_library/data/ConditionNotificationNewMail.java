/*
 * Carries two flags, verified and isNewEmail, set by the constructor and changeable through
 * setters; it has no logic of its own, and the isNewEmail setter is named setNewEmail.
 */
package github.hoanv810.bm_library.data;

public class ConditionNotificationNewMail {

    private boolean verified;
    private boolean isNewEmail;

    public ConditionNotificationNewMail(boolean verified, boolean isNewEmail) {
        this.verified = verified;
        this.isNewEmail = isNewEmail;
    }

    public boolean isVerified() {
        return verified;
    }

    public boolean isNewEmail() {
        return isNewEmail;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setNewEmail(boolean newEmail) {
        isNewEmail = newEmail;
    }
}
