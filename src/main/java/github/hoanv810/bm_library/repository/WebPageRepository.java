/*
 * Finds the WebPage for an email account in two hops: the account row found by id supplies an
 * email name. The page for that name in the device's language is then looked up, with the page
 * flagged default as the fallback.
 */
package github.hoanv810.bm_library.repository;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import github.hoanv810.bm_library.data.table.EmailAccount;
import github.hoanv810.bm_library.data.table.EmailAccount_Table;
import github.hoanv810.bm_library.data.table.WebPage;
import github.hoanv810.bm_library.data.table.WebPage_Table;
import github.hoanv810.bm_library.utils.DeviceUtils;

public class WebPageRepository {
    private static WebPageRepository instance = null;

    private WebPageRepository() {

    }

    public static synchronized WebPageRepository getInstance() {
        if (instance == null) {
            instance = new WebPageRepository();
        }
        return instance;
    }

    public WebPage getWebPageByEmailAccountId(int id) {
        WebPage webPage = null;
        EmailAccount emailAccount = SQLite.select().from(EmailAccount.class)
                .where(EmailAccount_Table.id.eq(id)).querySingle();
        // An unknown account id leaves webPage null without any page query.
        if (emailAccount != null) {

            webPage = SQLite.select().from(WebPage.class)
                    .where(WebPage_Table.language.eq(DeviceUtils.getDeviceLanguage()))
                    .and(WebPage_Table.emailName.eq(emailAccount.getEmailName()))
                    .querySingle();

            // No page in the device language, so take the default page for the same email name;
            // still null if that is missing too.
            if (webPage == null) {
                webPage = SQLite.select().from(WebPage.class)
                        .where(WebPage_Table.isDefault.eq(true))
                        .and(WebPage_Table.emailName.eq(emailAccount.getEmailName()))
                        .querySingle();
            }
        }
        return webPage;
    }
}
