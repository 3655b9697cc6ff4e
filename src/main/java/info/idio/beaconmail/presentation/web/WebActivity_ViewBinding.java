/*
 * Looks up the web screen's web view, progress bar, back and forward arrows, and the button that
 * goes to the splash mail screen, and stores them on the activity. unbind sets all five fields to
 * null and drops the target.
 */
package info.idio.beaconmail.presentation.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import info.idio.beaconmail.R;

public class WebActivity_ViewBinding<T extends WebActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WebActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'ivBack'", ImageView.class);
    target.ivForward = Utils.findRequiredViewAsType(source, R.id.forward, "field 'ivForward'", ImageView.class);
    // No type is checked here: whatever view sits at goToSplashMail is stored. The lookup fails
    // only if that id is missing.
    target.btnEmail = Utils.findRequiredView(source, R.id.goToSplashMail, "field 'btnEmail'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.progressBar = null;
    target.ivBack = null;
    target.ivForward = null;
    target.btnEmail = null;

    this.target = null;
  }
}
