/*
 * Shows either the terms-and-conditions or the privacy-policy text, chosen by a boolean intent
 * extra, and renders it from an HTML string resource into one TextView. The presenter is injected
 * through the activity's subcomponent in setupAppComponent. It is used only to look up the info
 * email account before that mailbox is opened.
 */
package info.idio.beaconmail.presentation.aboutdetail;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import github.hoanv810.bm_library.data.table.EmailAccount;

import info.idio.beaconmail.R;
import info.idio.beaconmail.data.KeyArgs;
import info.idio.beaconmail.presentation.base.BaseActivity;

import javax.inject.Inject;

public class AboutDetailActivity extends BaseActivity implements AboutDetailContract.View {

    @BindView(R.id.content) TextView tvContent;
    @Inject
    AboutDetailContract.UserActionsListener presenter;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_about_detail;
    }

    @Override
    protected void refreshMenu() {

    }

    @Override
    protected void goToInfoMailBox() {
        // A null account leaves the user on this screen, because goToEmailBox is called only with
        // a non-null account.
        EmailAccount infoAccount = presenter.getInfoEmailAccount();
        if (infoAccount != null){
            goToEmailBox(infoAccount);
        }
    }

    @Override
    protected void setupViews() {
        // The extra defaults to false, so an intent without TERM_CONDITIONS shows the privacy
        // policy.
        boolean showTermConditions = getIntent().getBooleanExtra(KeyArgs.TERM_CONDITIONS,false);
        if (showTermConditions){
            setupToolbar(getString(R.string.toolbar_term_conditions), 0);
            tvContent.setText(Html.fromHtml(getString(R.string.about_detail_term_conditions)));
        }
        else {
            setupToolbar(getString(R.string.toolbar_privacy_policy), 0);
            tvContent.setText(Html.fromHtml(getString(R.string.about_detail_privacy_policy)));
        }
        setupMenuBackListener();
    }

    @Override
    protected void setupAppComponent() {
        app.getBm3Component().plus(new AboutDetailModule(this)).inject(this);
    }
    @Override
    protected void goToNormalMailBox(Context context, int position) {

    }


}
