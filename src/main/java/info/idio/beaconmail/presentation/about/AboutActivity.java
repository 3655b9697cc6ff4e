/*
 * About screen: it shows terms and privacy links, an on/off switch for background mail sync, and
 * the account menu from BaseActivity. setupAppComponent must run before setupViews, because
 * setupViews reads presenter to build the MenuAdapter. setupViews then sets the switch from stored
 * preferences and wires the listeners. Each resume asks the presenter for the active accounts,
 * which come back through refreshAccountMenu. Flipping the switch writes the sync flag through
 * PrefUtils.
 */
package info.idio.beaconmail.presentation.about;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import github.hoanv810.bm_library.data.table.EmailAccount;
import github.hoanv810.bm_library.utils.PrefUtils;

import info.hoang8f.android.segmented.SegmentedGroup;
import info.idio.beaconmail.R;
import info.idio.beaconmail.data.KeyArgs;
import info.idio.beaconmail.presentation.aboutdetail.AboutDetailActivity;
import info.idio.beaconmail.presentation.adapter.MenuAdapter;
import info.idio.beaconmail.presentation.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AboutActivity extends BaseActivity implements AboutContract.View, View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    @Inject
    AboutContract.UserActionsListener presenter;

    /**
     * The list handed to MenuAdapter at construction; goToNormalMailBox reads it by menu position.
     */
    private List<EmailAccount> emailAccounts = new ArrayList<>();

    /**
     * Used only to compute the value written under "lag"; every new activity instance starts it at
     * 1 again.
     */
    private int firstRunCount=1;
    @BindView(R.id.term_conditions)
    TextView tvTermConditions;

    @BindView(R.id.privacy_policy)
    TextView tvPrivacy;
    @BindView(R.id.syncSegment)
    SegmentedGroup segment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @BindView(R.id.on)
    RadioButton rdOn;
    @BindView(R.id.off)
    RadioButton rdOff;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_about;
    }

    @Override
    protected void setupViews() {
        setupToolbar(getString(R.string.toolbar_about), R.drawable.ic_white_aboutldpi);
        menuAdapter = new MenuAdapter(this, emailAccounts, presenter.getInfoMailAccount());
        setupMenuView();

        // In the "frist" preference file, a "lag" value that is missing or equal to 1 marks the
        // first run.
        SharedPreferences preferences=this.getSharedPreferences("frist", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // On the first run, Android O and later force background sync off and show Off; earlier
        // versions show whatever mailSyncEnabled reports.
        if(preferences.getInt("lag",1)==1){
            Log.e("BBB",preferences.getInt("lag",1)+"");
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                PrefUtils.enableMailSyncBackground(this,false);
                rdOff.setChecked(true);
                // The checked button gets white text, the same scheme onCheckedChanged applies
                // later.
                rdOff.setTextColor(getResources().getColor(android.R.color.white));
            }else {
                if(PrefUtils.mailSyncEnabled(this)){
                    rdOn.setChecked(true);
                    rdOn.setTextColor(getResources().getColor(android.R.color.white));
                }else {
                    rdOff.setChecked(true);
                    rdOff.setTextColor(getResources().getColor(android.R.color.white));
                }
            }
            // firstRunCount starts at 1, so this stores 2 and the first-run branch is skipped
            // afterwards.
            firstRunCount=firstRunCount+1;
            editor.putInt("lag",firstRunCount);
            // commit writes synchronously, so the first-run flag is stored before setupViews
            // returns.
            editor.commit();


        }else if(preferences.getInt("lag",1)!=1){
            if(PrefUtils.mailSyncEnabled(this)){
                rdOn.setChecked(true);
                rdOn.setTextColor(getResources().getColor(android.R.color.white));

            }else {
                rdOff.setChecked(true);
                rdOff.setTextColor(getResources().getColor(android.R.color.white));

            }
        }

            // The listener is attached after the initial setChecked calls, so restoring the state
            // does not fire onCheckedChanged or rewrite the sync preference.
            segment.setOnCheckedChangeListener(this);



        tvTermConditions.setOnClickListener(this);
        tvPrivacy.setOnClickListener(this);
    }

    @Override
    protected void setupAppComponent() {
        // Builds AboutComponent from the app-wide component and fills presenter and BaseActivity's
        // dbRepo.
        app.getBm3Component().plus(new AboutModule(this)).inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the menu on every resume, so accounts changed on other screens show up here.
        refreshMenu();
    }

    @Override
    protected void goToNormalMailBox(Context context, int position) {
        // position indexes emailAccounts directly; a position past its end throws
        // IndexOutOfBoundsException.
        goToEmailBox(emailAccounts.get(position));
    }

    @Override
    protected void goToInfoMailBox() {
        EmailAccount infoAccount = presenter.getInfoMailAccount();
        // The presenter returns null when there is no info account, and the tap then does nothing.
        if (infoAccount != null) {
            goToEmailBox(infoAccount);
        }
    }

    @Override
    protected void refreshMenu() {
        menuAdapter.setInfoAccount(presenter.getInfoMailAccount());
        // The account list does not come back as a return value; it arrives later through
        // refreshAccountMenu.
        presenter.getAccountMenu(PrefUtils.getListActiveIds(this));
    }

    @Override
    public void refreshAccountMenu(List<EmailAccount> emailAccounts) {
        menuAdapter.addAll(emailAccounts);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.term_conditions) {
            goToDetail(true);
        } else if (v.getId() == R.id.privacy_policy) {
            goToDetail(false);
        }
    }

    private void goToDetail(boolean isTermConditions) {
        Intent intent = new Intent(this, AboutDetailActivity.class);
        // true opens the terms page and false the privacy page, sent under
        // KeyArgs.TERM_CONDITIONS.
        intent.putExtra(KeyArgs.TERM_CONDITIONS, isTermConditions);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, android.R.anim.fade_out);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId){
            case R.id.on:
                rdOn.setTextColor(getResources().getColor(android.R.color.white));
                rdOff.setTextColor(getResources().getColor(R.color.button_text));
                // The preference is written on every change of the checked button; any other ID
                // falls through the switch and is ignored.
                PrefUtils.enableMailSyncBackground(this,true);


            break;
            case R.id.off:
                rdOn.setTextColor(getResources().getColor(R.color.button_text));
                rdOff.setTextColor(getResources().getColor(android.R.color.white));
                PrefUtils.enableMailSyncBackground(this,false);

            break;


        }
    }
}
