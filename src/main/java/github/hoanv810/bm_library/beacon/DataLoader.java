/*
 * Fetches account XML for a beacon, QR code or geofence from a remote endpoint, stores it as an
 * email account, pulls new mail for validated accounts and reports outcomes through
 * DataLoaderCallback. Each network load flows into a save method. That method passes the stored
 * AccountBundle to a handle method, which loads and persists mail on the IO scheduler. Then, on
 * the main thread, it chooses which notification to push before reporting the account. The
 * repository, network service and mail manager are shared by every path and are filled in by the
 * constructor's injection call.
 */
package github.hoanv810.bm_library.beacon;

import android.app.Application;
import android.util.Log;

import github.hoanv810.bm_library.LibraryApp;
import github.hoanv810.bm_library.R;
import github.hoanv810.bm_library.SimpleObserver;
import github.hoanv810.bm_library.data.AccountBundle;
import github.hoanv810.bm_library.data.ConditionNotificationNewMail;
import github.hoanv810.bm_library.data.network.NetService;
import github.hoanv810.bm_library.data.pojo.geofence.GFDataResponse;
import github.hoanv810.bm_library.data.pojo.ibeacon.IBDataResponse;
import github.hoanv810.bm_library.data.table.Email;
import github.hoanv810.bm_library.data.table.EmailAccount;
import github.hoanv810.bm_library.data.table.Geofence;
import github.hoanv810.bm_library.data.table.Notice;
import github.hoanv810.bm_library.mail.MailManager;
import github.hoanv810.bm_library.repository.DBRepository;
import github.hoanv810.bm_library.utils.BeaconUtils;
import github.hoanv810.bm_library.utils.CommonUtils;
import github.hoanv810.bm_library.utils.DeviceUtils;
import github.hoanv810.bm_library.utils.MailUtils;
import github.hoanv810.bm_library.utils.PrefUtils;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.simpleframework.xml.core.AttributeException;
import org.simpleframework.xml.core.ConstructorException;
import org.simpleframework.xml.core.ElementException;
import org.simpleframework.xml.core.MethodException;
import org.simpleframework.xml.core.PathException;
import org.simpleframework.xml.core.PersistenceException;
import org.simpleframework.xml.core.RootException;
import org.simpleframework.xml.core.TextException;
import org.simpleframework.xml.core.UnionException;
import org.simpleframework.xml.core.ValueRequiredException;
import org.xmlpull.v1.XmlPullParserException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class DataLoader implements Loader {
    /**
     * Network-driven loads call back from main-thread observers, while reloadBeaconData calls back
     * directly on its caller's thread.
     */
    interface DataLoaderCallback {
        /**
         * fromLoad is true after a network fetch and save, and false when reloadBeaconData reuses
         * an account that is already stored.
         */
        void didLoadBeaconAccount(EmailAccount emailAccount, double relativeDistance, boolean fromLoad);
        void didLoadGeofenceAccount(AccountBundle accountBundle);
        void didLoadGeofenceAccountFailed();
        void pushNotification(String title, String message);

        /**
         * key is the account id as a string. isNewEmail is true when the message is the latest
         * email's subject rather than the stored notice text.
         */
        void pushNotification(String key, String title, String message, boolean isNewEmail);
    }


    /**
     * Set by the component injection in the constructor. Package-private so the members injector
     * in this package can assign it.
     */
    @Inject
    DBRepository dbRepo;

    @Inject
    NetService netService;

    @Inject
    MailManager mailManager;

    private DataLoaderCallback callback;
    private Application application;

    /**
     * Injection runs here, after the callback and application are stored, so the load methods can
     * use dbRepo, netService and mailManager once construction returns.
     */
    DataLoader(Application application, DataLoaderCallback callback) {
        this.callback = callback;
        this.application = application;

        LibraryApp.get(application)
                .getLibraryComponent().inject(this);
    }

    /**
     * Formats the format_xml_endpoint resource with the map's URL and its major and minor values
     * as hex strings, then fetches and saves the response. The account name comes from the beacon
     * alone. Exceptions while saving are printed and swallowed, and a failed fetch is only
     * printed, so the callback hears nothing on failure.
     */
    @Override
    public void loadIBeaconXML(BeaconMap beaconMap) {

        // The URL is formatted twice, once for this log and once for the request, so any change to
        // the arguments must be made in both places.
        Log.i("dev", "url beacon " + String.format(application.getString(R.string.format_xml_endpoint)
                , beaconMap.getUrl()
                , MailUtils.makeHexString(beaconMap.getMajor())
                , MailUtils.makeHexString(beaconMap.getMinor())));


        netService.loadBeaconXML(
                String.format(application.getString(R.string.format_xml_endpoint)
                        , beaconMap.getUrl()
                        , MailUtils.makeHexString(beaconMap.getMajor())
                        , MailUtils.makeHexString(beaconMap.getMinor())))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<IBDataResponse>() {
                    @Override
                    public void onNext(IBDataResponse ibDataResponse) {
                        try {
                            saveBeaconAccount(ibDataResponse, MailUtils.generateBeaconEmail(beaconMap.getBeacon()), beaconMap.getUuid(), beaconMap.getDistance());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }


    /**
     * Looks up the stored geofence by id and does nothing when it is null. Its latitude and
     * longitude become hex strings that are used twice: as the last two endpoint arguments and as
     * the input for the account name.
     */
    @Override
    public void loadGeofenceXML(final int geofenceId) {

        dbRepo.getGeofenceRepo().getGeofence(geofenceId).subscribe(new Action1<Geofence>() {
            @Override
            public void call(Geofence g) {
                if (g != null) {
                    final String latitude = CommonUtils.toCompleteHexString(CommonUtils.convertLocationToHexString(g.getLatitude()));
                    final String longitude = CommonUtils.toCompleteHexString(CommonUtils.convertLocationToHexString(g.getLongitude()));
                    Log.i("dev",  String.format(application.getString(R.string.format_xml_endpoint)
                            , PrefUtils.getGeofenceEndpoint(application)
                            , latitude
                            , longitude));

                    // Unlike the beacon load, this fetch is explicitly subscribed on the IO
                    // scheduler and delivered on the main thread.
                    netService.loadGeofenceXML(
                            String.format(application.getString(R.string.format_xml_endpoint)
                                    , PrefUtils.getGeofenceEndpoint(application)
                                    , latitude
                                    , longitude))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SimpleObserver<GFDataResponse>() {
                                @Override
                                public void onNext(GFDataResponse gfDataResponse) {
                                    try {
                                        saveGeofenceAccount(gfDataResponse, CommonUtils.generateGeofenceEmail(latitude, longitude), geofenceId);
                                    } catch (Exception e) {
                                        Log.i("dev", "Unable to save geofence mail account " +  e.getMessage());
                                        Timber.e("Unable to save geofence mail account");
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    Log.i("dev", "onError" + throwable.getMessage());
                                    throwable.printStackTrace();

                                    // XML parsing failures are reported with a dedicated notification code
                                    if (throwable instanceof AttributeException
                                            || throwable instanceof ConstructorException
                                            || throwable instanceof ElementException
                                            || throwable instanceof org.simpleframework.xml.core.InstantiationException
                                            || throwable instanceof MethodException
                                            || throwable instanceof PathException
                                            || throwable instanceof PersistenceException
                                            || throwable instanceof RootException
                                            || throwable instanceof TextException
                                            || throwable instanceof UnionException
                                            || throwable instanceof ValueRequiredException
                                            || throwable instanceof XmlPullParserException) {

                                        // This uses the two-argument overload, so "-1011" arrives
                                        // as the title and the message is empty. Errors outside
                                        // the SimpleXML and XmlPullParser families are only logged
                                        // and raise no notification.
                                        callback.pushNotification("-1011","");
                                    }

                                }
                            });
                }
            }
        });
    }

    /**
     * Stores the response as a beacon account under emailName and uuid. The distance is not
     * stored; it is carried unchanged through handleBeaconResult to didLoadBeaconAccount.
     * Repository errors are only printed.
     */
    private void saveBeaconAccount(IBDataResponse data, String emailName, String uuid, double relativeDistance) {
        dbRepo.getEmailAccountRepo().saveBeaconEmailAccount(data, emailName, uuid).subscribe(new SimpleObserver<AccountBundle>() {
            @Override
            public void onNext(AccountBundle bundle) {
                handleBeaconResult(bundle, relativeDistance);
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Stores the response as an account for geofenceId and hands the bundle to
     * handleGeofenceResult. Repository errors are logged and go no further.
     */
    private void saveGeofenceAccount(GFDataResponse data, String geofenceName, int geofenceId) {

        dbRepo.getEmailAccountRepo().saveGeofenceEmailAccount(data, geofenceName, geofenceId)
                .subscribe(new SimpleObserver<AccountBundle>() {
                    @Override
                    public void onNext(AccountBundle bundle) {
                        handleGeofenceResult(bundle);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Timber.e(throwable.getMessage());
                        throwable.printStackTrace();
                    }
                });


    }


    /**
     * The background step emits one ConditionNotificationNewMail unless the subscriber is gone.
     * isVerified is set only when the account's security key is validated, and isNewEmail only
     * when the mail manager returns a non-empty list. An unvalidated account emits (false, false)
     * without asking for mail.
     */
    private void handleGeofenceResult(final AccountBundle bundle) {
        Observable.create(new Observable.OnSubscribe<ConditionNotificationNewMail>() {
            @Override
            public void call(Subscriber<? super ConditionNotificationNewMail> subscriber) {
                // If the subscriber has already unsubscribed, no mail is loaded, nothing is
                // emitted and the callback is never reached.
                if (!subscriber.isUnsubscribed()) {

                    boolean isVerified = false;
                    boolean isNewEmail = false;

                    if (bundle.getAccount().isSecurityKeyValidated()) {
                        isVerified = true;
                        List<Email> loadedEmails = mailManager.loadNewEmail(bundle.getAccount());
                        if (loadedEmails != null && !loadedEmails.isEmpty()) {
                            isNewEmail = true;
                            // Saving comes before pruning and counting, so deleteOutdatedMail and
                            // calcNbUnreadEmail run against a store that already holds this batch.
                            for (Email m : loadedEmails) {
                                m.save();
                            }

                            EmailAccount account = bundle.getAccount();

                            // The UID bounds come from the ends of the list. With loaded UIDs
                            // [105, 104, 100], a first load sets minUID 100 and maxUID 105. A
                            // later load leaves minUID alone and only moves maxUID to the first
                            // element.
                            if (account.isFirstLoad()) {
                                account.setMinUID(loadedEmails.get(loadedEmails.size() - 1).getUid());
                                account.setFirstLoad(false);
                            }

                            account.setMaxUID(loadedEmails.get(0).getUid());
                            mailManager.deleteOutdatedMail(account.getId());
                            account.setBadgeCount(mailManager.calcNbUnreadEmail(account.getId()));
                            account.save();

                            // The app badge is set from the repository-wide calcBadgeNumber, not
                            // from this account's own count.
                            BeaconUtils.applyBadgeCount(application, dbRepo.getEmailAccountRepo().calcBadgeNumber());
                        }
                    }
                    subscriber.onNext(new ConditionNotificationNewMail(isVerified, isNewEmail));
                    subscriber.onCompleted();
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<ConditionNotificationNewMail>() {
            @Override
            public void onNext(ConditionNotificationNewMail value) {

                // Validated with new mail: pushes the newest stored email's subject under the
                // notice title. If no latest email is found, nothing is pushed.
                if (value.isVerified() && value.isNewEmail()) {
                    Email email = dbRepo.getEmailRepo().getLatestEmail(bundle.getAccount().getId());
                    if (email != null) {

                        String subTitle = bundle.getNotification().getTitle();
                        String message = email.getSubject();

                        callback.pushNotification(String.valueOf(bundle.getAccount().getId()), subTitle, message, true);

                    }

                } else {

                    // Otherwise the stored notice text is pushed only while the last raise time
                    // for this account id reads 0. Once a nonzero time is stored for the account,
                    // this branch stays silent.
                    if ( PrefUtils.getLastTimeRaiseNotification(application, String.valueOf(bundle.getAccount().getId())) == 0) {

                        String subTitle = bundle.getNotification().getTitle();
                        String message = bundle.getNotification().getMessage();

                        callback.pushNotification(String.valueOf(bundle.getAccount().getId()), subTitle, message, false);

                    }
                }

                // Reported whichever branch ran, including when no notification was pushed.
                callback.didLoadGeofenceAccount(bundle);
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
            }
        });

    }

    /**
     * Runs the same background mail step as handleGeofenceResult. The differences are on the main
     * thread: the latest email is looked up before the branch, and the result goes to
     * didLoadBeaconAccount with the carried distance and fromLoad true.
     */
    private void handleBeaconResult(final AccountBundle bundle, final double relativeDistance) {
        Observable.create(new Observable.OnSubscribe<ConditionNotificationNewMail>() {
            @Override
            public void call(Subscriber<? super ConditionNotificationNewMail> subscriber) {
                if (!subscriber.isUnsubscribed()) {

                    boolean isVerified = false;
                    boolean isNewEmail = false;

                    if (bundle.getAccount().isSecurityKeyValidated()) {
                        isVerified = true;
                        List<Email> loadedEmails = mailManager.loadNewEmail(bundle.getAccount());
                        if (loadedEmails != null && !loadedEmails.isEmpty()) {
                            isNewEmail = true;
                            for (Email m : loadedEmails) {
                                m.save();
                            }

                            EmailAccount account = bundle.getAccount();

                            if (account.isFirstLoad()) {
                                account.setMinUID(loadedEmails.get(loadedEmails.size() - 1).getUid());
                                account.setFirstLoad(false);
                            }

                            account.setMaxUID(loadedEmails.get(0).getUid());
                            mailManager.deleteOutdatedMail(account.getId());
                            account.setBadgeCount(mailManager.calcNbUnreadEmail(account.getId()));
                            account.save();

                            BeaconUtils.applyBadgeCount(application, dbRepo.getEmailAccountRepo().calcBadgeNumber());
                        }
                    }
                    subscriber.onNext(new ConditionNotificationNewMail(isVerified, isNewEmail));
                    subscriber.onCompleted();
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<ConditionNotificationNewMail>() {
                    @Override
                    public void onNext(ConditionNotificationNewMail value) {

                        // Queried on the main thread even when neither branch ends up using it.
                        Email email = dbRepo.getEmailRepo().getLatestEmail(bundle.getAccount().getId());

                        if (value.isNewEmail() && value.isVerified()) {

                            if (email != null) {

                                 String subTitle = bundle.getNotification().getTitle();
                                 String message = email.getSubject();

                                Timber.d("Email: %s - Verified: %s", email != null, value);
                                callback.pushNotification(String.valueOf(bundle.getAccount().getId()), subTitle, message, true);

                            }

                        } else {

                            // Same rule as for geofences: the notice text is pushed only while no
                            // raise time is recorded for this account id.
                            if ( PrefUtils.getLastTimeRaiseNotification(application, String.valueOf(bundle.getAccount().getId())) == 0) {

                                String subTitle = bundle.getNotification().getTitle();
                                String message = bundle.getNotification().getMessage();

                                callback.pushNotification(String.valueOf(bundle.getAccount().getId()), subTitle, message, false);
                            }
                        }

                        callback.didLoadBeaconAccount(bundle.getAccount(), relativeDistance, true);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }


    /**
     * Reads the stored notice for this geofence in the device language on the IO scheduler. Then
     * it pushes the title and message through the two-argument overload. A null notice pushes
     * nothing.
     */
    private void loadGeofenceNotification(final int geofenceId) {
        Observable.create(new Observable.OnSubscribe<Notice>() {
            @Override
            public void call(Subscriber<? super Notice> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(dbRepo.getNotificationRepo().getNotification(geofenceId, DeviceUtils.getDeviceLanguage()));
                    subscriber.onCompleted();
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Notice>() {
                    @Override
                    public void onNext(Notice notice) {
                        if (notice != null) {
                            callback.pushNotification(notice.getTitle(), notice.getMessage());
                        }
                    }
                });

    }


    /**
     * Reuses a stored beacon account without any network call: it stamps the last access time,
     * saves it and reports it with fromLoad false. If no account matches emailName, the callback
     * is not called.
     */
    @Override
    public void reloadBeaconData(String emailName, double relativeDistance) {
        EmailAccount account = dbRepo.getEmailAccountRepo().getBeaconEmailAccount(emailName);
        if (account != null) {
            account.setLastAccess(new Date());
            account.save();
            callback.didLoadBeaconAccount(account, relativeDistance, false);
        }
    }

    /**
     * Uses the same endpoint format and fetch as loadIBeaconXML. Only the account name differs: it
     * is built from the whole BeaconMap by generateQRCodeBeaconEmail instead of from the beacon.
     */
    @Override
    public void loadQRCodeXML(BeaconMap beaconMap) {

        Log.i("dev", "url beacon " + String.format(application.getString(R.string.format_xml_endpoint)
                , beaconMap.getUrl()
                , MailUtils.makeHexString(beaconMap.getMajor())
                , MailUtils.makeHexString(beaconMap.getMinor())));


        netService.loadBeaconXML(
                String.format(application.getString(R.string.format_xml_endpoint)
                        , beaconMap.getUrl()
                        , MailUtils.makeHexString(beaconMap.getMajor())
                        , MailUtils.makeHexString(beaconMap.getMinor())))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<IBDataResponse>() {
                    @Override
                    public void onNext(IBDataResponse ibDataResponse) {
                        try {
                            saveBeaconAccount(ibDataResponse, MailUtils.generateQRCodeBeaconEmail(beaconMap), beaconMap.getUuid(), beaconMap.getDistance());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Looks up the stored beacon account matching the given string, through the same repository
     * call that reloadBeaconData uses.
     */
    public EmailAccount getAccount(String id) {
        return dbRepo.getEmailAccountRepo().getBeaconEmailAccount(id);
    }

}
