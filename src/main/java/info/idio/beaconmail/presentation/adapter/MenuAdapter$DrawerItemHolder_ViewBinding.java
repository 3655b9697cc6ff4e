/*
 * Fills the six view fields of a drawer row holder from a row's view, and clears them again. The
 * constructor looks each field up by its layout ID, casting typed fields to their class, so any
 * layout bound this way must contain all six IDs. unbind nulls each field and then the target.
 */
package info.idio.beaconmail.presentation.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import info.idio.beaconmail.R;
import info.idio.beaconmail.presentation.widget.BadgeView;

public class MenuAdapter$DrawerItemHolder_ViewBinding<T extends MenuAdapter.DrawerItemHolder>implements Unbinder {
  protected T target;

  @UiThread
  public MenuAdapter$DrawerItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredView(source, R.id.root_view, "field 'rootLayout'");
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'ivIcon'", ImageView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvLabel'", TextView.class);
    target.titleMail = Utils.findRequiredViewAsType(source, R.id.titleMail, "field 'titleMail'", TextView.class);
    target.tvBadgeNumber = Utils.findRequiredViewAsType(source, R.id.badgeNumber, "field 'tvBadgeNumber'", BadgeView.class);
    target.ivLockState = Utils.findRequiredViewAsType(source, R.id.lockState, "field 'ivLockState'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks a binding already cleared, so unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootLayout = null;
    target.ivIcon = null;
    target.tvLabel = null;
    target.titleMail = null;
    target.tvBadgeNumber = null;
    target.ivLockState = null;

    this.target = null;
  }
}
