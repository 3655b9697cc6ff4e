/*
 * Base class for the app's screens. It builds each layout through subclass hooks, sets up the side
 * drawer and toolbar, and opens other screens from drawer clicks after a short delay. It listens
 * to the app-wide beacon detector only between onResume and onPause. It reacts to account sync
 * results by refreshing the menu, opening a web page, or asking the account helper for a security
 * key. On each post-resume outside the splash screen, it asks the helper either to check untrusted
 * accounts or to pick an account, depending on a stored background-to-foreground flag and the
 * configuration URL.
 */
package info.idio.beaconmail.presentation.base;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blikoon.qrcodescanner.QrCodeActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.support.annotation.NonNull;

import github.hoanv810.bm_library.SimpleObserver;
import github.hoanv810.bm_library.beacon.BMDetector;
import github.hoanv810.bm_library.beacon.BMDetectorListener;
import github.hoanv810.bm_library.data.table.EmailAccount;
import github.hoanv810.bm_library.data.table.WebPage;
import github.hoanv810.bm_library.event.QRCodeEvent;
import github.hoanv810.bm_library.mail.MailManager;
import github.hoanv810.bm_library.mail.MailSyncService;
import github.hoanv810.bm_library.repository.DBRepository;
import github.hoanv810.bm_library.utils.BeaconUtils;
import github.hoanv810.bm_library.utils.CommonUtils;
import github.hoanv810.bm_library.utils.DeviceUtils;
import github.hoanv810.bm_library.utils.PrefUtils;

import info.idio.beaconmail.BM3App;
import info.idio.beaconmail.R;
import info.idio.beaconmail.data.KeyArgs;
import info.idio.beaconmail.presentation.about.AboutActivity;
import info.idio.beaconmail.presentation.aboutdetail.AboutDetailActivity;
import info.idio.beaconmail.presentation.adapter.MenuAdapter;
import info.idio.beaconmail.presentation.favorite.FavoriteActivity;
import info.idio.beaconmail.presentation.favoritebox.FavoriteBoxActivity;
import info.idio.beaconmail.presentation.listener.OnMenuClickListener;
import info.idio.beaconmail.presentation.listener.OnMenuEditListener;
import info.idio.beaconmail.presentation.mail.MailActivity;
import info.idio.beaconmail.presentation.mailbox.MailBoxActivity;
import info.idio.beaconmail.presentation.setting.SettingActivity;
import info.idio.beaconmail.presentation.splash.SplashActivity;
import info.idio.beaconmail.presentation.status.StatusActivity;
import info.idio.beaconmail.presentation.web.WebActivity;
import info.idio.beaconmail.presentation.widget.DrawerLayoutInstaller;
import info.idio.beaconmail.presentation.widget.DrawerView;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public abstract class BaseActivity extends AppCompatActivity implements OnMenuClickListener, BMDetectorListener, OnMenuEditListener, AccountHelper.AccountHelperCallback {

    private static final int MY_PERMISSION_REQUEST_CAMERA = 0;
    /**
     * Request code that onActivityResult matches to recognise the reply from the QR scanner
     * screen.
     */
    private static final int REQUEST_QR_CODE = 1;
    /**
     * Milliseconds to wait after closing the drawer before starting the next screen; every posted
     * navigation Runnable in this class uses it.
     */
    private static final int NAVDRAWER_LAUNCH_DELAY = 250;
    /**
     * Set by subclasses. setupMenuView, onLongMenuClicked and the debug dialog use it without a
     * null check, so it must be assigned before those run.
     */
    protected MenuAdapter menuAdapter;
    protected AccountHelper accountHelper;
    /**
     * Created in onCreate; locks accounts and deletes them for the menu edit callbacks.
     */
    private MailManager mailManager;
    protected BM3App app;
    /**
     * Filled by the component's inject call in onCreate. The badge update after a deletion and
     * goToLatestMailBox read it.
     */
    @Inject
    DBRepository dbRepo;
    /**
     * Stays null until setupMenuView runs. The open, close and isOpen helpers check for null, so
     * they do nothing on screens without a drawer.
     */
    protected DrawerLayout mNavLayout;
    protected DrawerView mDrawerView;
    /**
     * Spinner shown while an account is being deleted; set back to null once it is dismissed.
     */
    private ProgressDialog dialog;
    /**
     * The subclass must set this before setupMenuView, which hands it to the drawer as the
     * navigation toggle.
     */
    protected Toolbar mToolbar;
    // Closes the whole task whenever the screen turns on or off
    protected BroadcastReceiver sleepReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finishAffinity();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = BM3App.get(this);
        // Injection runs before setupAppComponent and before the layout is inflated, so dbRepo is
        // already set when the subclass hooks run.
        BM3App.get(this).getBm3Component().inject(this);
        setupAppComponent();

        // The layout must be set before ButterKnife binds views and before setupViews, because
        // both look up views in it.
        setContentView(getLayoutResource());
        ButterKnife.bind(this);
        setupViews();

        mailManager = new MailManager();
        // Created in onCreate so it is ready before onPostResume calls it on the first resume.
        accountHelper = new AccountHelperImpl(this, this);
        // If mail sync reports running, a broadcast with the service's stop action is sent when a
        // screen is created.
        if (CommonUtils.mailSyncRunning(this)) {
            Intent stopIntent = new Intent();
            stopIntent.setAction(MailSyncService.ACTION_STOP);
            sendBroadcast(stopIntent);
        }

        // Both screen-on and screen-off trigger the receiver. It is registered here and
        // unregistered in onDestroy.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        this.registerReceiver(sleepReceiver, filter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detector may be null. The callback is attached only while this screen is resumed and
        // cleared in onPause, so only the resumed screen gets beacon events.
        if (app.getBmDetector() != null) {
            app.getBmDetector().setBmDetectorCallback(this);
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // If the app did not come back from the background, or no configuration URL is stored, the
        // helper checks untrusted accounts. Only a return from the background with a URL set leads
        // to selecting a fitting account.
        if (!(this instanceof SplashActivity)) {
            if (!PrefUtils.getFromBgToFg(this) || TextUtils.isEmpty(PrefUtils.getConfigurationUrl(this))) {
                accountHelper.checkUntrustedAccount();
            } else {
                Timber.d("Check appropriate account");
                accountHelper.selectAppropriateAccount();
            }
        }
    }

    @Override
    protected void onPause() {
        // The callback is detached before super.onPause, so no beacon event reaches a screen that
        // is leaving the foreground.
        if (app.getBmDetector() != null) {
            app.getBmDetector().setBmDetectorCallback(null);
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        // The flag is set only when the whole app has left the foreground, so the next
        // onPostResume can take the account-selection branch.
        if (!CommonUtils.isInForeground(this)) {
            PrefUtils.setFromBgToFg(this, true);
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The null check and the reset to null mean the receiver is unregistered at most once.
        if (sleepReceiver != null) {
            unregisterReceiver(sleepReceiver);
            sleepReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first. Favorite, mail and about-detail screens pop with a
        // slide-out animation. Any other screen hides debug mode in the menu and then finishes.
        if (isNavMenuOpen()) {
            closeNavMenu();
        } else if (this instanceof FavoriteActivity || this instanceof MailActivity || this instanceof AboutDetailActivity) {
            super.onBackPressed();
            overridePendingTransition(0,R.anim.slide_out_right);
        } else {
            if (menuAdapter != null) {
                menuAdapter.showDebugMode(false);
            }
            super.onBackPressed();
            finish();
        }
    }

    @Override
    public void onInfoAccountClicked() {
        closeNavMenu();
        // Navigation waits NAVDRAWER_LAUNCH_DELAY (250 ms), so the drawer starts closing before
        // the next screen opens.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                goToInfoMailBox();
            }
        },NAVDRAWER_LAUNCH_DELAY);
    }

    @Override
    public void onFavoriteClicked() {
        closeNavMenu();
        // goToFavoriteActivity adds the delay itself and does nothing if this screen is already
        // the favorite box.
        goToFavoriteActivity(this, FavoriteBoxActivity.class);
    }

    @Override
    public void onDebugClicked() {
        closeNavMenu();
        goToSettingActivity(this, SettingActivity.class);

    }

    @Override
    public void onMenuAboutClicked() {
        closeNavMenu();
        goToAboutActivity(this, AboutActivity.class);

    }

    @Override
    public void onNormalAccountClicked(final int position) {
        closeNavMenu();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                goToNormalMailBox(BaseActivity.this,position);
            }
        },NAVDRAWER_LAUNCH_DELAY);
    }

    @Override
    public void onStatusClicked() {
        closeNavMenu();
        goToStatusActivity(this, StatusActivity.class);
    }

    @Override
    public void onLongMenuClicked() {
        // A long press offers debug mode only while it is off; the dialog's OK button turns it on.
        if(!menuAdapter.isEnableDebugMode()) {
            showEnableDebugModeDialog(getString(R.string.dialog_message_enable_debug_mode),
                    getString(R.string.button_ok), getString(R.string.button_no));
        }
    }

    @Override
    public void onQrCodeClicked() {
        // The scanner's answer comes back to onActivityResult under REQUEST_QR_CODE.
        Intent intent = new Intent(this,QrCodeActivity.class);
        startActivityForResult(intent, REQUEST_QR_CODE);
        overridePendingTransition(R.anim.slide_in_right, android.R.anim.fade_out);

    }

    /**
     * The scanner returns the text "<uuid>,<major>,<minor>" (major and minor decimal), which
     * BMDetector turns into a beacon.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan is handled. The text is split on commas, and the first three
        // parts go out on the default EventBus as one QRCodeEvent. For example, "U,10,20" posts U,
        // 10 and 20.
        if (requestCode == REQUEST_QR_CODE && resultCode == RESULT_OK) {
            String[] code = data.getStringExtra("com.blikoon.qrcodescanner.got_qr_scan_relult").split(",");
            EventBus.getDefault().post(new QRCodeEvent(code[0], code[1], code[2]));
        }
    }

    public void showEnableDebugModeDialog(final String message, final String positiveBtn,
                                          final String negativeBtn) {
        // The negative button has no listener and just closes the dialog. The positive button
        // switches the menu adapter into debug mode.
        final AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setNegativeButton(negativeBtn, null)
                .setPositiveButton(positiveBtn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        menuAdapter.showDebugMode(true);
                    }
                })
                .setMessage(message)
                .create();

        alertDialog.show();
    }

    @LayoutRes
    protected abstract int getLayoutResource();

    /**
     * Hooks called from onCreate in this order: setupAppComponent, then getLayoutResource for
     * setContentView, then setupViews after binding.
     */
    protected abstract void setupViews();

    protected abstract void setupAppComponent();

    @Override
    public void onAccountSynced(EmailAccount account, WebPage webPage, boolean isNew) {
        if (account.isSecurityKeyValidated() || account.isEnterWrongSecurityKey()) {
            if (account.isSecurityKeyValidated()) {
                // The view work runs through runOnUiThread, so it reaches the main thread
                // whichever thread delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isNew && menuAdapter != null) {
                            refreshMenu();
                        }
                        if (webPage != null && !TextUtils.isEmpty(webPage.getUrl())) {
                            goToWebPage(account.getId(), webPage);
                        }
                    }
                });
            }
        } else {
            showSecurityDialog(account, webPage, isNew);
        }
    }

    @Override
    public void onExitAllRegion() {
        // When every beacon region is left, the drawer is refreshed on the UI thread, but only
        // once an adapter exists.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (menuAdapter != null) {
                    refreshMenu();
                }
            }
        });
    }

    @Override
    public void onProtectingStateChange(int accountId, boolean state) {
        // The lock state is stored per account id, then the drawer is redrawn to show it.
        mailManager.setEmailAccountLocked(accountId, state);
        refreshMenu();
    }

    @Override
    public void onAccountDeleteButtonClicked(final int accountId) {
        new AlertDialog.Builder(this)
                .setNegativeButton(getString(R.string.button_no), null)
                .setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // After confirmation, a spinner that cannot be cancelled covers the screen
                        // until deletion reports back.
                        showDeleteAccountProgress();
                        mailManager.deleteMailAccount(accountId).subscribe(new SimpleObserver<Boolean>() {
                            @Override
                            public void onNext(Boolean aBoolean) {
                                // Only the menu refresh and spinner dismissal are posted to the
                                // main looper. The badge update and onAccountRemoved run on
                                // whatever thread delivers onNext.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        refreshMenu();
                                        dismissDeleteAccountProgress();
                                    }
                                });
                                // The badge count is recomputed from the repository after the
                                // account is gone.
                                BeaconUtils.applyBadgeCount(BaseActivity.this, dbRepo.getEmailAccountRepo().calcBadgeNumber());
                                onAccountRemoved(accountId);
                            }
                        });
                    }

                })
                .setMessage(getString(R.string.dialog_message_you_want_to_delete_account))
                .create()
                .show();
    }

    protected abstract void refreshMenu();

    protected abstract void goToNormalMailBox(Context context, int position);

    /**
     * This requires menuAdapter and mToolbar. It builds a 300 dp left drawer around menu_root,
     * makes this activity receive menu clicks and edits, and keeps the layout for the open and
     * close helpers.
     */
    protected void setupMenuView() {
        mDrawerView = new DrawerView(this);
        mDrawerView.setAdapter(menuAdapter);
        menuAdapter.setOnMenuClickListener(this);
        menuAdapter.setOnMenuEditListener(this);
        mNavLayout = DrawerLayoutInstaller.from(this)
                .drawerRoot(R.layout.menu_root)
                .drawerLeftView(mDrawerView)
                .drawerLeftWidth(CommonUtils.dpToPx(300))
                .withNavigationIconToggler(mToolbar)
                .build();
    }

    protected void setupToolbar(String title, @DrawableRes int icon) {
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        ImageView toolbarIcon = (ImageView) findViewById(R.id.toolbar_icon);
        toolbarTitle.setText(title);
        // An icon of 0 hides the icon view instead of loading a resource. Both overloads then make
        // the nav icon open the drawer.
        if (icon == 0) {
            toolbarIcon.setVisibility(View.GONE);
        } else {
            toolbarIcon.setImageResource(icon);
        }

        setupMenuListener();
    }

    protected void setupToolbar(String title, String urlIcon) {
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        ImageView toolbarIcon = (ImageView) findViewById(R.id.toolbar_icon);
        toolbarTitle.setText(title);
        // Glide fetches the icon from the URL and caches it on disk with DiskCacheStrategy.ALL.
        Glide.with(this)
                .load(urlIcon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(toolbarIcon);

        setupMenuListener();
    }

    protected void setToolbarTitle(String title){
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        if(toolbarTitle != null){
            toolbarTitle.setText(title);
        }
    }

    /**
     * Turns the nav icon into a back arrow that runs onBackPressed instead of opening the drawer;
     * it expects the navMenu view to exist.
     */
    protected void setupMenuBackListener() {
        ImageView navMenu = (ImageView) findViewById(R.id.navMenu);
        navMenu.setBackgroundResource(R.drawable.ic_previous);
        navMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    protected void setupMenuListener() {
        ImageView navMenu = (ImageView) findViewById(R.id.navMenu);
        if(navMenu != null) {
            navMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openNavMenu();
                }
            });
        }
    }

    protected void setupRefreshMenu() {
        // Refresh and share use the same action view, so whichever setup method is called last
        // decides its icon and click handler.
        ImageView refresh = (ImageView) findViewById(R.id.action);
        refresh.setBackground(getResources().getDrawable(R.drawable.refresh));
        refresh.setVisibility(View.VISIBLE);

        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshWebPage();
            }
        });
    }

    protected void setupShareMenu() {
        ImageView share = (ImageView) findViewById(R.id.action);
        share.setBackground(getResources().getDrawable(R.drawable.share));
        share.setVisibility(View.VISIBLE);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMail();
            }
        });

    }

    /**
     * Empty defaults; screens that show the refresh or share action override them.
     */
    protected void refreshWebPage() {

    }

    protected void shareMail() {
    }

    protected boolean isNavMenuOpen() {
        // Only the left drawer is checked. The result is false when no drawer was built.
        return (mNavLayout != null) && mNavLayout.isDrawerOpen(Gravity.LEFT);
    }

    protected void openNavMenu() {
        if (null != mNavLayout) {
            mNavLayout.openDrawer(Gravity.LEFT);
        }
    }

    protected void closeNavMenu() {
        if (null != mNavLayout) {
            mNavLayout.closeDrawer(Gravity.LEFT);
        }
    }

    @Override
    public void goToLatestMailBox(EmailAccount account) {

        if (account != null) {
            PrefUtils.setOpenDrawer(this, false);
            goToEmailBox(account);
        } else {
            PrefUtils.setOpenDrawer(this, true);
            goToEmailBox(dbRepo.getEmailAccountRepo().getInfoEmailAccount());
        }
    }

    protected void goToInfoMailBox() {
        // Default only logs; screens that handle the info account override it.
        Timber.d("Do nothing here");
    }

    protected void onAccountRemoved(int accountId) {
    }

    /**
     * A web page is tried first if the account is the active one, does not save its mailbox, or is
     * in the active geofence list while no beacon region is entered. For example, active account 5
     * opening account 5 takes that path. If a page with a URL is found, WebActivity opens and the
     * method returns; otherwise MailBoxActivity opens.
     */
    protected void goToEmailBox(EmailAccount account) {
        List<Integer> listActiveGeofence = PrefUtils.getListActiveGeofenceAccount(this);
        if (PrefUtils.getActiveAccount(this) == account.getId()
                || !account.isSaveMailBox()
                || (listActiveGeofence != null && listActiveGeofence.contains(account.getId())
                && !BMDetector.isInsideBeaconRegion())) {

            List<WebPage> pages = account.getWebPageList(DeviceUtils.getDeviceLanguage());
            // When no beacon is active, 0 is used, so the range lookup still gets a number.
            final double distance;
            if (BMDetector.activeBeaconMap != null) {
                distance = BMDetector.activeBeaconMap.getDistance();
            } else {
                distance = 0;
            }
            // The page is chosen by the current distance from the pages in the device language.
            WebPage webPage = BeaconUtils.getWebPageUrlByRange(distance, pages);
            if (webPage != null && !TextUtils.isEmpty(webPage.getUrl())) {
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra(KeyArgs.EMAIL_ACCOUNT, account.getId());
                intent.putExtra(KeyArgs.WEB_PAGE, webPage);
                startActivity(intent);
                // This screen finishes after starting the next, so the new screen replaces it.
                finish();
                overridePendingTransition(R.anim.slide_in_right, android.R.anim.fade_out);
                return;
            }
        }

        Intent intent = new Intent(this, MailBoxActivity.class);
        intent.putExtra(KeyArgs.EMAIL_ACCOUNT, account.getId());
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_in_right, android.R.anim.fade_out);
    }

    @Override
    public void goToWebPage(int accountId, @NonNull WebPage webPage) {
    }

    protected void goToFavoriteActivity(Context context, Class clazz) {
        // Each of these four helpers skips navigation when this screen is already the target, so
        // tapping its own menu item does not start another copy.
        if (!(this instanceof FavoriteBoxActivity)) {
            goToAnotherActivity(context, clazz);
        }
    }

    protected void goToSettingActivity(Context context, Class clazz) {
        if (!(this instanceof SettingActivity)) {
            goToAnotherActivity(context, clazz);
        }
    }

    protected void goToStatusActivity(Context context, Class clazz) {
        if (!(this instanceof StatusActivity)) {
            goToAnotherActivity(context, clazz);
        }
    }

    protected void goToAboutActivity(Context context, Class clazz) {
        if (!(this instanceof AboutActivity)) {
            goToAnotherActivity(context, clazz);
        }
    }


    protected void goToAnotherActivity(final Context context, final Class clazz) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(context, clazz);
                // CLEAR_TOP closes any screens above an existing instance of the target. This
                // screen also finishes after the start.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_in_right, android.R.anim.fade_out);
            }
        },NAVDRAWER_LAUNCH_DELAY);

    }

    private void showDeleteAccountProgress() {
        // A new spinner is made only when none is showing, so repeated calls do not stack dialogs.
        // Neither back nor a touch outside can cancel it.
        if (dialog == null || (dialog != null && !dialog.isShowing())) {
            dialog = new ProgressDialog(this);
            dialog.setMessage(getString(R.string.dialog_message_deleting_account));
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.show();
        }
    }

    private void dismissDeleteAccountProgress() {
        // Clearing the field lets the next deletion build a fresh spinner.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void syncAccount(EmailAccount account, WebPage webPage, boolean isNew) {
        // The account helper calls back here, and the result goes through the same handling as a
        // beacon-driven sync.
        onAccountSynced(account, webPage, isNew);
    }

    @Override
    public void showSecurityDialog(EmailAccount account, WebPage webPage, boolean isNew) {
        // The splash screen never shows the key dialog. It moves to the latest mailbox and clears
        // the background-to-foreground flag instead.
        if (!(this instanceof SplashActivity)) {
            accountHelper.showSecurityKeyDialog(account, webPage, isNew);
        } else {
            accountHelper.moveToLatestMailBox();
            PrefUtils.setFromBgToFg(this, false);
        }
    }

}
