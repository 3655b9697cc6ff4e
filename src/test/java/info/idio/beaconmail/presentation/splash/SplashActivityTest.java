/*
 * Checks two splash-screen edge cases through the ScreenSupport helpers. One is a configuration
 * that downloads but fails to save, so the progress dialog comes down and a Retry is offered. The
 * other is a rotation during the start delay, after which only one prompt is shown.
 */
package info.idio.beaconmail.presentation.splash;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;

import info.idio.beaconmail.presentation.ScreenSupport;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends ScreenSupport {

    /** A configuration that downloads but cannot be saved (it has no info account) takes the progress down and offers Retry. */
    @Test
    public void saveErrorOffersRetry() throws Exception {
        useTestConfigurationUrl();
        // The served XML has a profile but no email account, so the save step fails after a
        // successful download.
        responses.put("/configuration.xml", new MockResponse().setBody(
                "<data type=\"configuration\"><profile><name>P</name><daysToLive>3</daysToLive></profile></data>"));
        launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        AlertDialog ask = dialogAfter(null);
        press(ask, AlertDialog.BUTTON_POSITIVE);
        // Passing the prompt makes this the dialog shown after it, the error.
        AlertDialog error = dialogAfter(ask);
        assertEquals("A communication error occurred.", shadowOf(error).getMessage().toString());
        int progresses = 0;
        // Exactly one progress dialog was shown during the download, and it is hidden by the time
        // the error appears.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof ProgressDialog) {
                progresses++;
                assertFalse(shown.isShowing());
            }
        }
        assertEquals(1, progresses);

        assertEquals("/configuration.xml", server.takeRequest(1, TimeUnit.SECONDS).getPath());
        // Retry is the negative button, and it requests the same URL again.
        press(error, AlertDialog.BUTTON_NEGATIVE);
        assertEquals("/configuration.xml", server.takeRequest(10, TimeUnit.SECONDS).getPath());
    }

    /** A rotation in the splash's first 800 ms leaves one configuration prompt, the new screen's. */
    @Test
    public void rotationAsksOnce() {
        useTestConfigurationUrl();
        // Sets the splash up and recreates it at once, before its delayed prompt appears.
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup().recreate();
        // Idles for 1500 ms, well past the 800 ms delay, so any prompt scheduled by either
        // instance would have been shown.
        idleFor(1500);
        int prompts = 0;
        // Counts every shown dialog that is not a progress dialog; exactly one means the destroyed
        // screen's prompt never appeared.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (!(shown instanceof ProgressDialog)) {
                prompts++;
            }
        }
        assertEquals(1, prompts);
    }
}
