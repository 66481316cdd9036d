/*
 * Exercises the settings tab inside MainActivity for each product family. Each test adds an
 * account and camera through Steps and opens the tab. It then changes values in editor activities
 * and returns to the tab, where shown() captures every row's explanation text plus two switch
 * states. The assertSavedAndShownAgain helper saves, rereads the tab, and checks that the captured
 * array comes back unchanged. The index constants address slots of that array, so they must follow
 * the order of the ids in shown().
 */
package com.galmeto.firstcampro.china.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.galmeto.firstcampro.china.Host;
import com.galmeto.firstcampro.china.MainActivity;
import com.galmeto.firstcampro.china.NewUlianCloudApplication;
import com.galmeto.firstcampro.china.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    /**
     * These are indexes into shown(): MODE is tv_camera_model_explain, PIR is
     * tv_trigger_model_pir_explain, SEND is tv_send_mode_explain and REMOTE is
     * tv_remote_control_explain.
     */
    private static final int MODE = 0;
    private static final int PIR = 2;
    private static final int SEND = 5;
    private static final int REMOTE = 7;
    /**
     * GPS is slot 9, tv_gps, the last of the ten text ids. OVERWRITE and GPS_SWITCH are the two
     * extra slots after them, holding switch states as "true" or "false".
     */
    private static final int GPS = 9;
    private static final int OVERWRITE = 10;
    private static final int GPS_SWITCH = 11;

    /** The tab reads the camera's settings, an editor changes them (the last video size too), the save keeps them for the next read. */
    @Test
    public void changedSettingIsSavedAndShownAgain() throws Exception {
        Host.server().addAccount("set102", "set102@example.com", "secret15");
        Steps.camera("set102", "862000000001021", "Oak", 102, null);
        MainActivity main = Steps.settingsTab("set102");
        // The group view shows the current camera's name, so the tab opened on Oak.
        assertEquals("Oak", Steps.text(main, R.id.group));
        String before = Steps.text(main, R.id.tv_camera_model_explain);

        CameraModeActivity mode = Steps.open(main, R.id.rl_camera_mode, CameraModeActivity.class);
        // Choice 1 becomes the start of the mode summary; the size picked with index -1 is the
        // last video size, which the summary must also contain.
        String video = Steps.pick(mode, R.id.rl_camera_mode, 1);
        assertEquals(video, Steps.text(mode, R.id.tv_camera_mode_explain));
        String size = Steps.pick(mode, R.id.rl_video_size, -1);
        Steps.back(main, mode);
        String changed = Steps.text(main, R.id.tv_camera_model_explain);
        assertNotEquals(before, changed);
        assertTrue(changed, changed.startsWith(video) && changed.contains(size));

        // Steps.save returns text, and a non-empty result is taken as the save having reported
        // back.
        assertTrue(Steps.save(main).length() > 0);
        Steps.reopen(main);
        assertEquals(changed, Steps.text(main, R.id.tv_camera_model_explain));
    }

    /** Entry from the camera list: "settings" in a camera's menu opens the tab on that camera. */
    @Test
    public void opensForTheCameraChosenInTheCameraList() throws Exception {
        Host.server().addAccount("fromlist", "fromlist@example.com", "secret15");
        Steps.camera("fromlist", "862000000012001", "Oak", 104, null);
        Steps.camera("fromlist", "862000000012002", "Pine", 109, null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Host.signedIn("fromlist")).setup().get();
        RecyclerView cameras = main.findViewById(R.id.mycamera_list);
        // The list must reach three items for the two cameras added here; the loop then scrolls
        // through all of them to find the row named Pine.
        Host.waitUntil(() -> cameras.getAdapter().getItemCount() == 3);
        for (int i = 0; i < cameras.getAdapter().getItemCount(); i++) {
            cameras.scrollToPosition(i);
            // A condition that is already true gives Host.waitUntil one pass after each scroll,
            // before the laid-out row is looked up.
            Host.waitUntil(() -> true);
            android.view.View row = cameras.getLayoutManager().findViewByPosition(i);
            // A row not laid out yet comes back null and is skipped, so only a visible Pine row
            // has its menu opened.
            android.widget.TextView name = row == null ? null : row.findViewById(R.id.devicename);
            if (name != null && name.getText().toString().equals("Pine")) {
                row.findViewById(R.id.more).performClick();
            }
        }
        // Row 1 of the menu window's sortlist is the settings entry; the wait then holds until the
        // tab's save button exists and is enabled.
        Steps.row(Steps.topWindow().findViewById(R.id.sortlist), 1);
        Host.waitUntil(() -> main.findViewById(R.id.save) != null && main.findViewById(R.id.save).isEnabled());
        assertTrue(((RadioButton) main.findViewById(R.id.setting)).isChecked());
        assertEquals("Pine", Steps.text(main, R.id.group));
        // Pine is product 109, shown on the tab as M109, which confirms the tab switched to the
        // chosen camera rather than the first one.
        assertEquals("M109", Steps.text(main, R.id.tv_product_name));
    }

    /** UML4 family (103, its S variant, 105): camera mode as photo and video, one more file per send, a longer PIR interval. */
    @Test
    public void uml4FamilyRoundTrip() throws Exception {
        // Each pair gives a product and a version tag, with null meaning no tag; the loop index
        // makes the logins rt40, rt41 and rt42.
        String[][] cameras = {{"103", null}, {"103", "S"}, {"105", null}};
        for (int i = 0; i < cameras.length; i++) {
            MainActivity main = tabFor("rt4" + i, Integer.parseInt(cameras[i][0]), cameras[i][1]);
            String[] before = shown(main);

            CameraModeActivity mode = Steps.open(main, R.id.rl_camera_mode, CameraModeActivity.class);
            MultiSelectActivity both = Steps.open(mode, R.id.rl_camera_mode, MultiSelectActivity.class);
            // Item 1 of the multi-select list is the photo-and-video choice, and the mode editor
            // must be closed before the tab is reached.
            shadowOf((ListView) both.findViewById(R.id.lv_select)).performItemClick(1);
            Steps.back(mode, both);
            Steps.back(main, mode);
            SendModeActivity send = Steps.open(main, R.id.rl_send_mode, SendModeActivity.class);
            Steps.click(send, R.id.bt_more);
            Steps.back(main, send);
            TriggerModeActivity trigger = Steps.open(main, R.id.rl_trigger_mode, TriggerModeActivity.class);
            // Index 5 of the PIR interval choices gives the longer interval that must change the
            // PIR slot.
            Steps.pick(trigger, R.id.rl_pir_int, 5);
            Steps.back(main, trigger);

            assertSavedAndShownAgain(main, before, MODE, SEND, PIR);
        }
    }

    /** UML5 family (104, 106): camera mode, remote control and the overwrite switch. */
    @Test
    public void uml5FamilyRoundTrip() throws Exception {
        int[] products = {104, 106};
        for (int product : products) {
            MainActivity main = tabFor("rt5" + product, product, null);
            String[] before = shown(main);

            CameraModeUml5Activity mode = Steps.open(main, R.id.rl_camera_mode, CameraModeUml5Activity.class);
            Steps.pick(mode, R.id.rl_camera_mode, 1);
            Steps.back(main, mode);
            CommandRespondActivity remote = Steps.open(main, R.id.rl_remote_control, CommandRespondActivity.class);
            // Item 2 of the remote-control list is picked; clicking the overwrite row flips its
            // switch, so the OVERWRITE slot changes between "true" and "false".
            shadowOf((ListView) remote.findViewById(R.id.lv_select)).performItemClick(2);
            Steps.back(main, remote);
            Steps.click(main, R.id.rl_overwrite);

            assertSavedAndShownAgain(main, before, MODE, REMOTE, OVERWRITE);
        }
    }

    /** Later families (107 to 110): camera mode with the last video size, the send editor of each, GPS (108 on its own screen). */
    @Test
    public void laterFamiliesRoundTrip() throws Exception {
        int[] products = {107, 108, 109, 110};
        for (int product : products) {
            MainActivity main = tabFor("rt7" + product, product, null);
            String[] before = shown(main);

            CameraModeUml5PActivity mode = Steps.open(main, R.id.rl_camera_mode, CameraModeUml5PActivity.class);
            Steps.pick(mode, R.id.rl_camera_mode, 1);
            String size = Steps.pick(mode, R.id.rl_video_size, -1);
            Steps.back(main, mode);
            assertTrue(Steps.text(main, R.id.tv_camera_model_explain).contains(size));
            // Product 107 keeps the older send editor with a more button, while 108 to 110 use
            // SendModeUmw5pActivity, where the third send-time choice is picked.
            if (product == 107) {
                SendModeActivity send = Steps.open(main, R.id.rl_send_mode, SendModeActivity.class);
                Steps.click(send, R.id.bt_more);
                Steps.back(main, send);
            } else {
                SendModeUmw5pActivity send = Steps.open(main, R.id.rl_send_mode, SendModeUmw5pActivity.class);
                Steps.pick(send, R.id.rlsendtime, 2);
                Steps.back(main, send);
            }
            // Only 108 edits GPS on its own screen with coordinates, shown on the tab as "30.5,
            // 114.25"; the others just toggle the tab's GPS switch.
            if (product == 108) {
                SettingGpsActivity gps = Steps.open(main, R.id.rl_gps_umw5p, SettingGpsActivity.class);
                ((Switch) gps.findViewById(R.id.v_gps)).setChecked(true);
                ((EditText) gps.findViewById(R.id.latitude_text)).setText("30.5");
                ((EditText) gps.findViewById(R.id.longtitude_text)).setText("114.25");
                Steps.back(main, gps);
                assertEquals("30.5, 114.25", Steps.text(main, R.id.tv_gps));
                assertSavedAndShownAgain(main, before, MODE, SEND, GPS);
            } else {
                Steps.click(main, R.id.v_gps);
                assertSavedAndShownAgain(main, before, MODE, SEND, GPS_SWITCH);
            }
        }
    }

    /** Work time: a period switched on, its start turned on the time wheel, a day taken out, seen on the diagram, saved. */
    @Test
    public void workTimeWithDaysAndDiagram() throws Exception {
        MainActivity main = tabFor("worktime", 109, null);
        String before = Steps.text(main, R.id.tv_work_time_explain);

        WorkTimeActivity work = Steps.open(main, R.id.rl_work_time, WorkTimeActivity.class);
        ((Switch) work.findViewById(R.id.v_start_stop1)).setChecked(true);
        Steps.click(work, R.id.rl_start1_time);
        // Turning the hours wheel must move the start away from 00, or the diagram check below
        // would not show a change.
        Steps.turnWheel(R.id.hours);
        String hour = Steps.text(work, R.id.tv_first_start_hour);
        assertNotEquals("00", hour);
        DaySelectActivity days = Steps.open(work, R.id.rl_first_day, DaySelectActivity.class);
        // Item 7 of the day list takes one day out, and the resulting day text must match tv_day1
        // on the diagram.
        shadowOf((ListView) days.findViewById(R.id.lv_select)).performItemClick(7);
        Steps.back(work, days);
        String dayText = Steps.text(work, R.id.tv_first_day);
        Steps.click(work, R.id.righttitle);
        DiagramActivity diagram = Steps.started(work, DiagramActivity.class);
        assertEquals(dayText, Steps.text(diagram, R.id.tv_day1));
        // The first period's first child reads the start hour with ":00-00:00"; for example, an
        // hour of "06" gives "06:00-00:00".
        assertEquals(hour + ":00-00:00", ((android.widget.TextView) ((android.view.ViewGroup) diagram.findViewById(R.id.ll_time_period1)).getChildAt(0)).getText().toString());
        Steps.back(main, work);

        String edited = Steps.text(main, R.id.tv_work_time_explain);
        assertNotEquals(before, edited);
        Steps.save(main);
        Steps.reopen(main);
        assertEquals(edited, Steps.text(main, R.id.tv_work_time_explain));
    }

    /** Restore: the factory defaults, picked last in the quick-setup list and confirmed, replace the saved settings once saved. */
    @Test
    public void restoresFactoryDefaults() throws Exception {
        MainActivity main = tabFor("restore", 104, null);
        String[] defaults = shown(main);
        CameraModeUml5Activity mode = Steps.open(main, R.id.rl_camera_mode, CameraModeUml5Activity.class);
        Steps.pick(mode, R.id.rl_camera_mode, 1);
        Steps.back(main, mode);
        Steps.save(main);
        Steps.reopen(main);
        // The saved, reopened mode must differ from the defaults, or the restore below would prove
        // nothing.
        assertNotEquals(defaults[MODE], shown(main)[MODE]);

        QuickSetupActivity quick = Steps.open(main, R.id.rl_quick_set_up, QuickSetupActivity.class);
        RecyclerView list = quick.findViewById(R.id.quicksetupList);
        // The last row of the quick-setup list is the factory defaults, which must be confirmed
        // with bt_confirm.
        Steps.row(list, list.getAdapter().getItemCount() - 1);
        Host.click(R.id.bt_confirm);
        Steps.returned(main, quick);
        assertEquals(main.getString(R.string.module_settings_device_quick_setup_default), Steps.text(main, R.id.tv_quick_setup_explain));
        // The mode slot is polled until it returns to its default; only then is the whole array
        // compared.
        Host.waitUntil(() -> shown(main)[MODE].equals(defaults[MODE]));
        assertArrayEquals(defaults, shown(main));

        Steps.save(main);
        Steps.reopen(main);
        assertArrayEquals(defaults, shown(main));
    }

    /** Rename: the name typed in the rename editor is saved with the settings and names the camera everywhere. */
    @Test
    public void renameIsSavedAsTheCameraName() throws Exception {
        MainActivity main = tabFor("rename", 110, null);
        RenameActivity rename = Steps.open(main, R.id.rl_camera_name, RenameActivity.class);
        ((EditText) rename.findViewById(R.id.et_modify_camera_name)).setText("  Ridge  ");
        Steps.back(main, rename);
        assertEquals("RIDGE", Steps.text(main, R.id.tv_camera_rename));

        Steps.save(main);
        assertEquals("Ridge", Steps.text(main, R.id.group));
        // A fresh settings tab for the same login must show both forms, so the name was stored
        // with the camera.
        MainActivity restarted = Steps.settingsTab("rename");
        assertEquals("Ridge", Steps.text(restarted, R.id.group));
        assertEquals("RIDGE", Steps.text(restarted, R.id.tv_camera_rename));
    }

    /** Product 305 has no settings: the tab takes the first other camera, the picker does not take a 305, and with only 305 cameras nothing can be saved. */
    @Test
    public void product305HasNoSettings() throws Exception {
        Host.server().addAccount("only305", "only305@example.com", "secret15");
        Steps.camera("only305", "862000000003051", "Gate", 305, null);
        MainActivity alone = Robolectric.buildActivity(MainActivity.class, Host.signedIn("only305")).setup().get();
        ((RadioButton) alone.findViewById(R.id.setting)).setChecked(true);
        // The wait is on the application's static camGroupList being filled, after which the
        // header shows the plain group string.
        Host.waitUntil(() -> NewUlianCloudApplication.camGroupList != null);
        assertEquals(alone.getString(R.string.group), Steps.text(alone, R.id.group));
        // With only a 305 camera the save button stays disabled, so nothing can be saved.
        assertFalse(alone.findViewById(R.id.save).isEnabled());

        Host.server().addAccount("with305", "with305@example.com", "secret15");
        Steps.camera("with305", "862000000003052", "Gate", 305, null);
        Steps.camera("with305", "862000000003053", "Oak", 107, null);
        MainActivity main = Steps.settingsTab("with305");
        assertEquals("Oak", Steps.text(main, R.id.group));
        Steps.click(main, R.id.group);
        // Row 1 of the group list opens its cameras; tapping Gate at row 0 leaves Oak as the
        // current camera, and save stays enabled.
        Steps.row(Steps.topWindow().findViewById(R.id.grouplist), 1);
        RecyclerView cameras = Steps.topWindow().findViewById(R.id.camlist);
        Steps.row(cameras, 0);
        assertEquals("Gate", ((android.widget.TextView) cameras.getLayoutManager().findViewByPosition(0).findViewById(R.id.cameraname)).getText().toString());
        assertEquals("Oak", Steps.text(main, R.id.group));
        assertTrue(main.findViewById(R.id.save).isEnabled());
    }

    /** The GPS screen (108) refuses a latitude beyond 90 degrees and stays open; the tab keeps GPS off. */
    @Test
    public void gpsScreenRefusesALatitudeOutOfRange() throws Exception {
        MainActivity main = tabFor("gpsrange", 108, null);
        String off = Steps.text(main, R.id.tv_gps);
        SettingGpsActivity gps = Steps.open(main, R.id.rl_gps_umw5p, SettingGpsActivity.class);
        ((Switch) gps.findViewById(R.id.v_gps)).setChecked(true);
        ((EditText) gps.findViewById(R.id.latitude_text)).setText("95");
        // Back with latitude 95 keeps the GPS screen open and shows the gpserror toast.
        Steps.click(gps, R.id.back);
        assertFalse(gps.isFinishing());
        assertEquals(gps.getString(R.string.gpserror), ShadowToast.getTextOfLatestToast());
        // The tab's GPS text is unchanged, so nothing from the refused edit reached the tab.
        assertEquals(off, Steps.text(main, R.id.tv_gps));
    }

    private static MainActivity tabFor(String login, int product, String verTag) throws Exception {
        Host.server().addAccount(login, login + "@example.com", "secret15");
        // The IMEI is 8620 followed by the login's hash code, so one login always maps to the same
        // IMEI; the camera is named Cam plus the login.
        Steps.camera(login, "8620" + Math.abs(login.hashCode()), "Cam " + login, product, verTag);
        return Steps.settingsTab(login);
    }

    /** The given rows changed in the editors; after the save and a new read of the tab everything shows as before the save. */
    private static void assertSavedAndShownAgain(MainActivity main, String[] before, int... changedRows) {
        // Only the listed rows must differ from before. The other slots are not checked before the
        // save, but after the reread every slot must equal the edited array.
        String[] edited = shown(main);
        for (int row : changedRows) {
            assertNotEquals("row " + row, before[row], edited[row]);
        }
        Steps.save(main);
        Steps.reopen(main);
        assertArrayEquals(edited, shown(main));
    }

    /** The explanations of every row (empty when hidden), then the overwrite and GPS switches. */
    private static String[] shown(MainActivity main) {
        // Ten text ids fill slots 0 to 9 in this order, which the index constants depend on.
        int[] ids = {R.id.tv_camera_model_explain, R.id.tv_camera_model_explain1, R.id.tv_trigger_model_pir_explain,
                R.id.tv_trigger_model_time_lapse_explain, R.id.tv_work_time_explain, R.id.tv_send_mode_explain,
                R.id.tv_send_mode_explain_format, R.id.tv_remote_control_explain, R.id.tv_camera_rename, R.id.tv_gps};
        // The array has ids.length + 2 slots, twelve here, for the two switch states.
        String[] out = new String[ids.length + 2];
        for (int i = 0; i < ids.length; i++) {
            // A hidden row records "", so a row that appears or disappears counts as a change in
            // the comparisons.
            out[i] = main.findViewById(ids[i]).isShown() ? Steps.text(main, ids[i]) : "";
        }
        out[OVERWRITE] = String.valueOf(((Switch) main.findViewById(R.id.v_overwrite)).isChecked());
        out[GPS_SWITCH] = String.valueOf(((Switch) main.findViewById(R.id.v_gps)).isChecked());
        return out;
    }
}
