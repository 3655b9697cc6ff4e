/*
 * Binds MailBoxActivity's view fields from a source view by id and clears them again. The
 * constructor looks each id up with Butter Knife's required-view helpers, which fail with the
 * quoted field name when a view is missing or has the wrong type. unbind sets every field and the
 * target to null, so the activity no longer holds the views.
 */
package info.idio.beaconmail.presentation.mailbox;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import info.idio.beaconmail.R;

public class MailBoxActivity_ViewBinding<T extends MailBoxActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MailBoxActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.bottomBar = Utils.findRequiredView(source, R.id.bottom_bar, "field 'bottomBar'");
    target.btnWeb = Utils.findRequiredView(source, R.id.button_web, "field 'btnWeb'");
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.editMode, "field 'btnEdit'", TextView.class);
    target.btnFavorite = Utils.findRequiredViewAsType(source, R.id.button_favorite, "field 'btnFavorite'", ImageView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.button_delete, "field 'btnDelete'", ImageView.class);
    target.tvNoMails = Utils.findRequiredViewAsType(source, R.id.tvNoMails, "field 'tvNoMails'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so a binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.bottomBar = null;
    target.btnWeb = null;
    target.btnEdit = null;
    target.btnFavorite = null;
    target.btnDelete = null;
    target.tvNoMails = null;

    this.target = null;
  }
}
