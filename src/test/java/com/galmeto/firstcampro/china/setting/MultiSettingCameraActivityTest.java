/*
 * Changes one camera's mode on the settings tab, saves the change to several cameras, then reads
 * each camera's settings back to see which ones got it. Pine is ticked, Oak is the camera on
 * screen and Elm is left out. Ash has a different product number and never appears in the list.
 * explainOf picks a camera through the tab's picker, and names reads the list rows.
 */
package com.galmeto.firstcampro.china.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galmeto.firstcampro.china.Host;
import com.galmeto.firstcampro.china.MainActivity;
import com.galmeto.firstcampro.china.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MultiSettingCameraActivityTest {

    /** The settings on screen go to the ticked cameras of the same product, and the camera on screen gets them too. */
    @Test
    public void appliesSettingsToSeveralCameras() throws Exception {
        Host.server().addAccount("multi", "multi@example.com", "secret15");
        Steps.camera("multi", "862000000013001", "Oak", 109, null);
        Steps.camera("multi", "862000000013002", "Pine", 109, null);
        Steps.camera("multi", "862000000013003", "Elm", 109, null);
        Steps.camera("multi", "862000000013004", "Ash", 110, null);
        MainActivity main = Steps.settingsTab("multi");
        // Oak is the camera shown first on the tab.
        assertEquals("Oak", Steps.text(main, R.id.group));
        String before = Steps.text(main, R.id.tv_camera_model_explain);
        CameraModeUml5PActivity mode = Steps.open(main, R.id.rl_camera_mode, CameraModeUml5PActivity.class);
        // Row 1 of the mode page changes the explanation text; the old and new texts become the
        // expected values below.
        Steps.pick(mode, R.id.rl_camera_mode, 1);
        Steps.back(main, mode);
        String changed = Steps.text(main, R.id.tv_camera_model_explain);
        assertNotEquals(before, changed);

        Steps.click(main, R.id.save);
        Host.clickText(main.getString(R.string.savemult));
        MultiSettingCameraActivity multi = Steps.started(main, MultiSettingCameraActivity.class);
        RecyclerView list = multi.findViewById(R.id.cameraList);
        Host.waitUntil(() -> list.getAdapter().getItemCount() > 1);
        // Field is a group header row, since names falls back to grouptitle. Oak, the camera on
        // screen, and Ash, of another product, are not offered.
        assertEquals("[Field, Pine, Elm]", names(list).toString());
        // Position 1 is Pine, so one camera is selected.
        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.select).performClick();
        assertEquals(multi.getString(R.string.chooseed, 1), Steps.text(multi, R.id.selectedtext));
        Steps.click(multi, R.id.confirm);
        // Confirm, then the confirmation dialog, then a tip that the test waits for and dismisses.
        Host.click(R.id.bt_confirm);
        Host.waitUntil(() -> Steps.tip() != null);
        Host.click(R.id.bt_dialog_ok);

        assertEquals(changed, explainOf(main, "Pine"));
        assertEquals(changed, explainOf(main, "Oak"));
        assertEquals(before, explainOf(main, "Elm"));
    }

    /** The camera chosen in the tab's camera picker, with its settings as read again. */
    private static String explainOf(MainActivity main, String camera) {
        Steps.click(main, R.id.group);
        // Picks row 1 of the group list, then the row whose name matches; if no row matches,
        // nothing is clicked.
        Steps.row(Steps.topWindow().findViewById(R.id.grouplist), 1);
        RecyclerView cameras = Steps.topWindow().findViewById(R.id.camlist);
        for (int i = 0; i < cameras.getAdapter().getItemCount(); i++) {
            if (((TextView) cameras.getLayoutManager().findViewByPosition(i).findViewById(R.id.cameraname)).getText().toString().equals(camera)) {
                Steps.row(cameras, i);
                break;
            }
        }
        // Waits for both the name and an enabled save button, so the explanation read is the one
        // loaded for that camera.
        Host.waitUntil(() -> Steps.text(main, R.id.group).equals(camera) && main.findViewById(R.id.save).isEnabled());
        return Steps.text(main, R.id.tv_camera_model_explain);
    }

    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // findViewByPosition finds only laid-out rows, so every item must be on screen. Rows
            // without a device name are group headers.
            android.view.View row = list.getLayoutManager().findViewByPosition(i);
            TextView name = row.findViewById(R.id.devicename);
            out.add(name != null ? name.getText().toString() : ((TextView) row.findViewById(R.id.grouptitle)).getText().toString());
        }
        return out;
    }
}
