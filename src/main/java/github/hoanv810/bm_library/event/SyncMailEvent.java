/*
 * Event pairing a mail count with a message string, both public fields.
 */
package github.hoanv810.bm_library.event;

public class SyncMailEvent {
    public int nbMails;
    public String message;


    public SyncMailEvent(int nbMails, String message) {
        this.nbMails = nbMails;
        this.message = message;
    }
}
