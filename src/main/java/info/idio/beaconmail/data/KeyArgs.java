/*
 * Shared keys for Intent extras and results, plus request codes, so senders and receivers match on
 * the same values.
 */
package info.idio.beaconmail.data;

public class KeyArgs {

    public static final String EMAIL_ACCOUNT = "email_account";
    public static final String MAIL = "mail";
    public static final String FAVORITE = "favorite";
    public static final String WEB_PAGE = "web_account";
    public static final String FROM = "from";
    public static final String RELOAD_FAVORITES = "reload_favorites";
    /**
     * Readers must use this constant and not retype the text, since matching depends on the exact
     * stored string.
     */
    public static final String RELOAD_DRAWER = "realod_drawer";
    public static final String RELOAD_MAILS = "reload_mails";

    public static final String FAVORITE_READ = "favorite_read";
    /**
     * The two request codes, 12762 and 9989, differ, so a result handler can tell a favorite read
     * from a mail read.
     */
    public static final int REQUEST_READ_FAVORITE = 12762;

    public static final int REQUEST_READ_MAIL = 9989;

    public static final String LAST_URL = "web_url";
    public static final String TERM_CONDITIONS = "term_conditions";

    public static final String SEND_RECEIPT_URL = "send_receipt_url";
}
