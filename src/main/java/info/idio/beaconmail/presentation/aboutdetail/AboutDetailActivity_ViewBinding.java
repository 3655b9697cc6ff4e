/*
 * Looks up the about screen's content text view in the given root view and stores it on the
 * activity. unbind clears that field and drops the target, so a second unbind throws.
 */
package info.idio.beaconmail.presentation.aboutdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import info.idio.beaconmail.R;

public class AboutDetailActivity_ViewBinding<T extends AboutDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AboutDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails if R.id.content is missing from source or is not a TextView. The quoted field name
    // goes into that error message.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'tvContent'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvContent = null;

    this.target = null;
  }
}
