/*
 * Hosts three fixed pages (configuration, beacon, geofence) in a pager that is switched through
 * three bottom buttons, and keeps the toolbar title and the highlighted button in step with the
 * page shown. setupAppComponent fills presenter by injection, and setupViews then uses it to build
 * the side menu around the info account. Each onResume asks the presenter for the active accounts,
 * and the presenter answers through showAccountMenu, which adds them to the menu adapter. Menu
 * taps are resolved against emailAccountList, the list handed to MenuAdapter at setup, so menu
 * positions are read against that list.
 */
package info.idio.beaconmail.presentation.status;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import github.hoanv810.bm_library.data.table.EmailAccount;
import github.hoanv810.bm_library.utils.PrefUtils;

import info.idio.beaconmail.R;
import info.idio.beaconmail.presentation.adapter.MenuAdapter;
import info.idio.beaconmail.presentation.base.BaseActivity;
import info.idio.beaconmail.presentation.base.BaseFragment;
import info.idio.beaconmail.presentation.beacon.BeaconFragment;
import info.idio.beaconmail.presentation.config.ConfigFragment;
import info.idio.beaconmail.presentation.geofence.GeofenceFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class StatusActivity extends BaseActivity implements StatusContract.View, View.OnClickListener {
    @Inject
    StatusContract.UserActionsListener presenter;

    @BindView(R.id.view_pager)NonSwipeableViewPager viewPager;

    @BindView(R.id.button_setting)RelativeLayout btnSetting;
    @BindView(R.id.button_beacon)RelativeLayout btnBeacon;
    @BindView(R.id.button_geofence)RelativeLayout btnGeofence;

    /**
     * Holds the one highlighted button. changeSelectedButton unselects it before selecting the new
     * one, so it must be non-null before any page change; setupViews makes sure of that by setting
     * it to btnSetting.
     */
    RelativeLayout selectedButton;

    /**
     * Passed to MenuAdapter in setupViews and indexed by goToNormalMailBox. The parameter of the
     * same name in showAccountMenu is a different list.
     */
    private List<EmailAccount> emailAccountList = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_status;
    }

    @Override
    protected void setupAppComponent() {
        // Builds the status subcomponent with a module holding this activity and injects
        // presenter. setupViews calls the presenter straight away, so injection has to be done by
        // then.
        app.getBm3Component().plus(new StatusModule(this))
                .inject(this);
    }

    @Override
    protected void setupViews() {
        setupToolbar(getString(R.string.menu_status), R.drawable.ic_status_white);

        // The info account from the presenter goes in beside the account list, which starts empty
        // and is filled later through showAccountMenu.
        menuAdapter = new MenuAdapter(this, emailAccountList, presenter.loadInfoAccount());
        setupMenuView();

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // With only three pages, a limit of 3 keeps every page's fragment once it is created, so
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(3);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions match the adapter's 0..2. ViewPager also sends this on setCurrentItem,
                // so a button tap reaches changeSelectedButton twice with the same button; the
                // second call unselects and reselects it, which leaves the same state.
                switch (position) {
                    case 0:
                        setToolbarTitle(getString(R.string.menu_status));
                        changeSelectedButton(btnSetting);
                        break;
                    case 1:
                        setToolbarTitle(getString(R.string.label_ibeacon));
                        changeSelectedButton(btnBeacon);
                        break;
                    case 2:
                        setToolbarTitle(getString(R.string.label_geofence));
                        changeSelectedButton(btnGeofence);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Page 0 is the starting page, so its button starts selected and seeds selectedButton
        // before any change can call changeSelectedButton.
        selectedButton = btnSetting;
        btnSetting.setSelected(true);
        btnSetting.setOnClickListener(this);
        btnBeacon.setOnClickListener(this);
        btnGeofence.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the accounts on every resume, so the menu follows active ids that were changed
        // while this screen was away.
        refreshMenu();
    }

    @Override
    protected void refreshMenu() {
        // Nothing is returned here; the accounts come back through the presenter's call to
        // showAccountMenu.
        presenter.getAccountList(PrefUtils.getListActiveIds(this));
    }

    @Override
    protected void goToNormalMailBox(Context context, int position) {
        // position comes from the menu and is looked up in emailAccountList; a position outside
        // that list throws IndexOutOfBoundsException.
        goToEmailBox(emailAccountList.get(position));
    }

    @Override
    protected void goToInfoMailBox() {
        // If there is no info account, the tap does nothing.
        EmailAccount defaultAccount = presenter.loadInfoAccount();
        if(defaultAccount != null){
            goToEmailBox(defaultAccount);
        }
    }

    @Override
    public void showAccountMenu(List<EmailAccount> emailAccountList) {
        menuAdapter.addAll(emailAccountList);
    }

    /**
     * on click action for button pressed
     *
     * @param view view: onClick event done
     */
    @Override
    public void onClick(View view) {
        // The button ids map to the same positions as getItem: setting is 0, beacon is 1, geofence
        // is 2.
        switch (view.getId()) {
            case R.id.button_setting:
                changeViewPage(0, btnSetting);
                break;

            case R.id.button_beacon:
                changeViewPage(1, btnBeacon);
                break;

            case R.id.button_geofence:
                changeViewPage(2, btnGeofence);
                break;
        }
    }

    private void changeSelectedButton(RelativeLayout newSelected){
        selectedButton.setSelected(false);
        selectedButton = newSelected;
        selectedButton.setSelected(true);
    }

    private void changeViewPage(int pos, RelativeLayout newSelected){
        // Tapping the button of the page already shown changes nothing. Passing false switches
        // pages without the scroll animation.
        if(viewPager.getCurrentItem() != pos){
            viewPager.setCurrentItem(pos, false);
            changeSelectedButton(newSelected);
        }
    }

    /**
     * FragmentStatePagerAdapter can destroy fragments and ask for them again, so each call builds
     * a new instance. getCount limits positions to 0..2, so the null default is never returned.
     */
    private class ViewPagerAdapter extends FragmentStatePagerAdapter {
        ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new ConfigFragment();
                    break;
                case 1:
                    fragment = new BeaconFragment();
                    break;
                case 2:
                    fragment = new GeofenceFragment();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Must match the three cases in getItem, onPageSelected and onClick.
            return 3;
        }
    }

}
