package info.idio.beaconmail.presentation;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import github.hoanv810.bm_library.data.table.Email;
import github.hoanv810.bm_library.data.table.EmailAccount;
import github.hoanv810.bm_library.data.table.Favorite;
import github.hoanv810.bm_library.data.table.WebPage;
import github.hoanv810.bm_library.repository.EmailAccountRepository;
import github.hoanv810.bm_library.utils.DeviceUtils;

import info.idio.beaconmail.AppTest;
import info.idio.beaconmail.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

/** Screen tests' data, stored as the app stores it, and a user's reading and tapping of screens. */
public abstract class ScreenSupport extends AppTest {

    /** The configured info account, marked as downloaded so its mailbox does not fetch on open. */
    protected EmailAccount infoAccount() {
        EmailAccount info = EmailAccountRepository.getInstance().getInfoEmailAccount();
        info.setMaxUID(100);
        info.save();
        return info;
    }

    /** A validated, downloaded account in the device language that keeps its mailbox. */
    protected EmailAccount account(String title, long lastAccess) {
        EmailAccount account = new EmailAccount();
        account.setTitle(title);
        // The mailbox name is the lowercased title, so "Shop" becomes "shop". Titles that differ
        // only in case share a name.
        account.setEmailName(title.toLowerCase());
        // The account points at the mail server the tests set up.
        account.setServer(mailHost);
        account.setPort(String.valueOf(mailPort));
        account.setLanguage(DeviceUtils.getDeviceLanguage());
        account.setDefault(true);
        account.setSaveMailBox(true);
        account.setSecurityKeyValidated(true);
        account.setMaxUID(100);
        account.setLastAccess(new Date(lastAccess));
        account.save();
        return account;
    }

    protected WebPage page(EmailAccount account, String url) {
        WebPage page = new WebPage();
        page.setUrl(url);
        page.setEmailName(account.getEmailName());
        page.setLanguage(DeviceUtils.getDeviceLanguage());
        page.setDefault(true);
        page.setUserId("alice");
        page.setPasswd("pa\"ss");
        page.setElementIdOfUserId("user");
        page.setElementIdOfPasswd("password");
        page.save();
        return page;
    }

    protected Email mail(EmailAccount account, long uid, String subject, String contentType, String content) {
        Email email = new Email();
        email.setUid(uid);
        email.setAccountId(account.getId());
        email.setSubject(subject);
        // The uid must be 1 to 9 so that one digit completes the two-digit day.
        email.setSendDate("2024/05/0" + uid + " 10:00");
        email.setContentType(contentType);
        email.setContent(content);
        email.setContentDescription(subject + " preview");
        // Each uid gets its own Message-ID.
        email.setMessageId("<" + uid + "@test>");
        email.save();
        return email;
    }

    protected Favorite favorite(long id, String subject, String contentType, String content) {
        Favorite favorite = new Favorite();
        favorite.setFavoriteId(id);
        favorite.setSubject(subject);
        // The id must be 1 to 9, for the same two-digit day as in mail().
        favorite.setSendDate("2024/05/0" + id + " 10:00");
        favorite.setContentType(contentType);
        favorite.setContent(content);
        favorite.setContentDescription(subject + " preview");
        // The modified date equals the id, so ordering by it follows the ids.
        favorite.setModifiedDate(id);
        favorite.save();
        return favorite;
    }

    /** The texts of the shown text views under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is not VISIBLE is skipped together with everything under it.
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The shown text view under the view with the text (null if none). */
    protected static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Only the whole text matches. The text view itself is returned, not its row.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        View found = null;
        // The search is depth-first and stops at the first match.
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = withText(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }

    @SuppressWarnings("unchecked")
    protected static <T extends View> T find(View view, Class<T> type) {
        // The view itself is checked before its children, depth-first.
        T found = type.isInstance(view) ? (T) view : null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = find(((ViewGroup) view).getChildAt(i), type);
        }
        return found;
    }

    /**
     * Taps the menu icon and plays the drawer's slide as the phone's frames do (Robolectric draws
     * no frames, and the drawer moves only while it is drawn).
     */
    protected void openDrawer(Activity activity) {
        tap(activity.findViewById(R.id.navMenu));
        DrawerLayout layout = find(activity.getWindow().getDecorView(), DrawerLayout.class);
        // This runs at most 40 steps of 20 ms, so 800 ms of looper time. computeScroll advances
        // the slide as a drawn frame would. A drawer that is still closed after that makes later
        // lookups fail.
        for (int i = 0; i < 40 && !layout.isDrawerOpen(Gravity.LEFT); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            layout.computeScroll();
        }
        idleFor(100);
    }

    protected static ListView drawer(Activity activity) {
        return find(activity.getWindow().getDecorView(), ListView.class);
    }

    /** The drawer row that shows the label. */
    protected static View drawerRow(Activity activity, String label) {
        ListView list = drawer(activity);
        // Only rows attached to the list are searched.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), label) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no drawer row " + label + " in " + texts(list));
    }

    /** The screen's list, once it shows the given number of rows. */
    protected RecyclerView rows(Activity activity, final int count) {
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() == count;
            }
        });
        return list;
    }

    /** Waits for a shown alert (not progress) dialog other than the given one, and returns it. */
    protected AlertDialog dialogAfter(final AlertDialog previous) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                // ProgressDialog is an AlertDialog, so it has to be excluded by type. A null
                // previous accepts any dialog.
                return dialog != null && dialog != previous && dialog.isShowing() && !(dialog instanceof ProgressDialog);
            }
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Clicks the shown view as a user does and lets the screen react. */
    protected void tap(View view) {
        // isShown requires the view and every ancestor to be visible and attached to a window.
        if (!view.isShown()) {
            throw new AssertionError("a user cannot see " + view);
        }
        view.performClick();
        idleFor(100);
    }

    /** Touches the middle of the view as a finger does: the touch goes to whichever view takes it there. */
    protected void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The point is the view's centre in window coordinates. Sent from the root, the touch
        // reaches whatever view lies on top at that point.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up land at the same point 50 ms apart, which makes a short tap rather than a
        // long press.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idleFor(100);
    }

    protected void press(AlertDialog dialog, int button) {
        tap(dialog.getButton(button));
    }

    /** Waits until the activity has started another one. */
    protected void waitForStart(final Activity activity) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Peeking leaves the intent in place for launchNext to take.
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
    }
}
