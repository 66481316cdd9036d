package com.galmeto.firstcampro.china.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galmeto.firstcampro.china.Host;
import com.galmeto.firstcampro.china.MainActivity;
import com.galmeto.firstcampro.china.R;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;

/**
 * What a user does around the settings tab: cameras of a product on the stand-in server, the tab
 * opened from the home screen, the editors opened from their rows and left through their back
 * button (which hands their values back), and the save.
 */
final class Steps {

    /** The intent each open editor was started with (an editor may change its own intent later). */
    private static final Map<Activity, Intent> requests = new HashMap<>();

    private Steps() {
    }

    /** A camera of this product (kernelProductId; verTag may be null) in the account; returns its id. */
    static int camera(String login, String imei, String name, int product, String verTag) throws Exception {
        File dir = new File(Host.media(), imei);
        dir.mkdirs();
        Files.write(new File(dir, "camera.properties").toPath(),
                ("kernelProductId=" + product + "\nmodel=M" + product + (verTag == null ? "" : "\nverTag=" + verTag) + "\n").getBytes());
        return Host.server().addCamera(login, imei, name, "Field");
    }

    /** The account's home screen after a start of the app, on the settings tab with the parameters read. */
    static MainActivity settingsTab(String login) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Host.signedIn(login)).setup().get();
        ((RadioButton) main.findViewById(R.id.setting)).setChecked(true);
        Host.waitUntil(() -> main.findViewById(R.id.save).isEnabled());
        return main;
    }

    /** Leaves the settings tab for the camera tab and comes back; waits for the parameters read again. */
    static void reopen(MainActivity main) {
        ((RadioButton) main.findViewById(R.id.mycamera)).setChecked(true);
        Host.waitUntil(() -> main.findViewById(R.id.save) == null);
        ((RadioButton) main.findViewById(R.id.setting)).setChecked(true);
        Host.waitUntil(() -> main.findViewById(R.id.save).isEnabled());
    }

    /** Clicks the row and starts the screen it asks for, which must be of the given type. */
    static <T extends Activity> T open(Activity from, int rowId, Class<T> type) {
        click(from, rowId);
        return started(from, type);
    }

    /** Starts the screen the last click asked for, which must be of the given type. */
    static <T extends Activity> T started(Activity from, Class<T> type) {
        Intent request = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), request == null ? null : request.getComponent().getClassName());
        // as Android does, the screen gets a copy of the intent it was started with
        T next = Robolectric.buildActivity(type, new Intent(request)).setup().get();
        requests.put(next, request);
        return next;
    }

    /** Leaves the editor through its back button; the screen that opened it gets its result. */
    static void back(Activity from, Activity editor) {
        editor.findViewById(R.id.back).performClick();
        returned(from, editor);
    }

    /** The editor has finished: the screen that opened it gets its result. */
    static void returned(Activity from, Activity editor) {
        assertTrue(editor.isFinishing());
        shadowOf(from).receiveResult(requests.remove(editor), shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the row's list, ticks the entry at this position (from the end when negative) and goes back; returns the entry's text. */
    static String pick(Activity from, int rowId, int position) {
        SingleSelectActivity select = open(from, rowId, SingleSelectActivity.class);
        ListView list = select.findViewById(R.id.lv_select);
        position = position < 0 ? list.getAdapter().getCount() + position : position;
        String label = String.valueOf(list.getAdapter().getItem(position));
        shadowOf(list).performItemClick(position);
        back(from, select);
        return label;
    }

    /** Clicks the view once the clicks before it are handled (rows ignore a click while one is pending). */
    static void click(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the time wheel of the popup on top from its lower edge to its upper edge: it turns to later items. */
    static void turnWheel(int wheelId) {
        List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
        View wheel = roots.get(roots.size() - 1).findViewById(wheelId);
        long t = android.os.SystemClock.uptimeMillis();
        float bottom = wheel.getHeight() - 1;
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, bottom, 0));
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 10, 0, 0));
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 10, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the list row at this position. */
    static void row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.getLayoutManager().findViewByPosition(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Saves to this camera (the save sheet's first entry, then the confirmation) and returns the tip shown. */
    static String save(MainActivity main) {
        click(main, R.id.save);
        Host.clickText(main.getString(R.string.module_account_save_user_name));
        Host.click(R.id.bt_confirm);
        Host.waitUntil(() -> tip() != null);
        String tip = tip();
        Host.click(R.id.bt_dialog_ok);
        return tip;
    }

    /** The content of the window on top (a popup, a dialog or the last screen). */
    static View topWindow() {
        shadowOf(Looper.getMainLooper()).idle();
        List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
        return roots.get(roots.size() - 1);
    }

    /** The message of the tip window on top, or null. */
    static String tip() {
        View msg = Host.shown(R.id.tv_dialog_msg);
        return msg == null ? null : ((TextView) msg).getText().toString();
    }
}
