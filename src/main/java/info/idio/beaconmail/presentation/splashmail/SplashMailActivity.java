/*
 * Shows a splash for one mail account, with its banner and notification message, while deciding
 * where to go next. Unless it was opened from a web page, it asks the presenter for a web page
 * that matches the current beacon distance. A match opens WebActivity. Otherwise mail is
 * downloaded, and the presenter and this view pass callbacks back and forth: save the emails,
 * record the UID bounds, store the account's badge count, delete outdated mail, apply the launcher
 * badge total, then open MailBoxActivity. A failed download also ends in the mailbox, and the
 * account menu is reloaded on every resume.
 */
package info.idio.beaconmail.presentation.splashmail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import github.hoanv810.bm_library.beacon.BMDetector;
import github.hoanv810.bm_library.data.table.Email;
import github.hoanv810.bm_library.data.table.EmailAccount;
import github.hoanv810.bm_library.data.table.WebPage;
import github.hoanv810.bm_library.utils.BeaconUtils;
import github.hoanv810.bm_library.utils.PrefUtils;

import info.idio.beaconmail.R;
import info.idio.beaconmail.data.KeyArgs;
import info.idio.beaconmail.presentation.adapter.MenuAdapter;
import info.idio.beaconmail.presentation.base.BaseActivity;
import info.idio.beaconmail.presentation.favoritebox.FavoriteBoxActivity;
import info.idio.beaconmail.presentation.mailbox.MailBoxActivity;
import info.idio.beaconmail.presentation.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SplashMailActivity extends BaseActivity implements SplashMailContract.View {

    @Inject
    SplashMailContract.UserActionsListener presenter;

    @BindView(R.id.icon)
    ImageView ivIcon;
    @BindView(R.id.message)
    TextView tvMessage;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * True when the extras say the splash was opened from a web page; checkGoToWebPage then skips
     * the page lookup and opens the mailbox at once.
     */
    private boolean fromWeb;

    private List<EmailAccount> emailAccounts = new ArrayList<>();
    private EmailAccount currentAccount;
    private WebPage webPage;
    private int accountId;
    /**
     * Forwarded unchanged to MailBoxActivity, along with webPage.
     */
    private String lastUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs currentAccount and fromWeb from setupViews; if no account was found it returns and
        // the splash stays on screen.
        checkGoToWebPage();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_splash_mail;
    }

    @Override
    protected void setupViews() {
        // getExtras() is read directly, so the launching intent must carry extras.
        fromWeb = getIntent().getExtras().getBoolean(KeyArgs.FROM);
        accountId = getIntent().getExtras().getInt(KeyArgs.EMAIL_ACCOUNT);
        lastUrl = getIntent().getStringExtra(KeyArgs.LAST_URL);
        webPage = getIntent().getParcelableExtra(KeyArgs.WEB_PAGE);

        // With a null account the icon, message and toolbar are left as they are, but the menu is
        // still built.
        currentAccount = presenter.getAccount(accountId);
        if (currentAccount != null) {
            // The info account shows the launcher icon; any other account loads its banner URL,
            // with Glide caching it on disk.
            if (!currentAccount.isInfoEmailAccount())
                Glide.with(SplashMailActivity.this).load(currentAccount.getBannerUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivIcon);
            else
                Glide.with(SplashMailActivity.this).load(R.mipmap.ic_sign_launcher).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivIcon);

            tvMessage.setText(currentAccount.getNotificationMessage());

            if (currentAccount.isInfoEmailAccount())
                setupToolbar(getString(R.string.menu_information), R.mipmap.ic_sign_launcher);
            else
                setupToolbar(currentAccount.getTitle(), currentAccount.getIconUrl());
        }
        // The adapter starts from an empty list; refreshMenu fills it through updateAccountMenu.
        menuAdapter = new MenuAdapter(this, emailAccounts, presenter.getInfoMailAccount());
        setupMenuView();
    }

    @Override
    protected void setupAppComponent() {
        app.getBm3Component().plus(new SplashMailModule(this)).inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, the first one included, reloading the accounts whose ids are
        // stored as active.
        refreshMenu();
    }

    @Override
    protected void onDestroy() {
        // Cancels the mail download only when the screen is destroyed: a stopped splash still
        // finishes loading and moves on to the mailbox.
        presenter.unSubscribeMailTask();
        super.onDestroy();
    }

    @Override
    public void showLoadingEmailError() {
        // A failed download is not shown to the user; the splash still moves on to the mailbox.
        goToEmailsBox();
    }

    @Override
    public void goToEmailsBox() {
        progressBar.setVisibility(android.view.View.INVISIBLE);

        Intent intent = new Intent(this, MailBoxActivity.class);
        // currentAccount must be non-null here, since its id is sent to the mailbox.
        intent.putExtra(KeyArgs.EMAIL_ACCOUNT, currentAccount.getId());
        intent.putExtra(KeyArgs.LAST_URL, lastUrl);
        intent.putExtra(KeyArgs.WEB_PAGE, webPage);
        startActivity(intent);
        // finish() takes the splash off the back stack, so Back from the mailbox does not return
        // here.
        finish();
        overridePendingTransition(R.anim.slide_in_right, android.R.anim.fade_out);
    }

    @Override
    public void goToWebPage(int accountId, WebPage webPage, long delay) {
        progressBar.setVisibility(android.view.View.INVISIBLE);

        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra(KeyArgs.WEB_PAGE, webPage);
        intent.putExtra(KeyArgs.EMAIL_ACCOUNT, accountId);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_in_right, android.R.anim.fade_out);
    }

    @Override
    public void saveEmails(List<Email> emailList) {
        presenter.saveEmails(emailList);
    }

    @Override
    public void saveEmailsCompleted(List<Email> emailList) {
        // An empty save result skips the UID and per-account badge updates and goes straight to
        // the total badge.
        if (emailList.size() > 0) {
            //Save minUID when app first load email
            if (currentAccount.isFirstLoad()) {
                //Emails was loaded by latest first, so the last of list is smallest uid
                currentAccount.setMinUID(emailList.get(emailList.size() - 1).getUid());
                // Cleared so that later loads move only maxUID; for example, UIDs [120, 115, 100]
                // give minUID 100 here and maxUID 120 below.
                currentAccount.setFirstLoad(false);
            }

            //New emails will be loaded start from here
            currentAccount.setMaxUID(emailList.get(0).getUid());
            // The UIDs set above are not saved here; they are persisted by the save in
            // showBadgeNumber, which this call leads to.
            presenter.loadBadgeNumber(currentAccount.getId());
        } else {
            presenter.calcBadgeNumber();
        }
    }

    @Override
    public void deleteOutdatedMailCompleted(int size) {
        if (size > 0) {
            // For example, a badge of 7 with 2 outdated mails deleted becomes 5; nothing is saved
            // when size is 0.
            currentAccount.setBadgeCount(currentAccount.getBadgeCount() - size);
            currentAccount.save();
        }
        // Both branches end here, so the chain always finishes at updateTotalBadgeNumber.
        presenter.calcBadgeNumber();
    }

    @Override
    public void updateTotalBadgeNumber(int size) {
        BeaconUtils.applyBadgeCount(this, size);
        goToEmailsBox();
    }

    @Override
    public void showBadgeNumber(int size) {
        // The presenter's count replaces the stored one, and deleteOutdatedMailCompleted then
        // lowers it by the number of deleted mails.
        currentAccount.setBadgeCount(size);
        currentAccount.save();
        presenter.deleteOutdatedEmails(currentAccount.getId());
    }

    @Override
    protected void goToNormalMailBox(Context context, int position) {
        // Picking the account already shown does nothing; with no account shown, any pick opens.
        if (currentAccount == null || emailAccounts.get(position).getId() != currentAccount.getId()) {
            goToEmailBox(emailAccounts.get(position));
        }
    }

    @Override
    protected void goToInfoMailBox() {
        EmailAccount defaultAccount = presenter.getInfoMailAccount();
        // Nothing opens when there is no info account or it is already the one on screen.
        if (defaultAccount != null && (currentAccount == null || defaultAccount.getId() != currentAccount.getId())) {
            goToEmailBox(defaultAccount);
        }
    }

    @Override
    protected void refreshMenu() {
        presenter.getAccountList(PrefUtils.getListActiveIds(this));
    }

    @Override
    public void updateAccountMenu(List<EmailAccount> emailAccountList) {
        menuAdapter.addAll(emailAccountList);
    }

    @Override
    public void goToWebPage(int accountId, WebPage webPage) {
        // Opens the page, then cuts the mail download so its callbacks no longer reach this
        // finished screen.
        goToWebPage(accountId, webPage, 0);
        presenter.unSubscribeMailTask();
    }

    @Override
    protected void onAccountRemoved(int accountId) {
        // Leaves for FavoriteBoxActivity only if the removed account is the one on screen.
        if (currentAccount != null && currentAccount.getId() == accountId)
            goToAnotherActivity(this, FavoriteBoxActivity.class);
    }

    private void checkGoToWebPage() {
        if (currentAccount == null)
            return;

        // The page lookup runs only when the splash was not opened from the web and the account is
        // either the active one in preferences or does not save a mailbox.
        if (!fromWeb && (PrefUtils.getActiveAccount(this) == currentAccount.getId()
                || !currentAccount.isSaveMailBox())) {
            // With no active beacon map the distance passed is 0.
            presenter.validateWebPage(currentAccount, BMDetector.activeBeaconMap != null ? BMDetector.activeBeaconMap.getDistance() : 0);
        } else
            goToEmailsBox();
    }
}
