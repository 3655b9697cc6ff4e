/*
 * Runs the launch screen: 800 ms after creation it either asks to download a configuration or goes
 * straight to device checks. Configuration downloads go through the injected presenter, which
 * calls back saveConfigurationSuccess or showConfigurationError, and either path can rejoin
 * verifyDeviceSettings. Device checks run as a fixed chain of Bluetooth state, then location
 * permission, then location settings. Dialogs, the permission callback and onActivityResult resume
 * the chain after each user step. Once the chain gets past Bluetooth, it ends in switchScreen
 * whether the user accepts or declines location access, and switchScreen hands account selection
 * to the inherited account helper. The isLoadingConfiguration flag is shared across these paths
 * and keeps goToWebPage from leaving the screen while a configuration download is pending.
 */
package info.idio.beaconmail.presentation.splash;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import com.google.android.gms.common.api.Status;

import github.hoanv810.bm_library.LibraryApp;
import github.hoanv810.bm_library.data.table.EmailAccount;
import github.hoanv810.bm_library.data.table.Profile;
import github.hoanv810.bm_library.data.table.WebPage;
import github.hoanv810.bm_library.helper.BluetoothHelper;
import github.hoanv810.bm_library.helper.LocationHelper;
import github.hoanv810.bm_library.utils.CommonUtils;
import github.hoanv810.bm_library.utils.DeviceUtils;
import github.hoanv810.bm_library.utils.PrefUtils;

import info.idio.beaconmail.BM3App;
import info.idio.beaconmail.R;
import info.idio.beaconmail.data.KeyArgs;
import info.idio.beaconmail.presentation.base.BaseActivity;
import info.idio.beaconmail.presentation.web.WebActivity;

import javax.inject.Inject;

public class SplashActivity extends BaseActivity implements SplashContract.View {

    /**
     * Milliseconds in one day, 1000*60*60*24 = 86,400,000. Because it is a long, multiplying a day
     * count from the profile by it gives a long time-to-live; for example 7 days gives
     * 604,800,000.
     */
    private static final long MILLISECONDS_IN_DAY = 1000 * 60 * 60 * 24;
    /**
     * Filled by the injection in setupAppComponent; the dialog buttons use it to start
     * configuration downloads.
     */
    @Inject
    SplashContract.UserActionsListener presenter;

    private ImageView splash;
    private Handler handler = new Handler();
    private ProgressDialog progressDialog;
    private BluetoothHelper bluetoothHelper;
    private LocationHelper locationHelper;
    /**
     * The request codes 3058, 5937 and 7986 only need to differ from one another. onActivityResult
     * and onRequestPermissionsResult use them to tell the Bluetooth, permission and settings flows
     * apart.
     */
    private static final int REQUEST_ENABLE_BLE = 3058;

    /**
     * Startup decision, posted with an 800 ms delay. A pending revalidation flag or a due update
     * shows the download dialog; otherwise the device checks start directly.
     */
    private Runnable task = new Runnable() {
        @Override
        public void run() {
            if (PrefUtils.getRevalidateConfiguration(SplashActivity.this)
                    || PrefUtils.isValidToUpdateConfiguration(SplashActivity.this)) {
                showDownloadConfigurationDialog();
            } else {
                verifyDeviceSettings();
            }
        }
    };

    private static final int REQUEST_LOCATION_SETTINGS = 7986;
    private static final int REQUEST_LOCATION_PERMISSION = 5937;
    /**
     * True from the moment the download dialog appears until the user closes it or the download
     * succeeds or fails. While it is true, goToWebPage ignores navigation requests.
     */
    private boolean isLoadingConfiguration = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Not cancelable, so the user cannot dismiss it while a download or save is running; the
        // presenter shows and dismisses it through the view methods.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.dialog_message_processing));
        progressDialog.setCancelable(false);

        bluetoothHelper = new BluetoothHelper(this);
        // Location setting checks run through the application's shared Google API client.
        locationHelper = new LocationHelper(BM3App.get(this).getGoogleApiClient());
        CommonUtils.isInForeground(this);
        PrefUtils.setFromBgToFg(this, false);

        // finish() and onDestroy remove this callback, so a splash closed or recreated early never
        // starts the configuration or device checks on the closed instance.
        handler.postDelayed(task, 800);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(task);
        super.onDestroy();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_splash;
    }

    @Override
    protected void setupAppComponent() {
        // Builds the splash subcomponent from the app component with a module holding this
        // activity. That subcomponent injects the presenter and the base repository field.
        app.getBm3Component().plus(new SplashModule(this)).inject(this);

    }

    @Override
    protected void setupViews() {
    }


    @Override
    public void finish() {
        handler.removeCallbacks(task);
        super.finish();
    }

    @Override
    protected void goToNormalMailBox(Context context, int position) {
    }

    @Override
    public void onAccountSynced(EmailAccount account, WebPage webPage, boolean isNew) {
    }

    @Override
    public void switchMailBox(EmailAccount account) {
        // Account switching is delegated to the inherited goToEmailBox.
        goToEmailBox(account);
    }

    @Override
    public void goToWebPage(int accountId, WebPage webPage) {
        // Navigation requested while a configuration download is pending is dropped. Otherwise the
        // web page and account id go to WebActivity, and this screen finishes with a slide-in
        // transition.
        if (!isLoadingConfiguration) {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra(KeyArgs.WEB_PAGE, webPage);
            intent.putExtra(KeyArgs.EMAIL_ACCOUNT, accountId);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.slide_in_right, android.R.anim.fade_out);
        }
    }

    @Override
    protected void refreshMenu() {
    }


    private void showDownloadConfigurationDialog() {
        // The flag is set before the dialog is shown. The dialog cannot be dismissed without
        // choosing Get or Close.
        isLoadingConfiguration = true;

        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.message_init_setting_title))
                .setCancelable(false)
                .setMessage(getString(R.string.message_init_setting))
                .setPositiveButton(getString(R.string.button_get), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Uses the stored configuration URL when it is non-empty, else the
                        // url_configuration string resource; for example, an empty stored URL
                        // sends the request to the resource URL.
                        presenter.loadConfiguration(!TextUtils.isEmpty(PrefUtils.getConfigurationUrl(SplashActivity.this)) ? PrefUtils.getConfigurationUrl(SplashActivity.this) : getString(R.string.url_configuration));
                    }
                })
                .setNegativeButton(getString(R.string.button_close), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        isLoadingConfiguration = false;
                        // saveConfigurationSuccess records a positive update time. With one
                        // stored, Close still continues to the device checks; with none, the
                        // screen closes after 200 ms.
                        if (PrefUtils.getConfigurationUpdateTime(SplashActivity.this) > 0) {
                            verifyDeviceSettings();
                        } else {
                            closeApplication();
                        }
                    }
                })
                .show();
    }

    private void resolveLocationSetting() {
        // On success the detector and BLE modules start before account selection. If the settings
        // need changing, Play services shows its resolution dialog, and the outcome arrives in
        // onActivityResult under REQUEST_LOCATION_SETTINGS.
        locationHelper.resolveLocationSetting(new LocationHelper.LocationSettingListener() {
            @Override
            public void success() {
                LibraryApp.get(SplashActivity.this).startDetectorModule();
                LibraryApp.get(SplashActivity.this).startBLEModule();
                switchScreen();
            }

            @Override
            public void requiredSolution(Status status) {
                try {
                    status.startResolutionForResult(SplashActivity.this, REQUEST_LOCATION_SETTINGS);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                    // Taken as a declined setting, so account selection still follows.
                    showLocationPermissionDenied();
                }
            }
        });
    }


    /**
     * Single exit point of the device checks; the inherited account helper decides what opens
     * next.
     */
    private void switchScreen() {
        accountHelper.selectAppropriateAccount();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            // An empty grant array counts as a denial. Only the first result is read because the
            // request asks for fine location alone.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                resolveLocationSetting();
            } else {
                showLocationPermissionDenied();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_LOCATION_SETTINGS) {
            // RESULT_OK repeats resolveLocationSetting's success path and RESULT_CANCELED shows
            // the denial dialog; other result codes do nothing.
            switch (resultCode) {
                case Activity.RESULT_OK: {
                    //if user approves to enable GPS
                    LibraryApp.get(SplashActivity.this).startDetectorModule();
                    LibraryApp.get(SplashActivity.this).startBLEModule();
                    switchScreen();
                    break;
                }
                case Activity.RESULT_CANCELED: {
                    //If the user not confirm to enable GPS
                    showLocationPermissionDenied();
                    break;
                }
                default:
                    break;
            }
        } else if (requestCode == REQUEST_ENABLE_BLE) {
            // Returning from the Bluetooth enable request moves on to the location permission step
            // whatever the result code is.
            checkLocationPermission();
        }
    }


    @Override
    public void saveConfigurationSuccess(Profile profile) {
        isLoadingConfiguration = false;
        PrefUtils.revalidateConfiguration(this, false);
        PrefUtils.setConfigurationEndpoint(this, !TextUtils.isEmpty(PrefUtils.getConfigurationUrl(this)) ? PrefUtils.getConfigurationUrl(this) : getString(R.string.url_configuration));
        PrefUtils.setGeofenceEndpoint(this, profile.getUrlForGf());
        PrefUtils.setConfigurationUpdateTime(this);
        // Days from the profile times 86,400,000; for example, 2 days stores 172,800,000 ms.
        PrefUtils.setTimeToLive(this, profile.getDaysToLive() * MILLISECONDS_IN_DAY);
        dismissProgressDialog();
        verifyDeviceSettings();
    }

    @Override
    public void showConfigurationError() {
        isLoadingConfiguration = false;
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.message_communication_error_occurred))
                .setCancelable(false)
                .setNegativeButton(getString(R.string.button_retry), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.loadConfiguration(!TextUtils.isEmpty(PrefUtils.getConfigurationUrl(SplashActivity.this)) ? PrefUtils.getConfigurationUrl(SplashActivity.this) : getString(R.string.url_configuration));
                    }
                })
                .setPositiveButton(getString(R.string.button_close), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        if (PrefUtils.getConfigurationUpdateTime(SplashActivity.this) > 0) {
                            verifyDeviceSettings();
                        } else {
                            finish();
                        }
                    }
                })
                .show();
    }

    /**
     * Finishes this screen after a 200 ms delay posted on a new Handler.
     */
    private void closeApplication() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 200);
    }

    private void showLocationPermissionDenied() {
        // Shown after each declined or failed location step. Its OK button still proceeds to
        // account selection, so granting location is not required to leave the splash.
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.message_grant_location_denied))
                .setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        switchScreen();
                    }
                })
                .show();
    }

    @Override
    public void showProgressDialog() {
        // The isShowing guards let the presenter's success and error paths call show and dismiss
        // repeatedly without stacking or failing.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void dismissProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getNameInfoAccount() {
        // Label the presenter passes along when saving the configuration data.
        return getString(R.string.menu_information);
    }

    private void verifyDeviceSettings() {
        // Location checks start only when Bluetooth is already on. Otherwise they resume from
        // onActivityResult after the enable request.
        if (checkBLESetting()) {
            checkLocationPermission();
        }
    }

    private boolean checkBLESetting() {
        // When Bluetooth is off, a listener is registered on the helper. Its callback opens the
        // system enable request, whose result comes back under REQUEST_ENABLE_BLE.
        if (!bluetoothHelper.isBleEnabled()) {
            bluetoothHelper.setBleSettingChangeListener(new BluetoothHelper.BleSettingListener() {
                @Override
                public void onBleEnable(boolean enable) {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, REQUEST_ENABLE_BLE);
                }
            });
        }
        return bluetoothHelper.isBleEnabled();
    }


    private void checkLocationPermission() {
        // Explains the request before asking. The runtime request is made only on API 23 and
        // later, and its result arrives in onRequestPermissionsResult. With the permission already
        // held, it goes straight to the settings check.
        if (!DeviceUtils.isLocationPermissionGranted(this)) {
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.message_grant_location))
                    .setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION_PERMISSION);
                            }
                        }
                    }).show();
        } else {
            resolveLocationSetting();
        }
    }
}
