/*
 * Shows one email account's mailbox as a swipe-to-refresh list and hands all data work to an
 * injected MailBoxContract presenter, whose results come back through the View callbacks below.
 * setupViews reads the account id, last URL and web page from the intent, loads the account, and
 * wires the list, drawer menu, toolbar and bottom bar. It also starts a first download when the
 * account has no stored max UID. A download comes back through saveEmailList, saveMailCompleted,
 * showBadgeCount and showEmailBox, which store UID bounds and badge counts on currentAccount and
 * then reload the list. Edit mode shows favorite and delete buttons, and each one acts on the
 * whole emailList after a confirmation dialog.
 */
package info.idio.beaconmail.presentation.mailbox;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.common.collect.ImmutableList;

import github.hoanv810.bm_library.data.table.Email;
import github.hoanv810.bm_library.data.table.EmailAccount;
import github.hoanv810.bm_library.data.table.WebPage;
import github.hoanv810.bm_library.utils.PrefUtils;

import info.idio.beaconmail.R;
import info.idio.beaconmail.data.KeyArgs;
import info.idio.beaconmail.presentation.adapter.MailAdapter;
import info.idio.beaconmail.presentation.adapter.MenuAdapter;
import info.idio.beaconmail.presentation.base.BaseActivity;
import info.idio.beaconmail.presentation.favoritebox.FavoriteBoxActivity;
import info.idio.beaconmail.presentation.listener.OnItemClickListener;
import info.idio.beaconmail.presentation.mail.MailActivity;
import info.idio.beaconmail.presentation.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MailBoxActivity extends BaseActivity implements MailBoxContract.View, OnItemClickListener, View.OnClickListener {
    @Inject
    MailBoxContract.UserActionsListener presenter;

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.bottom_bar)
    View bottomBar;
    @BindView(R.id.button_web)
    View btnWeb;
    @BindView(R.id.editMode)
    TextView btnEdit;
    @BindView(R.id.button_favorite)
    ImageView btnFavorite;
    @BindView(R.id.button_delete)
    ImageView btnDelete;
    @BindView(R.id.tvNoMails)
    TextView tvNoMails;

    /**
     * Account id from the intent; it is only used to look up currentAccount.
     */
    private int accountId;
    /**
     * Passed unchanged to WebActivity as LAST_URL by the web button; it is null when the intent
     * carries no such extra.
     */
    private String webUrl;
    /**
     * The adapter fills this same instance, so the positions used in onItemClicked index the rows
     * as shown.
     */
    private List<Email> emailList = new ArrayList<>();
    private List<EmailAccount> emailAccountList = new ArrayList<>();
    private MailAdapter adapter;
    /**
     * Comes from the intent and is replaced in goToWebPage; it is passed on to both MailActivity
     * and WebActivity.
     */
    private WebPage webPage;
    /**
     * Loaded in setupViews; badge count and UID bounds are changed on this object and stored with
     * save().
     */
    private EmailAccount currentAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs currentAccount to be set already; its only assignment in this class is in
        // setupViews, so this line relies on that having run during super.onCreate.
        presenter.getEmailList(currentAccount.getId());
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_mail_box;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the drawer's accounts and info account each time the screen comes back to the
        // front.
        refreshMenu();
    }

    @Override
    protected void onDestroy() {
        // Drops the presenter's mail task before teardown; the same call is made whenever this
        // screen is left for another mailbox or the web page.
        presenter.unSubscribeMailTask();
        super.onDestroy();
    }

    @Override
    protected void goToNormalMailBox(Context context, int position) {
        // Tapping the account already shown does nothing; otherwise the chosen account's box opens
        // and this screen's mail task is dropped.
        if (emailAccountList.get(position).getId() != currentAccount.getId()) {
            goToEmailBox(emailAccountList.get(position));
            presenter.unSubscribeMailTask();
        }
    }

    @Override
    protected void goToInfoMailBox() {
        // Only switches when this screen is not already the info account and the presenter returns
        // one.
        if (!currentAccount.isInfoEmailAccount()) {
            EmailAccount infoEmailAccount = presenter.getInfoAccount();
            if (infoEmailAccount != null) {
                goToEmailBox(infoEmailAccount);
                presenter.unSubscribeMailTask();
            }
        }
    }

    @Override
    protected void setupViews() {
        // The account id extra is required: getExtras() returns null for an intent without extras,
        // and this line would then throw.
        accountId = getIntent().getExtras().getInt(KeyArgs.EMAIL_ACCOUNT);
        webUrl = getIntent().getStringExtra(KeyArgs.LAST_URL);
        webPage = getIntent().getParcelableExtra(KeyArgs.WEB_PAGE);
        // Everything below reads currentAccount, so this lookup has to come first.
        currentAccount = presenter.getAccount(accountId);

        // The adapter is given emailList itself, the same list that the favorite and delete
        // dialogs pass to the presenter.
        adapter = new MailAdapter(this, emailList, recyclerView);
        adapter.setOnItemClickListener(MailBoxActivity.this);
        DividerItemDecoration decoration =
                new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable horizontalDivider = ContextCompat.getDrawable(this, R.drawable.horizontal_divider);
        decoration.setDrawable(horizontalDivider);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // The info account is kept apart from emailAccountList; refreshMenu later refreshes both.
        menuAdapter = new MenuAdapter(this, emailAccountList, presenter.getInfoAccount());
        setupMenuView();
        // Starts with favorite and delete hidden; the bar itself only stays visible for the active
        // account.
        resetBottomBar();
        if (currentAccount.isInfoEmailAccount()) {
            setupToolbar(getString(R.string.menu_information), R.mipmap.ic_sign_launcher);
            // One-shot flag: it is cleared before the drawer opens, so the drawer opens by itself
            // only once per time the flag is set.
            if (PrefUtils.getOpenDrawer(this)) {
                PrefUtils.setOpenDrawer(this, false);
                openNavMenu();
            }
        } else {
            setupToolbar(currentAccount.getTitle(), currentAccount.getIconUrl());
        }
        swipeRefreshLayout.setColorSchemeResources(R.color.refresh_progress_1,
                R.color.refresh_progress_2, R.color.refresh_progress_3);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A manual pull always downloads with sendReceiptURL true; showEmailBox or
                // showEmailList later stops the spinner.
                presenter.downloadEmail(currentAccount, true);
            }
        });

        // maxUID is taken from the newest saved mail in saveMailCompleted, so 0 means no mail has
        // been saved for this account yet and a download starts at once.
        if (currentAccount.getMaxUID() == 0) {
            // Posted to the view's queue so that the spinner is switched on after the layout is
            // attached, not during setup.
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(true);
                    presenter.downloadEmail(currentAccount, true);
                }
            });
        }

        // The edit button starts visible; showEmailList hides it again if the list turns out
        // empty.
        btnEdit.setVisibility(View.VISIBLE);
        btnEdit.setOnClickListener(this);
        btnWeb.setOnClickListener(this);
        btnFavorite.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
    }

    private void resetBottomBar() {
        // The web button and bar only stay for the account stored as active in preferences, and
        // both are hidden for any other account. Favorite and delete are hidden in every case.
        if (currentAccount.getId() != PrefUtils.getActiveAccount(this)) {
            btnWeb.setVisibility(View.INVISIBLE);
            bottomBar.setVisibility(View.GONE);
        }
        btnFavorite.setVisibility(View.INVISIBLE);
        btnDelete.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void setupAppComponent() {
        // Injects presenter and the base dbRepo through a MailBoxModule built around this
        // activity; presenter stays null until this runs.
        app.getBm3Component().plus(new MailBoxModule(this)).inject(this);
    }

    @Override
    protected void refreshMenu() {
        menuAdapter.setInfoAccount(presenter.getInfoAccount());
        // The accounts for the stored active ids are shown through showAccountList, which fills
        // menuAdapter.
        presenter.getAccountList(PrefUtils.getListActiveIds(MailBoxActivity.this));
    }

    @Override
    protected void onAccountRemoved(int emailAccountID) {
        // The null check covers a removal that happens before setupViews has loaded the account.
        // If the account on screen is the one removed, the screen moves to the favorite box.
        if (currentAccount != null && currentAccount.getId() == emailAccountID) {
            goToAnotherActivity(MailBoxActivity.this, FavoriteBoxActivity.class);
        }
    }

    @Override
    public void onItemClicked(int position) {
        Email email = emailList.get(position);
        boolean sendReceiptURL = false;
        // Only the first open of an unread mail lowers the badge, stores the account and the mail,
        // redraws the row and asks MailActivity to send the receipt URL. For example, badge 3
        // becomes 2, and reopening the same mail leaves it at 2 with sendReceiptURL false.
        if (!email.isRead()) {
            currentAccount.setBadgeCount(currentAccount.getBadgeCount() - 1);
            currentAccount.save();
            email.setRead(true);
            email.save();
            adapter.notifyDataChanged(position);
            sendReceiptURL = true;
        }
        Intent intent = new Intent(MailBoxActivity.this, MailActivity.class);
        intent.putExtra(KeyArgs.MAIL, email);
        intent.putExtra(KeyArgs.EMAIL_ACCOUNT, currentAccount.getId());
        intent.putExtra(KeyArgs.WEB_PAGE, webPage);
        intent.putExtra(KeyArgs.SEND_RECEIPT_URL, sendReceiptURL);
        // The result is handled in onActivityResult under REQUEST_READ_MAIL.
        startActivityForResult(intent, KeyArgs.REQUEST_READ_MAIL);
        overridePendingTransition(R.anim.slide_in_right, android.R.anim.fade_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.editMode:
                // Entering edit mode shows the bar, even for a non-active account where it was
                // GONE, along with favorite and delete. Leaving it restores the normal bar state
                // and clears every selection.
                if (!adapter.isEditModeEnabled()) {
                    if (bottomBar.getVisibility() == View.GONE) {
                        bottomBar.setVisibility(View.VISIBLE);
                    }
                    btnFavorite.setVisibility(View.VISIBLE);
                    btnDelete.setVisibility(View.VISIBLE);
                    btnEdit.setText(getString(R.string.mail_cancel));
                    adapter.setEditMode(true);
                } else {
                    resetBottomBar();
                    resetEditMode();
                    btnEdit.setText(getString(R.string.mail_edit));
                    adapter.setEditMode(false);
                    // A full redraw, so that rows drop their selection marks after resetEditMode
                    // has cleared the flags.
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.button_favorite:
                showAddToFavoriteDialog();
                break;
            case R.id.button_web:
                Intent intent = new Intent(MailBoxActivity.this, WebActivity.class);
                intent.putExtra(KeyArgs.WEB_PAGE, webPage);
                intent.putExtra(KeyArgs.LAST_URL, webUrl);
                intent.putExtra(KeyArgs.EMAIL_ACCOUNT, currentAccount.getId());
                // CLEAR_TOP together with finish() takes this mailbox off the back stack when
                // going to the web page; the last URL from the intent is passed back as LAST_URL.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_in_right, android.R.anim.fade_out);
                break;
            case R.id.button_delete:
                showDeleteMailDialog();
                break;
        }
    }

    private void showAddToFavoriteDialog() {
        new AlertDialog.Builder(MailBoxActivity.this)
                .setNegativeButton(getString(R.string.button_no), null)
                .setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Passes the whole list; each mail's selection is carried by its own
                        // selected flag.
                        presenter.addFavorite(emailList);
                    }
                })
                .setMessage(getString(R.string.mail_add_favorite))
                .create().show();
    }

    private void showDeleteMailDialog() {
        new AlertDialog.Builder(MailBoxActivity.this)
                .setNegativeButton(getString(R.string.button_no), null)
                .setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Passes the same full list as for favorites, together with the account;
                        // deleteMailCompleted handles the result.
                        presenter.deleteEmailList(currentAccount, emailList);
                    }
                })
                .setMessage(getString(R.string.mail_delete))
                .create()
                .show();
    }

    @Override
    public void showAddToFavoriteSuccess(int size) {
        // Leaves edit mode without reloading the list; the count is formatted into the toast text.
        resetBottomBar();
        resetEditMode();
        Toast.makeText(this, String.format(getString(R.string.mail_box_favorite_toast), size),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void deleteMailCompleted(int deletedSize) {
        resetBottomBar();
        resetEditMode();
        Toast.makeText(this, String.format(getString(R.string.mail_box_delete_toast), deletedSize),
                Toast.LENGTH_SHORT).show();
        // Unlike adding favorites, a delete reloads the list, the badge totals and the drawer.
        showEmailBox();
    }

    /**
     * Clears every selection flag, skipping null entries, and puts the adapter and the edit button
     * back to normal; callers reset the bar themselves.
     */
    private void resetEditMode() {
        for (Email e : emailList) {
            if (e != null) {
                e.setSelected(false);
            }
        }
        btnEdit.setText(getString(R.string.mail_edit));
        adapter.setEditMode(false);
    }

    @Override
    public void goToWebPage(int accountId, WebPage webPage) {
        // Keeps the page, opens WebActivity without LAST_URL, finishes this screen, and then drops
        // the mail task.
        this.webPage = webPage;
        Intent intent = new Intent(MailBoxActivity.this, WebActivity.class);
        intent.putExtra(KeyArgs.WEB_PAGE, webPage);
        intent.putExtra(KeyArgs.EMAIL_ACCOUNT, accountId);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_in_right, android.R.anim.fade_out);
        presenter.unSubscribeMailTask();
    }

    private void hideNoEmailLabel() {
        if (tvNoMails.getVisibility() == View.VISIBLE) {
            tvNoMails.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void saveMailCompleted(List<Email> emails, boolean sendReceiptURL) {
        // Reads emails as newest first: element 0 gives the max UID and the last element gives the
        // min UID.
        if (!emails.isEmpty()) {
            hideNoEmailLabel();
            currentAccount.setMaxUID(emails.get(0).getUid());
            boolean hasOlderEmail = false;
            // More than 100 mails in total marks the older ones for deletion. For example, 80
            // listed plus 30 new is 110, which gives true, while 70 plus 30 is exactly 100 and
            // stays false.
            if (emailList.size() + emails.size() > 100) {
                hasOlderEmail = true;
            }
            // The min UID is recorded only on the first load; later downloads only move the max
            // UID.
            if (currentAccount.isFirstLoad()) {
                currentAccount.setMinUID(emails.get(emails.size() - 1).getUid());
                currentAccount.setFirstLoad(false);
            }
            // The UIDs set above are not stored here; the currentAccount.save() in showBadgeCount
            // stores them together with the new badge.
            presenter.getBadgeNumber(currentAccount.getId(), hasOlderEmail);
        } else {
            // Nothing new arrived, but the screen still reloads so the spinner stops and the
            // counts refresh.
            showEmailBox();
        }
    }

    @Override
    public void showEmailBox() {
        // Shared refresh step: it updates the drawer, then the badge totals, then reloads the
        // list, and finally stops the spinner.
        refreshMenu();
        presenter.calcBadgeCount(MailBoxActivity.this);
        presenter.getEmailList(currentAccount.getId());
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showEmailList(List<Email> emails) {
        adapter.addAll(emails);
        // emailList is read after addAll because the adapter fills the same list; an empty result
        // hides the edit button, and mails show it.
        if (emailList.size() == 0) {
            btnEdit.setVisibility(View.INVISIBLE);
            tvNoMails.setVisibility(View.VISIBLE);
        } else {
            btnEdit.setVisibility(View.VISIBLE);
            tvNoMails.setVisibility(View.INVISIBLE);
        }
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void updateUIComponent(int badgeNumber) {
        // Subtracts the given number from the stored badge and reloads; for example, badge 5 and
        // badgeNumber 2 leave 3. Zero or a negative number changes nothing.
        if (badgeNumber > 0) {
            currentAccount.setBadgeCount(currentAccount.getBadgeCount() - badgeNumber);
            currentAccount.save();
            showEmailBox();
        }
    }

    @Override
    public void showBadgeCount(int badgeCount, boolean hasOlderEmail) {
        currentAccount.setBadgeCount(badgeCount);
        currentAccount.save();
        // With too many mails, the presenter prunes older ones for this account; otherwise the
        // badges, drawer and list reload directly. showEmailBox follows in both cases.
        if (hasOlderEmail) {
            presenter.deleteOlderEmail(currentAccount.getId());
        } else {
            presenter.calcBadgeCount(MailBoxActivity.this);
            refreshMenu();
            presenter.getEmailList(currentAccount.getId());
        }
        showEmailBox();
    }

    @Override
    public void showAccountList(List<EmailAccount> accounts) {
        menuAdapter.addAll(accounts);
    }

    @Override
    public void saveEmailList(ImmutableList<Email> emailList, boolean sendReceiptURL) {
        // The view only relays the downloaded list back to the presenter, keeping the same
        // sendReceiptURL flag.
        presenter.saveEmailList(emailList, sendReceiptURL);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when MailActivity finishes without a result intent, and nothing is reloaded
        // then. Either a deletion or a read change in MailActivity reloads this list.
        if (requestCode == KeyArgs.REQUEST_READ_MAIL && data != null) {
            boolean isDeleteChange = data.getBooleanExtra(KeyArgs.RELOAD_MAILS, false);
            boolean mailRead = data.getBooleanExtra(KeyArgs.RELOAD_DRAWER, false);
            if (isDeleteChange || mailRead) {
                presenter.getEmailList(currentAccount.getId());
            }
        }
    }
}
