/*
 * Looks up the status screen's pager and its setting, beacon and geofence buttons in the given
 * root and stores them on the activity. unbind sets the four fields to null and drops the target.
 */
package info.idio.beaconmail.presentation.status;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import info.idio.beaconmail.R;

public class StatusActivity_ViewBinding<T extends StatusActivity> implements Unbinder {
  protected T target;

  @UiThread
  public StatusActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The pager is looked up as NonSwipeableViewPager, so the layout must use that class at
    // view_pager. Otherwise the lookup fails.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NonSwipeableViewPager.class);
    target.btnSetting = Utils.findRequiredViewAsType(source, R.id.button_setting, "field 'btnSetting'", RelativeLayout.class);
    target.btnBeacon = Utils.findRequiredViewAsType(source, R.id.button_beacon, "field 'btnBeacon'", RelativeLayout.class);
    target.btnGeofence = Utils.findRequiredViewAsType(source, R.id.button_geofence, "field 'btnGeofence'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so calling it twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.btnSetting = null;
    target.btnBeacon = null;
    target.btnGeofence = null;

    this.target = null;
  }
}
