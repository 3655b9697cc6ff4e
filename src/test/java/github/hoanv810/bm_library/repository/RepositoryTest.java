package github.hoanv810.bm_library.repository;

import android.os.Parcel;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import github.hoanv810.bm_library.data.AccountBundle;
import github.hoanv810.bm_library.data.ConfigurationBundle;
import github.hoanv810.bm_library.data.pojo.configuration.CFDataResponse;
import github.hoanv810.bm_library.data.pojo.geofence.GFDataResponse;
import github.hoanv810.bm_library.data.table.Email;
import github.hoanv810.bm_library.data.table.EmailAccount;
import github.hoanv810.bm_library.data.table.Geofence;
import github.hoanv810.bm_library.utils.CommonUtils;

import info.idio.beaconmail.AppTest;

import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.simpleframework.xml.core.Persister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The data layer as the app uses it: configuration rows saved, read and dropped through the
 * repositories, their queries, and a mail that comes back from an Intent and is saved again.
 */
public class RepositoryTest extends AppTest {

    @Test
    public void configurationRowsAreSavedFoundAndDropped() throws Exception {
        configure();
        EmailAccountRepository accounts = EmailAccountRepository.getInstance();
        assertEquals("Test profile", ProfileRepository.getInstance().getProfile().getName());
        assertEquals("B9407F30-F5F8-466E-AFF9-25556B57FE6D", BeaconRepository.getInstance().getBeacons().get(0).getUuid());
        ConfigurationBundle bundle = first(ConfigurationRepository.getInstance().getProfileConfiguration());
        assertEquals(1, bundle.getBeaconList().size());
        assertEquals(1, bundle.getGeofenceList().size());
        Geofence geofence = first(GeofenceRepository.getInstance().getGeofence(1));
        assertEquals(35.681236, geofence.getLatitude(), 1e-9);
        assertEquals("Geofence notice", NotificationRepository.getInstance().getNotification(1, "en").getTitle());
        EmailAccount info = accounts.getInfoEmailAccount();
        assertEquals("info", info.getEmailName());

        // The phone enters the geofence: its account is saved, then a mail of each account.
        String name = CommonUtils.generateGeofenceEmail(35.681236, 139.767125);
        GFDataResponse gf = new Persister().read(GFDataResponse.class, resource("/xml/geofence.xml"));
        AccountBundle saved = first(accounts.saveGeofenceEmailAccount(gf, name, 1));
        int geofenceAccount = saved.getAccount().getId();
        first(EmailRepository.getInstance().saveEmails(Arrays.asList(
                email(geofenceAccount, 1, false), email(info.getId(), 1, false))));

        // The same configuration again updates its rows in place and keeps the geofence account.
        configure();
        assertEquals(2, SQLite.select().from(EmailAccount.class).queryList().size());
        assertEquals(1, BeaconRepository.getInstance().getBeacons().size());
        assertEquals(geofenceAccount, accounts.getBeaconEmailAccount(name).getId());

        // A configuration whose geofence has moved drops the old geofence, its notice, its account
        // and that account's mails; the info account and its mail stay.
        CFDataResponse moved = new Persister().read(CFDataResponse.class,
                resource("/xml/configuration.xml").replace("35.681236", "34.702485"));
        ConfigurationRepository.getInstance().saveConfigurationData(moved, "Information");
        assertNull(accounts.getAccount(geofenceAccount));
        assertNull(EmailRepository.getInstance().getLatestEmail(geofenceAccount));
        assertNotNull(EmailRepository.getInstance().getLatestEmail(info.getId()));
        assertNull(NotificationRepository.getInstance().getNotification(name, "en"));
        assertEquals(34.702485, first(GeofenceRepository.getInstance().getGeofenceList()).get(0).getLatitude(), 1e-9);
    }

    @Test
    public void queriesPickTheRightRows() throws Exception {
        configure();
        EmailAccountRepository accounts = EmailAccountRepository.getInstance();
        int info = accounts.getInfoEmailAccount().getId();
        first(EmailRepository.getInstance().saveEmails(Arrays.asList(email(info, 1, true),
                email(info, 2, false), email(info, 3, false), email(info, 4, true))));

        // No normal account: an empty IN list of account ids, which matches no mail.
        assertNull(accounts.getAccountHasTheLastNewMail());
        // Unread (read = false) mails of the info account.
        assertEquals(2, accounts.calcBadgeNumber());
        // The unread mail with the highest uid (ORDER BY uid DESC).
        assertEquals(3, EmailRepository.getInstance().getLatestEmail(info).getUid());

        EmailAccount account = accounts.getAccount(info);
        account.setLastAccess(new Date(1000));
        account.save();
        assertEquals(1000, accounts.getAccount(info).getLastAccess().getTime());
        long before = System.currentTimeMillis();
        accounts.updateLastAccess(info);
        assertTrue(accounts.getAccount(info).getLastAccess().getTime() >= before);
    }

    @Test
    public void mailFromAnIntentIsSavedWhole() throws Exception {
        configure();
        int info = EmailAccountRepository.getInstance().getInfoEmailAccount().getId();
        Email email = email(info, 7, false);
        email.save();

        // MailActivity gets the mail from its Intent, marks it favourite and saves it.
        Parcel parcel = Parcel.obtain();
        email.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Email opened = Email.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        opened.setMarkedFavorite(true);
        opened.save();

        Email stored = EmailRepository.getInstance().getLatestEmail(info);
        assertTrue(stored.isMarkedFavorite());
        assertEquals(Arrays.asList("2017/01/02 10:07", "Subject 7", "<p>7</p>", "Mail 7", "text/html", "<7@host>"),
                Arrays.asList(stored.getSendDate(), stored.getSubject(), stored.getContent(),
                        stored.getContentDescription(), stored.getContentType(), stored.getMessageId()));
    }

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
