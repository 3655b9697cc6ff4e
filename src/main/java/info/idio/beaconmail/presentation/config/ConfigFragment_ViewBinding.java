/*
 * Binds ConfigFragment's six view fields to views found by ID under a source view, and nulls them
 * again on unbind. The constructor must run on the UI thread after the layout holding those IDs is
 * inflated. The target reference tracks whether bindings are live, so unbind works once per
 * binding.
 */
package info.idio.beaconmail.presentation.config;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import info.idio.beaconmail.R;

public class ConfigFragment_ViewBinding<T extends ConfigFragment> implements Unbinder {
  /**
   * Non-null while bindings are live; unbind clears it last.
   */
  protected T target;

  @UiThread
  public ConfigFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing or the view has another type, so a layout
    // lacking any of these six IDs fails here; the quoted field name appears in that error.
    target.edtDeviceId = Utils.findRequiredViewAsType(source, R.id.edit_text_device_id, "field 'edtDeviceId'", EditText.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edit_text_name, "field 'edtName'", EditText.class);
    target.edtTimeoutDays = Utils.findRequiredViewAsType(source, R.id.edit_text_timeout_days, "field 'edtTimeoutDays'", EditText.class);
    target.edtReceiptUrl = Utils.findRequiredViewAsType(source, R.id.edit_text_receipt_url, "field 'edtReceiptUrl'", EditText.class);
    target.uuidRootView = Utils.findRequiredViewAsType(source, R.id.uuid_root_view, "field 'uuidRootView'", LinearLayout.class);
    target.geofenceRootView = Utils.findRequiredViewAsType(source, R.id.geofence_root_view, "field 'geofenceRootView'", LinearLayout.class);
  }

  /**
   * Subclasses overriding unbind must call super so these fields are released.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the fragment's references to these views.
    target.edtDeviceId = null;
    target.edtName = null;
    target.edtTimeoutDays = null;
    target.edtReceiptUrl = null;
    target.uuidRootView = null;
    target.geofenceRootView = null;

    this.target = null;
  }
}
