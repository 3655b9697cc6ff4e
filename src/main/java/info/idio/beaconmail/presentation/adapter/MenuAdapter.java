/*
 * Builds and shows the navigation drawer rows for a list of email accounts. setupMenuItems turns
 * the sorted accounts into DrawerItem rows, and getView binds each row by its view type. For
 * account rows it reads data straight from accountList by position, plus stored preferences
 * (active account, active geofence IDs) and the edit-mode and beacon-range flags. Row clicks and
 * long clicks go to the click listener; lock and delete taps in edit mode go to the edit listener.
 * Changing the accounts or debug mode rebuilds the rows and redraws, while toggling edit mode only
 * redraws.
 */
package info.idio.beaconmail.presentation.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import github.hoanv810.bm_library.data.table.EmailAccount;
import github.hoanv810.bm_library.utils.PrefUtils;

import info.idio.beaconmail.R;
import info.idio.beaconmail.presentation.listener.OnMenuClickListener;
import info.idio.beaconmail.presentation.listener.OnMenuEditListener;
import info.idio.beaconmail.presentation.widget.BadgeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Drawer list adapter: a header row, two fixed mailbox rows, one row per account, then an About
 * row (and the DEBUG and STATUS rows in debug mode); account rows map to accountList by
 * subtracting NUMBER_ITEM_ABOVE_BEACON_PART.
 */
public class MenuAdapter extends ArrayAdapter<MenuAdapter.DrawerItem> {

    /**
     * View type codes returned by getItemViewType; they run from 0 to 3, and ListView hands
     * getView only recycled views of the same code.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_MENU_ITEM = 1;
    private static final int TYPE_BEACON = 2;
    private static final int TYPE_BEACON_HAS_MAIL = 3;
    private static final int FAVORITE_BOX_INDEX = 2;
    /**
     * Position of the information row, whose badge comes from infoAccount rather than from
     * accountList.
     */
    private static final int DEFAULT_MAIL_BOX = 1;
    /**
     * Count of rows above the first account row (header, information, favorite); an account at row
     * 5 is accountList index 2.
     */
    private static final int NUMBER_ITEM_ABOVE_BEACON_PART = 3;
    /**
     * Decides whether setupMenuItems adds the DEBUG and STATUS rows; a long click on About is
     * handled only while it is false.
     */
    private static boolean enableDebugMode = false;
    private final LayoutInflater inflater;
    private OnMenuClickListener onMenuClickListener;
    private OnMenuEditListener onMenuEditListener;
    /**
     * True once a bind has found the active account to have a UUID; while true, geofence matches
     * no longer tint rows or load their icons.
     */
    private boolean isInBeaconRange;
    /**
     * Orders the active account first, then the others by last access, newest first: with
     * lastAccess times 200 and 100 the difference is 100, so compare returns -1 and the 200
     * account goes ahead. The active ID is read from preferences on each comparison.
     */
    private Comparator<EmailAccount> SORT = new Comparator<EmailAccount>() {

        @Override
        public int compare(EmailAccount object1, EmailAccount object2) {
            if (object1.getId() == PrefUtils.getActiveAccount(getContext())) {
                return -1;
            } else if (object2.getId() == PrefUtils.getActiveAccount(getContext())) {
                return 1;
            } else {
                long compare = object1.getLastAccess().getTime() - object2.getLastAccess().getTime();
                // The long difference is reduced to its sign rather than cast to int, so times far
                // apart cannot overflow into the wrong order.
                return compare > 0 ? -1 : compare < 0 ? 1 : 0;
            }

        }
    };

    /**
     * Toggled by the header button; while true, rows take no click, badges hide, and account rows
     * show the lock toggle and, for unlocked inactive accounts, a delete icon.
     */
    private boolean editItemState = false;

    /**
     * Account behind the information row; only its badge count is read.
     */
    private EmailAccount infoAccount;

    /**
     * Accounts in drawer order; setupMenuItems sorts this list in place, so the list passed to the
     * constructor is reordered too, and getView indexes it by row position minus
     * NUMBER_ITEM_ABOVE_BEACON_PART.
     */
    private List<EmailAccount> accountList;

    /**
     * Rows currently shown; getCount, getItem and getItemViewType all read it, so it must be
     * rebuilt before notifyDataSetChanged when the accounts change.
     */
    private List<DrawerItem> menuItems = new ArrayList<>();

    /**
     * Sets no account list; setupMenuItems, addAll and showDebugMode sort or clear accountList and
     * so need the three-argument constructor.
     */
    public MenuAdapter(Context context) {
        super(context, 0);
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the list reference as given and builds the rows at once.
     */
    public MenuAdapter(Context context, List<EmailAccount> accountList, EmailAccount infoAccount) {
        this(context);
        this.accountList = accountList;
        this.infoAccount = infoAccount;
        setupMenuItems();
    }

    /**
     * Only stores the account; the information row's badge changes at the next redraw, such as
     * after notifyDataSetChanged.
     */
    public void setInfoAccount(EmailAccount infoAccount){

        this.infoAccount = infoAccount;

    }

    /**
     * Rebuilds every row from scratch in display order. For example, two accounts with debug mode
     * off give six rows: header, information, favorite, the two accounts at positions 3 and 4, and
     * About at 5.
     */
    public void setupMenuItems() {
        menuItems.clear();
        // Set again by the active beacon account's row when the rows are next bound.
        isInBeaconRange = false;
        menuItems.add(new DrawerItem().setMenuType(MenuType.HEADER));
        menuItems.add(new DrawerItem(R.mipmap.ic_sign_launcher, getContext().getString(R.string.menu_information))
                .setMenuType(MenuType.INFORMATION_EMAIL_BOX));
        menuItems.add(new DrawerItem(R.drawable.ic_notice_menuhdpi, getContext().getString(R.string.menu_favorite))
                .setMenuType(MenuType.FAVORITE_EMAIL_BOX));

        // Sorting before the rows are added keeps row order and accountList order equal, which the
        // position arithmetic in getView relies on.
        Collections.sort(accountList, SORT);
        for (EmailAccount account : accountList) {
            // An account with a latest email gets the layout with a subject line; getView reads
            // the subject again from the account rather than from the item.
            if (account.getLatestEmail(account.getId()) != null) {
                menuItems
                        .add(
                                new DrawerItem(R.drawable.ic_favorite, account.getTitle(), account.getLatestEmail(account.getId()).getSubject())
                                        .setMenuType(MenuType.NORMAIL_EMAIL_BOX_HAS_MAIL));
            } else {
                menuItems.add(new DrawerItem(R.drawable.ic_favorite, account.getTitle()).setMenuType(MenuType.NORMAIL_EMAIL_BOX));
            }
        }


        menuItems.add(new DrawerItem(R.drawable.ic_about_newhdpi, getContext().getString(R.string.menu_about))
                .setMenuType(MenuType.ABOUT));
        if (enableDebugMode) {
            menuItems.add(new DrawerItem(R.drawable.ic_debug_white, getContext().getString(R.string.toolbar_setting))
                    .setMenuType(MenuType.DEBUG));
            menuItems.add(new DrawerItem(R.drawable.ic_status_white, getContext().getString(R.string.menu_status))
                    .setMenuType(MenuType.STATUS));
        }
    }

    /**
     * Replaces the contents of the held list rather than the reference, then rebuilds the rows and
     * redraws.
     */
    public void addAll(List<EmailAccount> accountList) {
        this.accountList.clear();
        this.accountList.addAll(accountList);
        setupMenuItems();
        notifyDataSetChanged();
    }

    /**
     * Writes the flag and rebuilds the rows, so the DEBUG and STATUS rows show or go; the flag is
     * static, so all adapters share it.
     */
    public void showDebugMode(boolean enable) {
        enableDebugMode = enable;
        setupMenuItems();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return menuItems.size();
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its ID, so an ID names a position, not an account, and can
        // point elsewhere after a rebuild.
        return position;
    }

    @Override
    public DrawerItem getItem(int position) {
        return menuItems.get(position);
    }

    /**
     * Every menu type other than the header and the two account kinds shares TYPE_MENU_ITEM and
     * its layout.
     */
    @Override
    public int getItemViewType(int position) {
        MenuType menuType = menuItems.get(position).menuType;
        int result = 0;
        switch (menuType) {
            case HEADER:
                result = TYPE_HEADER;
                break;
            case NORMAIL_EMAIL_BOX:
                result = TYPE_BEACON;
                break;
            case NORMAIL_EMAIL_BOX_HAS_MAIL: {
                result = TYPE_BEACON_HAS_MAIL;
                break;
            }
            default:
                result = TYPE_MENU_ITEM;
                break;
        }
        return result;
    }

    @Override
    public int getViewTypeCount() {
        // Must exceed the highest view type code, 3, as ListView expects each type to be below
        // this count.
        return 4;
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
        View rootView = null;
        int itemType = getItemViewType(position);

        if (itemType == TYPE_HEADER) {
            rootView = inflater.inflate(R.layout.list_item_drawer_header, parent, false);
            TextView btnEditDrawer = (TextView) rootView.findViewById(R.id.btnEditDrawer);
            // The button shows the action it will take: complete while editing, edit otherwise.
            btnEditDrawer.setText(editItemState ? getContext().getString(R.string.menu_complete) : getContext().getString(R.string.menu_edit));
            ImageView imgQrCode = (ImageView) rootView.findViewById(R.id.imgQrCode);
            imgQrCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onMenuClickListener != null) {
                        onMenuClickListener.onQrCodeClicked();
                    }
                }
            });

            btnEditDrawer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeEditMode();
                }
            });
            rootView.setOnClickListener(null);
        } else {
            DrawerItemHolder holder;
            // All three layouts are bound with the same holder, so each must contain all six view
            // IDs; ButterKnife throws on a missing one.
            if (convertView == null) {
                if (itemType == TYPE_BEACON_HAS_MAIL) {
                    convertView = inflater.inflate(R.layout.list_item_mail_menu, parent, false);
                } else if (itemType == TYPE_BEACON) {
                    convertView = inflater.inflate(R.layout.list_item_drawer, parent, false);
                } else {
                    convertView = inflater.inflate(R.layout.item_type_menu_normal, parent, false);
                }
                holder = new DrawerItemHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (DrawerItemHolder) convertView.getTag();
            }

            final DrawerItem item = getItem(position);

            // In edit mode the row takes no click, so taps act only through the lock and icon
            // views.
            if (editItemState) {
                holder.rootLayout.setOnClickListener(null);
            } else {
                // The listener captures this bind's item and position, so a recycled view always
                // reports the row it currently shows.
                holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onMenuClickListener != null) {
                            switch (item.menuType) {
                                case NORMAIL_EMAIL_BOX:
                                    // The listener gets the index in the sorted accountList.
                                    onMenuClickListener.onNormalAccountClicked(position - NUMBER_ITEM_ABOVE_BEACON_PART);
                                    break;

                                case NORMAIL_EMAIL_BOX_HAS_MAIL: {
                                    onMenuClickListener.onNormalAccountClicked(position - NUMBER_ITEM_ABOVE_BEACON_PART);
                                    break;
                                }
                                case INFORMATION_EMAIL_BOX:
                                    onMenuClickListener.onInfoAccountClicked();
                                    break;
                                case FAVORITE_EMAIL_BOX:
                                    onMenuClickListener.onFavoriteClicked();
                                    break;
                                case ABOUT:
                                    onMenuClickListener.onMenuAboutClicked();
                                    break;
                                case DEBUG:
                                    onMenuClickListener.onDebugClicked();
                                    break;
                                case STATUS:
                                    onMenuClickListener.onStatusClicked();
                                    break;
                                case QRCODE:
                                    onMenuClickListener.onQrCodeClicked();
                                    break;
                                case HEADER:
                                    break;
                            }
                        }
                    }
                });
            }

            // A long click is handled only on the About row and only with debug mode off;
            // returning false otherwise lets the normal click run.
            holder.rootLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (!enableDebugMode) {
                        if (item.menuType == MenuType.ABOUT) {
                            onMenuClickListener.onLongMenuClicked();
                            return true;
                        }
                    }
                    return false;
                }
            });
            // Only edit mode gives the icon a (delete) action; a recycled row keeps none, so a tap on
            // the icon reaches the row.
            holder.ivIcon.setOnClickListener(null);
            holder.ivIcon.setClickable(false);
            holder.tvLabel.setText(item.label);
            // Fixed rows show their icon unless its resource ID is 0, and no badge here; the
            // information row's badge is set further down.
            if (itemType == TYPE_MENU_ITEM) {
                holder.ivIcon.setImageResource(item.icResId);
                holder.ivIcon.setVisibility(item.icResId == 0 ? View.GONE : View.VISIBLE);
                holder.tvBadgeNumber.setVisibility(View.GONE);
            } else if (itemType == TYPE_BEACON && accountList != null) {
                // Row 3 maps to accountList index 0.
                final EmailAccount account = accountList.get(position - NUMBER_ITEM_ABOVE_BEACON_PART);

                if (editItemState) {
                    holder.tvBadgeNumber.setVisibility(View.GONE);
                    // The lock icon shows the current state, and a tap asks the edit listener for
                    // the opposite state; the row itself changes only when redrawn.
                    holder.ivLockState.setImageResource(account.isLocked() ? R.drawable.ic_lock_closed : R.drawable.ic_lock_open);
                    holder.ivLockState.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onMenuEditListener != null) {
                                onMenuEditListener.onProtectingStateChange(account.getId(), !account.isLocked());
                            }
                        }
                    });
                    holder.ivLockState.setVisibility(View.VISIBLE);
                    // The active account keeps its own icon and gets no delete action; a locked
                    // account also gets none.
                    if (account.getId() == PrefUtils.getActiveAccount(getContext())) {
                        Glide.with(getContext()).load(account.getIconUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivIcon);
                    } else {
                        if (account.isLocked()) {
                            holder.ivIcon.setOnClickListener(null);
                        } else {
                            // Unlocked inactive accounts show a trash image whose tap asks the
                            // edit listener to delete that account by ID.
                            holder.ivIcon.setImageResource(R.drawable.trash);
                            holder.ivIcon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onMenuEditListener.onAccountDeleteButtonClicked(account.getId());
                                }
                            });
                        }
                    }
                } else {
                    holder.ivLockState.setVisibility(View.GONE);
                    // Only the badge text is final here; its visibility is settled at the end of
                    // this branch.
                    holder.tvBadgeNumber.setText(String.valueOf(account.getBadgeCount()));
                    holder.tvBadgeNumber.setVisibility(View.VISIBLE);
                }

                // Geofence IDs are read from preferences on every bind.
                List<Integer> listActiveGeofenceID = PrefUtils.getListGeofenceIds(getContext());

                // Finding the active account with a UUID sets isInBeaconRange and requests a full
                // redraw when the flag changes (a redraw on every bind would never end); rebuilding
                // the rows clears the flag.
                if (account.getId() == PrefUtils.getActiveAccount(getContext())) {
                    if (account.getUuid() != null && !isInBeaconRange) {
                        isInBeaconRange = true;
                        notifyDataSetChanged();
                    }
                    holder.rootLayout.setBackgroundColor(getContext().getResources().getColor(R.color.bg_beacon_detecting));
                } else {
                    int bgColor;
                    // Other rows are tinted when locked and set to transparent otherwise, which
                    // also clears a tint left on a recycled view.
                    bgColor = account.isLocked()
                            ? getContext().getResources().getColor(R.color.protected_account)
                            : getContext().getResources().getColor(android.R.color.transparent);
                    holder.rootLayout.setBackgroundColor(bgColor);
                }

                // Rows whose geofence ID is in the stored active list get the detecting
                // background, but only while the active account is not a beacon account.
                for (int idGeo : listActiveGeofenceID) {
                    if (account.getGeofenceId() == idGeo && !isInBeaconRange) {
                        holder.rootLayout.setBackgroundColor(getContext().getResources().getColor(R.color.bg_beacon_detecting));
                    }

                    if ((account.getGeofenceId() == idGeo && !isInBeaconRange) || account.isLocked() || !editItemState) {
                        Glide.with(getContext()).load(account.getIconUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivIcon);
                    }
                }

                // Loads the account's icon for the active account, locked accounts and any row
                // outside edit mode. An unlocked inactive row in edit mode keeps its trash image
                // unless the geofence loop above loaded the icon.
                if (account.getId() == PrefUtils.getActiveAccount(getContext()) || account.isLocked() || !editItemState) {
                    Glide.with(getContext()).load(account.getIconUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivIcon);
                }
                // The badge shows only for a positive count outside edit mode, overriding the
                // VISIBLE set earlier in this branch.
                if (account.getBadgeCount() > 0 && !editItemState) {
                    holder.tvBadgeNumber.setVisibility(View.VISIBLE);
                } else {
                    holder.tvBadgeNumber.setVisibility(View.GONE);
                }
            } else if (itemType == TYPE_BEACON_HAS_MAIL) {

                // Binds the same way as the TYPE_BEACON branch, plus the latest email's subject
                // line.
                if (accountList != null) {
                    final EmailAccount account = accountList.get(position - NUMBER_ITEM_ABOVE_BEACON_PART);

                    if (account.getLatestEmail(account.getId()) != null) {

                        // An empty subject hides the view, so a recycled view keeps no subject
                        // from another account.
                        if (account.getLatestEmail(account.getId()).getSubject() != null
                                && !account.getLatestEmail(account.getId()).getSubject().isEmpty()) {
                            holder.titleMail.setVisibility(View.VISIBLE);
                            holder.titleMail.setText(account.getLatestEmail(account.getId()).getSubject());
                        } else {
                            holder.titleMail.setVisibility(View.GONE);
                        }

                    }


                    if (editItemState) {
                        holder.tvBadgeNumber.setVisibility(View.GONE);
                        holder.ivLockState.setImageResource(account.isLocked() ? R.drawable.ic_lock_closed : R.drawable.ic_lock_open);
                        holder.ivLockState.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onMenuEditListener != null) {
                                    onMenuEditListener.onProtectingStateChange(account.getId(), !account.isLocked());
                                }
                            }
                        });
                        holder.ivLockState.setVisibility(View.VISIBLE);
                        if (account.getId() == PrefUtils.getActiveAccount(getContext())) {
                            Glide.with(getContext()).load(account.getIconUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivIcon);
                        } else {
                            if (account.isLocked()) {
                                holder.ivIcon.setOnClickListener(null);
                            } else {
                                holder.ivIcon.setImageResource(R.drawable.trash);
                                holder.ivIcon.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        onMenuEditListener.onAccountDeleteButtonClicked(account.getId());
                                    }
                                });
                            }
                        }
                    } else {
                        holder.ivLockState.setVisibility(View.GONE);
                        holder.tvBadgeNumber.setText(String.valueOf(account.getBadgeCount()));
                        holder.tvBadgeNumber.setVisibility(View.VISIBLE);
                    }

                    List<Integer> listActiveGeofenceID = PrefUtils.getListGeofenceIds(getContext());

                    if (account.getId() == PrefUtils.getActiveAccount(getContext())) {
                        if (account.getUuid() != null && !isInBeaconRange) {
                            isInBeaconRange = true;
                            notifyDataSetChanged();
                        }
                        holder.rootLayout.setBackgroundColor(getContext().getResources().getColor(R.color.bg_beacon_detecting));
                    } else {
                        int bgColor;
                        bgColor = account.isLocked()
                                ? getContext().getResources().getColor(R.color.protected_account)
                                : getContext().getResources().getColor(android.R.color.transparent);
                        holder.rootLayout.setBackgroundColor(bgColor);
                    }

                    for (int idGeo : listActiveGeofenceID) {
                        if (account.getGeofenceId() == idGeo && !isInBeaconRange) {
                            holder.rootLayout.setBackgroundColor(getContext().getResources().getColor(R.color.bg_beacon_detecting));
                        }

                        if ((account.getGeofenceId() == idGeo && !isInBeaconRange) || account.isLocked() || !editItemState) {
                            Glide.with(getContext()).load(account.getIconUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivIcon);
                        }
                    }

                    if (account.getId() == PrefUtils.getActiveAccount(getContext()) || account.isLocked() || !editItemState) {
                        Glide.with(getContext()).load(account.getIconUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivIcon);
                    }
                    if (account.getBadgeCount() > 0 && !editItemState) {
                        holder.tvBadgeNumber.setVisibility(View.VISIBLE);
                    } else {
                        holder.tvBadgeNumber.setVisibility(View.GONE);
                    }
                }
            }

            // Runs after the type branches, so the information row's badge follows infoAccount:
            // shown with its count when positive, hidden when the account is null or its count is
            // 0 or less.
            if (position == DEFAULT_MAIL_BOX) {
                if (infoAccount != null && infoAccount.getBadgeCount() > 0) {
                    holder.tvBadgeNumber.setText(String.valueOf(infoAccount.getBadgeCount()));
                    holder.tvBadgeNumber.setVisibility(View.VISIBLE);
                } else {
                    holder.tvBadgeNumber.setVisibility(View.GONE);
                }
            }
            rootView = convertView;
        }

        return rootView;
    }

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    public void setOnMenuEditListener(OnMenuEditListener onMenuEditListener) {
        this.onMenuEditListener = onMenuEditListener;
    }

    public boolean isEnableDebugMode() {
        return enableDebugMode;
    }

    @Override
    public boolean isEnabled(int position) {
        // Every row, the header included, counts as enabled for the ListView.
        return true;
    }

    /**
     * Toggles edit mode and redraws without rebuilding rows, since the row list does not depend on
     * it; the header button text and each row's bind read the new value.
     */
    private void changeEditMode() {
        editItemState = !editItemState;
        notifyDataSetChanged();
    }

    enum MenuType {
        HEADER,
        INFORMATION_EMAIL_BOX,
        FAVORITE_EMAIL_BOX,
        NORMAIL_EMAIL_BOX,
        ABOUT,
        DEBUG,
        STATUS,
        QRCODE,
        NORMAIL_EMAIL_BOX_HAS_MAIL
    }

    /**
     * One drawer row's data. menuType drives the view type and click handling, and getView shows
     * label and icResId for the fixed rows.
     */
    public static class DrawerItem {
        public String label;
        public int icResId;
        public String titleMail;
        public MenuType menuType;

        /**
         * Used only for the header row, which needs nothing but its menu type.
         */
        private DrawerItem() {
        }

        /**
         * Defaults to NORMAIL_EMAIL_BOX; setupMenuItems sets the real type with setMenuType on
         * every row.
         */
        public DrawerItem(int icResId, String label) {
            this.icResId = icResId;
            this.label = label;
            this.menuType = MenuType.NORMAIL_EMAIL_BOX;
        }

        /**
         * Returns the item, so a row can be built and typed in one expression.
         */
        public DrawerItem setMenuType(MenuType menuType) {
            this.menuType = menuType;
            return this;
        }

        public DrawerItem(int icResId, String label, String titlemail) {
            this.icResId = icResId;
            this.label = label;
            this.titleMail = titlemail;
            this.menuType = menuType;
        }
    }

    /**
     * Holds the six views of a non-header row; the instance is stored as the row view's tag and
     * reused with it.
     */
    public class DrawerItemHolder {
        @BindView(R.id.root_view)
        View rootLayout;
        @BindView(R.id.icon)
        ImageView ivIcon;
        @BindView(R.id.title)
        TextView tvLabel;
        @BindView(R.id.titleMail)
        TextView titleMail;
        @BindView(R.id.badgeNumber)
        BadgeView tvBadgeNumber;
        @BindView(R.id.lockState)
        ImageView ivLockState;

        public DrawerItemHolder(View itemView) {
            // Fills the fields through MenuAdapter$DrawerItemHolder_ViewBinding, which throws if a
            // view ID is absent.
            ButterKnife.bind(this, itemView);
        }
    }


}
