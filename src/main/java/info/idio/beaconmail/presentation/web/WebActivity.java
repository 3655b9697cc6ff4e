/*
 * Shows an account's web page in a WebView and keeps it in line with the account and page chosen
 * by the launching intent, the side menu, or later page updates. setupViews reads the page,
 * account id and last URL from the intent, looks up the account through the presenter, sets up the
 * WebView and loads the page. onNewIntent passes a new page to goToWebPage, which decides whether
 * it replaces the one shown. Each load through reloadWebAccess also sends a receipt through the
 * presenter. When a page finishes loading, history is cleared if flagged, login fields are filled
 * when the URL matches the stored page, and the back and forward buttons are refreshed.
 */
package info.idio.beaconmail.presentation.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;

import github.hoanv810.bm_library.beacon.BMDetector;
import github.hoanv810.bm_library.data.table.EmailAccount;
import github.hoanv810.bm_library.data.table.WebPage;
import github.hoanv810.bm_library.utils.BeaconUtils;
import github.hoanv810.bm_library.utils.DeviceUtils;
import github.hoanv810.bm_library.utils.PrefUtils;

import info.idio.beaconmail.R;
import info.idio.beaconmail.data.KeyArgs;
import info.idio.beaconmail.presentation.adapter.MenuAdapter;
import info.idio.beaconmail.presentation.base.BaseActivity;
import info.idio.beaconmail.presentation.mailbox.MailBoxActivity;
import info.idio.beaconmail.presentation.splashmail.SplashMailActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

import timber.log.Timber;

public class WebActivity extends BaseActivity implements WebContract.View, View.OnClickListener {
    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.back)
    ImageView ivBack;

    @BindView(R.id.forward)
    ImageView ivForward;

    @Inject
    WebContract.UserActionsListener presenter;

    /**
     * The page meant to be shown. While it is null nothing is loaded, and onPageFinished skips
     * filling the login fields.
     */
    private WebPage webPage;
    private int accountId;
    /**
     * Set whenever a new page is loaded, so the next onPageFinished wipes the WebView history and
     * back does not return to pages loaded before it.
     */
    private boolean clearHistory;
    private String lastUrl;

    @BindView(R.id.goToSplashMail)
    View btnEmail;

    /**
     * Null when getMailAccount finds no account for the id; the email button is then hidden.
     */
    private EmailAccount currentAccount;

    /**
     * Passed to MenuAdapter and indexed by goToNormalMailBox with menu positions.
     */
    private List<EmailAccount> emailAccounts = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_web;
    }

    @Override
    protected void setupViews() {
        webPage = getIntent().getParcelableExtra(KeyArgs.WEB_PAGE);
        // Without the EMAIL_ACCOUNT key, getInt returns 0.
        accountId = getIntent().getExtras().getInt(KeyArgs.EMAIL_ACCOUNT);
        lastUrl = getIntent().getStringExtra(KeyArgs.LAST_URL);
        // Looked up before setupWebView, because reloadWebAccess at the end of it reads
        // currentAccount for the receipt.
        currentAccount = presenter.getMailAccount(accountId);

        if (currentAccount != null) {
            setupToolbar(currentAccount.getTitle(), currentAccount.getIconUrl());
        } else {
            // INVISIBLE keeps the button's space in the layout.
            btnEmail.setVisibility(View.INVISIBLE);
        }

        setupWebView();
        setupRefreshMenu();

        menuAdapter = new MenuAdapter(this, emailAccounts, presenter.getDefaultMailAccount());
        setupMenuView();

        ivBack.setOnClickListener(this);
        ivForward.setOnClickListener(this);
        btnEmail.setOnClickListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Updates the fields from the new intent; the page is left to goToWebPage, which compares
        // it with the page shown to decide whether to reload.
        WebPage webPage = intent.getParcelableExtra(KeyArgs.WEB_PAGE);
        accountId = intent.getExtras().getInt(KeyArgs.EMAIL_ACCOUNT);
        lastUrl = intent.getStringExtra(KeyArgs.LAST_URL);

        goToWebPage(accountId, webPage);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

        // A scale of 1 together with the wide viewport makes pages open fully zoomed out.
        webView.setInitialScale(1);

        // Enable zooming in web view
        settings.setLoadWithOverviewMode(false);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Pinch zoom stays on while the on-screen zoom buttons are hidden.
        settings.setDisplayZoomControls(false);

        // Default cache behaviour
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // Enable Local Storage
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);

        // Update progressbar
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides at 100 and shows again on the next load.
                if (newProgress >= 100) {
                    progressBar.setVisibility(View.INVISIBLE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

        });

        webView.setWebViewClient(new WebViewClient() {
            // openning all the link in here
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the default handling, so this loadUrl is the only load and
                // links open in this view.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // clear history webview
                if (clearHistory) {
                    Timber.d("Clear webview history");
                    clearHistory();
                    // Reset so that only the first page finished after a new load clears history;
                    // later link navigation keeps its history.
                    clearHistory = false;
                }

                if (webPage != null) {
                    // setup user info
                    webView.loadUrl("javascript:" + String.format(getString(R.string.js_user_info), webPage.getElementIdOfUserId(), webPage.getElementIdOfPasswd()));
                    String currentUrl = webView.getUrl();
                    if (currentUrl != null && webPage.getUrl() != null
                            && isSameOrigin(webPage.getUrl(), currentUrl)
                            && webPage.getUrl().contains(currentUrl)){
                        // credentials are quoted as JS string literals
                        webView.loadUrl("javascript:setupFields(" + JSONObject.quote(webPage.getUserId()) + ", " + JSONObject.quote(webPage.getPasswd()) + ")");
                    }
                }
                super.onPageFinished(view, url);
                // Runs after every page, so the back and forward arrows follow the history,
                // including right after it was cleared.
                validNavigation();
            }
        });

        // Starts loading the current page, so setupViews and goToNormalMailBox both begin a load
        // here.
        reloadWebAccess();
    }

    @Override
    protected void setupAppComponent() {
        // setupViews calls presenter right away, so this injection must already have run.
        app.getBm3Component().plus(new WebModule(this))
                .inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshMenu();
    }

    @Override
    protected void goToNormalMailBox(Context context, int position) {
        List<Integer> activeGeofenceAccountIds = PrefUtils.getListActiveGeofenceAccount(this);
        // Does nothing when the chosen account is already shown.
        if (currentAccount == null || emailAccounts.get(position).getId() != currentAccount.getId()) {
            // An account with an active geofence stays in this activity when no beacon region has
            // been entered, and its page is picked by distance from the pages for the device
            // language. Any other account opens MailBoxActivity and closes this activity.
            if (activeGeofenceAccountIds != null
                    && activeGeofenceAccountIds.contains(emailAccounts.get(position).getId())
                    && !BMDetector.isInsideBeaconRegion()) {
                List<WebPage> pages = emailAccounts.get(position).getWebPageList(DeviceUtils.getDeviceLanguage());
                // Uses the active beacon's distance, or 0.0 when there is none, to choose a page
                // by range.
                webPage = BeaconUtils.getWebPageUrlByRange(BMDetector.activeBeaconMap != null ? BMDetector.activeBeaconMap.getDistance() : 0.0, pages);
                accountId = emailAccounts.get(position).getId();
                lastUrl = "";

                currentAccount = presenter.getMailAccount(accountId);
                if (currentAccount != null) {
                    setupToolbar(currentAccount.getTitle(), currentAccount.getIconUrl());
                } else {
                    btnEmail.setVisibility(View.INVISIBLE);
                }

                // Repeats the steps of setupViews for the new account. setupWebView installs new
                // WebView clients and ends with a load through reloadWebAccess.
                setupWebView();
                setupRefreshMenu();

                menuAdapter = new MenuAdapter(this, emailAccounts, presenter.getDefaultMailAccount());
                setupMenuView();

                ivBack.setOnClickListener(this);
                ivForward.setOnClickListener(this);
                btnEmail.setOnClickListener(this);
            } else {
                Intent intent = new Intent(this, MailBoxActivity.class);
                intent.putExtra(KeyArgs.EMAIL_ACCOUNT, emailAccounts.get(position).getId());
                startActivity(intent);
                finish();
                // The slide-in animation applies to the start of MailBoxActivity just before it.
                overridePendingTransition(R.anim.slide_in_right, android.R.anim.fade_out);
            }
        }
    }

    @Override
    protected void goToInfoMailBox() {
        EmailAccount infoAccount = presenter.getDefaultMailAccount();
        // If there is no default account, nothing happens.
        if(infoAccount != null){
            goToEmailBox(infoAccount);
        }
    }

    @Override
    protected void refreshMenu() {
        presenter.getAccountList(PrefUtils.getListActiveIds(this));
    }

    @Override
    protected void refreshWebPage() {
        // Reloads whatever URL the WebView currently shows, which may differ from webPage after
        // navigation. It sends no receipt.
        webView.reload();
    }

    @Override
    public void goToWebPage(int accountId, WebPage webPage) {
        // A different account (or any, when none was found) always replaces the page; for the
        // same account it is replaced when none is shown, or by a page with lower proximity,
        // meaning closer.
        if (currentAccount == null || currentAccount.getId() != accountId) {
            this.webPage = webPage;
            // onPageFinished uses this flag, so the new page starts with no back history.
            clearHistory = true;
            currentAccount = presenter.getMailAccount(accountId);
            refreshMenu();
            reloadWebAccess();
        } else if (this.webPage == null || webPage.getProximity() < this.webPage.getProximity()) {
            this.webPage = webPage;
            clearHistory = true;
            reloadWebAccess();
        }
        // The toolbar is set on every call, even when the page shown is kept.
        if (currentAccount != null) {
            setupToolbar(currentAccount.getTitle(), currentAccount.getIconUrl());
        } else {
            btnEmail.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showMenuAccounts(List<EmailAccount> emailAccounts) {
        menuAdapter.addAll(emailAccounts);
    }

    @Override
    public void reloadWebAccess() {
        if (webPage != null) {
            Timber.d("webpage url: %s", webPage.getUrl());
            webView.loadUrl(webPage.getUrl());
            // A receipt failure is printed and does not affect the page load already requested.
            // This includes a null currentAccount reaching getFullEmail.
            try {
                presenter.sendReceipt(currentAccount.getFullEmail(), webPage.getUrl(), DeviceUtils.getAndroidUUID(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void clearHistory() {
        webView.clearHistory();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history; only when there is no history left does the key go
        // to the activity's default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // previous page
            case R.id.back:
                webView.goBack();
                break;

            case R.id.goToSplashMail:
                goToSplashMail();
                break;

            // next page
            case R.id.forward:
                webView.goForward();
                break;
        }
    }

    private static boolean isSameOrigin(String expectedUrl, String actualUrl) {
        Uri expected = Uri.parse(expectedUrl);
        Uri actual = Uri.parse(actualUrl);
        return expected.getScheme() != null && expected.getScheme().equalsIgnoreCase(actual.getScheme())
                && expected.getHost() != null && expected.getHost().equalsIgnoreCase(actual.getHost())
                && expected.getPort() == actual.getPort();
    }

    private void validNavigation() {
        // Each arrow shows only when the WebView can move that way. INVISIBLE keeps its space in
        // the layout.
        if (webView.canGoBack()) {
            ivBack.setVisibility(View.VISIBLE);
        } else {
            ivBack.setVisibility(View.INVISIBLE);
        }

        if (webView.canGoForward()) {
            ivForward.setVisibility(View.VISIBLE);
        } else {
            ivForward.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Saves the WebView state in the app and passes the page details on, so the mailbox can come
     * back to the same page; CLEAR_TOP reuses a SplashMailActivity already in the stack.
     */
    private void goToSplashMail() {
        Intent i = new Intent(this, SplashMailActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra(KeyArgs.FROM, true);
        i.putExtra(KeyArgs.LAST_URL, webView.getUrl());
        i.putExtra(KeyArgs.WEB_PAGE, webPage);
        i.putExtra(KeyArgs.EMAIL_ACCOUNT, currentAccount.getId());
        // The state is saved into a bundle held by the application object, not in the intent, and
        // is captured before the next screen starts.
        webView.saveState(app.getWebState());
        startActivity(i);
        overridePendingTransition(R.anim.slide_in_right, android.R.anim.fade_out);
    }

    @Override
    protected void onAccountRemoved(int accountId) {
        // Only removing the account shown hides the email button; GONE also gives up its space.
        if(currentAccount != null && currentAccount.getId() == accountId){
            btnEmail.setVisibility(View.GONE);
        }
    }
}
