/*
 * Shows one email in a WebView with favorite, delete, share and open-web-page actions, and hands
 * database and network work to the injected presenter. setupViews reads the email, last URL, web
 * page and receipt flag from the launching intent, then sets up the content, toolbar and buttons.
 * The presenter reports back through updateFavoriteState or back. mailStateChanged and
 * mailReadStateChanged record what changed, and updateResultIntent passes them to the caller as
 * reload hints when the screen closes. Leaving through the web button replaces this screen with
 * WebActivity instead of returning a result.
 */
package info.idio.beaconmail.presentation.mail;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import android.support.annotation.NonNull;

import github.hoanv810.bm_library.data.table.Email;
import github.hoanv810.bm_library.data.table.EmailAccount;
import github.hoanv810.bm_library.data.table.WebPage;
import github.hoanv810.bm_library.utils.DeviceUtils;
import github.hoanv810.bm_library.utils.MailUtils;
import github.hoanv810.bm_library.utils.PrefUtils;

import info.idio.beaconmail.R;
import info.idio.beaconmail.data.KeyArgs;
import info.idio.beaconmail.presentation.base.BaseActivity;
import info.idio.beaconmail.presentation.web.WebActivity;

import javax.inject.Inject;

public class MailActivity extends BaseActivity
        implements View.OnClickListener, MailContract.View {

    /**
     * Set once the mail is favorited or deleted. It is returned as RELOAD_MAILS so the caller can
     * refresh its list, and it makes a back press finish with a result.
     */
    private boolean mailStateChanged = false;
    /**
     * Returned as RELOAD_DRAWER, and checked together with mailStateChanged in onBackPressed.
     */
    private boolean mailReadStateChanged = false;
    private Email email;
    private WebPage webPage;
    private EmailAccount currentAccount;
    /**
     * Passed unchanged to WebActivity when the web button is used.
     */
    private String webUrl;
    /**
     * When true and an account is found, setupViews asks the presenter to send a read receipt.
     */
    private boolean sendReceiptUrl;

    /**
     * Must be injected before setupViews runs, because setupViews calls getMailAccount at once.
     */
    @Inject
    MailContract.UserActionsListener presenter;
    @BindView(R.id.time)
    TextView tvTime;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.text_view_web)
    TextView tvGotoWeb;
    @BindView(R.id.button_web)
    LinearLayout btnWebpage;
    @BindView(R.id.button_favorite)
    ImageView btnFavorite;
    @BindView(R.id.button_delete)
    ImageView btnDelete;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_mail;
    }

    @Override
    protected void setupAppComponent() {
        // Builds the mail subcomponent from the app component with a module that holds this
        // activity, then fills the presenter and the base repository.
        app.getBm3Component()
                .plus(new MailModule(this))
                .inject(this);
    }

    @Override
    protected void setupViews() {
        // getParcelableExtra gives null when MAIL is absent, and email is dereferenced below, so
        // the intent must carry it.
        email = getIntent().getParcelableExtra(KeyArgs.MAIL);
        webUrl = getIntent().getStringExtra(KeyArgs.LAST_URL);
        webPage = getIntent().getParcelableExtra(KeyArgs.WEB_PAGE);
        sendReceiptUrl = getIntent().getBooleanExtra(KeyArgs.SEND_RECEIPT_URL, false);

        // Reads "email_account" from the extras; an absent key yields 0 and getExtras() must not
        // be null. With no account found, the toolbar keeps its default and the web page button is
        // hidden.
        currentAccount = presenter.getMailAccount(getIntent().getExtras().getInt(KeyArgs.EMAIL_ACCOUNT));

        tvTime.setText(email.getSendDate());
        tvTitle.setText(email.getSubject());

        // setupWebView reads the email's content type and body, so it must run after email is set.
        setupWebView();
        setupShareMenu();
        // Refreshes the launcher badge count in the background through the presenter.
        presenter.calcBadgeNumber(this);

        // The info account shows the fixed information title and the launcher icon instead of its
        // own title and icon URL.
        if (currentAccount != null && currentAccount.isInfoEmailAccount()) {
            setupToolbar(getString(R.string.menu_information), R.mipmap.ic_sign_launcher);
        } else if (currentAccount != null) {
            setupToolbar(currentAccount.getTitle(), currentAccount.getIconUrl());
        }
        setupMenuBackListener();

        btnFavorite.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        btnWebpage.setOnClickListener(this);

        // INVISIBLE hides an already-favorited mail's button but keeps its space in the layout.
        if (email.isMarkedFavorite()) {
            btnFavorite.setVisibility(View.INVISIBLE);
        }

        if (currentAccount != null) {
            if (sendReceiptUrl) {
                // A runtime failure here, such as one from reading the device id, is only printed,
                // so the mail still opens.
                try {
                    presenter.sendReceipt(
                            currentAccount.getFullEmail(),
                            email.getMessageId(),
                            DeviceUtils.getAndroidUUID(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The web page button is shown only when this mail's account is the active account
            // stored in preferences.
            if (currentAccount.getId() != PrefUtils.getActiveAccount(this)) {
                btnWebpage.setVisibility(View.GONE);
            }
        } else {
            btnWebpage.setVisibility(View.GONE);
        }

    }

    @Override
    protected void refreshMenu() {
        // do nothing
    }

    @Override
    public void updateFavoriteState() {
        email.setMarkedFavorite(true);
        email.save();
        mailStateChanged = true;
        btnFavorite.setVisibility(View.INVISIBLE);
        Toast.makeText(this, getString(R.string.mail_add_favorite_toast),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void back() {
        mailStateChanged = true;
        Toast.makeText(this, getString(R.string.mail_delete_mail_toast),
                Toast.LENGTH_SHORT).show();
        updateResultIntent();
    }

    @Override
    public void onBackPressed() {
        if (mailStateChanged || mailReadStateChanged) {
            updateResultIntent();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_favorite:
                showAddFavoriteMailDialog();
                break;
            case R.id.button_web:
                // currentAccount is not null here, because setupViews hides this button whenever
                // no account was found. finish() stops back navigation from WebActivity from
                // returning to this mail.
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra(KeyArgs.WEB_PAGE, webPage);
                intent.putExtra(KeyArgs.LAST_URL, webUrl);
                intent.putExtra(KeyArgs.EMAIL_ACCOUNT, currentAccount.getId());
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_in_right, android.R.anim.fade_out);
                break;
            case R.id.button_delete:
                showDeleteMailDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected void goToNormalMailBox(Context context, int position) {
        // do nothing
    }

    @Override
    protected void goToInfoMailBox() {
        if (currentAccount != null &&
                !currentAccount.isInfoEmailAccount()) {
            goToEmailBox(presenter.getInfoEmailAccount());
        }
    }

    @Override
    protected void shareMail() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(email.getContentType());
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, email.getSubject());
        if (email.getContentType().equals("text/html")) {
            shareIntent.putExtra(Intent.EXTRA_TEXT,
                    Html.fromHtml(MailUtils.getMailBody(email.getContent())));
        } else if (email.getContentType().equals("text/plain")){
            shareIntent.putExtra(Intent.EXTRA_TEXT, email.getContent());
        }

        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_email)));
    }

    @Override
    public void goToWebPage(int accountId, @NonNull WebPage webPage) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra(KeyArgs.WEB_PAGE, webPage);
        intent.putExtra(KeyArgs.EMAIL_ACCOUNT, accountId);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_in_right, android.R.anim.fade_out);
    }

    /**
     * JavaScript and DOM storage are off, so mail content renders as static markup. Pinch zoom
     * works without on-screen controls.
     */
    private void setupWebView() {
        WebSettings settings = webView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setJavaScriptEnabled(false);
        settings.setDomStorageEnabled(false);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        // Plain text has its web URLs turned into link spans, and Html.toHtml then emits them as
        // anchors, so links are tappable in the WebView.
        if (email.getContentType().equalsIgnoreCase("text/plain")) {
            SpannableString sp = new SpannableString(email.getContent());
            Linkify.addLinks(sp, Linkify.WEB_URLS);
            webView.loadDataWithBaseURL(null, Html.toHtml(sp), "text/html", "utf-8", null);
        } else {
            // Any other type is loaded with its own MIME type as UTF-8. A null base URL means
            // relative references do not resolve against any site.
            webView.loadDataWithBaseURL(null, email.getContent(), email.getContentType(), "utf-8", null);
        }
    }

    /**
     * Passes both change flags to the caller and closes the screen. back and onBackPressed both
     * finish through here.
     */
    private void updateResultIntent() {
        Intent intent = new Intent();
        intent.putExtra(KeyArgs.RELOAD_MAILS, mailStateChanged);
        intent.putExtra(KeyArgs.RELOAD_DRAWER, mailReadStateChanged);
        // REQUEST_READ_MAIL doubles as the result code.
        setResult(KeyArgs.REQUEST_READ_MAIL, intent);
        finish();
        // 0 means the returning activity has no enter animation, while this one slides out to the
        // right.
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    /**
     * Deletion happens only after OK. The presenter then deletes the row and calls back().
     */
    private void showDeleteMailDialog() {
        new AlertDialog.Builder(this)
                .setNegativeButton(getString(R.string.button_no), null)
                .setPositiveButton(getString(R.string.button_ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                presenter.deleteEmail(email);
                            }
                        })
                .setMessage(getString(R.string.mail_delete))
                .create().show();
    }

    /**
     * The favorite is added only after OK. The presenter calls updateFavoriteState when the
     * repository emits the stored favorite.
     */
    private void showAddFavoriteMailDialog() {
        new AlertDialog.Builder(this)
                .setNegativeButton(getString(R.string.button_no), null)
                .setPositiveButton(getString(R.string.button_ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                presenter.addToFavorite(email);
                            }
                        })
                .setMessage(getString(R.string.mail_add_favorite))
                .create().show();
    }
}
