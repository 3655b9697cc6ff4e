/*
 * Looks up six views of the favorite screen in the given root and stores them on the activity:
 * time, title, web view, web button, and delete and favorite buttons. unbind sets those fields to
 * null and drops the target. The constructor must run after the activity's layout is set and
 * before the activity uses these fields.
 */
package info.idio.beaconmail.presentation.favorite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import info.idio.beaconmail.R;

public class FavoriteActivity_ViewBinding<T extends FavoriteActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FavoriteActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from source or the view has a different type. The
    // quoted field name appears in that error.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.llGoToWeb = Utils.findRequiredViewAsType(source, R.id.button_web, "field 'llGoToWeb'", LinearLayout.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.button_delete, "field 'ivDelete'", ImageView.class);
    target.ivFavorite = Utils.findRequiredViewAsType(source, R.id.button_favorite, "field 'ivFavorite'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so calling unbind twice ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTime = null;
    target.tvTitle = null;
    target.webView = null;
    target.llGoToWeb = null;
    target.ivDelete = null;
    target.ivFavorite = null;

    this.target = null;
  }
}
