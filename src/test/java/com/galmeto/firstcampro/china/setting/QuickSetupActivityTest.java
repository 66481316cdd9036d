/*
 * Saves the settings on the tab as a named quick setup, applies it to the same camera after a
 * reload, and deletes it again. Saving to a quick setup leaves the camera's own settings alone
 * until the setup is picked and the tab is saved. openSaveToQuickSetup reaches the save page
 * through the save menu, and titles reads the row names.
 */
package com.galmeto.firstcampro.china.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.widget.EditText;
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
public class QuickSetupActivityTest {

    /** The settings on screen saved as a named quick setup, applied to the camera later, then deleted. */
    @Test
    public void savesAppliesAndDeletesAQuickSetup() throws Exception {
        Host.server().addAccount("quick", "quick@example.com", "secret15");
        Steps.camera("quick", "862000000014001", "Oak", 107, null);
        MainActivity main = Steps.settingsTab("quick");
        String before = Steps.text(main, R.id.tv_camera_model_explain);
        CameraModeUml5PActivity mode = Steps.open(main, R.id.rl_camera_mode, CameraModeUml5PActivity.class);
        Steps.pick(mode, R.id.rl_camera_mode, 1);
        Steps.back(main, mode);
        // The explanation after picking row 1 is the value that the quick setup must restore
        // later.
        String night = Steps.text(main, R.id.tv_camera_model_explain);
        assertNotEquals(before, night);

        SaveQuickUpActivity save = openSaveToQuickSetup(main);
        Steps.click(save, R.id.addquickup);
        // Confirming an empty name shows the quicksetupnull tip and leaves the dialog open for a
        // name.
        Host.click(R.id.bt_confirm);
        assertEquals(save.getString(R.string.quicksetupnull), ((TextView) Steps.topWindow().findViewById(R.id.tip)).getText().toString());
        ((EditText) Steps.topWindow().findViewById(R.id.name)).setText("Night");
        Host.click(R.id.bt_confirm);
        RecyclerView saved = save.findViewById(R.id.quicksetupList);
        Host.waitUntil(() -> titles(saved).contains("Night"));
        // Picking the new row and going back stores the tab's settings in Night, which the
        // successfullySave toast signals.
        Steps.row(saved, 0);
        Steps.back(main, save);
        Host.waitUntil(() -> main.getString(R.string.successfullySave).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));

        Steps.reopen(main);
        // After the reload the explanation is back to its earlier value, so storing a quick setup
        // did not change the camera.
        assertEquals(before, Steps.text(main, R.id.tv_camera_model_explain));
        QuickSetupActivity quick = Steps.open(main, R.id.rl_quick_set_up, QuickSetupActivity.class);
        RecyclerView offered = quick.findViewById(R.id.quicksetupList);
        // The picker lists the no-setup entry first, saved setups next and the default last, so
        // Night sits at row 1.
        assertEquals(List.of(main.getString(R.string.module_settings_device_quick_setup_na), "Night",
                main.getString(R.string.module_settings_device_quick_setup_default)), titles(offered));
        Steps.row(offered, 1);
        Steps.back(main, quick);
        Host.waitUntil(() -> Steps.text(main, R.id.tv_camera_model_explain).equals(night));
        assertEquals("Night", Steps.text(main, R.id.tv_quick_setup_explain));
        // Applying a setup only changes the tab; saving and reloading show that the camera keeps
        // it.
        Steps.save(main);
        Steps.reopen(main);
        assertEquals(night, Steps.text(main, R.id.tv_camera_model_explain));

        SaveQuickUpActivity again = openSaveToQuickSetup(main);
        Steps.click(again, R.id.headedit);
        DeleteQuickUpActivity delete = Steps.started(again, DeleteQuickUpActivity.class);
        RecyclerView listed = delete.findViewById(R.id.quicksetupList);
        // Only saved setups are listed for deletion, not the fixed entries.
        assertEquals(List.of("Night"), titles(listed));
        listed.getLayoutManager().findViewByPosition(0).findViewById(R.id.showdelete).performClick();
        Host.click(R.id.bt_confirm);
        Host.waitUntil(() -> titles(listed).isEmpty());
        Steps.back(again, delete);
        RecyclerView left = again.findViewById(R.id.quicksetupList);
        // The save page's list is also empty after returning.
        Host.waitUntil(() -> titles(left).isEmpty());
    }

    private static SaveQuickUpActivity openSaveToQuickSetup(MainActivity main) {
        Steps.click(main, R.id.save);
        Host.clickText(main.getString(R.string.module_settings_device_save_to_quick_setup));
        return Steps.started(main, SaveQuickUpActivity.class);
    }

    /** The titles of the list's rows (an empty list shows its empty view instead). */
    private static List<String> titles(RecyclerView list) {
        Host.waitUntil(() -> true);
        List<String> out = new ArrayList<>();
        // Rows without a name view, such as an empty view, are skipped, so an empty list yields no
        // titles.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.name);
            if (name != null) {
                out.add(name.getText().toString());
            }
        }
        return out;
    }
}
