/*
 * Launches the single-favourite screen with a favourite from favorite() in the "favorite" extra.
 * It checks the title bar, time, subject, the HTML handed to the WebView and which action buttons
 * show. A tap on the navigation button must then finish the screen with favorite_read set to true
 * in its result.
 */
package info.idio.beaconmail.presentation.favorite;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import info.idio.beaconmail.R;
import info.idio.beaconmail.presentation.ScreenSupport;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FavoriteActivityTest extends ScreenSupport {

    /** A plain-text favourite shows its date, subject and linkified body with share and delete; back reports it read. */
    @Test
    public void showsPlainTextFavorite() throws Exception {
        configure();
        FavoriteActivity screen = launch(FavoriteActivity.class, new Intent()
                .putExtra("favorite", favorite(1, "Old offer", "text/plain", "Visit http://example.com/shop")));
        assertEquals("Favorite", text(screen, R.id.toolbar_title));
        assertEquals("2024/05/01 10:00", text(screen, R.id.time));
        assertEquals("Old offer", text(screen, R.id.title));
        String body = shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        // The plain body is checked as HTML, so its URL must arrive wrapped in an anchor whose
        // text is the URL itself. Passing body as the message prints the HTML on failure.
        assertTrue(body, body.contains("<a href=\"http://example.com/shop\">http://example.com/shop</a>"));
        assertTrue(screen.findViewById(R.id.action).isShown() && screen.findViewById(R.id.button_delete).isShown());
        assertEquals(View.GONE, screen.findViewById(R.id.button_web).getVisibility());

        tap(screen.findViewById(R.id.navMenu));
        assertTrue(screen.isFinishing());
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("favorite_read", false));
    }
}
