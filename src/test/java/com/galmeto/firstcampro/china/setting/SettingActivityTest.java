/*
 * Drives SettingActivity under Robolectric the way the older home screen opens it. Each test adds
 * an account and cameras on the Host server, writes a camera.properties file holding each camera's
 * product id, signs in, then builds the activity from intent extras that list the cameras and the
 * chosen position. The helpers step through the sub-editor activities in a fixed pattern: they
 * click a row, take the started activity from Host.next, and hand its result back with
 * Host.returnResult. Each step must therefore follow the one that opened it. Most checks rebuild
 * the activity and compare what a fresh read shows with what was saved earlier.
 */
package com.galmeto.firstcampro.china.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galmeto.firstcampro.china.Host;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.bean.Camera;
import com.galmeto.firstcampro.china.bean.SettingCamera;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The fixed screen qualifiers make every test lay out at 411 by 891 dp, so clicks by id find the
 * same views each run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SettingActivityTest {

    /** A camera of this product bound to the account; returns its id. */
    private static int camera(String user, String imei, String name, int product) throws Exception {
        // The file goes in a folder named by the IMEI under Host.media(); mkdirs leaves an
        // existing folder in place, and FileWriter truncates, so a second call for one IMEI
        // replaces the product id.
        File dir = new File(Host.media(), imei);
        dir.mkdirs();
        try (FileWriter w = new FileWriter(new File(dir, "camera.properties"))) {
            // Only the product id is written; for example, product 102 gives the single line
            // kernelProductId=102.
            w.write("kernelProductId=" + product + "\n");
        }
        // The id returned here is what listed() stores as the SettingCamera id that the activity
        // is given.
        return Host.server().addCamera(user, imei, name, null);
    }

    /** On the message settings tab: the camera row, then that camera in the list. */
    private static void pickCamera(Activity host, String name) {
        // The wait is on the text Oak, so this helper expects a page whose account lists a camera
        // named Oak, as savedSettingsReadBack sets up.
        Host.waitTimed(() -> Host.texts(host).contains("Oak"));
        Host.click(R.id.btn_select_camera);
        Activity list = Host.next(host);
        Host.clickText(name);
        // Closing the list and then returning its result to host is what makes host show the
        // picked name, which the final wait checks.
        list.findViewById(R.id.back).performClick();
        Host.returnResult(list, host);
        Host.waitTimed(() -> Host.texts(host).contains(name));
    }

    /** A camera as the older home screen lists it for the settings: id, name, IMEI, product. */
    private static SettingCamera listed(int id, String name, String imei, String product) {
        // The name fills both setCamera and setDevicenamecaption, and center is always "0"; the
        // product is kept as text, such as "102".
        SettingCamera setting = new SettingCamera();
        setting.setId(String.valueOf(id));
        setting.setProductid(product);
        setting.setCamera(name);
        setting.setDevicenamecaption(name);
        setting.setImei(imei);
        setting.setCenter("0");
        return setting;
    }

    /** The settings host as the older home screen opens it: all cameras, the chosen one and its place. */
    private static Activity settings(int position, SettingCamera... cameras) {
        // The position selects the chosen entry, and one outside the array throws before any
        // activity is built.
        SettingCamera chosen = cameras[position];
        // The Camera copies only id, name and product id from the chosen entry; its IMEI reaches
        // the activity only through SettingCameras.
        Camera device = new Camera();
        device.setId(chosen.getId());
        device.setName(chosen.getCamera());
        device.setProductid(chosen.getProductid());
        // DeviceObjects carries just the chosen camera, while SettingCameras carries every one.
        // For example, settings(1, oak, elm) sends Elm as SelectCamera with position 1 and both
        // cameras in the list.
        ArrayList<Object> devices = new ArrayList<>();
        devices.add(device);
        ArrayList<SettingCamera> all = new ArrayList<>(java.util.Arrays.asList(cameras));
        Intent start = new Intent().putExtra("DeviceObjects", devices).putExtra("SelectCamera", device)
                .putExtra("SelectPosition", position).putExtra("SettingCameras", all);
        // setup() takes the activity through create, start and resume, so its first read of the
        // camera has already been started when it is returned.
        return Robolectric.buildActivity(SettingActivity.class, start).setup().get();
    }

    /** On the 102 page, once the camera's parameters are read: PIR sensitivity set to high in its editor. */
    private static void pirHigh(Activity host) {
        // The medium-sensitivity, 30-second summary must appear first, so the edit starts from
        // parameters the page has already read.
        Host.waitTimed(() -> Host.texts(host).contains("PIR灵敏度：中，间隔：30秒."));
        Host.click(R.id.ry_trigger_model);
        Activity trigger = Host.next(host);
        // Two editors nest here, the trigger page and its sensitivity choices, so results are
        // returned innermost first: choices to trigger, then trigger to host.
        trigger.findViewById(R.id.rl_pir_sen).performClick();
        Activity choices = Host.next(trigger);
        Host.clickText("高");
        choices.findViewById(R.id.back).performClick();
        Host.returnResult(choices, trigger);
        trigger.findViewById(R.id.bt_header_left).performClick();
        Host.returnResult(trigger, host);
    }

    /** Saves the page's values as a new quick setup of this name, ticked, through the page's save button. */
    private static void saveQuickSetup(Activity host, int button, String name) {
        // The save button opens a quick-setup screen; addquickup then shows a name dialog whose
        // field is found in the top window, not in save's own views.
        Host.click(button);
        Activity save = Host.next(host);
        save.findViewById(R.id.addquickup).performClick();
        ((EditText) Steps.topWindow().findViewById(R.id.name)).setText(name);
        Host.click(R.id.bt_confirm);
        RecyclerView list = save.findViewById(R.id.quicksetupList);
        // Row 0 is clicked only after the new name is laid out in the list, and that click ticks
        // the first row.
        Host.waitUntilLaidOut(() -> Host.texts(save).contains(name));
        Steps.row(list, 0);
        save.findViewById(R.id.back).performClick();
        Host.returnResult(save, host);
    }

    /** Opens the page's quick-setup picker once it lists this title (the page reloads its list after a save). */
    private static Activity pickerListing(Activity host, int row, String title) {
        // A one-element array lets the lambda keep the picker it opened. Every retry clicks the
        // row again and takes a fresh picker from Host.next, so only the last one opened is
        // returned.
        Activity[] picker = new Activity[1];
        Host.waitTimed(() -> {
            Host.click(row);
            picker[0] = Host.next(host);
            return Host.texts(picker[0]).contains(title);
        });
        return picker[0];
    }

    /**
     * For a 102 camera a trigger-mode change and a new SIM number, for a 103 camera a new name
     * and a temperature-alarm limit are saved; the settings host opened again reads each back.
     */
    @Test
    public void savedSettingsReadBack() throws Exception {
        // Oak is product 102 and Elm is product 103, so positions 0 and 1 of the listed cameras
        // open the two different setting pages.
        Host.server().addAccount("set_old", "set_old@example.com", "password1");
        int oak = camera("set_old", "861000000001001", "Oak", 102);
        int elm = camera("set_old", "861000000001002", "Elm", 103);
        Host.signedIn("set_old");
        SettingCamera oakListed = listed(oak, "Oak", "861000000001001", "102");
        SettingCamera elmListed = listed(elm, "Elm", "861000000001002", "103");

        Activity host = settings(0, oakListed, elmListed);
        pirHigh(host);
        // Applying asks for confirmation, and a second OK button appears after the apply; the wait
        // keeps the test from clicking before that button exists.
        Host.click(R.id.tv_apply_to_camera);
        Host.click(R.id.widget_bt_ok);
        Host.waitTimed(() -> Host.shown(R.id.widget_bt_ok) != null);
        Host.click(R.id.widget_bt_ok);

        // The SIM number is edited on a device screen two levels down, reached through the
        // news-explain row and then the phone-number row.
        Host.click(R.id.rl_camera_main_news_explain);
        Activity device = Host.next(host);
        device.findViewById(R.id.rl_edit_phone_number).performClick();
        Activity sim = Host.next(device);
        TextView area = sim.findViewById(R.id.tv_phone_area);
        // Typing waits until the area code is filled, showing the SIM screen has loaded its
        // current values.
        Host.waitTimed(() -> area.getText().length() > 0);
        ((EditText) sim.findViewById(R.id.et_modify_text)).setText("13800138000");
        sim.findViewById(R.id.tv_save).performClick();
        // The SIM screen finishes only after its save, so a fresh page opened before that could
        // read the old number.
        Host.waitTimed(sim::isFinishing);

        // A new activity for the same position must read back high sensitivity and the new number,
        // not the medium default.
        Activity again = settings(0, oakListed, elmListed);
        Host.waitTimed(() -> Host.texts(again).contains("PIR灵敏度：高，间隔：30秒."));
        Host.click(R.id.rl_camera_main_news_explain);
        Activity deviceAgain = Host.next(again);
        deviceAgain.findViewById(R.id.rl_edit_phone_number).performClick();
        Activity simAgain = Host.next(deviceAgain);
        assertEquals("13800138000", ((EditText) simAgain.findViewById(R.id.et_modify_text)).getText().toString());

        // Position 1 opens Elm, product 103, whose page uses different row ids from the 102 page,
        // such as bt_apply_to_camera.
        Activity l4d = settings(1, oakListed, elmListed);
        Host.waitTimed(() -> Host.texts(l4d).contains("Elm"));
        Host.click(R.id.rl_camera_name);
        Activity rename = Host.next(l4d);
        ((EditText) rename.findViewById(R.id.et_modify_camera_name)).setText("Elm north");
        rename.findViewById(R.id.back).performClick();
        Host.returnResult(rename, l4d);
        Host.click(R.id.bt_apply_to_camera);
        Host.click(R.id.widget_bt_ok);
        Host.waitTimed(() -> Host.shown(R.id.widget_bt_ok) != null);
        Host.click(R.id.widget_bt_ok);

        l4d.findViewById(R.id.bt_message_setting).performClick();
        // The typed name Elm north is shown and picked as ELM NORTH, since this page displays
        // camera names in capitals.
        pickCamera(l4d, "ELM NORTH");
        Host.click(R.id.btn_temperature_alarm);
        Activity alarm = Host.next(l4d);
        alarm.findViewById(R.id.temperaturexzinfo).performClick();
        Activity limits = Host.next(alarm);
        // The limits list offers values as text, and 10 is then expected on the tempxz row after
        // the page is reopened.
        Host.clickText("10");
        limits.findViewById(R.id.back).performClick();
        Host.returnResult(limits, alarm);
        alarm.findViewById(R.id.back).performClick();
        Host.returnResult(alarm, l4d);
        Host.click(R.id.btn_apply_to_camera_sd);
        Host.click(R.id.widget_bt_ok);
        // Success is judged by the latest toast matching applySettingSuccess, not by an OK button.
        Host.waitTimed(() -> l4d.getString(R.string.applySettingSuccess).equals(ShadowToast.getTextOfLatestToast()));

        Activity l4dAgain = settings(1, oakListed, elmListed);
        Host.waitTimed(() -> Host.texts(l4dAgain).contains("ELM NORTH"));
        l4dAgain.findViewById(R.id.bt_message_setting).performClick();
        pickCamera(l4dAgain, "ELM NORTH");
        Host.click(R.id.btn_temperature_alarm);
        Activity alarmAgain = Host.next(l4dAgain);
        assertEquals("10", ((TextView) alarmAgain.findViewById(R.id.tempxz)).getText().toString());
    }

    /**
     * Product 102: a saved quick setup picked from its row replaces an unsaved change with its
     * values; calibration starts off, a zone chosen shows on the row and in the editor opened again.
     */
    @Test
    public void quickSetupAndTimeCalibrationRows() throws Exception {
        Host.server().addAccount("set_rows", "set_rows@example.com", "password1");
        int fir = camera("set_rows", "861000000002001", "Fir", 102);
        // The server holds a saved quick setup named Spring for Fir before the page opens, so the
        // picker can list it.
        Host.server().addQuickSetup("set_rows", "861000000002001", "Spring");
        Host.signedIn("set_rows");
        Activity host = settings(0, listed(fir, "Fir", "861000000002001", "102"));
        pirHigh(host);
        assertTrue(Host.texts(host).contains("PIR灵敏度：高，间隔：30秒."));

        Host.click(R.id.ry_quick_setup);
        Activity quick = Host.next(host);
        // The picker lists 无 and 默认 alongside the saved setup, which is why a single clickText on
        // Spring is unambiguous.
        assertTrue(Host.texts(quick).containsAll(java.util.Arrays.asList("无", "Spring", "默认")));
        Host.clickText("Spring");
        quick.findViewById(R.id.back).performClick();
        Host.returnResult(quick, host);
        // Picking Spring brings sensitivity back from high to medium, showing the saved setup
        // replaced the unsaved change.
        Host.waitTimed(() -> Host.texts(host).contains("PIR灵敏度：中，间隔：30秒."));
        assertEquals("Spring", Steps.text(host, R.id.tv_quick_setup_explain));

        Host.click(R.id.ry_time_calibration);
        Activity calibration = Host.next(host);
        // The zone row stays hidden until calibration is switched on, which is why the row is
        // clicked before a zone is picked.
        assertFalse(calibration.findViewById(R.id.rl_time_calibration_text).isShown());
        calibration.findViewById(R.id.rl_time_calibration).performClick();
        String zone = Steps.pick(calibration, R.id.rl_time_calibration_text, 3);
        calibration.findViewById(R.id.bt_header_left).performClick();
        Host.returnResult(calibration, host);
        assertEquals(zone, Steps.text(host, R.id.tv_time_calibration_explain));
        Host.click(R.id.ry_time_calibration);
        // Opening the editor again must show the same zone, so the choice is passed back to the
        // editor from host.
        assertEquals(zone, Steps.text(Host.next(host), R.id.tv_time_calibration_text));

        Host.click(R.id.tv_apply_to_camera);
        Host.click(R.id.widget_bt_ok);
        Host.waitTimed(() -> Host.shown(R.id.widget_bt_ok) != null);
    }

    /**
     * Products 102 and 103: each page saves its values as a quick setup that its picker then
     * offers, on the 102 page with an unsaved change that the picked setup carries; on the 103 page a picked setup, and the factory values, show on the quick-setup row.
     */
    @Test
    public void quickSetupsOfTheOlderPages() throws Exception {
        Host.server().addAccount("set_qs", "set_qs@example.com", "password1");
        SettingCamera ash = listed(camera("set_qs", "861000000003001", "Ash", 102), "Ash", "861000000003001", "102");
        SettingCamera yew = listed(camera("set_qs", "861000000003002", "Yew", 103), "Yew", "861000000003002", "103");
        Host.signedIn("set_qs");

        Activity ashPage = settings(0, ash, yew);
        pirHigh(ashPage);
        saveQuickSetup(ashPage, R.id.tv_save_to_quick_setup, "Dawn");
        // The fresh page still reads medium, so saving as a quick setup stored Dawn without
        // applying it to the camera.
        Activity ashAgain = settings(0, ash, yew);
        Host.waitTimed(() -> Host.texts(ashAgain).contains("PIR灵敏度：中，间隔：30秒."));
        // The picker is retried until it lists Dawn, because the page reloads its quick setups
        // after the save.
        Activity picker = pickerListing(ashAgain, R.id.ry_quick_setup, "Dawn");
        Host.clickText("Dawn");
        picker.findViewById(R.id.back).performClick();
        Host.returnResult(picker, ashAgain);
        Host.waitTimed(() -> Host.texts(ashAgain).contains("PIR灵敏度：高，间隔：30秒."));

        Activity yewPage = settings(1, ash, yew);
        Host.waitTimed(() -> Steps.text(yewPage, R.id.tv_camera_model_explain).length() > 0);
        String mode = Steps.text(yewPage, R.id.tv_camera_model_explain);
        saveQuickSetup(yewPage, R.id.bt_save_to_quickup, "Dusk");
        Activity quick = pickerListing(yewPage, R.id.rl_quick_set_up, "Dusk");
        Host.clickText("Dusk");
        quick.findViewById(R.id.back).performClick();
        Host.returnResult(quick, yewPage);
        // Dusk was saved from the page's own values, so picking it leaves the camera-mode text as
        // it was.
        assertEquals("Dusk", Steps.text(yewPage, R.id.tv_quick_setup_explain));
        Host.waitTimed(() -> Steps.text(yewPage, R.id.tv_camera_model_explain).equals(mode));
        Host.click(R.id.rl_quick_set_up);
        quick = Host.next(yewPage);
        // The 103 picker needs bt_confirm after 默认 is ticked; the mode equals its first value
        // here, so the factory values leave it unchanged.
        Host.clickText("默认");
        Host.click(R.id.bt_confirm);
        Host.returnResult(quick, yewPage);
        assertEquals("默认", Steps.text(yewPage, R.id.tv_quick_setup_explain));
        Host.waitTimed(() -> Steps.text(yewPage, R.id.tv_camera_model_explain).equals(mode));
    }
}
