/*
 * Runs the data layer against the tables that AppTest.configure() fills from the served
 * configuration XML, and reads each observable's result through first(), which turns the main
 * looper until a value arrives. Most tests configure first; the favourite test does not, and the
 * parcel test checks two blank accounts before it configures. Two helpers build the inputs:
 * email() makes an unsaved Email whose every field comes from its uid, and parcelled() copies a
 * Parcelable through a Parcel the way an Intent extra would.
 */
package github.hoanv810.bm_library.repository;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import github.hoanv810.bm_library.data.AccountBundle;
import github.hoanv810.bm_library.data.ConfigurationBundle;
import github.hoanv810.bm_library.data.pojo.configuration.CFDataResponse;
import github.hoanv810.bm_library.data.pojo.geofence.GFDataResponse;
import github.hoanv810.bm_library.data.pojo.ibeacon.IBDataResponse;
import github.hoanv810.bm_library.data.table.Email;
import github.hoanv810.bm_library.data.table.EmailAccount;
import github.hoanv810.bm_library.data.table.Favorite;
import github.hoanv810.bm_library.data.table.Geofence;
import github.hoanv810.bm_library.data.table.Notice;
import github.hoanv810.bm_library.data.table.Notice_Table;
import github.hoanv810.bm_library.data.table.old.MailAccount;
import github.hoanv810.bm_library.utils.CommonUtils;
import github.hoanv810.bm_library.utils.MailUtils;

import info.idio.beaconmail.AppTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.simpleframework.xml.core.Persister;

import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The data layer as the app uses it: configuration rows saved, read and dropped through the
 * repositories, their queries, and a mail that comes back from an Intent and is saved again; and
 * the rules under them (geofence names, beacon notices, favourite streams, parcelled accounts).
 */
public class RepositoryTest extends AppTest {

    @Test
    public void configurationRowsAreSavedFoundAndDropped() throws Exception {
        configure();
        EmailAccountRepository accounts = EmailAccountRepository.getInstance();
        assertEquals("Test profile", ProfileRepository.getInstance().getProfile().getName());
        // The served configuration holds a single beacon with this uuid, which is why the later
        // reconfigure still counts one beacon.
        assertEquals("B9407F30-F5F8-466E-AFF9-25556B57FE6D", BeaconRepository.getInstance().getBeacons().get(0).getUuid());
        ConfigurationBundle bundle = first(ConfigurationRepository.getInstance().getProfileConfiguration());
        assertEquals(1, bundle.getBeaconList().size());
        assertEquals(1, bundle.getGeofenceList().size());
        Geofence geofence = first(GeofenceRepository.getInstance().getGeofence(1));
        // The latitude is a double read from XML, so it is compared within 1e-9 rather than
        // exactly.
        assertEquals(35.681236, geofence.getLatitude(), 1e-9);
        assertEquals("Geofence notice", NotificationRepository.getInstance().getNotification(1, "en").getTitle());
        EmailAccount info = accounts.getInfoEmailAccount();
        assertEquals("info", info.getEmailName());

        // The phone enters the geofence: its account is saved, then a mail of each account.
        String name = CommonUtils.generateGeofenceEmail(35.681236, 139.767125);
        GFDataResponse gf = new Persister().read(GFDataResponse.class, resource("/xml/geofence.xml"));
        // first() blocks until the save emits its bundle, and the account id is kept so the test
        // can check the account across both reconfigurations.
        AccountBundle saved = first(accounts.saveGeofenceEmailAccount(gf, name, 1));
        int geofenceAccount = saved.getAccount().getId();
        // An empty uuid, like none, marks a geofence account.
        saved.getAccount().setUuid("");
        // Without save() the empty uuid would stay only on this object, and the reconfigure checks
        // would run against the stored row's old uuid.
        saved.getAccount().save();
        first(EmailRepository.getInstance().saveEmails(Arrays.asList(
                email(geofenceAccount, 1, false), email(info.getId(), 1, false))));

        // The same configuration again updates its rows in place and keeps the geofence account.
        configure();
        // Only the info account and the geofence account exist, so any row the repeated
        // configure() inserted instead of updating would raise this count.
        assertEquals(2, SQLite.select().from(EmailAccount.class).queryList().size());
        assertEquals(1, BeaconRepository.getInstance().getBeacons().size());
        assertEquals(geofenceAccount, accounts.getBeaconEmailAccount(name).getId());

        // A configuration whose geofence has moved drops the old geofence, its notice, its account
        // and that account's mails; the info account and its mail stay.
        CFDataResponse moved = new Persister().read(CFDataResponse.class,
                resource("/xml/configuration.xml").replace("35.681236", "34.702485"));
        // Only the latitude text differs, so the geofence at 34.702485 is new and the one at
        // 35.681236 is no longer in the configuration.
        ConfigurationRepository.getInstance().saveConfigurationData(moved, "Information");
        assertNull(accounts.getAccount(geofenceAccount));
        assertNull(EmailRepository.getInstance().getLatestEmail(geofenceAccount));
        assertNotNull(EmailRepository.getInstance().getLatestEmail(info.getId()));
        // The notice is looked up by the name generated from the old coordinates, so a null here
        // means the dropped geofence's notice went with it.
        assertNull(NotificationRepository.getInstance().getNotification(name, "en"));
        assertEquals(34.702485, first(GeofenceRepository.getInstance().getGeofenceList()).get(0).getLatitude(), 1e-9);
    }

    @Test
    public void queriesPickTheRightRows() throws Exception {
        configure();
        EmailAccountRepository accounts = EmailAccountRepository.getInstance();
        int info = accounts.getInfoEmailAccount().getId();
        // Mails 1 and 4 are read and 2 and 3 are unread, so the badge counts 2, and the latest
        // mail is uid 3: uid 4 is higher but is read.
        first(EmailRepository.getInstance().saveEmails(Arrays.asList(email(info, 1, true),
                email(info, 2, false), email(info, 3, false), email(info, 4, true))));

        // No normal account: an empty IN list of account ids, which matches no mail.
        assertNull(accounts.getAccountHasTheLastNewMail());
        // Unread (read = false) mails of the info account.
        assertEquals(2, accounts.calcBadgeNumber());
        // The unread mail with the highest uid (ORDER BY uid DESC).
        assertEquals(3, EmailRepository.getInstance().getLatestEmail(info).getUid());

        EmailAccount account = accounts.getAccount(info);
        // A fixed time of 1000 ms after the epoch lies far in the past, so an update that did not
        // change the stored date would fail the check below.
        account.setLastAccess(new Date(1000));
        account.save();
        assertEquals(1000, accounts.getAccount(info).getLastAccess().getTime());
        // before is taken just ahead of the call, so the stored time must come from a clock read
        // inside updateLastAccess.
        long before = System.currentTimeMillis();
        accounts.updateLastAccess(info);
        assertTrue(accounts.getAccount(info).getLastAccess().getTime() >= before);
    }

    @Test
    public void mailFromAnIntentIsSavedWhole() throws Exception {
        configure();
        int info = EmailAccountRepository.getInstance().getInfoEmailAccount().getId();
        Email email = email(info, 7, false);
        // The row is stored before the parcelled copy is saved, so the check below also covers
        // saving a copy that came from a Parcel.
        email.save();

        // MailActivity gets the mail from its Intent, marks it favourite and saves it.
        Email opened = parcelled(email, Email.CREATOR);
        opened.setMarkedFavorite(true);
        opened.save();

        Email stored = EmailRepository.getInstance().getLatestEmail(info);
        assertTrue(stored.isMarkedFavorite());
        // Each expected value follows from email(info, 7, false); for example the send date is
        // "2017/01/02 10:0" + 7, which gives "2017/01/02 10:07".
        assertEquals(Arrays.asList("2017/01/02 10:07", "Subject 7", "<p>7</p>", "Mail 7", "text/html", "<7@host>"),
                Arrays.asList(stored.getSendDate(), stored.getSubject(), stored.getContent(),
                        stored.getContentDescription(), stored.getContentType(), stored.getMessageId()));
    }

    @Test
    public void geofenceInTheWestGetsAnAccountName() throws Exception {
        configure();
        CFDataResponse west = new Persister().read(CFDataResponse.class,
                resource("/xml/configuration.xml").replace("139.767125", "-73.985656"));
        ConfigurationRepository.getInstance().saveConfigurationData(west, "Information");
        String name = CommonUtils.generateGeofenceEmail(35.681236, -73.985656);
        // The notice saved from the configuration is keyed by the name generated from the same
        // coordinates, so finding it shows both paths give the same name.
        assertEquals("Geofence notice", NotificationRepository.getInstance().getNotification(name, "en").getTitle());
        // The geofence XML loader names the account from the same hex digits.
        assertEquals(name, CommonUtils.generateGeofenceEmail(CommonUtils.toCompleteHexString(CommonUtils.convertLocationToHexString(35.681236)),
                CommonUtils.toCompleteHexString(CommonUtils.convertLocationToHexString(-73.985656))));
    }

    @Test
    public void aBeaconsChangedNoticeReplacesItsOldOne() throws Exception {
        configure();
        String uuid = "B9407F30-F5F8-466E-AFF9-25556B57FE6D";
        String name = MailUtils.generateBeaconEmail(uuid, 1, 2);
        EmailAccountRepository accounts = EmailAccountRepository.getInstance();
        first(accounts.saveBeaconEmailAccount(new Persister().read(IBDataResponse.class, resource("/xml/ibeacon.xml")), name, uuid));
        // The same name and uuid are saved again with only the notice title changed.
        AccountBundle changed = first(accounts.saveBeaconEmailAccount(new Persister().read(IBDataResponse.class,
                resource("/xml/ibeacon.xml").replace("Beacon notice", "New notice")), name, uuid));
        assertEquals("New notice", changed.getNotification().getTitle());
        // One notice row for the name shows the new notice replaced the old row instead of being
        // added beside it.
        assertEquals(1, SQLite.select().from(Notice.class).where(Notice_Table.emailName.eq(name)).queryList().size());
    }

    @Test
    public void favouriteUpdatesEmitTheirCountOnceThenComplete() {
        List<Favorite> favorites = new ArrayList<>();
        for (long uid = 1; uid <= 2; uid++) {
            Favorite favorite = new Favorite();
            favorite.setFavoriteId(uid);
            favorite.setContentType("text/plain");
            favorite.save();
            favorites.add(favorite);
        }
        // The assertions below come with no wait, so each stream must deliver its value and
        // completion before unsafeSubscribe returns.
        TestSubscriber<Integer> unmarked = new TestSubscriber<>();
        EmailRepository.getInstance().enableFavoriteFeature(favorites).unsafeSubscribe(unmarked);
        TestSubscriber<Integer> deleted = new TestSubscriber<>();
        FavoriteRepository.getInstance().deleteFavorite(favorites).unsafeSubscribe(deleted);
        TestSubscriber<Integer> none = new TestSubscriber<>();
        // An empty list still emits a count of 0 and completes, so a subscriber is not left
        // waiting.
        EmailRepository.getInstance().enableFavoriteFeature(new ArrayList<Favorite>()).unsafeSubscribe(none);
        unmarked.assertValues(2);
        unmarked.assertCompleted();
        deleted.assertValues(2);
        deleted.assertCompleted();
        none.assertValues(0);
        none.assertCompleted();
    }

    @Test
    public void accountsWithoutLastAccessOrNameParcelAndCompare() throws Exception {
        // New accounts have no last-access date, and the round trip through a Parcel must give
        // back null rather than a Date.
        assertNull(parcelled(new EmailAccount(), EmailAccount.CREATOR).getLastAccess());
        assertNull(parcelled(new MailAccount(), MailAccount.CREATOR).getLastAccess());
        configure();
        EmailAccount info = EmailAccountRepository.getInstance().getInfoEmailAccount();
        // equals is checked both ways between a stored account and a blank one; it must return
        // false without throwing on the blank side's missing fields.
        assertFalse(new EmailAccount().equals(info));
        assertFalse(info.equals(new EmailAccount()));
    }

    private static <T> T parcelled(Parcelable parcelable, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        parcelable.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data, so without rewinding to 0 the
        // creator would read nothing.
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        // The copy is already built, so the Parcel can go back to the pool.
        parcel.recycle();
        return copy;
    }

    /**
     * The mail is not saved here; the send date is "10:0" followed by the uid, so it reads as a
     * two-digit minute only for uids 0 to 9.
     */
    private static Email email(int accountId, long uid, boolean read) {
        Email email = new Email();
        email.setUid(uid);
        email.setAccountId(accountId);
        email.setSendDate("2017/01/02 10:0" + uid);
        email.setSubject("Subject " + uid);
        email.setContent("<p>" + uid + "</p>");
        email.setContentDescription("Mail " + uid);
        email.setContentType("text/html");
        email.setMessageId("<" + uid + "@host>");
        email.setRead(read);
        return email;
    }
}
