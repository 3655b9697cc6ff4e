package info.idio.beaconmail.presentation.beacon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import info.idio.beaconmail.R;

/**
 * Binds the fragment's view fields from its layout; unbind nulls them so the views are not held
 * after destruction.
 */
public class BeaconFragment_ViewBinding<T extends BeaconFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BeaconFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequired fails with the field name in the message if the id is missing or has the wrong
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the field drops the fragment's reference to the list view, so a destroyed view
    // hierarchy is not kept alive through it.
    target.recyclerView = null;

    // Clearing the target makes any later unbind fail.
    this.target = null;
  }
}
