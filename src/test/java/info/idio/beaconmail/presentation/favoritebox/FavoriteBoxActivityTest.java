/*
 * Runs a favourites-list tap both in and out of edit mode. Three favourites are stored with rising
 * first arguments and the list is read back. In edit mode a tap on the top row selects it, and the
 * bottom bar's delete, once confirmed, removes it. After that, a tap opens the detail screen for
 * the row that is now on top.
 */
package info.idio.beaconmail.presentation.favoritebox;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import info.idio.beaconmail.R;
import info.idio.beaconmail.presentation.ScreenSupport;
import info.idio.beaconmail.presentation.favorite.FavoriteActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FavoriteBoxActivityTest extends ScreenSupport {

    /** The favourites are listed newest first; in edit mode a tap selects and the bar deletes the selection; out of it a tap opens the favourite. */
    @Test
    public void listsDeletesAndOpensFavorites() throws Exception {
        configure();
        favorite(1, "Old offer", "text/plain", "Old");
        favorite(2, "New offer", "text/html", "<p>New <i>offer</i></p>");
        favorite(3, "Gone offer", "text/plain", "Gone");
        FavoriteBoxActivity box = launch(FavoriteBoxActivity.class, new Intent());
        RecyclerView list = rows(box, 3);
        // Newest first puts Gone offer (3) above New offer (2) above Old offer (1). Each row
        // yields its title, time and preview text, in that order.
        assertEquals(Arrays.asList("Gone offer", "2024/05/03 10:00", "Gone offer preview"), texts(list.getChildAt(0)));
        assertEquals("New offer", texts(list.getChildAt(1)).get(0));
        assertEquals("Old offer", texts(list.getChildAt(2)).get(0));

        tap(box.findViewById(R.id.editMode));
        assertEquals("Cancel", text(box, R.id.editMode));
        tap(list.getChildAt(0));
        // In edit mode the tap must only select the row and start no detail screen.
        assertNull(shadowOf(box).getNextStartedActivity());
        tap(box.findViewById(R.id.button_delete));
        press(dialogAfter(null), AlertDialog.BUTTON_POSITIVE);
        // rows(box, 2) waits for the list to shrink. The toast then counts one deletion, and edit
        // mode ends with the bottom bar hidden.
        list = rows(box, 2);
        assertEquals("1 favorites deleted.", ShadowToast.getTextOfLatestToast());
        assertEquals("Edit", text(box, R.id.editMode));
        assertEquals(View.GONE, box.findViewById(R.id.bottom_bar).getVisibility());

        tap(list.getChildAt(0));
        Activity favorite = launchNext(box);
        assertTrue(favorite instanceof FavoriteActivity);
        assertEquals("New offer", text(favorite, R.id.title));
        // The HTML favourite reaches the WebView unchanged, tags included.
        assertEquals("<p>New <i>offer</i></p>",
                shadowOf((WebView) favorite.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
    }
}
