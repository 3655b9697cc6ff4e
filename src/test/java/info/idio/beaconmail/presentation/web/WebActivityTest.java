/*
 * Tests WebActivity, which shows an email account's web page, against PhoneWebView, a Robolectric
 * shadow of WebView. The shadow records each javascript: URL instead of loading it. For each real
 * load, back or forward, it posts onPageFinished to the main looper, so a test must idle before
 * checking what the finished page triggers. Accounts and pages come from ScreenSupport helpers.
 * The screen gets them through the "email_account" id extra and the "web_account" page extra, or
 * through later calls such as onAccountSynced, onNewIntent and goToWebPage.
 */
package info.idio.beaconmail.presentation.web;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import github.hoanv810.bm_library.data.table.EmailAccount;
import github.hoanv810.bm_library.data.table.WebPage;
import github.hoanv810.bm_library.utils.PrefUtils;

import info.idio.beaconmail.R;
import info.idio.beaconmail.presentation.ScreenSupport;
import info.idio.beaconmail.presentation.mailbox.MailBoxActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Registering the shadow here makes every WebView created in these tests use PhoneWebView.
 */
@Config(shadows = WebActivityTest.PhoneWebView.class)
public class WebActivityTest extends ScreenSupport {

    /**
     * The phone's WebView: a page load (new, back or forward) finishes on the main thread, a new
     * one entering the history; a javascript: URL runs its script in the page (kept here) and
     * leaves the page as it is.
     */
    @Implements(WebView.class)
    public static class PhoneWebView extends ShadowWebView {
        /**
         * The real WebView this shadow stands behind, handed to onPageFinished as the view
         * argument.
         */
        @RealObject
        WebView view;
        /**
         * Scripts in the order loadUrl received them.
         */
        final List<String> scripts = new ArrayList<>();

        @Implementation
        @Override
        protected void loadUrl(String url) {
            // Script URLs stop here, so they neither change getUrl() nor enter the history, nor
            // fire onPageFinished.
            if (url.startsWith("javascript:")) {
                scripts.add(url);
                return;
            }
            super.loadUrl(url);
            // Adding the URL to the shadow's history is what gives goBack and goForward entries to
            // move between.
            pushEntryToHistory(url);
            finish();
        }

        @Implementation
        @Override
        protected void goBack() {
            super.goBack();
            finish();
        }

        @Implementation
        @Override
        protected void goForward() {
            super.goForward();
            finish();
        }

        private void finish() {
            // The URL is read now, not when the posted task runs, so the callback reports the page
            // this call finished.
            final String url = getUrl();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // The client is looked up when the task runs, after the activity has had the
                    // chance to install one.
                    getWebViewClient().onPageFinished(view, url);
                }
            });
        }
    }

    /** The account's page loads, its login fields are filled by the page script; a link, back, forward and refresh work. */
    @Test
    public void loadsPageAndFillsLogin() throws Exception {
        configure();
        EmailAccount shop = account("Shop", 1000);
        PrefUtils.setActiveAccount(app, shop.getId());
        WebPage page = page(shop, base() + "/shop/login.html");
        WebActivity screen = launch(WebActivity.class, new Intent().putExtra("email_account", shop.getId())
                .putExtra("web_account", page));
        WebView webView = (WebView) screen.findViewById(R.id.webView);
        // The shadow is extracted to read the scripts the page was sent.
        PhoneWebView phone = Shadow.extract(webView);
        // Idling lets the posted onPageFinished run, and the script injection follows from it.
        idleFor(200);

        assertEquals("Shop", text(screen, R.id.toolbar_title));
        assertEquals(base() + "/shop/login.html", webView.getUrl());
        // One page finish yields two scripts: the first defines setupFields and the second calls
        // it.
        assertEquals(2, phone.scripts.size());
        assertTrue(phone.scripts.get(0), phone.scripts.get(0).startsWith("javascript:(function() { window.setupFields = function(u, p) {"));
        assertTrue(phone.scripts.get(0), phone.scripts.get(0).contains("document.getElementById('user')")
                && phone.scripts.get(0).contains("document.getElementById('password')"));
        // The Java literal "pa\\\"ss" is the text pa\"ss, so the password's quote reaches the
        // script escaped inside its string.
        assertEquals("javascript:setupFields(\"alice\", \"pa\\\"ss\")", phone.scripts.get(1));
        // On the first page the history has nothing behind it, so back stays hidden.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.back).getVisibility());

        // Calling the client directly acts as tapping a link to the news page.
        phone.getWebViewClient().shouldOverrideUrlLoading(webView, base() + "/shop/news.html");
        idleFor(200);
        // The news page adds only one script, for three in all.
        assertEquals(3, phone.scripts.size());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.back).getVisibility());
        // Going back returns to the first history entry, which hides back again.
        tap(screen.findViewById(R.id.back));
        assertEquals(base() + "/shop/login.html", webView.getUrl());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.back).getVisibility());
        tap(screen.findViewById(R.id.forward));
        assertEquals(base() + "/shop/news.html", webView.getUrl());
        tap(screen.findViewById(R.id.action));
        // The action button reloads the page, counted by ShadowWebView.
        assertEquals(1, phone.getReloadInvocations());
    }

    /** A screen opened with no page, for its own account or for one not found, loads the page that a detection brings and shows its account. */
    @Test
    public void detectedPageLoadsWhenNoneIsShown() throws Exception {
        configure();
        EmailAccount shop = account("Shop", 1000);
        // The first pass uses the account's own id. The second uses an id 100 higher, which the
        // doc comment treats as an account not found.
        for (int id : new int[] {shop.getId(), shop.getId() + 100}) {
            WebActivity screen = launch(WebActivity.class, new Intent().putExtra("email_account", id));
            screen.onAccountSynced(shop, page(shop, base() + "/shop/login.html"), false);
            idleFor(200);
            assertEquals(base() + "/shop/login.html", ((WebView) screen.findViewById(R.id.webView)).getUrl());
            assertEquals("Shop", text(screen, R.id.toolbar_title));
        }
    }

    /** A new intent for the shown account loads its page when that page is closer than the one shown. */
    @Test
    public void closerPageFromNewIntentLoads() throws Exception {
        configure();
        EmailAccount shop = account("Shop", 1000);
        WebPage far = page(shop, base() + "/shop/far.html");
        // A lower proximity counts as closer, so 1 beats 2 and the near page replaces the far one.
        far.setProximity(2);
        WebActivity screen = launch(WebActivity.class, new Intent().putExtra("email_account", shop.getId())
                .putExtra("web_account", far));
        WebPage near = page(shop, base() + "/shop/near.html");
        near.setProximity(1);
        screen.onNewIntent(new Intent().putExtra("email_account", shop.getId()).putExtra("web_account", near));
        idleFor(200);
        assertEquals(base() + "/shop/near.html", ((WebView) screen.findViewById(R.id.webView)).getUrl());
    }

    /** A detected page whose account is not found hides the mail button; an account picked in the menu then opens. */
    @Test
    public void accountNotFoundHidesMailButton() throws Exception {
        configure();
        EmailAccount shop = account("Shop", 1000);
        WebActivity screen = launch(WebActivity.class, new Intent().putExtra("email_account", shop.getId())
                .putExtra("web_account", page(shop, base() + "/shop/login.html")));
        // isShown is true only if the view and all its ancestors are visible.
        assertTrue(screen.findViewById(R.id.goToSplashMail).isShown());
        // The id 100 higher is not the shop's, so the account is not found for this page.
        screen.goToWebPage(shop.getId() + 100, page(shop, base() + "/shop/news.html"));
        assertFalse(screen.findViewById(R.id.goToSplashMail).isShown());

        openDrawer(screen);
        tap(drawerRow(screen, "Shop"));
        waitForStart(screen);
        // The picked drawer row must start MailBoxActivity, carrying the shop's id as
        // "email_account".
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MailBoxActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(shop.getId(), next.getIntExtra("email_account", 0));
    }
}
