/*
 * Binds FavoriteBoxActivity's view fields to views found by id under a source view, and clears
 * them again on unbind. The constructor requires every view to be present, and unbind may run only
 * once per binding.
 */
package info.idio.beaconmail.presentation.favoritebox;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import info.idio.beaconmail.R;

public class FavoriteBoxActivity_ViewBinding<T extends FavoriteBoxActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FavoriteBoxActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when an id is missing or its view has
    // another type, so a layout lacking any of these ids fails right here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvNoFavorites = Utils.findRequiredViewAsType(source, R.id.tvNoFavorite, "field 'tvNoFavorites'", TextView.class);
    target.tvEditMode = Utils.findRequiredViewAsType(source, R.id.editMode, "field 'tvEditMode'", TextView.class);
    target.rlBottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'rlBottomBar'", RelativeLayout.class);
    // goToWeb is a plain View, so only the missing-id check applies to it.
    target.goToWeb = Utils.findRequiredView(source, R.id.button_web, "field 'goToWeb'");
    target.ivFavorite = Utils.findRequiredViewAsType(source, R.id.button_favorite, "field 'ivFavorite'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.button_delete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target marks the binding as already used; a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.tvNoFavorites = null;
    target.tvEditMode = null;
    target.rlBottomBar = null;
    target.goToWeb = null;
    target.ivFavorite = null;
    target.ivDelete = null;

    this.target = null;
  }
}
