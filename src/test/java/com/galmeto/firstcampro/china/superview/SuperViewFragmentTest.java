/*
 * Robolectric tests of the photos tab. Each test seeds media files and an account with cameras
 * through Host, then opens the home screen signed in as that user. It then checks the day groups
 * the list shows and the total text while filters, paging and remote capture are used. The static
 * helpers are also imported by TagActivityTest. photosTab opens the tab and waits for it, and
 * awaitLoaded and awaitShown hold until the list and the progress state settle. shown reads the
 * list back as "day:count" strings by scrolling each row into view. Each test uses its own account
 * name and camera ids.
 */
package com.galmeto.firstcampro.china.superview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galmeto.firstcampro.china.Host;
import com.galmeto.firstcampro.china.MainActivity;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.util.DateUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SuperViewFragmentTest {

    static final long DAY = 86400000L;

    /** The user's home screen on the photos tab, once the first page has arrived. */
    static MainActivity photosTab(String user) {
        // setup() creates, starts and resumes MainActivity from the signed-in intent. The photos
        // tab is then opened by clicking its button inside the tab group, so the main tab group
        // must already be laid out.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, Host.signedIn(user)).setup().get();
        home.findViewById(R.id.main_tab_group).findViewById(R.id.superview).performClick();
        awaitLoaded(home);
        return home;
    }

    /** Waits until the photos tab has its count and no request is running. */
    static void awaitLoaded(MainActivity home) {
        // The total view must exist and have text before busy is asked. The wait therefore holds
        // until the first page has produced a count and no progress is showing.
        Host.waitUntil(() -> home.findViewById(R.id.total) != null
                && ((TextView) home.findViewById(R.id.total)).getText().length() > 0 && !busy(home));
    }

    static boolean busy(MainActivity home) {
        try {
            // isShowProgress is looked up on BaseActivity, where it is declared, because
            // getDeclaredMethod does not search subclasses. setAccessible allows the call even if
            // the method is not public. Any reflection failure becomes an IllegalStateException,
            // so the calling wait fails at once instead of timing out.
            java.lang.reflect.Method m = com.galmeto.firstcampro.china.base.BaseActivity.class.getDeclaredMethod("isShowProgress");
            m.setAccessible(true);
            return (Boolean) m.invoke(home);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The day groups the list shows, each as "day:number of items". */
    static List<String> shown(MainActivity home) {
        RecyclerView list = home.findViewById(R.id.pics);
        List<String> groups = new ArrayList<>();
        // Each row is scrolled into view and the main looper idled, because RecyclerView only
        // binds holders for laid-out rows. Rows still without a holder, or without a date view,
        // are skipped, so the result lists only day rows in adapter order. For example, two items
        // yesterday and one the day before give [day(1)+":2", day(2)+":1"].
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            View day = holder == null ? null : holder.itemView.findViewById(R.id.date);
            if (day != null) {
                RecyclerView cells = holder.itemView.findViewById(R.id.photos);
                // The number after the colon is the item count of the row's own inner photos
                // adapter, not of the outer list.
                groups.add(((TextView) day).getText() + ":" + cells.getAdapter().getItemCount());
            }
        }
        return groups;
    }

    /** Waits until the list shows these day groups ("day:number of items"). */
    static void awaitShown(MainActivity home, String... groups) {
        List<String> expected = Arrays.asList(groups);
        try {
            // If the wait ends with an AssertionError, the list is read once more and compared
            // with assertEquals. The failure then shows the expected and actual groups instead of
            // a bare timeout.
            Host.waitUntilLaidOut(() -> expected.equals(shown(home)) && !busy(home));
        } catch (AssertionError e) {
            assertEquals(expected, shown(home));
        }
    }

    static String total(MainActivity home) {
        return ((TextView) home.findViewById(R.id.total)).getText().toString();
    }

    static String day(int daysAgo) {
        // The count is negated before getLastDate, so day(1) asks for the date one day back. The
        // tests only compare the result with the list's own date text.
        return DateUtils.getLastDate(-daysAgo);
    }

    /** Noon of the day so many days ago, plus some minutes. */
    public static long noon(int daysAgo, int minutes) {
        // Starts from now, moves back daysAgo calendar days and sets the clock to 12:00:00.000, so
        // noon(1, 5) is yesterday at 12:05. minutes is multiplied by a long literal, so the
        // product is computed as a long.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        c.set(Calendar.HOUR_OF_DAY, 12);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() + minutes * 60000L;
    }

    /** The camera card (an item of the camera tab's list) that shows this camera name, scrolled into view. */
    static View cameraCard(MainActivity home, String name) {
        RecyclerView list = home.findViewById(R.id.mycamera_list);
        // The list null check ends the loop at once while the camera tab is not shown. The caller
        // then gets null and can keep waiting. Each row is scrolled into view before its holder is
        // read, as in shown.
        for (int i = 0; list != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            TextView device = holder == null ? null : holder.itemView.findViewById(R.id.devicename);
            if (device != null && name.equals(device.getText().toString())) {
                return holder.itemView;
            }
        }
        return null;
    }

    @Test
    public void showsMediaOfBothCamerasGroupedByDay() {
        // Two files fall on yesterday, one from each camera, and one on the day before. The
        // expected groups are therefore day(1):2 then day(2):1, with both cameras merged into one
        // day.
        Host.mediaFile("861100000000001", "a1.jpg", noon(2, 0));
        Host.mediaFile("861100000000001", "a2.mp4", noon(1, 0));
        Host.mediaFile("861100000000002", "b1.jpg", noon(1, 5));
        Host.server().addAccount("sv_all", "sv_all@example.com", "secret1");
        Host.server().addCamera("sv_all", "861100000000001", "Field A", null);
        Host.server().addCamera("sv_all", "861100000000002", "Field B", "Woods");

        MainActivity home = photosTab("sv_all");

        awaitShown(home, day(1) + ":2", day(2) + ":1");
    }

    @Test
    public void filtersNarrowTheListAndTheCount() {
        String cam = "861100000000011";
        Host.mediaFile(cam, "p1.jpg", noon(1, 0));
        Host.mediaFile(cam, "v1.mp4", noon(1, 5));
        Host.mediaFile(cam, "p2.jpg", noon(10, 0));
        Host.mediaFile(cam, "p3.jpg", noon(40, 0));
        Host.server().addAccount("sv_filter", "sv_filter@example.com", "secret1");
        Host.server().addCamera("sv_filter", cam, "Crest", null);
        Host.server().markMedia(cam, "p1.jpg", true, false, "Deer");
        Host.server().markMedia(cam, "p2.jpg", false, true);
        MainActivity home = photosTab("sv_filter");
        awaitShown(home, day(1) + ":2", day(10) + ":1", day(40) + ":1");

        // all is the unfiltered result: p1 and v1 on day 1, p2 on day 10 and p3 on day 40. Each
        // filter button is clicked twice, and the second click must bring this full list back.
        String all[] = {day(1) + ":2", day(10) + ":1", day(40) + ":1"};
        home.findViewById(R.id.llphoto).performClick();
        awaitShown(home, day(1) + ":1", day(10) + ":1", day(40) + ":1");
        // With the photo filter on, only the three jpg files remain, one per day. The total text
        // must equal totalvideophoto formatted with "3" and "0".
        assertEquals(home.getString(R.string.totalvideophoto, "3", "0"), total(home));
        home.findViewById(R.id.llphoto).performClick();
        awaitShown(home, all);
        home.findViewById(R.id.llvideo).performClick();
        awaitShown(home, day(1) + ":1");
        home.findViewById(R.id.llvideo).performClick();
        awaitShown(home, all);
        home.findViewById(R.id.llfavirate).performClick();
        awaitShown(home, day(1) + ":1");
        home.findViewById(R.id.llfavirate).performClick();
        awaitShown(home, all);
        home.findViewById(R.id.llunread).performClick();
        awaitShown(home, day(1) + ":2", day(40) + ":1");
        home.findViewById(R.id.llunread).performClick();
        awaitShown(home, all);

        // tags and date shortcuts in the filter drawer
        home.findViewById(R.id.filter).performClick();
        clickItem(home.findViewById(R.id.tags), "Deer");
        home.findViewById(R.id.bt_confirm).performClick();
        awaitShown(home, day(1) + ":1");
        home.findViewById(R.id.bt_reset).performClick();
        // Item 3 of the datecondition array is picked by its displayed text. With it, the
        // 40-day-old file drops out while the day-10 file stays.
        clickItem(home.findViewById(R.id.datekj), home.getResources().getStringArray(R.array.datecondition)[3]);
        home.findViewById(R.id.bt_confirm).performClick();
        awaitShown(home, day(1) + ":2", day(10) + ":1");

        // nothing matches: the count says so and the list is empty
        home.findViewById(R.id.llvideo).performClick();
        awaitShown(home, day(1) + ":1");
        // The video filter stacks on the date shortcut that is still active, leaving only v1.
        // Adding the favourite filter leaves nothing, so awaitShown with no groups expects an
        // empty list.
        home.findViewById(R.id.llfavirate).performClick();
        awaitShown(home);
        assertEquals(home.getString(R.string.totalvideophoto, "0", "0"), total(home));
    }

    /** Clicks the item of a filter list that shows this text. */
    static void clickItem(RecyclerView list, String text) {
        // The lambda's result is not kept, so the item is searched once more after the wait before
        // it is clicked.
        Host.waitUntilLaidOut(() -> find(list, text) != null);
        find(list, text).performClick();
    }

    static View find(RecyclerView list, String text) {
        // Looks only at attached children, not at the adapter, so the item must already be on
        // screen. The first child whose name view shows exactly this text is returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.name);
            if (name != null && text.equals(name.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void loadMoreContinuesAfterTheLastItemShown() {
        String cam = "861100000000021";
        // The 33 photos are one minute apart on one day. The count reaches 33 only if the later
        // page merges into the existing day group instead of adding a second group.
        for (int i = 0; i < 33; i++) {
            Host.mediaFile(cam, "m" + i + ".jpg", noon(3, i));
        }
        Host.server().addAccount("sv_more", "sv_more@example.com", "secret1");
        Host.server().addCamera("sv_more", cam, "Brook", null);

        MainActivity home = photosTab("sv_more");

        // a page holds 30; scrolling to the end asks for the rest, which joins the same day
        awaitShown(home, day(3) + ":33");
    }

    @Test
    public void remoteCaptureGoesToTheChosenCamera() throws Exception {
        String gate = "861100000000031";
        String barn = "861100000000032";
        Host.mediaFile(gate, "g1.jpg", noon(1, 0));
        Host.mediaFile(barn, "b1.jpg", noon(1, 0));
        // A camera.properties file with noRemoteControl=true is written into the barn camera's
        // media folder before the account exists. The second half of the test expects this
        // camera's capture button to be disabled.
        Files.write(new File(new File(Host.media(), barn), "camera.properties").toPath(), "noRemoteControl=true\n".getBytes());
        Host.server().addAccount("sv_capture", "sv_capture@example.com", "secret1");
        Host.server().addCamera("sv_capture", gate, "Gate", null);
        Host.server().addCamera("sv_capture", barn, "Byre", null);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, Host.signedIn("sv_capture")).setup().get();
        Host.waitUntilLaidOut(() -> cameraCard(home, "Gate") != null);

        // Opening the photos tab from a camera card narrows the list to that camera. Only g1 shows
        // as day(1):1, although the barn camera also has a file on that day.
        cameraCard(home, "Gate").findViewById(R.id.superview).performClick();
        awaitLoaded(home);
        awaitShown(home, day(1) + ":1");
        assertTrue(home.findViewById(R.id.getpic).isEnabled());
        home.findViewById(R.id.getpic).performClick();
        // Clicking capture opens a dialog. The test waits for its confirm button and checks that
        // it has a title, and only the confirm sends the capture request for the gate camera.
        Host.waitUntil(() -> Host.shown(R.id.bt_confirm) != null);
        assertTrue(((TextView) Host.shown(R.id.title)).getText().length() > 0);
        Host.click(R.id.bt_confirm);
        Host.waitUntil(() -> Host.server().captureRequested(gate));

        // Back on the camera tab, the barn camera is opened the same way. Its capture button must
        // be disabled, and no capture may reach the server for it.
        home.findViewById(R.id.main_tab_group).findViewById(R.id.mycamera).performClick();
        Host.waitUntilLaidOut(() -> cameraCard(home, "Byre") != null);
        cameraCard(home, "Byre").findViewById(R.id.superview).performClick();
        awaitLoaded(home);
        assertFalse(home.findViewById(R.id.getpic).isEnabled());
        assertFalse(Host.server().captureRequested(barn));
    }
}
