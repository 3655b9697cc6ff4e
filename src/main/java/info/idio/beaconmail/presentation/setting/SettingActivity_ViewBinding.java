/*
 * Looks up the settings screen's XML edit field, save button and three preset buttons in the given
 * root and stores them on the activity. unbind sets all five fields to null and drops the target,
 * so the activity no longer refers to those views.
 */
package info.idio.beaconmail.presentation.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import info.idio.beaconmail.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent from source or the view is not of the stated class.
    // The quoted field name identifies the field in that error.
    target.edtXML = Utils.findRequiredViewAsType(source, R.id.edit_text_xml, "field 'edtXML'", EditText.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.button_save, "field 'btnSave'", Button.class);
    target.btnPreset1 = Utils.findRequiredViewAsType(source, R.id.button_preset_1, "field 'btnPreset1'", Button.class);
    target.btnPreset2 = Utils.findRequiredViewAsType(source, R.id.button_preset_2, "field 'btnPreset2'", Button.class);
    target.btnPreset3 = Utils.findRequiredViewAsType(source, R.id.button_preset_3, "field 'btnPreset3'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a repeated call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtXML = null;
    target.btnSave = null;
    target.btnPreset1 = null;
    target.btnPreset2 = null;
    target.btnPreset3 = null;

    this.target = null;
  }
}
