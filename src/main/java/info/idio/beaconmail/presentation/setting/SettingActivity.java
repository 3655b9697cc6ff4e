/*
 * Settings screen. It shows the stored configuration URL in an editable field and fills the side
 * menu with email accounts through the presenter, reloading them on every resume. On a confirmed
 * save it stores the trimmed URL and restarts the app through SplashActivity. The presenter must
 * already be injected when setupViews runs, because setupViews calls getInfoMailAccount.
 */
package info.idio.beaconmail.presentation.setting;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import github.hoanv810.bm_library.data.table.EmailAccount;
import github.hoanv810.bm_library.utils.PrefUtils;

import info.idio.beaconmail.R;
import info.idio.beaconmail.presentation.adapter.MenuAdapter;
import info.idio.beaconmail.presentation.base.BaseActivity;
import info.idio.beaconmail.presentation.splash.SplashActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SettingActivity extends BaseActivity implements SettingContract.View, View.OnClickListener {
    @Inject
    SettingContract.UserActionsListener presenter;

    @BindView(R.id.edit_text_xml)
    EditText edtXML;

    @BindView(R.id.button_save)
    Button btnSave;

    @BindView(R.id.button_preset_1)
    Button btnPreset1;

    @BindView(R.id.button_preset_2)
    Button btnPreset2;

    @BindView(R.id.button_preset_3)
    Button btnPreset3;

    /**
     * The same list object is handed to the menu adapter, and goToNormalMailBox indexes into it by
     * menu position.
     */
    private List<EmailAccount> emailAccounts = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_setting;
    }

    @Override
    protected void setupViews() {
        setupToolbar(getString(R.string.toolbar_setting), R.drawable.ic_debug_white);
        edtXML.setText(PrefUtils.getConfigurationUrl(SettingActivity.this));
        menuAdapter = new MenuAdapter(this, emailAccounts, presenter.getInfoMailAccount());
        setupMenuView();
        btnPreset1.setOnClickListener(this);
        btnPreset2.setOnClickListener(this);
        btnPreset3.setOnClickListener(this);
        btnSave.setOnClickListener(this);
    }

    @Override
    protected void refreshMenu() {
        // The accounts load asynchronously and come back through refreshAccountMenu.
        presenter.getAccountList(PrefUtils.getListActiveIds(this));
    }

    @Override
    protected void setupAppComponent() {
        app.getBm3Component().plus(new SettingModule(this)).inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the menu each time the screen comes back to the foreground, so account changes
        // made on other screens show up here.
        refreshMenu();
    }

    @Override
    protected void goToNormalMailBox(Context context, int position) {
        // The position must be a valid index into the loaded accounts, or get throws.
        goToEmailBox(emailAccounts.get(position));
    }

    @Override
    protected void goToInfoMailBox() {
        // The info account is looked up twice, once for the null check and once for navigation.
        if(presenter.getInfoMailAccount() != null) {
            goToEmailBox(presenter.getInfoMailAccount());
        }
    }

    @Override
    public void refreshAccountMenu(List<EmailAccount> emailAccounts) {
        // The adapter holds this screen's list (the field), and addAll clears it before adding the
        // given accounts, so each resume replaces the accounts shown rather than appending them.
        menuAdapter.addAll(emailAccounts);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Save config
            case R.id.button_save:
                showSaveConfigDialog();
                break;
            default:
        }
    }

    /** Show dialog to confirm */
    private void showSaveConfigDialog() {
        // The negative button has no listener, so it only closes the dialog.
        new AlertDialog.Builder(this)
                .setNegativeButton(getString(R.string.button_no), null)
                .setPositiveButton(getString(R.string.button_ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Both preference writes happen before the restart, so the new
                                // endpoint is what the next launch reads.
                                PrefUtils.revalidateConfiguration(SettingActivity.this, true);
                                PrefUtils.setConfigurationEndpoint(SettingActivity.this,
                                        edtXML.getText().toString().trim());
                                Toast.makeText(SettingActivity.this,
                                        getString(R.string.toast_save_configuration_successfully),
                                        Toast.LENGTH_SHORT)
                                        .show();
                                // Restart application
                                restartApplication();
                            }
                        }
                ).setMessage(getString(R.string.dialog_save_configuration_message))
                .create()
                .show();
    }

    // Restart application
    private void restartApplication() {
        Intent intent = new Intent(SettingActivity.this, SplashActivity.class);
        // Request code that, together with FLAG_CANCEL_CURRENT, replaces any earlier pending
        // intent with the same code and intent.
        int pendingIntentId = 9999;
        PendingIntent mPendingIntent =
                PendingIntent.getActivity(this, pendingIntentId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager mgr = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
        // RTC schedules SplashActivity about 2000 ms from now on the wall clock. exit(0) then ends
        // this process, and the alarm starts the app again in a new one.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 2000, mPendingIntent);
        Runtime.getRuntime().exit(0);
    }
}
