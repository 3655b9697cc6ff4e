/*
 * Binds AboutActivity's five view fields by resource ID when constructed and clears them on
 * unbind. findRequiredViewAsType throws if a view is missing or has another type. The layout must
 * therefore contain term_conditions, privacy_policy, syncSegment, on and off with exactly these
 * types.
 */
package info.idio.beaconmail.presentation.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import info.hoang8f.android.segmented.SegmentedGroup;
import info.idio.beaconmail.R;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AboutActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTermConditions = Utils.findRequiredViewAsType(source, R.id.term_conditions, "field 'tvTermConditions'", TextView.class);
    target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.privacy_policy, "field 'tvPrivacy'", TextView.class);
    target.segment = Utils.findRequiredViewAsType(source, R.id.syncSegment, "field 'segment'", SegmentedGroup.class);
    target.rdOn = Utils.findRequiredViewAsType(source, R.id.on, "field 'rdOn'", RadioButton.class);
    target.rdOff = Utils.findRequiredViewAsType(source, R.id.off, "field 'rdOff'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTermConditions = null;
    target.tvPrivacy = null;
    target.segment = null;
    target.rdOn = null;
    target.rdOff = null;

    // Drops the reference to the activity, so this binding no longer holds it after unbind.
    this.target = null;
  }
}
