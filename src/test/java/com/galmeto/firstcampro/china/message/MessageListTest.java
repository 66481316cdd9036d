/*
 * Drives the message tab and its lists end to end against a seeded CloudServer: messages are added
 * per camera and type, MainActivity and the list screens are built with Robolectric, and
 * assertions read the counts and texts the screens show once the server has answered. One test
 * follows the picture list through reading, filtering by camera and clearing, then reopens it with
 * the same intent to see what the server kept. The other pages through a long system list with
 * simulated swipes. The private helpers find and click views across all open windows, topmost
 * first, so a popup is reached before the screen under it.
 */
package com.galmeto.firstcampro.china.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import cloudserver.CloudServer;
import com.galmeto.firstcampro.china.Host;
import com.galmeto.firstcampro.china.MainActivity;
import com.galmeto.firstcampro.china.NewUlianCloudApplication;
import com.galmeto.firstcampro.china.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MessageListTest {

    /** The message tab counts per type; a list shows its type, filters by camera and clears. */
    @Test
    public void readFilterAndClearMessagesByType() {
        // Types map to the tab's rows as the assertions show: 1 counts under settings, 2 under
        // pictures and 4 under system, so these four messages give a total of 4 and row counts of
        // 2, 1 and 1.
        CloudServer server = Host.server();
        server.addAccount("msglist1", "msglist1@mail.example", "secret1");
        int oak = server.addCamera("msglist1", "860000000000101", "Oak", null);
        int elm = server.addCamera("msglist1", "860000000000102", "Elm", null);
        server.addMessage("msglist1", oak, 1, "Oak settings saved");
        server.addMessage("msglist1", oak, 2, "Oak uploaded 1 photo(s)");
        server.addMessage("msglist1", elm, 2, "Elm uploaded 2 photo(s)");
        server.addMessage("msglist1", elm, 4, "Elm battery low");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, Host.signedIn("msglist1")).setup();
        MainActivity main = home.get();
        // Waits for the total badge and for the application's camera groups to be loaded before
        // going to the message tab.
        Host.waitUntil(() -> "4".equals(text(main, R.id.mainnewnum)) && NewUlianCloudApplication.camGroupList != null);
        main.findViewById(R.id.message).performClick();
        Host.waitUntil(() -> "2".equals(text(main, R.id.message_picture_num)));
        assertEquals("1", text(main, R.id.message_set_num));
        assertEquals("1", text(main, R.id.message_system_num));

        main.findViewById(R.id.message_picture_row).performClick();
        // The intent the picture row started is kept: it opens the list here, and again at the end
        // to see what the server still holds.
        Intent open = shadowOf(main).getNextStartedActivity();
        // Home is paused and stopped as it would be under the list, so that restarting it later
        // brings it back to the front.
        home.pause().stop();
        NewPictureActivity list = Robolectric.buildActivity(NewPictureActivity.class, open).setup().get();
        Host.waitUntil(() -> Host.screenTexts().contains("Elm uploaded 2 photo(s)"));
        assertTrue(Host.screenTexts().contains("Oak uploaded 1 photo(s)"));
        // Only type 2 messages belong in the picture list, so the settings message must not
        // appear.
        assertFalse(Host.screenTexts().contains("Oak settings saved"));

        // only Elm: its picture message alone, and clearing leaves Oak's
        list.findViewById(R.id.filterhead).performClick();
        click("Elm");
        // The confirm button's label carries the number of chosen cameras, here one.
        click(main.getString(R.string.confirmchoose, "1"));
        Host.waitUntil(() -> !Host.screenTexts().contains("Oak uploaded 1 photo(s)")
                && Host.screenTexts().contains("Elm uploaded 2 photo(s)"));
        list.findViewById(R.id.clearmessage).performClick();
        // clickTop finds the confirm button of the popup, whose window lies above the list's.
        clickTop(R.id.bt_confirm);
        Host.waitUntil(() -> list.findViewById(R.id.ll_no_message).getVisibility() == View.VISIBLE);
        list.finish();

        // The total drops from 4 to 2. Elm's picture message was cleared, and Oak's, though still
        // listed below, no longer counts, so only the settings and system messages remain and the
        // picture badge is hidden.
        home.restart().resume();
        Host.waitUntil(() -> "2".equals(text(main, R.id.mainnewnum))
                && main.findViewById(R.id.message_picture_num).getVisibility() == View.GONE);
        assertEquals("1", text(main, R.id.message_set_num));
        // A fresh list with no filter shows Oak's message but not Elm's, so clearing removed Elm's
        // on the server rather than only hiding it.
        Robolectric.buildActivity(NewPictureActivity.class, open).setup();
        Host.waitUntil(() -> Host.screenTexts().contains("Oak uploaded 1 photo(s)"));
        assertFalse(Host.screenTexts().contains("Elm uploaded 2 photo(s)"));
    }

    /** Lists come in pages of 20: swiping to the end loads the next page until the server's total is shown. */
    @Test
    public void listLoadsPagesOfTwentyUntilTheTotal() {
        CloudServer server = Host.server();
        server.addAccount("msglist2", "msglist2@mail.example", "secret2");
        int ash = server.addCamera("msglist2", "860000000000201", "Ash", null);
        for (int i = 1; i <= 45; i++) {
            server.addMessage("msglist2", ash, 4, "Ash notice " + i);
        }
        // The returned intent is unused; the list screen is built without one.
        Host.signedIn("msglist2");
        NocificationSystemActivity list = Robolectric.buildActivity(NocificationSystemActivity.class).setup().get();
        ListView lv = list.findViewById(R.id.lv_message);
        // The adapter counts one entry beyond the messages it holds, so each count below is
        // written as rows plus one; the first page holds 20.
        Host.waitUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 20);
        assertEquals(20 + 1, lv.getAdapter().getCount());
        swipeToEnd(lv);
        Host.waitUntil(() -> lv.getAdapter().getCount() == 40 + 1);
        swipeToEnd(lv);
        // With 45 messages, pages of 20 give 20, then 40, then the remaining 5.
        Host.waitUntil(() -> lv.getAdapter().getCount() == 45 + 1);
        // A swipe past the last page loads nothing, so the count stays at 46.
        swipeToEnd(lv);
        assertEquals(45 + 1, lv.getAdapter().getCount());
        // Position 44 is the last of the 45 rows and holds the first message added, so the oldest
        // ends the list.
        assertEquals("Ash notice 1", ((com.galmeto.firstcampro.china.model.MessageList) lv.getAdapter().getItem(44)).getContent());
    }

    /** A finger drags the list up past its last row and lets go. */
    private static void swipeToEnd(ListView lv) {
        // Event times start now and grow 50 ms per move, so the gesture reads as a steady drag;
        // the finger starts 5 px above the list's bottom edge.
        long t = android.os.SystemClock.uptimeMillis();
        float x = lv.getWidth() / 2f;
        float y = lv.getHeight() - 5;
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        int i = 0;
        // Each move lifts the finger 30 px further. Moving stops once the adapter's last entry is
        // visible, or after 500 moves (15,000 px), so a list that never gets there cannot loop
        // forever.
        while (lv.getLastVisiblePosition() < lv.getAdapter().getCount() - 1 && i < 500) {
            i++;
            lv.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, x, y - i * 30, 0));
        }
        // The finger lifts 1 s after the last move, at the same point; the main looper then runs a
        // simulated second so scroll callbacks and the next page's load can run.
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50 + 1000, MotionEvent.ACTION_UP, x, y - i * 30, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    private static String text(MainActivity main, int id) {
        TextView view = main.findViewById(id);
        // Null when the view isn't in the layout.
        return view == null ? null : view.getText().toString();
    }

    /** Clicks the visible view showing this text in the topmost window, or the nearest clickable one around it. */
    private static void click(String text) {
        // Idling first lets pending posts, such as a popup being shown, take effect before the
        // windows are searched.
        shadowOf(Looper.getMainLooper()).idle();
        List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
        // Windows are searched from the last added to the first, so a popup is found before the
        // screen under it.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = find(roots.get(i), text);
            // Climbs from the matched text view to the nearest ancestor with a click listener; if
            // none has one, the loop stops at the window's root view and that is clicked.
            while (v != null && !v.hasOnClickListeners() && v.getParent() instanceof View) {
                v = (View) v.getParent();
            }
            if (v != null) {
                v.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // The message lists all texts on screen, to show what was there instead.
        throw new AssertionError("nothing shows " + text + " in " + Host.screenTexts());
    }

    /** Clicks the view with this id in the topmost window that has one (a popup before its screen). */
    private static void clickTop(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            // Hidden views are skipped, so an id present in several windows resolves to the
            // visible one in the topmost window.
            if (v != null && v.isShown()) {
                v.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no view " + id);
    }

    private static View find(View view, String text) {
        // A hidden view hides its whole subtree, so nothing beneath it can match.
        if (!view.isShown()) {
            return null;
        }
        // Texts are trimmed before an exact comparison; children are searched depth first in
        // order, and the first match wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
