package github.hoanv810.bm_library.mail;

import com.google.common.collect.ImmutableList;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import github.hoanv810.bm_library.data.table.Email;
import github.hoanv810.bm_library.data.table.EmailAccount;
import github.hoanv810.bm_library.data.table.EmailAccount_Table;
import github.hoanv810.bm_library.data.table.Email_Table;
import github.hoanv810.bm_library.data.table.Favorite;
import github.hoanv810.bm_library.repository.EmailRepository;
import github.hoanv810.bm_library.utils.MailUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.mail.FetchProfile;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.UIDFolder;
import javax.mail.internet.ContentType;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Fetches mail over IMAP (javax.mail) and keeps the Email and Favorite tables within their caps.
 * The constructor touches nothing (it runs before FlowManager.init), and no state is shared
 * between instances.
 */
public class MailManager {

    /**
     * An account keeps its newest 100 mails (by uid); a fetch never takes more than that.
     */
    private static final int MAX_EMAILS = 100;
    /**
     * Shared by getFavoritesFromDB and deleteOutdatedFavorites, whose index test assumes the list
     * was cut at this same size.
     */
    private static final int MAX_FAVORITES = 200;
    /**
     * In milliseconds, as a string because Properties holds strings: 10 seconds to connect and 10
     * seconds for each read.
     */
    private static final String TIMEOUT = "10000";
    private static final String INBOX = "INBOX";
    private static final String TEXT_HTML = "text/html";
    private static final String TEXT_PLAIN = "text/plain";

    public MailManager() {

    }

    /**
     * Blocking fetch of the account's new mail (uid above maxUID), newest uid first, unsaved.
     * Returns an empty list when nothing is new or the server cannot be reached.
     */
    public List<Email> loadNewEmail(EmailAccount account) {
        // Every exception ends up here, including a bad port number, so a failure looks the same
        // as having no new mail.
        try {
            return fetchNewEmails(account);
        } catch (Exception e) {
            Timber.e(e, "Unable to load new emails");
            return new ArrayList<>();
        }
    }

    /**
     * Keeps the newest 100 mails of the account and deletes the rest. Returns how many of the
     * deleted mails were unread.
     */
    public int deleteOutdatedMail(int accountId) {
        // Newest uid first, so everything from index 100 on is the oldest. With 130 mails, indexes
        // 100 to 129 (30 mails) are deleted. With 100 or fewer, nothing is deleted and 0 is
        // returned.
        List<Email> emails = SQLite.select().from(Email.class)
                .where(Email_Table.accountId.eq(accountId))
                .orderBy(Email_Table.uid, false)
                .queryList();
        int unread = 0;
        for (int i = MAX_EMAILS; i < emails.size(); i++) {
            Email email = emails.get(i);
            if (!email.isRead()) {
                unread++;
            }
            // Rows are deleted one by one with no transaction, so a failure part way leaves the
            // earlier ones deleted.
            email.delete();
        }
        return unread;
    }

    public int calcNbUnreadEmail(int accountId) {
        return SQLite.select().from(Email.class)
                .where(Email_Table.accountId.eq(accountId))
                .and(Email_Table.read.eq(false))
                .queryList().size();
    }

    public Observable<List<Email>> getEmailList(final int accountId) {
        return Observable.create(new Observable.OnSubscribe<List<Email>>() {
            @Override
            public void call(Subscriber<? super List<Email>> subscriber) {
                List<Email> emails = SQLite.select().from(Email.class)
                        .where(Email_Table.accountId.eq(accountId))
                        .orderBy(Email_Table.uid, false)
                        .queryList();
                subscriber.onNext(emails);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits the new mail (as loadNewEmail, unsaved) once, then completes; a failure goes to
     * onError.
     */
    public Observable<ImmutableList<Email>> downloadEmail(final EmailAccount account) {
        return Observable.create(new Observable.OnSubscribe<ImmutableList<Email>>() {
            @Override
            public void call(Subscriber<? super ImmutableList<Email>> subscriber) {
                ImmutableList<Email> emails;
                try {
                    emails = ImmutableList.copyOf(fetchNewEmails(account));
                } catch (Exception e) {
                    // Unlike loadNewEmail, the failure reaches the subscriber and nothing is
                    // emitted.
                    subscriber.onError(e);
                    return;
                }
                subscriber.onNext(emails);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Deletes the given mails locally and emits how many of them were unread.
     */
    public Observable<Integer> deleteEmailList(final List<Email> emails) {
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                int unread = 0;
                for (Email email : emails) {
                    // Each mail is looked up again by (uid, accountId), so the read state counted
                    // is the stored one. Mails that are no longer stored are skipped and not
                    // counted. An empty list emits 0.
                    Email stored = SQLite.select().from(Email.class)
                            .where(Email_Table.uid.eq(email.getUid()))
                            .and(Email_Table.accountId.eq(email.getAccountId()))
                            .querySingle();
                    if (stored != null) {
                        if (!stored.isRead()) {
                            unread++;
                        }
                        stored.delete();
                    }
                }
                subscriber.onNext(unread);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Older mails beyond the newest 100 are deleted; emits how many of them were unread.
     * Never signals an error (a caller subscribes with a bare Action1): emits 0 on failure.
     */
    public Observable<Integer> deleteOlderEmail(final int accountId) {
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                int unread = 0;
                try {
                    unread = deleteOutdatedMail(accountId);
                } catch (Exception e) {
                    Timber.e(e, "Unable to delete outdated emails");
                }
                subscriber.onNext(unread);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unread count of the account. Never signals an error (a caller subscribes with a bare
     * Action1): emits 0 on failure.
     */
    public Observable<Integer> getBadgeNumber(final int accountId) {
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                int count = 0;
                try {
                    count = calcNbUnreadEmail(accountId);
                } catch (Exception e) {
                    Timber.e(e, "Unable to count unread emails");
                }
                subscriber.onNext(count);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The newest 200 favorites, newest modifiedDate first.
     */
    public Observable<List<Favorite>> getFavoritesFromDB() {
        return Observable.create(new Observable.OnSubscribe<List<Favorite>>() {
            @Override
            public void call(Subscriber<? super List<Favorite>> subscriber) {
                List<Favorite> favorites = getSortedFavorites();
                if (favorites.size() > MAX_FAVORITES) {
                    // Copied so that the emitted list is not a view of the full sorted list.
                    favorites = new ArrayList<>(favorites.subList(0, MAX_FAVORITES));
                }
                subscriber.onNext(favorites);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Deletes the favorites older than modifiedDate (the oldest one getFavoritesFromDB returned),
     * and those beyond the newest 200 that are not newer than it, so at most 200 stay. The mails
     * they came from are no longer marked favorite.
     */
    public Observable<Boolean> deleteOutdatedFavorites(final long modifiedDate) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                List<Favorite> favorites = getSortedFavorites();
                for (int i = 0; i < favorites.size(); i++) {
                    Favorite favorite = favorites.get(i);
                    // With T the modifiedDate passed in, a favorite older than T is always
                    // deleted, one equal to T only from index 200 on, and a newer one is kept at
                    // any index. For example, with 205 favorites where indexes 199 and 200 are
                    // both dated T, index 199 stays and index 200 goes.
                    if (favorite.getModifiedDate() < modifiedDate
                            || (i >= MAX_FAVORITES && favorite.getModifiedDate() <= modifiedDate)) {
                        EmailRepository.getInstance().enableFavoriteFeature(favorite);
                        favorite.delete();
                    }
                }
                // Always emits true. Deletions made before a failure are not undone.
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Deletes the account and its mails (its favorites stay). Emits true on the main thread.
     */
    public Observable<Boolean> deleteMailAccount(final int accountId) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // Mails go first, then the account. There is no transaction, so a failure between
                // the two leaves the account with no mails.
                SQLite.delete().from(Email.class)
                        .where(Email_Table.accountId.eq(accountId))
                        .query();
                SQLite.delete().from(EmailAccount.class)
                        .where(EmailAccount_Table.id.eq(accountId))
                        .query();
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Synchronous, so the caller's menu refresh right after sees the new state.
     */
    public void setEmailAccountLocked(int accountId, boolean locked) {
        SQLite.update(EmailAccount.class)
                .set(EmailAccount_Table.locked.eq(locked))
                .where(EmailAccount_Table.id.eq(accountId))
                .query();
    }

    private List<Favorite> getSortedFavorites() {
        List<Favorite> favorites = SQLite.select().from(Favorite.class).queryList();
        // Reversed first so that favorites saved in the same millisecond keep the latest saved
        // first after the stable sort.
        Collections.reverse(favorites);
        Collections.sort(favorites, SORT_MODIFIED_DATE);
        return favorites;
    }

    private static final Comparator<Favorite> SORT_MODIFIED_DATE = new Comparator<Favorite>() {
        @Override
        public int compare(Favorite f1, Favorite f2) {
            long t1 = f1.getModifiedDate();
            long t2 = f2.getModifiedDate();
            // Descending order, by comparison rather than subtraction, which could overflow when
            // cast to int.
            return t1 < t2 ? 1 : (t1 > t2 ? -1 : 0);
        }
    };

    private static final Comparator<Message> SORT_UID = new Comparator<Message>() {
        @Override
        public int compare(Message m1, Message m2) {
            try {
                // Only valid for messages of a UIDFolder; fetchNewEmails sorts messages of one
                // IMAP folder.
                long u1 = ((UIDFolder) m1.getFolder()).getUID(m1);
                long u2 = ((UIDFolder) m2.getFolder()).getUID(m2);
                return u1 < u2 ? 1 : (u1 > u2 ? -1 : 0);
            } catch (MessagingException e) {
                return 0;
            }
        }
    };

    /**
     * IMAP ("imaps" when the account's secure method is SSL or TLS, plain "imap" otherwise). INBOX
     * is opened read-only; mail with a uid above maxUID is new (maxUID 0: nothing loaded yet), and
     * only the newest 100 of it are taken, newest uid first.
     */
    private List<Email> fetchNewEmails(EmailAccount account) throws MessagingException, IOException {
        String secureMethod = account.getSecureMethod();
        // Null or any other value means plain imap. The literal goes first so that a null does not
        // throw. imaps starts TLS at connect time, not through STARTTLS.
        String protocol = ("ssl".equalsIgnoreCase(secureMethod) || "tls".equalsIgnoreCase(secureMethod))
                ? "imaps" : "imap";
        Properties props = new Properties();
        // The keys carry the protocol name because javax.mail reads mail.imaps.* for imaps and
        // mail.imap.* for imap.
        props.setProperty("mail." + protocol + ".connectiontimeout", TIMEOUT);
        props.setProperty("mail." + protocol + ".timeout", TIMEOUT);
        // getInstance, not getDefaultInstance, gives each fetch its own session and properties.
        Session session = Session.getInstance(props);

        // A null prefix or suffix counts as empty: prefix null, name "user" and suffix "_b" give
        // "user_b".
        String login = (account.getIdPrefix() != null ? account.getIdPrefix() : "")
                + account.getEmailName()
                + (account.getIdSuffix() != null ? account.getIdSuffix() : "");
        Store store = session.getStore(protocol);
        // Integer.parseInt throws NumberFormatException for a null or non-numeric port before any
        // connection is made. This is not a MessagingException.
        store.connect(account.getServer(), Integer.parseInt(account.getPort()), login, account.getPassword());
        try {
            Folder folder = store.getFolder(INBOX);
            // Read-only opens the folder with EXAMINE, so reading bodies leaves the server's \Seen
            // flags as they are.
            folder.open(Folder.READ_ONLY);
            try {
                UIDFolder uidFolder = (UIDFolder) folder;
                long maxUID = account.getMaxUID();
                // "UID n:*" also returns the last mail when its uid is below n, hence the filter.
                List<Message> messages = new ArrayList<>();
                // Starts at maxUID + 1, so maxUID 0 starts from uid 1, which is the whole INBOX.
                for (Message message : uidFolder.getMessagesByUID(maxUID + 1, UIDFolder.LASTUID)) {
                    if (uidFolder.getUID(message) > maxUID) {
                        messages.add(message);
                    }
                }
                // Sorted before the cut so that the 100 highest uids are kept. With 150 new mails
                // the 50 lowest are dropped, and once maxUID moves past them this method no longer
                // returns them.
                Collections.sort(messages, SORT_UID);
                if (messages.size() > MAX_EMAILS) {
                    messages = new ArrayList<>(messages.subList(0, MAX_EMAILS));
                }
                FetchProfile profile = new FetchProfile();
                profile.add(FetchProfile.Item.ENVELOPE);
                profile.add(FetchProfile.Item.CONTENT_INFO);
                // One bulk request fetches headers and content info for the kept messages; bodies
                // are still read per message in toEmail.
                folder.fetch(messages.toArray(new Message[messages.size()]), profile);

                List<Email> emails = new ArrayList<>();
                for (Message message : messages) {
                    emails.add(toEmail(account, uidFolder.getUID(message), (MimeMessage) message));
                }
                return emails;
            } finally {
                // false means nothing is expunged. The folder is closed before the store, on
                // success and on failure alike.
                folder.close(false);
            }
        } finally {
            store.close();
        }
    }

    private Email toEmail(EmailAccount account, long uid, MimeMessage message) throws MessagingException, IOException {
        Email email = new Email();
        email.setUid(uid);
        email.setAccountId(account.getId());

        // Falls back from the sent date to the received date and then to now, so sendDate is never
        // null.
        Date sendDate = message.getSentDate();
        if (sendDate == null) {
            sendDate = message.getReceivedDate();
        }
        if (sendDate == null) {
            sendDate = new Date();
        }
        email.setSendDate(MailUtils.formatSendDate(sendDate));

        // javax.mail decodes the encoded words it can; MailUtils then decodes the ISO-2022-JP
        // words it leaves as they are (e.g. words not separated by white space).
        String subject = message.getSubject();
        if (subject == null) {
            subject = "";
        }
        // If decoding fails, the subject stays as javax.mail returned it.
        try {
            subject = MailUtils.decodeSubjectIso2022Jp(subject);
        } catch (UnsupportedEncodingException e) {
            Timber.e(e, "Unable to decode subject");
        }
        email.setSubject(subject);

        String[] body = findText(message);
        // A message with no text part is stored as empty plain text.
        if (body == null) {
            body = new String[]{TEXT_PLAIN, ""};
        }
        email.setContentType(body[0]);
        email.setContent(body[1]);
        email.setContentDescription(MailUtils.getMailContentDescription(body[1]));
        // Null when the message has no Message-ID header.
        email.setMessageId(message.getMessageID());
        // New mail is always stored unread and not favourite, whatever its flags on the server.
        email.setRead(false);
        email.setMarkedFavorite(false);
        return email;
    }

    /**
     * Returns {content type, text} of the part's body: the html part of a multipart/alternative
     * if there is one, else its plain part; in other multiparts the first text that is not an
     * attachment. Null when the part holds no text.
     * Bodies are read from the part's decoded stream and multiparts are parsed from its data
     * source, not through getContent(): android-mail's content handlers are built against
     * java.awt.datatransfer and fail the bytecode verifier of a desktop JVM (Robolectric).
     */
    private String[] findText(Part part) throws MessagingException, IOException {
        // isMimeType ignores parameters such as charset.
        if (part.isMimeType(TEXT_HTML) || part.isMimeType(TEXT_PLAIN)) {
            return new String[]{part.isMimeType(TEXT_HTML) ? TEXT_HTML : TEXT_PLAIN, readText(part)};
        }
        if (part.isMimeType("multipart/alternative")) {
            Multipart multipart = new MimeMultipart(part.getDataHandler().getDataSource());
            String[] plain = null;
            for (int i = 0; i < multipart.getCount(); i++) {
                // Recurses, so an html part nested in, for example, multipart/related still wins
                // over a plain sibling.
                String[] text = findText(multipart.getBodyPart(i));
                if (text != null) {
                    if (TEXT_HTML.equals(text[0])) {
                        return text;
                    }
                    if (plain == null) {
                        plain = text;
                    }
                }
            }
            // The first plain text found, or null when no alternative holds text.
            return plain;
        }
        if (part.isMimeType("multipart/*")) {
            Multipart multipart = new MimeMultipart(part.getDataHandler().getDataSource());
            for (int i = 0; i < multipart.getCount(); i++) {
                Part bodyPart = multipart.getBodyPart(i);
                // Only parts declared as attachments are skipped; a text part with no disposition
                // is taken as the body.
                if (Part.ATTACHMENT.equalsIgnoreCase(bodyPart.getDisposition())) {
                    continue;
                }
                String[] text = findText(bodyPart);
                if (text != null) {
                    return text;
                }
            }
        }
        // Leaves such as images, and multiparts with no text, give null.
        return null;
    }

    /**
     * The text of a text/* part in the charset of its Content-Type (us-ascii when none is given).
     */
    private String readText(Part part) throws MessagingException, IOException {
        String charset = new ContentType(part.getContentType()).getParameter("charset");
        if (charset == null) {
            // us-ascii is the MIME default when no charset is declared.
            charset = "us-ascii";
        }
        // getInputStream undoes the transfer encoding, such as base64 or quoted-printable.
        InputStream in = part.getInputStream();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // javaCharset maps MIME charset names to Java ones. An unknown charset throws
            // UnsupportedEncodingException, which ends the whole fetch.
            return out.toString(MimeUtility.javaCharset(charset));
        } finally {
            in.close();
        }
    }
}
