/*
 * Shows one saved favorite mail in a WebView and lets the user share it or delete it. While the
 * screen is set up, the presenter marks the favorite read and saves it. The boolean it returns
 * decides whether leaving sends a result back to the list. A delete goes through a confirm dialog
 * to the presenter, which calls deleteFavoriteCompleted. That method finishes with the same result
 * intent a back press uses after a read change. The Favorite must arrive in the launching intent.
 */
package info.idio.beaconmail.presentation.favorite;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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

import github.hoanv810.bm_library.data.table.Favorite;
import github.hoanv810.bm_library.utils.MailUtils;

import info.idio.beaconmail.R;
import info.idio.beaconmail.data.KeyArgs;
import info.idio.beaconmail.presentation.base.BaseActivity;

import javax.inject.Inject;

/**
 * Detail screen for a single Favorite. On back or delete it returns REQUEST_READ_FAVORITE so
 * FavoriteBoxActivity can decide whether to reload.
 */
public class FavoriteActivity extends BaseActivity implements FavoriteContract.View, View.OnClickListener {

    /**
     * Filled by setupAppComponent through the FavoriteModule subcomponent; FavoritePresenter holds
     * this activity as its View.
     */
    @Inject
    FavoriteContract.UserActionsListener presenter;

    @BindView(R.id.time)
    TextView tvTime;

    @BindView(R.id.title)
    TextView tvTitle;

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.button_web)
    LinearLayout llGoToWeb;

    @BindView(R.id.button_delete)
    ImageView ivDelete;

    @BindView(R.id.button_favorite)
    ImageView ivFavorite;

    private Favorite favorite;
    /**
     * True only when this visit turned an unread favorite into a read one; it makes a back press
     * return a result instead of a plain finish.
     */
    private boolean favoriteReadStateChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_mail;
    }

    /**
     * Menu entries on this screen do not navigate anywhere.
     */
    @Override
    protected void goToNormalMailBox(Context context, int position) {
        // do nothing
    }

    /**
     * Deprecation is suppressed for the single-argument Html.toHtml below. The intent must carry a
     * Favorite under KeyArgs.FAVORITE, as FavoriteBoxActivity.onItemClicked supplies it, because
     * it is dereferenced at once.
     */
    @Override
    @SuppressWarnings("deprecation")
    protected void setupViews() {
        setupToolbar(getString(R.string.toolbar_favorite), R.drawable.ic_mail_white);
        favorite = getIntent().getParcelableExtra(KeyArgs.FAVORITE);

        tvTime.setText(favorite.getSendDate());
        tvTitle.setText(favorite.getSubject());

        // Runs before the content loads, so the read state is saved and the flag set even if the
        // user leaves right away.
        checkUnreadFavorite();

        // JavaScript is off; pinch zoom works through the built-in controls while the on-screen
        // zoom buttons stay hidden.
        WebSettings settings = webView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setJavaScriptEnabled(false);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);

        // Plain text becomes HTML here: Linkify adds link spans for web addresses, and Html.toHtml
        // escapes the text and writes those spans as anchors, so addresses become tappable. With a
        // null base URL, relative links have no origin to resolve against.
        if (favorite.getContentType().equals("text/plain")) {
            SpannableString sp = new SpannableString(favorite.getContent());
            Linkify.addLinks(sp, Linkify.WEB_URLS);
            webView.loadDataWithBaseURL(null, Html.toHtml(sp), "text/html", "utf-8", null);
        } else {
            webView.loadDataWithBaseURL(null, favorite.getContent(), favorite.getContentType(), "utf-8", null);
        }

        setupMenuBackListener();
        setupShareMenu();
        ivDelete.setOnClickListener(this);

        // GONE removes the web button from the layout, while INVISIBLE keeps the favorite icon's
        // space so the bar does not shift.
        llGoToWeb.setVisibility(View.GONE);
        ivFavorite.setVisibility(View.INVISIBLE);
    }

    private void checkUnreadFavorite() {
        if (presenter.checkUnreadFavorite(favorite)) {
            favoriteReadStateChanged = true;
        }
    }

    @Override
    protected void setupAppComponent() {
        app.getBm3Component()
                .plus(new FavoriteModule(this))
                .inject(this);
    }

    @Override
    protected void refreshMenu() {
        // do nothing
    }

    /**
     * The share type copies the content type. HTML bodies pass through MailUtils.getMailBody and
     * Html.fromHtml to styled text, plain text is sent unchanged, and any other type sends only
     * the subject.
     */
    @Override
    protected void shareMail() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(favorite.getContentType());
        intent.putExtra(Intent.EXTRA_SUBJECT, favorite.getSubject());
        if (favorite.getContentType().equals("text/html")) {
            intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(MailUtils.getMailBody(favorite.getContent())));
        } else if (favorite.getContentType().equals("text/plain")) {
            intent.putExtra(Intent.EXTRA_TEXT, favorite.getContent());
        }
        startActivity(Intent.createChooser(intent, getString(R.string.share_email)));
    }

    /**
     * The negative button has no listener and only dismisses; OK hands the favorite to the
     * presenter, whose callback closes this screen.
     */
    private void showDeleteMailDialog() {
        new AlertDialog.Builder(this)
                .setNegativeButton(getString(R.string.button_no), null)
                .setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                       presenter.deleteFavorite(favorite);
                    }
                })
                .setMessage(getString(R.string.favorite_delete_message))
                .create().show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_delete:
                showDeleteMailDialog();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Without a read change no result is set, so the list screen receives null data and skips
        // its reload.
        if (favoriteReadStateChanged) {
            backToFavoriteBox();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The result always carries reload_favorites=true, and favorite_read mirrors the flag.
     * REQUEST_READ_FAVORITE is reused as the result code. The box checks only the request code and
     * data, not the result code.
     */
    private void backToFavoriteBox() {
        Intent data = new Intent();
        data.putExtra(KeyArgs.RELOAD_FAVORITES, true);
        data.putExtra(KeyArgs.FAVORITE_READ, favoriteReadStateChanged);
        setResult(KeyArgs.REQUEST_READ_FAVORITE, data);
        finish();
        // An enter animation of 0 keeps the revealed screen still while this one slides out to the
        // right.
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public void deleteFavoriteCompleted() {
        Toast.makeText(this, getString(R.string.favorite_delete_toast), Toast.LENGTH_SHORT).show();
        // After a delete the result still carries reload_favorites=true, so the list reloads
        // whatever the read flag is.
        backToFavoriteBox();
    }
}
