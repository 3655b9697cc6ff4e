/*
 * Writes a downloaded configuration into the local database and reads it back as a bundle.
 * saveConfigurationData updates the single Profile row and one EmailAccount per info entry, and
 * replaces all beacons, geofences and notices with the new lists. It then deletes the non-info
 * accounts with no uuid whose email name matches no current geofence, together with their emails.
 * getProfileConfiguration loads the stored profile with its beacons and geofences on an IO thread
 * and delivers the bundle on the Android main thread.
 */
package github.hoanv810.bm_library.repository;

import android.text.TextUtils;

import com.raizlabs.android.dbflow.sql.language.Condition;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import github.hoanv810.bm_library.data.ConfigurationBundle;
import github.hoanv810.bm_library.data.pojo.NoticeResponse;
import github.hoanv810.bm_library.data.pojo.configuration.CFBeaconResponse;
import github.hoanv810.bm_library.data.pojo.configuration.CFDataResponse;
import github.hoanv810.bm_library.data.pojo.configuration.CFGeofenceResponse;
import github.hoanv810.bm_library.data.pojo.configuration.CFInfoResponse;
import github.hoanv810.bm_library.data.table.Beacon;
import github.hoanv810.bm_library.data.table.Email;
import github.hoanv810.bm_library.data.table.EmailAccount;
import github.hoanv810.bm_library.data.table.EmailAccount_Table;
import github.hoanv810.bm_library.data.table.Email_Table;
import github.hoanv810.bm_library.data.table.Geofence;
import github.hoanv810.bm_library.data.table.Notice;
import github.hoanv810.bm_library.data.table.Profile;
import github.hoanv810.bm_library.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConfigurationRepository {
    private static ConfigurationRepository instance = null;

    private ConfigurationRepository() {}

    public static synchronized ConfigurationRepository getInstance() {
        if (instance == null) {
            instance = new ConfigurationRepository();
        }
        return instance;
    }

    /**
     * Each save and delete below is issued on its own, so an exception thrown partway reaches the
     * caller after the earlier writes are already made; nameInfoAccount becomes the title of every
     * info account.
     */
    public Profile saveConfigurationData(CFDataResponse configDataResponse, String nameInfoAccount) throws Exception {
        // Reuses the first stored Profile row if there is one, so repeated syncs update it instead
        // of adding another; its id later links the beacons and geofences.
        Profile profile = SQLite.select().from(Profile.class).querySingle();
        if (profile == null) {
            profile = new Profile();
        }
        profile.setName(configDataResponse.getProfileResponse().getName());
        profile.setReceiptUrl(configDataResponse.getProfileResponse().getReceiptUrl());
        profile.setDaysToLive(configDataResponse.getProfileResponse().getDaysToLive());
        profile.setUrlForGf(configDataResponse.getProfileResponse().getXmlUrlForGf());
        profile.save();

        for (CFInfoResponse info : configDataResponse.getInfoGroup().getInfoList()) {
            // A null or empty prefix or suffix becomes an empty string, so the account lookup and
            // the saved fields use the same value.
            String idPrefix = "";
            if (!TextUtils.isEmpty(info.getIdPrefix())) {
                idPrefix = info.getIdPrefix();
            }

            String idSuffix = "";
            if (!TextUtils.isEmpty(info.getIdSuffix())) {
                idSuffix = info.getIdSuffix();
            }

            // Looks up an existing account by id, prefix, suffix, server and language; a match is
            // overwritten in place, otherwise a new one is made, so re-running the same
            // configuration does not duplicate info accounts.
            EmailAccount account = EmailAccountRepository.getInstance()
                    .getAccount(info.getId(), idPrefix, idSuffix, info.getServer(), info.getLang());
            if (account == null) {
                account = new EmailAccount();
            }

            account.setTitle(nameInfoAccount);
            account.setEmailName(info.getId());
            account.setServer(info.getServer());
            account.setSecureMethod(info.getEncryption());
            account.setPort(String.valueOf(info.getPort()));
            account.setIdPrefix(idPrefix);
            account.setIdSuffix(idSuffix);
            account.setPassword(info.getPassword());
            account.setLanguage(info.getLang());
            // True whenever isDefault() returns any non-null value, whatever that value is.
            account.setDefault((info.isDefault() != null));
            account.setInfoEmailAccount(true);
            account.setLastAccess(new Date());
            account.setSaveMailBox(true);
            account.setSecurityKeyValidated(true);
            account.save();
        }

        // Beacons are replaced wholesale: every existing row is deleted first, so beacons missing
        // from the new configuration disappear.
        SQLite.delete().from(Beacon.class).query();
        for (CFBeaconResponse bc : configDataResponse.getBeaconList().getBeaconList()) {
            Beacon beaconTemp = new Beacon();
            beaconTemp.setUuid(bc.getUuid());
            beaconTemp.setUrl(bc.getXmlUrl());
            beaconTemp.setProfileId(profile.getId());
            beaconTemp.save();
        }

        // Notices and geofences are likewise all cleared before the new ones are inserted.
        SQLite.delete().from(Notice.class).query();
        SQLite.delete().from(Geofence.class).query();

        // Geofence ids are assigned from 1 in response order (the first geofence gets ++index = 1,
        // the second 2), and notices point at these ids.
        int index = 0;
        List<String> emailNames = new ArrayList<>();
        for (CFGeofenceResponse geofenceResponse : configDataResponse.getGeofenceList().getGeofenceList()) {
            Geofence geofenceTemp = new Geofence();
            geofenceTemp.setId(++index);
            geofenceTemp.setLatitude(geofenceResponse.getLocation().getLatitude());
            geofenceTemp.setLongitude(geofenceResponse.getLocation().getLongitude());
            geofenceTemp.setRadius(geofenceResponse.getLocation().getRadius());
            geofenceTemp.setProfileId(profile.getId());
            geofenceTemp.save();

            // Collects each geofence's generated email name; the list later decides which geofence
            // accounts are kept.
            emailNames.add(CommonUtils.generateGeofenceEmail(geofenceTemp.getLatitude(), geofenceTemp.getLongitude()));

            for (NoticeResponse noticeResponse : geofenceResponse.getNoticeGroup().getNoticeList()) {
                Notice notificationTemp = new Notice();

                notificationTemp.setTitle(noticeResponse.getTitle());
                notificationTemp.setMessage(noticeResponse.getMessage());
                notificationTemp.setLang(noticeResponse.getLang());
                notificationTemp.setDefault(noticeResponse.isDefault() != null);
                notificationTemp.setGeofenceId(geofenceTemp.getId());
                // Each notice gets the same generated email name as its geofence, tying it to that
                // geofence's account.
                notificationTemp.setEmailName(CommonUtils.generateGeofenceEmail(geofenceTemp.getLatitude(),
                        geofenceTemp.getLongitude()));

                notificationTemp.save();
            }
        }

        // Selects the geofence accounts (not info, no uuid) whose email name matches none of the
        // current geofences.
        Condition.In notIn = Condition.column(EmailAccount_Table.emailName.getNameAlias()).notIn(emailNames);
        // Ids of the accounts deleted below, used afterwards to delete their emails.
        List<Integer> accountIds = new ArrayList<>();

        // The uuid test is one group, so its OR does not bind looser than the ANDs before it.
        List<EmailAccount> accountList = SQLite.select().from(EmailAccount.class).where(notIn)
                .and(EmailAccount_Table.isInfoEmailAccount.eq(false))
                .and(ConditionGroup.clause().and(EmailAccount_Table.uuid.isNull()).or(EmailAccount_Table.uuid.is(""))).queryList();

        // Each id is recorded before its account is deleted, so the emails of removed accounts can
        // still be matched.
        for (EmailAccount account : accountList) {
            accountIds.add(account.getId());
            account.delete();
        }

        // Removes every email whose accountId belongs to one of the accounts just deleted.
        Condition.In in = Condition.column(Email_Table.accountId.getNameAlias()).in(accountIds);
        SQLite.delete().from(Email.class).where(in).query();

        return profile;
    }

    /**
     * Emits one ConfigurationBundle and completes, or emits an error; the database read runs on
     * the IO scheduler and the result reaches the subscriber on the Android main thread.
     */
    public Observable<ConfigurationBundle> getProfileConfiguration() {
        return Observable.create(new Observable.OnSubscribe<ConfigurationBundle>() {
            @Override
            public void call(Subscriber<? super ConfigurationBundle> subscriber) {
                // If the subscriber has already unsubscribed, nothing is read and no event of any
                // kind is emitted.
                if (!subscriber.isUnsubscribed()) {

                    try {
                        Profile profile = SQLite.select().from(Profile.class).querySingle();
                        // With no stored Profile, profile is null, so this line throws a
                        // NullPointerException, which the catch passes on through onError.
                        ConfigurationBundle bundle = new ConfigurationBundle(profile, profile.getBeaconList(), profile.getGeofenceList());
                        subscriber.onNext(bundle);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
