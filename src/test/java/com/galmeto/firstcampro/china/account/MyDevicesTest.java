/*
 * A Robolectric test of the device list and the detail screen. Two cameras are seeded and the list
 * shows both. Opening one shows its name, IMEI and added time, and deleting it from the details'
 * more menu finishes that screen. The details' result is then handed back to the list by hand,
 * after which only the other camera remains. row(), click() and find() locate views by their text,
 * searching either the list rows or every window.
 */
package com.galmeto.firstcampro.china.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galmeto.firstcampro.china.Host;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.account.device_details.MyDeviceDetailsActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The older device list, a device's details (data binding) and removing the device there. */
@RunWith(RobolectricTestRunner.class)
public class MyDevicesTest {

    @Test
    public void listsDevicesShowsDetailsAndRemovesOne() {
        Host.server().addAccount("devowner01", "devowner01@example.com", "password01");
        Host.server().addCamera("devowner01", "860000000000301", "Ridge cam", null);
        Host.server().addCamera("devowner01", "860000000000302", "Creek cam", null);
        Host.signedIn("devowner01");
        Activity devices = Robolectric.buildActivity(MyDevicesActivity.class).setup().get();
        RecyclerView list = devices.findViewById(R.id.lv_my_devices);
        Host.waitUntilLaidOut(() -> list.getChildCount() == 2);
        assertTrue(Host.screenTexts().contains("Creek cam"));

        row(list, "Creek cam").findViewById(R.id.widget_ll_device).performClick();
        Intent open = shadowOf(devices).getNextStartedActivityForResult().intent;
        Activity details = Robolectric.buildActivity(MyDeviceDetailsActivity.class, open).setup().get();
        Host.waitUntil(() -> true);
        assertEquals("Creek cam", ((TextView) details.findViewById(R.id.tv_camera_name)).getText().toString());
        assertTrue(((TextView) details.findViewById(R.id.tv_camera_imei)).getText().toString().contains("860000000000302"));
        String added = ((TextView) details.findViewById(R.id.tv_add_time)).getText().toString();
        // Expects, somewhere in the text, four digits, a dash, two digits, a dash, two digits and
        // then a space.
        assertTrue(added, added.matches(".*\\d{4}-\\d{2}-\\d{2} .*"));

        // The header's right button brings up the menu. Its delete entry is then clicked by its
        // text through click(), which searches every window.
        details.findViewById(R.id.bt_header_right).performClick();
        Host.waitUntil(() -> Host.screenTexts().contains(details.getString(R.string.my_device_more_option_delete)));
        click(details.getString(R.string.my_device_more_option_delete));
        Host.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.widget_bt_ok).performClick();
        // a garbage collection while the request runs loses no answer
        System.gc();
        Host.waitUntil(details::isFinishing);

        shadowOf(devices).receiveResult(open, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        Host.waitUntilLaidOut(() -> list.getChildCount() == 1);
        row(list, "Ridge cam");
    }

    /**
     * Each row must have a name view, since a missing one throws. Finding no row with the name
     * fails the test.
     */
    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.widget_tv_name);
            if (name.equals(title.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Clicks the visible text view with this text in the topmost window that has one. */
    private static void click(String text) {
        // Scans window roots from the last one, so a dialog or menu above the activity is searched
        // before the activity itself.
        List<View> roots = android.view.WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = find(roots.get(i), text);
            if (v != null) {
                v.performClick();
                Host.waitUntil(() -> true);
                return;
            }
        }
        throw new AssertionError("no view " + text);
    }

    private static View find(View v, String text) {
        // Depth-first search for exact text. A matching view that is not shown is passed over.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
