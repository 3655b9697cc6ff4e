/*
 * Downloads and stores the app configuration for the splash screen, and looks up email accounts in
 * the repository. loadConfiguration fetches the data on an IO thread, and saveConfigurationData
 * then writes it on a second IO subscription. Both deliver to the main thread, where the view gets
 * either saveConfigurationSuccess with the stored Profile or showConfigurationError. The progress
 * dialog shown at the start is dismissed by the view on success and by this class on either
 * failure.
 */
package info.idio.beaconmail.presentation.splash;

import github.hoanv810.bm_library.SimpleObserver;
import github.hoanv810.bm_library.data.network.NetService;
import github.hoanv810.bm_library.data.pojo.configuration.CFDataResponse;
import github.hoanv810.bm_library.data.table.EmailAccount;
import github.hoanv810.bm_library.data.table.Profile;
import github.hoanv810.bm_library.repository.DBRepository;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SplashPresenter implements SplashContract.UserActionsListener {

    private SplashContract.View view;
    private NetService netService;
    private DBRepository dbManager;

    public SplashPresenter(SplashContract.View view, NetService netService, DBRepository dbManager) {
        this.view = view;
        this.netService = netService;
        this.dbManager = dbManager;
    }

    @Override
    public EmailAccount getAccount(int idAccount) {
        // Both lookups delegate straight to the repository and run on the caller's thread.
        return dbManager.getEmailAccountRepo().getAccount(idAccount);
    }

    @Override
    public EmailAccount getInfoAccount() {
        return dbManager.getEmailAccountRepo().getInfoEmailAccount();
    }

    @Override
    public void loadConfiguration(String url) {
        // The progress dialog is dismissed when the download or the save fails, or after saving
        // succeeds.
        view.showProgressDialog();

        // Network work runs on the IO scheduler and callbacks on the main thread, because they
        // touch the view's dialogs.
        netService.loadConfiguration(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<CFDataResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        view.dismissProgressDialog();
                        view.showConfigurationError();
                    }

                    @Override
                    public void onNext(CFDataResponse configDataResponse) {
                        // Each emitted response starts its own save; completion of the download is
                        // not handled here.
                        saveConfigurationData(configDataResponse);
                    }
                });
    }

    private void saveConfigurationData(final CFDataResponse configDataResponse) {

        // Wraps the repository save so it runs off the main thread. The info account label from
        // the view is saved along with the data.
        Observable.create(new Observable.OnSubscribe<Profile>() {
            @Override
            public void call(Subscriber<? super Profile> observer) {
                try {
                    Profile profile = dbManager.getConfigurationRepo().saveConfigurationData(configDataResponse, view.getNameInfoAccount());
                    observer.onNext(profile);
                } catch (Exception e) {
                    Timber.e("Error occurred when saving data configuration, %s", e.toString());
                    observer.onError(e);
                    e.printStackTrace();
                }
                observer.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Profile>() {

                    @Override
                    public void onNext(Profile profile) {
                        // On the main thread the view stores endpoints and the update time,
                        // dismisses the progress dialog and continues to the device checks.
                        view.saveConfigurationSuccess(profile);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed save is reported the same way as a failed download, so the user
                        // gets the same retry dialog in both cases.
                        view.dismissProgressDialog();
                        view.showConfigurationError();
                        super.onError(e);
                    }
                });
    }
}
