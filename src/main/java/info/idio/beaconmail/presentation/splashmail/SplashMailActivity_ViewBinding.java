/*
 * Looks up the splash screen's icon, message text and progress bar in the given root and stores
 * them on the activity. unbind sets those three fields to null and drops the target.
 */
package info.idio.beaconmail.presentation.splashmail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import info.idio.beaconmail.R;

public class SplashMailActivity_ViewBinding<T extends SplashMailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SplashMailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails if an id is missing from source or the view has another class. The quoted name says
    // which field was being bound.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'ivIcon'", ImageView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'tvMessage'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIcon = null;
    target.tvMessage = null;
    target.progressBar = null;

    this.target = null;
  }
}
