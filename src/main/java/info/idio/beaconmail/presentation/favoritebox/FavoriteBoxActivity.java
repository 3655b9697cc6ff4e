/*
 * Lists the saved favorites beside an account menu and opens a favorite for reading. Loading,
 * deleting and account lookups go to the presenter, which answers through showFavoritesFromDB,
 * showAccountMenu, deleteFavoriteCompleted and goToWebPage. An edit toggle shows the bottom bar
 * and switches the adapter into selection mode. A confirmed delete hands the list to the
 * presenter, and its completion leaves edit mode and reloads. favoriteList feeds the adapter and
 * emailAccountList feeds the menu; click positions index into these lists.
 */
package info.idio.beaconmail.presentation.favoritebox;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import github.hoanv810.bm_library.data.table.EmailAccount;
import github.hoanv810.bm_library.data.table.Favorite;
import github.hoanv810.bm_library.data.table.WebPage;
import github.hoanv810.bm_library.utils.PrefUtils;

import info.idio.beaconmail.R;
import info.idio.beaconmail.data.KeyArgs;
import info.idio.beaconmail.presentation.adapter.FavoriteAdapter;
import info.idio.beaconmail.presentation.adapter.MenuAdapter;
import info.idio.beaconmail.presentation.base.BaseActivity;
import info.idio.beaconmail.presentation.favorite.FavoriteActivity;
import info.idio.beaconmail.presentation.listener.OnItemClickListener;
import info.idio.beaconmail.presentation.web.WebActivity;
import info.idio.beaconmail.presentation.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * List of favorites with an edit mode for multi-delete. It opens FavoriteActivity with request
 * code REQUEST_READ_FAVORITE and reloads on its result.
 */
public class FavoriteBoxActivity extends BaseActivity implements FavoriteBoxContract.View, OnItemClickListener, View.OnClickListener {

    /**
     * Used right after super.onCreate, so injection must be done by then; setupAppComponent
     * supplies it through the FavoriteBoxModule subcomponent.
     */
    @Inject
    FavoriteBoxContract.UserActionsListener presenter;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.tvNoFavorite)
    TextView tvNoFavorites;

    @BindView(R.id.editMode)
    TextView tvEditMode;

    @BindView(R.id.bottom_bar)
    RelativeLayout rlBottomBar;

    @BindView(R.id.button_web)
    View goToWeb;

    @BindView(R.id.button_favorite)
    ImageView ivFavorite;

    @BindView(R.id.button_delete)
    ImageView ivDelete;

    private WebPage webPage;
    /**
     * Backs the account menu; goToNormalMailBox reads it at the clicked menu position.
     */
    private List<EmailAccount> emailAccountList = new ArrayList<>();
    /**
     * Backs the favorites adapter; onItemClicked reads it by position, and the delete dialog
     * passes it whole.
     */
    private List<Favorite> favoriteList = new ArrayList<>();

    private FavoriteAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first load runs once per creation; later loads follow a delete or a result from the
        // detail screen.
        presenter.loadFavorites();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_favorite;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the account menu on every return to this screen, using the active account ids
        // kept in preferences.
        refreshMenu();
    }

    @Override
    protected void goToNormalMailBox(Context context, int position) {
        // position must be a valid index into emailAccountList.
        goToEmailBox(emailAccountList.get(position));
    }

    @Override
    protected void goToInfoMailBox() {
        // get special mail account
        EmailAccount specialAccount = presenter.getInfoMailAccount();
        if (specialAccount != null) {
            goToEmailBox(specialAccount);
        }
    }

    @Override
    protected void setupViews() {
        setupToolbar(getString(R.string.toolbar_favorite_box), R.drawable.ic_mark_mailldpi);
        // The adapter is built on favoriteList, and its item clicks come back to onItemClicked.
        adapter = new FavoriteAdapter(this, favoriteList);
        adapter.setOnItemClickListener(this);
        // Two dividers are added: the project's own vertical divider, and the support-library
        // divider drawn with the horizontal_divider drawable.
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        android.support.v7.widget.DividerItemDecoration horizontalDecoration = new android.support.v7.widget.DividerItemDecoration(this,
                android.support.v7.widget.DividerItemDecoration.VERTICAL);
        Drawable horizontalDivider = ContextCompat.getDrawable(this, R.drawable.horizontal_divider);
        horizontalDecoration.setDrawable(horizontalDivider);
        recyclerView.addItemDecoration(horizontalDecoration);
        recyclerView.setAdapter(adapter);
        // The menu gets the account list together with the presenter's info account.
        menuAdapter = new MenuAdapter(this, emailAccountList, presenter.getInfoMailAccount());
        setupMenuView();
        // Outside edit mode the bottom bar is hidden and the edit toggle and delete icon are
        // shown. The favorite and web buttons stay invisible but keep their layout space.
        rlBottomBar.setVisibility(View.GONE);
        tvEditMode.setVisibility(View.VISIBLE);
        ivDelete.setVisibility(View.VISIBLE);
        ivFavorite.setVisibility(View.INVISIBLE);
        goToWeb.setVisibility(View.INVISIBLE);

        tvEditMode.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
    }

    @Override
    protected void setupAppComponent() {
        app.getBm3Component()
                .plus(new FavoriteBoxModule(this))
                .inject(this);
    }

    @Override
    protected void refreshMenu() {
        presenter.getEmailAccountList(PrefUtils.getListActiveIds(this));
    }

    @Override
    public void showAccountMenu(List<EmailAccount> accountList) {
        menuAdapter.addAll(accountList);
    }

    /**
     * Appends the loaded favorites through the adapter, then checks favoriteList. When it is
     * empty, the edit toggle is hidden and the no-favorites text is shown.
     */
    @Override
    public void showFavoritesFromDB(List<Favorite> favoriteList) {
        adapter.addAll(favoriteList);
        if (this.favoriteList.size() == 0) {
            tvEditMode.setVisibility(View.INVISIBLE);
            tvNoFavorites.setVisibility(View.VISIBLE);
        } else {
            tvNoFavorites.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void deleteFavoriteCompleted(int size) {
        rlBottomBar.setVisibility(View.GONE);
        // leave edit mode
        resetEditMode();
        Toast.makeText(this, String.format(getString(R.string.favorite_delete_multi_toast), size), Toast.LENGTH_SHORT).show();
        presenter.loadFavorites();
    }

    /**
     * Clears every item's selected flag and returns the toggle label and the adapter to normal
     * mode; callers hide the bottom bar themselves.
     */
    private void resetEditMode() {
        // reset selected favorite
        for (Favorite favorite : favoriteList) {
            favorite.setSelected(false);
        }
        // set mode
        tvEditMode.setText(getString(R.string.mail_edit));
        adapter.setEditMode(false);
    }

    @Override
    public void goToWebPage(int accountId, WebPage webPage) {
        // going to web view
        this.webPage = webPage;
        // The page and account id travel in the intent. This screen finishes, so pressing back in
        // WebActivity does not come back here.
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra(KeyArgs.WEB_PAGE, webPage);
        intent.putExtra(KeyArgs.EMAIL_ACCOUNT, accountId);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_in_right, android.R.anim.fade_out);
    }

    @Override
    public void onItemClicked(int position) {
        Intent intent = new Intent(this, FavoriteActivity.class);
        Bundle args = new Bundle();
        // The favorite travels as a Parcelable under KeyArgs.FAVORITE, and REQUEST_READ_FAVORITE
        // ties the answer to onActivityResult.
        args.putParcelable(KeyArgs.FAVORITE, favoriteList.get(position));
        intent.putExtras(args);
        startActivityForResult(intent, KeyArgs.REQUEST_READ_FAVORITE);
        overridePendingTransition(R.anim.slide_in_right, android.R.anim.fade_out);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.editMode:
                // Entering edit mode shows the bottom bar and turns the label to cancel. Leaving
                // hides the bar, clears selections through resetEditMode and redraws every row so
                // the cleared selections disappear.
                if (!adapter.isEditModeEnabled()) {
                    rlBottomBar.setVisibility(View.VISIBLE);
                    tvEditMode.setText(getString(R.string.mail_cancel));
                    adapter.setEditMode(true);
                } else {
                    rlBottomBar.setVisibility(View.GONE);
                    tvEditMode.setText(getString(R.string.mail_edit));
                    resetEditMode();
                    adapter.setEditMode(false);
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.button_delete:
                showDeleteFavoriteDialog();
                break;
        }
    }

    /**
     * OK passes the whole favoriteList to the presenter; the negative button only dismisses.
     */
    private void showDeleteFavoriteDialog() {
        new AlertDialog.Builder(this)
                .setNegativeButton(getString(R.string.button_no), null)
                .setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        presenter.deleteFavorite(favoriteList);
                    }
                })
                .setMessage(getString(R.string.mail_delete))
                .create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the detail screen closed without setting a result, as on a plain back
        // press with no read change. When FavoriteActivity does set data, it always puts
        // reload_favorites=true, so any result that carries data leads to a reload.
        if (requestCode == KeyArgs.REQUEST_READ_FAVORITE && data != null) {
            boolean favoriteDeleted = data.getBooleanExtra(KeyArgs.RELOAD_FAVORITES, false);
            boolean favoriteRead = data.getBooleanExtra(KeyArgs.FAVORITE_READ, false);
            // if a favorite was deleted or newly read -> reload favorites
            if (favoriteDeleted || favoriteRead) {
                presenter.loadFavorites();
            }
        }
    }
}
