/*
 * Saves a camera's alert settings through MessageSettingActivity and its sub-screens, then reopens
 * the screen to check that the server returned them. It then applies them to a second camera and
 * selects that camera to see the same values. Screens started by a tap are built with Tap.opened,
 * and screens closed with back hand their results to the screen that started them through
 * Tap.back. The helpers read text by id and RecyclerView rows by adapter position.
 */
package com.galmeto.firstcampro.china.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cloudserver.CloudServer;
import com.galmeto.firstcampro.china.Host;
import com.galmeto.firstcampro.china.MainActivity;
import com.galmeto.firstcampro.china.NewUlianCloudApplication;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.setting.SingleSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The 1000dp-tall screen lays out more rows; row and selected rely on view holders, which
 * RecyclerView has only for rows that are laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class MessageSettingTest {

    /** Alerts saved for one camera show again, and can be applied to another camera. */
    @Test
    public void alertSettingsSavedShowAgain() {
        CloudServer server = Host.server();
        server.addAccount("msgset1", "msgset1@mail.example", "secret1");
        server.addCamera("msgset1", "860000000000401", "Oak", null);
        server.addCamera("msgset1", "860000000000402", "Elm", null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Host.signedIn("msgset1")).setup().get();
        Host.waitUntil(() -> NewUlianCloudApplication.camGroupList != null);
        main.findViewById(R.id.message).performClick();
        Host.waitUntil(() -> main.findViewById(R.id.message_setting_row) != null);
        MessageSettingActivity settings = open(main);
        // The screen opens on the first camera added.
        assertEquals("Oak", text(settings, R.id.cameraname));

        // Position 3 is picked in the battery and SD card lists; the cloud list is left alone and
        // later checked unchanged.
        row(settings, R.id.battarylist, 3);
        row(settings, R.id.sdlist, 3);
        // Each switch is toggled once: the saved screen then shows the picture switch off and the
        // forwarding switch on.
        settings.<Switch>findViewById(R.id.picswitch).performClick();
        settings.<Switch>findViewById(R.id.zhuanfawitch).performClick();
        settings.<TextView>findViewById(R.id.et_email).setText("oak@mail.example");
        settings.findViewById(R.id.temperatureinfo).performClick();
        TempAlarmActivity temp = Tap.opened(settings, TempAlarmActivity.class);
        temp.findViewById(R.id.tempswitch).performClick();
        temp.findViewById(R.id.temperaturedwinfo).performClick();
        SingleSelectActivity unit = Tap.opened(temp, SingleSelectActivity.class);
        // Index 1 of the unit list is read from resources, so the test follows the app's own
        // wording.
        String fahrenheit = temp.getResources().getStringArray(R.array.Temper_Unit)[1];
        Tap.text(fahrenheit);
        Tap.back(unit, temp);
        temp.findViewById(R.id.temperaturexzinfo).performClick();
        SingleSelectActivity limit = Tap.opened(temp, SingleSelectActivity.class);
        Tap.text("41");
        Tap.back(limit, temp);
        // Back from the alarm screen hands its result to settings before saving, so the alarm
        // values are part of what is saved.
        Tap.back(temp, settings);
        settings.findViewById(R.id.savemessage).performClick();
        // The save button offers a choice; this option saves for the current camera, and the
        // confirm popup then sends it.
        Tap.text(settings.getString(R.string.module_account_save_user_name));
        Tap.id(R.id.bt_confirm);
        Host.waitUntil(MessageSettingTest::saved);
        // Dismisses the tip so its popup is gone before the next tap.
        Tap.id(R.id.bt_dialog_ok);

        // shown again, then applied to Elm as well
        settings = open(main);
        assertTrue(selected(settings, R.id.battarylist, 3) && selected(settings, R.id.sdlist, 3));
        assertFalse(selected(settings, R.id.cloudlist, 3));
        assertFalse(settings.<Switch>findViewById(R.id.picswitch).isChecked());
        assertTrue(settings.<Switch>findViewById(R.id.zhuanfawitch).isChecked());
        assertEquals("oak@mail.example", text(settings, R.id.et_email));
        // The summary shows the alarm as on, because the alarm switch was toggled on.
        assertEquals(settings.getString(R.string.module_settings_msg_temp_alarm_on), text(settings, R.id.temp));
        settings.findViewById(R.id.temperatureinfo).performClick();
        temp = Tap.opened(settings, TempAlarmActivity.class);
        // 41 and the second unit are what came back from the server.
        assertEquals("41", text(temp, R.id.tempxz));
        assertEquals(fahrenheit, text(temp, R.id.tempdw));
        Tap.back(temp, settings);
        settings.findViewById(R.id.savemessage).performClick();
        // The other save option opens the picker for several cameras.
        Tap.text(settings.getString(R.string.savemult));
        MultiMessageCameraActivity several = Tap.opened(settings, MultiMessageCameraActivity.class);
        RecyclerView cameras = several.findViewById(R.id.cameraList);
        // Only rows attached to the RecyclerView are checked; Elm's row is found by its name and
        // its select control is tapped.
        for (int i = 0; i < cameras.getChildCount(); i++) {
            View row = cameras.getChildAt(i);
            if ("Elm".equals(text(row, R.id.devicename))) {
                row.findViewById(R.id.select).performClick();
            }
        }
        several.findViewById(R.id.confirm).performClick();
        Tap.id(R.id.bt_confirm);
        Host.waitUntil(MessageSettingTest::saved);
        Tap.id(R.id.bt_dialog_ok);
        settings.findViewById(R.id.accountnameinfo).performClick();
        SingleMessageSelectActivity pick = Tap.opened(settings, SingleMessageSelectActivity.class);
        Tap.text("Elm");
        Tap.back(pick, settings);
        // settings was reassigned, so the lambda needs this effectively final copy.
        MessageSettingActivity shown = settings;
        Host.waitUntil(() -> "Elm".equals(text(shown, R.id.cameraname)));
        // Elm now shows Oak's values, so the multi-camera save reached it.
        assertTrue(selected(settings, R.id.battarylist, 3) && selected(settings, R.id.sdlist, 3));
        assertEquals("oak@mail.example", text(settings, R.id.et_email));
    }

    /** The settings row of the message tab opens the settings; they show once the server answers. */
    private static MessageSettingActivity open(MainActivity main) {
        main.findViewById(R.id.message_setting_row).performClick();
        MessageSettingActivity settings = Tap.opened(main, MessageSettingActivity.class);
        // Waits until the camera name is filled, which happens once the server has answered.
        Host.waitUntil(() -> text(settings, R.id.cameraname).length() > 0);
        return settings;
    }

    /** The tip with the server's answer. */
    private static boolean saved() {
        // Matches the exact tip text the app shows after a save.
        return Host.screenTexts().contains("提醒设置已保存");
    }

    private static void row(MessageSettingActivity screen, int list, int position) {
        RecyclerView rv = screen.findViewById(list);
        // Requires the row at this position to be laid out; findViewHolderForAdapterPosition gives
        // null otherwise.
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        Host.waitUntil(() -> true);
    }

    private static boolean selected(MessageSettingActivity screen, int list, int position) {
        RecyclerView rv = screen.findViewById(list);
        Host.waitUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        // A row counts as selected when its select mark is visible.
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.select).getVisibility() == View.VISIBLE;
    }

    private static String text(android.app.Activity screen, int id) {
        // Searching the decor view finds any view in the activity's window.
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View in, int id) {
        TextView view = in.findViewById(id);
        // Null when no view has this id.
        return view == null ? null : view.getText().toString();
    }
}
