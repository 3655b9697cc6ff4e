/*
 * Holds one web page, one email account and one notice together, so they can be passed around as a
 * single value. The constructor sets all three, and each setter replaces one reference without
 * checking it.
 */
package github.hoanv810.bm_library.data;

import github.hoanv810.bm_library.data.table.EmailAccount;
import github.hoanv810.bm_library.data.table.Notice;
import github.hoanv810.bm_library.data.table.WebPage;

public class AccountBundle {

    private WebPage webPage;
    private EmailAccount account;
    private Notice notification;

    /**
     * Stores the given references as they are, so a null argument is kept and is later returned by
     * its getter.
     */
    public AccountBundle(WebPage webPage, EmailAccount account, Notice notification) {
        this.webPage = webPage;
        this.account = account;
        this.notification = notification;
    }

    public WebPage getWebPage() {
        return webPage;
    }

    public void setWebPage(WebPage webPage) {
        this.webPage = webPage;
    }

    public EmailAccount getAccount() {
        return account;
    }

    public void setAccount(EmailAccount account) {
        this.account = account;
    }

    public Notice getNotification() {
        return notification;
    }

    public void setNotification(Notice notification) {
        this.notification = notification;
    }
}
