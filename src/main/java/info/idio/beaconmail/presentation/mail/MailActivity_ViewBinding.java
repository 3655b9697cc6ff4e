/*
 * Looks up seven views of the mail screen in the given root and stores them on the activity: time,
 * title, web view, web text, web button, and favorite and delete buttons. unbind sets each field
 * to null and drops the target. The constructor must run after the layout is set and before the
 * activity reads these fields.
 */
package info.idio.beaconmail.presentation.mail;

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

public class MailActivity_ViewBinding<T extends MailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from source or the view is not of the stated class.
    // The quoted field name is used in that error.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.tvGotoWeb = Utils.findRequiredViewAsType(source, R.id.text_view_web, "field 'tvGotoWeb'", TextView.class);
    target.btnWebpage = Utils.findRequiredViewAsType(source, R.id.button_web, "field 'btnWebpage'", LinearLayout.class);
    target.btnFavorite = Utils.findRequiredViewAsType(source, R.id.button_favorite, "field 'btnFavorite'", ImageView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.button_delete, "field 'btnDelete'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTime = null;
    target.tvTitle = null;
    target.webView = null;
    target.tvGotoWeb = null;
    target.btnWebpage = null;
    target.btnFavorite = null;
    target.btnDelete = null;

    this.target = null;
  }
}
