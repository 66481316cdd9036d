/*
 * Exercises GroupActivity. The first test adds, renames and deletes groups and drags a group up,
 * then switches to the camera list and drags a camera into another group. Each change is checked
 * against the server's groups map, whose key order is the group order. The second test checks an
 * empty name refused on the screen and a duplicate refused by the server. Helpers find views in
 * the latest popup and rows by their text, and simulate a long-press drag with touch events.
 * DeviceDetailActivityTest reuses popupView.
 */
package com.galmeto.firstcampro.china.camera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galmeto.firstcampro.china.Host;
import com.galmeto.firstcampro.china.MainActivity;
import com.galmeto.firstcampro.china.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GroupActivityTest {

    /** Add, rename and delete groups, drag a group up, drag a camera into another group. */
    @Test
    public void editsGroupsAndMovesCameras() {
        Host.server().addAccount("grp15", "grp15@example.com", "secret15");
        Host.server().addCamera("grp15", "860000000000501", "Oak", "Forest");
        Host.server().addCamera("grp15", "860000000000502", "Pond", "Lake");
        Host.server().addCamera("grp15", "860000000000503", "Reed", "Lake");
        GroupActivity groups = openGroups("grp15");
        RecyclerView list = groups.findViewById(R.id.groupList);
        // The group list shows groups only: the unnamed one, Forest and Lake make 3.
        Host.waitUntil(() -> list.getAdapter().getItemCount() == 3);

        groups.findViewById(R.id.addgroup).performClick();
        confirmName("Meadow");
        Host.waitUntil(() -> list.getAdapter().getItemCount() == 4);
        // Clicking Lake's name opens the popup that renames it.
        Host.clickText("Lake");
        confirmName("Lakeside");
        Host.waitUntil(() -> texts(list, R.id.groupname).contains("Lakeside"));
        View forest = rowWith(list, R.id.groupname, "Forest");
        // The delete control is revealed first and then confirmed in a popup. Oak moves into the
        // unnamed group, as the map below shows.
        forest.findViewById(R.id.showdelete).performClick();
        forest.findViewById(R.id.deletegroup).performClick();
        popupView(R.id.bt_confirm).performClick();
        Host.waitUntil(() -> list.getAdapter().getItemCount() == 3);
        // Meadow sits last of three rows; dragging it up two puts it first, which makes it the
        // server map's first key.
        drag(list, rowWith(list, R.id.groupname, "Meadow"), -2);
        Host.waitUntil(() -> Host.server().groups("grp15").keySet().iterator().next().equals("Meadow"));
        assertEquals("{Meadow=[], =[Oak], Lakeside=[Pond, Reed]}", Host.server().groups("grp15").toString());

        // The camera list exists only after switching, so its view is awaited before use.
        groups.findViewById(R.id.sortcamera).performClick();
        Host.waitUntil(() -> groups.findViewById(R.id.cameraList) != null);
        RecyclerView cams = groups.findViewById(R.id.cameraList);
        // Six rows: three group titles, each followed by its cameras: Meadow, unnamed, Oak,
        // Lakeside, Pond, Reed. Pond is at index 4, and dragging it up 3 puts it at 1, directly
        // under Meadow.
        Host.waitUntil(() -> cams.getAdapter().getItemCount() == 6);
        drag(cams, rowWith(cams, R.id.devicename, "Pond"), -3);
        Host.waitUntil(() -> Host.server().groups("grp15").get("Meadow").size() == 1);
        assertEquals("{Meadow=[Pond], =[Oak], Lakeside=[Reed]}", Host.server().groups("grp15").toString());
    }

    /** An empty name is refused on the screen; a name in use, by the server with its message. */
    @Test
    public void refusedGroupNames() {
        Host.server().addAccount("grpname", "grpname@example.com", "secret15");
        Host.server().addCamera("grpname", "860000000000511", "Oak", "Forest");
        GroupActivity groups = openGroups("grpname");
        RecyclerView list = groups.findViewById(R.id.groupList);
        Host.waitUntil(() -> list.getAdapter().getItemCount() == 2);

        groups.findViewById(R.id.addgroup).performClick();
        confirmName("");
        // The empty name is refused on the screen and the popup shows the R.string.groupnull text;
        // the popup stays open for the next try.
        assertEquals(groups.getString(R.string.groupnull), ((TextView) popupView(R.id.tip)).getText().toString());
        confirmName("Forest");
        // Forest is already in use, so the server's message appears in the same tip and the groups
        // stay unchanged.
        Host.waitUntil(() -> "分组名称已存在".equals(((TextView) popupView(R.id.tip)).getText().toString()));
        assertEquals("{=[], Forest=[Oak]}", Host.server().groups("grpname").toString());
    }

    /**
     * Waits until the home list has rows, then opens the group screen through the group and edit
     * controls, building it from the started intent.
     */
    static GroupActivity openGroups(String loginName) {
        MainActivity home = MyCameraFragmentTest.home(loginName).get();
        RecyclerView cameras = home.findViewById(R.id.mycamera_list);
        Host.waitUntil(() -> cameras.getAdapter().getItemCount() > 0);
        home.findViewById(R.id.mycamera_group).performClick();
        home.findViewById(R.id.mycamera_edit).performClick();
        return Robolectric.buildActivity(GroupActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /** Types a name into the open group popup and confirms it. */
    static void confirmName(String name) {
        EditText field = (EditText) popupView(R.id.name);
        field.setText(name);
        popupView(R.id.bt_confirm).performClick();
    }

    /**
     * Always reads from the latest popup window, so a call made before a new popup appears still
     * finds the previous one.
     */
    static View popupView(int id) {
        Host.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /**
     * Covers only the children currently attached, in screen order; a child without the id counts
     * as an empty string, so the indexes stay aligned with getChildAt.
     */
    static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            out.add(t == null ? "" : t.getText().toString());
        }
        return out;
    }

    /**
     * Waits until a visible child carries the text and returns the child at that same index.
     */
    static View rowWith(RecyclerView list, int id, String text) {
        Host.waitUntil(() -> texts(list, id).contains(text));
        return list.getChildAt(texts(list, id).indexOf(text));
    }

    /** Long-presses the row's drag handle and drags it by this many rows (negative: up), then drops it. */
    static void drag(RecyclerView list, View row, int rows) {
        View handle = row.findViewById(R.id.drag);
        int[] at = new int[2];
        int[] origin = new int[2];
        handle.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        // The touch point is the handle's centre in the list's own coordinates. For example, with
        // the handle at window (40, 300), a size of 20×20 and the list at (0, 100), it is x 50, y
        // 210.
        float x = at[0] - origin[0] + handle.getWidth() / 2f;
        float y = at[1] - origin[1] + handle.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The long press comes after the down event, so that the following moves are taken as a
        // drag.
        handle.performLongClick();
        float rowHeight = row.getHeight();
        // Four moves per row, each a quarter of a row, with the main looper idled after each. For
        // example, rows = -2 gives 8 moves ending at y minus two row heights.
        for (int i = 1; i <= Math.abs(rows) * 4; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x, y + Math.signum(rows) * i * rowHeight / 4, 0));
            shadowOf(Looper.getMainLooper()).idle();
        }
        // half a row further, as a finger overshoots, and let go at once (past the list's edge
        // the list would start scrolling)
        float end = y + Math.signum(rows) * (Math.abs(rows) + 0.5f) * rowHeight;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 99, MotionEvent.ACTION_MOVE, x, end, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, end, 0));
        // Idles a second of main-looper time after the drop, before the callers check the server.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Host.waitUntil(() -> true);
    }
}
