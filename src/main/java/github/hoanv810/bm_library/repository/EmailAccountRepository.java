/*
 * Stores server responses for beacon and geofence triggers as DBFlow rows (EmailAccount, WebPage,
 * Notice) and reads those rows back for the app. The two save methods run their database work on
 * the io scheduler and deliver on the Android main thread. They update or create one account per
 * mail entry, replace the web pages (and, for beacons, the notices) stored under the email name,
 * then pick the row whose language matches the device, falling back to a row marked default, and
 * emit the three picks as an AccountBundle. The query methods select non-info, validated accounts
 * for the device language plus default accounts of other languages. Unread-mail counts and
 * newest-mail lookups are limited to those account ids.
 */
package github.hoanv810.bm_library.repository;

import android.text.TextUtils;

import com.raizlabs.android.dbflow.sql.language.Condition;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;

import github.hoanv810.bm_library.data.AccountBundle;
import github.hoanv810.bm_library.data.pojo.MailResponse;
import github.hoanv810.bm_library.data.pojo.NoticeResponse;
import github.hoanv810.bm_library.data.pojo.WebResponse;
import github.hoanv810.bm_library.data.pojo.geofence.GFDataResponse;
import github.hoanv810.bm_library.data.pojo.ibeacon.IBDataResponse;
import github.hoanv810.bm_library.data.table.Email;
import github.hoanv810.bm_library.data.table.EmailAccount;
import github.hoanv810.bm_library.data.table.EmailAccount_Table;
import github.hoanv810.bm_library.data.table.Email_Table;
import github.hoanv810.bm_library.data.table.Notice;
import github.hoanv810.bm_library.data.table.Notice_Table;
import github.hoanv810.bm_library.data.table.WebPage;
import github.hoanv810.bm_library.data.table.WebPage_Table;
import github.hoanv810.bm_library.utils.DeviceUtils;
import github.hoanv810.bm_library.utils.MailUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class EmailAccountRepository {
    
    /**
     * Created lazily on the first getInstance call and kept for the life of the process.
     */
    private static EmailAccountRepository instance = null;
    
    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private EmailAccountRepository() {
        
    }
    
    /**
     * Synchronized so that two threads calling this for the first time cannot each create a
     * separate instance.
     */
    public static synchronized EmailAccountRepository getInstance() {
        if (instance == null) {
            instance = new EmailAccountRepository();
        }
        return instance;
    }
    
    /**
     * Nothing is written until the returned Observable is subscribed, because all work happens
     * inside map. Each MailResponse yields one saved EmailAccount, and any element of the emitted
     * bundle may be null when no row matches the device language and none is marked default.
     */
    public Observable<AccountBundle> saveBeaconEmailAccount(IBDataResponse data, String emailName, String uuid) {
        
        return Observable.just(data)
                .map(new Func1<IBDataResponse, AccountBundle>() {
                    @Override
                    public AccountBundle call(IBDataResponse data) {
                        List<EmailAccount> accountList = new ArrayList<>();
                        List<WebPage> webPageList = new ArrayList<>();
                        String language = DeviceUtils.getDeviceLanguage();
                        // save EmailAccount
                        for (MailResponse mail : data.getMailGroup().getMailList()) {
                            // A null or empty prefix or suffix is normalised to "", so the lookup
                            // in getAccount and the stored value use the same form.
                            String idPrefix = (!TextUtils.isEmpty(mail.getIdPrefix()) ? mail.getIdPrefix() : "");
                            String idSuffix = (!TextUtils.isEmpty(mail.getIdSuffix()) ? mail.getIdSuffix() : "");
                            // The combined name is only logged; the account row stores emailName,
                            // prefix and suffix separately.
                            String realEmailName = idPrefix + emailName + idSuffix;
                            Timber.d("Full email account: %s, server: %s, name: %s", realEmailName, mail.getServer(), mail.getName());
                            // An account is identified by name, prefix, suffix, server and
                            // language together, so a repeated response updates the existing row
                            // instead of adding a duplicate.
                            EmailAccount account = getAccount(emailName, idPrefix, idSuffix, mail.getServer(), mail.getLang());
                            if (account == null) {
                                account = new EmailAccount();
                                account.setEmailName(emailName);
                                // Only new accounts start at a badge count of 0; an existing
                                // account keeps its count.
                                account.setBadgeCount(0);
                            } else {
                                // A changed key resets validation. The key itself is overwritten
                                // further down, so the user must validate again against the new
                                // key.
                                if (!TextUtils.equals(data.getProfile().getSecurityKey(), account.getSecurityKey())) {
                                    account.setSecurityKeyValidated(false);
                                }
                            }
                            // This runs once per mail entry, but pages are only recreated after
                            // the loop, so the effect equals a single delete. With an empty mail
                            // list no delete runs, and the new pages are added next to the
                            // existing ones.
                            SQLite.delete().from(WebPage.class)
                                    .where(WebPage_Table.emailName.eq(emailName))
                                    .query();
                            account.setTitle(mail.getName());
                            account.setUuid(uuid);
                            account.setIdPrefix(idPrefix);
                            account.setIdSuffix(idSuffix);
                            account.setServer(mail.getServer());
                            account.setPort(String.valueOf(mail.getPort()));
                            account.setPassword(mail.getPassword());
                            // trim is called on the returned URLs directly. A thrown exception
                            // inside map reaches the subscriber as onError.
                            account.setBannerUrl(data.getProfile().getBannerUrl().trim());
                            account.setIconUrl(data.getProfile().getIconUrl().trim());
                            // Only whether the field is present counts as the default flag, not
                            // its value.
                            account.setDefault(mail.isDefault() != null);
                            account.setLanguage(mail.getLang());
                            // Marks the account as just used, which moves it to the front in
                            // getEmailAccountList's ordering by SORT_UPDATE_TIME.
                            account.setLastAccess(new Date());
                            account.setSaveMailBox(data.getProfile().isSaveMailbox());
                            // Clearing this flag allows getUntrustedEmailAccount to return the
                            // account again while it is not validated.
                            account.setEnterWrongSecurityKey(false);
                            // An empty key counts as validated and leaves any stored key
                            // untouched. A non-empty key is stored, and validation stays as set
                            // above or by earlier saves.
                            if (TextUtils.isEmpty(data.getProfile().getSecurityKey())) {
                                account.setSecurityKeyValidated(true);
                            } else {
                                account.setSecurityKey(data.getProfile().getSecurityKey());
                            }
                            account.save();
                            accountList.add(account);
                        }
                        // save WebPage
                        if (data.getProximity().getFar() != null) {
                            for (WebResponse web : data.getProximity().getFar().getWeb()) {
                                WebPage webPage = new WebPage();
                                webPage.setProximity(2);
                                webPage.setUrl(web.getUrl());
                                webPage.setUserId(web.getUserId());
                                webPage.setPasswd(web.getPassword());
                                webPage.setElementIdOfUserId(web.getElementId());
                                webPage.setElementIdOfPasswd(web.getElementPassword());
                                webPage.setEmailName(emailName);
                                webPage.setLanguage(web.getLang());
                                webPage.setDefault(web.getIsDefault() != null);
                                webPage.save();
                                webPageList.add(webPage);
                            }
                        }
                        if (data.getProximity().getNear() != null) {
                            for (WebResponse web : data.getProximity().getNear().getWeb()) {
                                WebPage webPage = new WebPage();
                                webPage.setProximity(1);
                                webPage.setUrl(web.getUrl());
                                webPage.setUserId(web.getUserId());
                                webPage.setPasswd(web.getPassword());
                                webPage.setElementIdOfUserId(web.getElementId());
                                webPage.setElementIdOfPasswd(web.getElementPassword());
                                webPage.setEmailName(emailName);
                                webPage.setLanguage(web.getLang());
                                webPage.setDefault(web.getIsDefault() != null);
                                webPage.save();
                                webPageList.add(webPage);
                            }
                        }
                        if (data.getProximity().getImmediate() != null) {
                            for (WebResponse web : data.getProximity().getImmediate().getWeb()) {
                                WebPage webPage = new WebPage();
                                webPage.setProximity(0);
                                webPage.setUrl(web.getUrl());
                                webPage.setUserId(web.getUserId());
                                webPage.setPasswd(web.getPassword());
                                webPage.setElementIdOfUserId(web.getElementId());
                                webPage.setElementIdOfPasswd(web.getElementPassword());
                                webPage.setEmailName(emailName);
                                webPage.setLanguage(web.getLang());
                                webPage.setDefault(web.getIsDefault() != null);
                                webPage.save();
                                webPageList.add(webPage);
                            }
                        }
                        // save notification, replacing the notices stored under emailName by
                        // earlier calls
                        SQLite.delete().from(Notice.class).where(Notice_Table.emailName.eq(emailName)).query();
                        for (NoticeResponse item : data.getNoticeGroup().getNoticeList()) {
                            Notice notice = new Notice();
                            notice.setTitle(item.getTitle());
                            notice.setMessage(item.getMessage());
                            notice.setLang(item.getLang());
                            notice.setDefault(item.isDefault() != null);
                            notice.setEmailName(emailName);
                            notice.save();
                        }
                        // return the corresponding output
                        EmailAccount outputAccount = null;
                        EmailAccount defaultAccount = null;
                        // find the email account for the corresponding language
                        for (EmailAccount account : accountList) {
                            if (account.getLanguage().equalsIgnoreCase(language)) {
                                outputAccount = account;
                                break;
                            } else if (account.isDefault()) {
                                // save default language account
                                defaultAccount = account;
                            }
                        }
                        WebPage outputWebPage = null;
                        WebPage defaultWebPage = null;
                        // find the webpage for the corresponding language
                        for (WebPage webPage : webPageList) {
                            // The same first-match and last-default rule applies to pages, in the
                            // far, near, immediate order built above.
                            if (webPage.getLanguage().equalsIgnoreCase(language)) {
                                outputWebPage = webPage;
                                break;
                            } else if (webPage.isDefault()) {
                                // save default language web page
                                defaultWebPage = webPage;
                            }
                        }
                        // find the notification for the corresponding language
                        Notice outputNotification = null;
                        Notice defaultNotification = null;
                        // Notices are read back from the table, which now holds just this
                        // response's notices for emailName.
                        List<Notice> notificationList = SQLite.select().from(Notice.class).where(Notice_Table.emailName.eq(emailName)).queryList();
                        for (Notice item : notificationList) {
                            if (item.getLang().equalsIgnoreCase(language)) {
                                outputNotification = item;
                                break;
                            } else if (item.isDefault()) {
                                defaultNotification = item;
                            }
                        }
                        // The fallbacks apply only when no language match was found. If there was
                        // no default either, the field stays null.
                        if (outputWebPage == null) {
                            outputWebPage = defaultWebPage;
                        }
                        if (outputAccount == null) {
                            outputAccount = defaultAccount;
                        }
                        if (outputNotification == null) {
                            outputNotification = defaultNotification;
                        }
                        // The constructor takes the web page, then the account, then the notice.
                        return new AccountBundle(outputWebPage, outputAccount, outputNotification);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    
    /**
     * Follows the same steps as saveBeaconEmailAccount, with these differences: only new accounts
     * get the geofence id, no uuid is set, and pages come from a flat web list without a proximity
     * value. Notices are not written, only read.
     */
    public Observable<AccountBundle> saveGeofenceEmailAccount(GFDataResponse data, String emailName, int geofenceID) {
        return Observable.create(new Observable.OnSubscribe<AccountBundle>() {
            @Override
            public void call(Subscriber<? super AccountBundle> subscriber) {
                List<EmailAccount> accountList = new ArrayList<>();
                List<WebPage> webPageList = new ArrayList<>();
                String language = DeviceUtils.getDeviceLanguage();
                // save EmailAccount
                for (MailResponse mail : data.getMailGroup().getMailList()) {
                    String idPrefix = (!TextUtils.isEmpty(mail.getIdPrefix()) ? mail.getIdPrefix() : "");
                    String idSuffix = (!TextUtils.isEmpty(mail.getIdSuffix()) ? mail.getIdSuffix() : "");
                    // The same five-field identity as in the beacon path, so a beacon and a
                    // geofence response with equal fields update the same row.
                    EmailAccount account = getAccount(emailName, idPrefix, idSuffix, mail.getServer(), mail.getLang());
                    if (account == null) {
                        account = new EmailAccount();
                        account.setEmailName(emailName);
                        account.setBadgeCount(0);
                        account.setGeofenceId(geofenceID);
                    } else {
                        if (!TextUtils.equals(data.getProfile().getSecurityKey(), account.getSecurityKey())) {
                            account.setSecurityKeyValidated(false);
                        }
                    }
                    // For an existing account, getEmailName equals emailName because getAccount
                    // matched on it, so this deletes the same pages as the beacon path does.
                    SQLite.delete().from(WebPage.class)
                            .where(WebPage_Table.emailName.eq(account.getEmailName()))
                            .query();
                    account.setTitle(mail.getName());
                    account.setIdPrefix(idPrefix);
                    account.setIdSuffix(idSuffix);
                    account.setServer(mail.getServer());
                    account.setPort(String.valueOf(mail.getPort()));
                    account.setPassword(mail.getPassword());
                    account.setBannerUrl(data.getProfile().getBannerUrl().trim());
                    account.setIconUrl(data.getProfile().getIconUrl().trim());
                    account.setDefault(mail.isDefault() != null);
                    account.setLanguage(mail.getLang());
                    account.setLastAccess(new Date());
                    account.setSaveMailBox(data.getProfile().isSaveMailBox());
                    account.setEnterWrongSecurityKey(false);
                    // As in the beacon path, an empty key marks the account validated, and a
                    // non-empty one replaces the stored key.
                    if (TextUtils.isEmpty(data.getProfile().getSecurityKey())) {
                        account.setSecurityKeyValidated(true);
                    } else {
                        account.setSecurityKey(data.getProfile().getSecurityKey());
                    }
                    account.save();
                    accountList.add(account);
                }
                // save WebPage
                for (WebResponse web : data.getWebGroup().getWebList()) {
                    WebPage webPage = new WebPage();
                    webPage.setUrl(web.getUrl());
                    webPage.setUserId(web.getUserId());
                    webPage.setPasswd(web.getPassword());
                    webPage.setElementIdOfUserId(web.getElementId());
                    webPage.setElementIdOfPasswd(web.getElementPassword());
                    webPage.setEmailName(emailName);
                    webPage.setLanguage(web.getLang());
                    webPage.setDefault(web.getIsDefault() != null);
                    webPage.save();
                    webPageList.add(webPage);
                }
                // return the corresponding output
                EmailAccount outputAccount = null;
                EmailAccount defaultAccount = null;
                // find the email account for the corresponding language
                for (EmailAccount account : accountList) {
                    if (account.getLanguage().equalsIgnoreCase(language)) {
                        outputAccount = account;
                        break;
                    } else if (account.isDefault()) {
                        // save default language account
                        defaultAccount = account;
                    }
                }
                WebPage outputWebPage = null;
                WebPage defaultWebPage = null;
                // find the webpage for the corresponding language
                for (WebPage webPage : webPageList) {
                    if (webPage.getLanguage().equalsIgnoreCase(language)) {
                        outputWebPage = webPage;
                        break;
                    } else if (webPage.isDefault()) {
                        // save default language web page
                        defaultWebPage = webPage;
                    }
                }
                // find the notification for the corresponding language
                Notice outputNotification = null;
                Notice defaultNotification = null;
                // This method writes no notices, so the list holds whatever rows already exist
                // under emailName.
                List<Notice> notificationList = SQLite.select().from(Notice.class).where(Notice_Table.emailName.eq(emailName)).queryList();
                for (Notice item : notificationList) {
                    if (item.getLang().equalsIgnoreCase(language)) {
                        outputNotification = item;
                        break;
                    } else if (item.isDefault()) {
                        defaultNotification = item;
                    }
                }
                if (outputWebPage == null) {
                    outputWebPage = defaultWebPage;
                }
                if (outputAccount == null) {
                    outputAccount = defaultAccount;
                }
                if (outputNotification == null) {
                    outputNotification = defaultNotification;
                }
                // Emits exactly one bundle, then completes.
                subscriber.onNext(new AccountBundle(outputWebPage, outputAccount, outputNotification));
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    
    /**
     * Runs two queries. The first looks for an info account in the device language, and the
     * second, if none is found, looks for the info account marked default. Returns null when
     * neither exists; querySingle takes the first matching row.
     */
    public EmailAccount getInfoEmailAccount() {
        // find the email account for the corresponding language
        EmailAccount account = SQLite.select().from(EmailAccount.class)
                .where(EmailAccount_Table.isInfoEmailAccount.is(true))
                .and(EmailAccount_Table.language.eq(DeviceUtils.getDeviceLanguage()))
                .querySingle();
        // use default language account if could not find a correct one
        if (account == null) {
            account = SQLite.select().from(EmailAccount.class)
                    .where(EmailAccount_Table.isInfoEmailAccount.is(true))
                    .and(EmailAccount_Table.isDefault.eq(true))
                    .querySingle();
        }
        
        return account;
    }
    
    /**
     * All five columns must match. Callers pass "" rather than null for an absent prefix or
     * suffix, matching what the save methods store.
     */
    public EmailAccount getAccount(String name, String prefix, String suffix, String server, String language) {
        return SQLite.select().from(EmailAccount.class)
                .where(EmailAccount_Table.emailName.eq(name))
                .and(EmailAccount_Table.idPrefix.eq(prefix))
                .and(EmailAccount_Table.idSuffix.eq(suffix))
                .and(EmailAccount_Table.server.eq(server))
                .and(EmailAccount_Table.language.eq(language))
                .querySingle();
    }
    
    /**
     * Loads every unread email belonging to the normal accounts and sorts them newest first with
     * SORT_MAIL. It then returns the account of the first one, or null when there is no unread
     * mail.
     */
    public EmailAccount getAccountHasTheLastNewMail() {
        List<Integer> ids = getNormalAccountIdList();
        Condition.In in = Condition.column(Email_Table.accountId.getNameAlias()).in(ids);
        List<Email> emailList = new Select().from(Email.class).where(Email_Table.read.eq(false)).and(in).queryList();
        Collections.sort(emailList, SORT_MAIL);
        return !emailList.isEmpty() ? getAccount(emailList.get(0).getAccountId()) : null;
    }
    
    /**
     * Counts unread emails over the normal accounts plus the info account. An info account must
     * exist, because getId is called on getInfoEmailAccount's result with no null check.
     */
    public int calcBadgeNumber() {
        List<Integer> ids = getNormalAccountIdList();
        // This adds to the list returned by getNormalAccountIdList, which is a new ArrayList built
        // for each call.
        ids.add(getInfoEmailAccount().getId());
        Condition.In in = Condition.column(Email_Table.accountId.getNameAlias()).in(ids);
        List<Email> emailList = new Select().from(Email.class).where(Email_Table.read.eq(false)).and(in).queryList();
        return emailList.size();
    }
    
    /**
     * Collects ids of accounts that are not info accounts, are validated and keep a mailbox,
     * either in the device language or marked default in another language. Example with device
     * "ja" and accounts A(ja), B(en, default), C(en): the ids of A and B are returned.
     */
    public List<Integer> getNormalAccountIdList() {
        List<EmailAccount> languageAccounts = SQLite.select().from(EmailAccount.class)
                .where(EmailAccount_Table.language.eq(DeviceUtils.getDeviceLanguage()))
                .and(EmailAccount_Table.isInfoEmailAccount.eq(false))
                .and(EmailAccount_Table.securityKeyValidated.eq(true))
                .and(EmailAccount_Table.saveMailBox.eq(true))
                .queryList();
        List<EmailAccount> defaultAccounts = SQLite.select().from(EmailAccount.class)
                .where(EmailAccount_Table.language.notEq(DeviceUtils.getDeviceLanguage()))
                .and(EmailAccount_Table.isInfoEmailAccount.is(false))
                .and(EmailAccount_Table.isDefault.eq(true))
                .and(EmailAccount_Table.securityKeyValidated.eq(true))
                .and(EmailAccount_Table.saveMailBox.eq(true))
                .queryList();
        for (EmailAccount account : defaultAccounts) {
            if (!languageAccounts.contains(account)) {
                languageAccounts.add(account);
            }
        }
        // The HashSet pass removes duplicates by EmailAccount's equals and hashCode, and the list
        // afterwards is in set iteration order, not query order.
        Set<EmailAccount> hs = new HashSet<>();
        hs.addAll(languageAccounts);
        languageAccounts.clear();
        languageAccounts.addAll(hs);
        
        List<Integer> languageIdList = new ArrayList<>();
        for (EmailAccount account : languageAccounts) {
            languageIdList.add(account.getId());
        }
        return languageIdList;
    }
    
    /**
     * Returns null when no account has this id.
     */
    public EmailAccount getAccount(int id) {
        return new Select().from(EmailAccount.class).where(EmailAccount_Table.id.eq(id)).querySingle();
    }
    
    /**
     * Several rows can share an email name, one per prefix, suffix, server and language
     * combination, and querySingle returns only the first of them.
     */
    public EmailAccount getBeaconEmailAccount(String email) {
        return SQLite.select().from(EmailAccount.class)
                .where(EmailAccount_Table.emailName.eq(email))
                .querySingle();
    }
    
    /**
     * Builds the same device-language-plus-default union as getNormalAccountIdList, but without
     * the saveMailBox condition in the queries. After sorting, it keeps accounts that save their
     * mailbox or whose id is in activeIds, so activeIds adds accounts that do not keep a mailbox.
     */
    public Observable<List<EmailAccount>> getEmailAccountList(List<Integer> activeIds) {
        return Observable.create(new Observable.OnSubscribe<List<EmailAccount>>() {
            @Override
            public void call(Subscriber<? super List<EmailAccount>> subscriber) {
                List<EmailAccount> languageAccounts = SQLite.select().from(EmailAccount.class)
                        .where(EmailAccount_Table.language.eq(DeviceUtils.getDeviceLanguage()))
                        .and(EmailAccount_Table.isInfoEmailAccount.is(false))
                        .and(EmailAccount_Table.securityKeyValidated.eq(true))
                        .queryList();
                List<EmailAccount> defaultAccounts = SQLite.select().from(EmailAccount.class)
                        .where(EmailAccount_Table.language.notEq(DeviceUtils.getDeviceLanguage()))
                        .and(EmailAccount_Table.isInfoEmailAccount.is(false))
                        .and(EmailAccount_Table.isDefault.eq(true))
                        .and(EmailAccount_Table.securityKeyValidated.eq(true))
                        .queryList();
                for (EmailAccount account : defaultAccounts) {
                    if (!languageAccounts.contains(account)) {
                        languageAccounts.add(account);
                    }
                }
                Set<EmailAccount> hs = new HashSet<>();
                hs.addAll(languageAccounts);
                languageAccounts.clear();
                languageAccounts.addAll(hs);
                // Sorting after the HashSet pass restores a defined order: most recently accessed
                // first.
                Collections.sort(languageAccounts, SORT_UPDATE_TIME);
                List<EmailAccount> output = new ArrayList<>();
                for (EmailAccount account : languageAccounts) {
                    if (account.isSaveMailBox() || activeIds.contains(account.getId())) {
                        output.add(account);
                    }
                }
                subscriber.onNext(output);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    
    /**
     * Orders accounts by last access, newest first; a null date counts as 0 and sorts last. The
     * long difference is mapped to its sign rather than cast to int, which could overflow.
     * Example: t1=2000, t2=1000 gives t=1000, so it returns -1 and a1 comes first.
     */
    private static final Comparator<EmailAccount> SORT_UPDATE_TIME = new Comparator<EmailAccount>() {
        @Override
        public int compare(EmailAccount a1, EmailAccount a2) {
            long t1 = 0;
            long t2 = 0;
            if (a1.getLastAccess() != null) {
                t1 = a1.getLastAccess().getTime();
            }
            if (a2.getLastAccess() != null) {
                t2 = a2.getLastAccess().getTime();
            }
            long t = t1 - t2;
            return t > 0 ? -1 : (t < 0 ? 1 : 0);
        }
    };
    /**
     * Sorts by send date, newest first. A date that fails to parse counts as 0, so that email
     * sorts last, and no exception is raised.
     */
    private static final Comparator<Email> SORT_MAIL = new Comparator<Email>() {
        @Override
        public int compare(Email email1, Email email2) {
            long t1 = 0;
            long t2 = 0;
            try {
                t1 = MailUtils.formatSendDate(email1.getSendDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                t2 = MailUtils.formatSendDate(email2.getSendDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Explicit comparisons give a descending order without subtraction. Example: t1=5,
            // t2=9 returns 1, so email2 sorts first.
            return t1 < t2 ? 1 : (t1 > t2 ? -1 : 0);
        }
    };
    
    /**
     * For each id string, selects the non-info, validated accounts whose geofenceId equals that
     * id, and concatenates the results. A non-numeric id makes parseInt throw. A repeated id adds
     * the same accounts again.
     */
    public Observable<List<EmailAccount>> getNotInGeofenceEmailAccountList(List<String> geofenceIds) {
        return Observable.create(new Observable.OnSubscribe<List<EmailAccount>>() {
            @Override
            public void call(Subscriber<? super List<EmailAccount>> subscriber) {
                List<EmailAccount> output = new ArrayList<>();
                for (String idGeo : geofenceIds) {
                    List<EmailAccount> languageAccounts = SQLite.select().from(EmailAccount.class)
                            .where(EmailAccount_Table.geofenceId.eq(Integer.parseInt(idGeo)))
                            .and(EmailAccount_Table.isInfoEmailAccount.is(false))
                            .and(EmailAccount_Table.securityKeyValidated.eq(true))
                            .queryList();
                    // TODO: Add more condition to check account is the default account
                    output.addAll(languageAccounts);
                }
                subscriber.onNext(output);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    
    /**
     * Returns the account if it is neither validated nor marked as having a wrong key entered, and
     * otherwise returns null.
     */
    public EmailAccount getUntrustedEmailAccount(int emailAccountId) {
        // The save methods set these flags: they clear the wrong-key flag on every save and reset
        // validation when the key changes. As a result, an account re-saved with a new key is
        // returned here until it is validated.
        return SQLite.select().from(EmailAccount.class)
                .where(EmailAccount_Table.id.eq(emailAccountId))
                .and(EmailAccount_Table.securityKeyValidated.eq(false))
                .and(EmailAccount_Table.enterWrongSecurityKey.eq(false))
                .querySingle();
    }
    
    /**
     * Writes the current time with a single UPDATE without loading the row, which changes
     * SORT_UPDATE_TIME ordering. An unknown id updates nothing.
     */
    public void updateLastAccess(int id) {
        SQLite.update(EmailAccount.class)
                .set(EmailAccount_Table.last_access.eq(new Date()))
                .where(EmailAccount_Table.id.eq(id))
                .query();
    }
}
