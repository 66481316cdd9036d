/*
 * Robolectric tests of the personal information screen and its editors for user name, password and
 * phone. Each test seeds and signs in an account, drives an editor by typing and clicking, and
 * checks both the screen text and the account the server then holds. next() builds the screen that
 * the current one started most recently, and ok() presses a dialog's OK button.
 */
package com.galmeto.firstcampro.china.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galmeto.firstcampro.china.Host;
import com.galmeto.firstcampro.china.R;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The older personal information screen and its editors. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInformationTest {

    @Test
    public void changesUserNameAndPassword() {
        Host.server().addAccount("infouser01", "infouser01@example.com", "password01");
        Host.signedIn("infouser01");
        Activity info = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
        TextView registered = info.findViewById(R.id.tv_registration_time);
        // Waits until the registration time reads exactly ten characters before using the screen.
        Host.waitUntil(() -> registered.getText().length() == 10);

        info.findViewById(R.id.rl_username).performClick();
        Activity name = next(info);
        EditText field = name.findViewById(R.id.et_modify_text);
        // The editor opens holding the current name. Saving renames the account on the server, so
        // the new name is used for the password checks below.
        assertEquals("infouser01", field.getText().toString());
        field.setText("infouser01b");
        name.findViewById(R.id.bt_save).performClick();
        Host.waitUntil(name::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(name).getResultCode());
        assertNotNull(Host.server().account("infouser01b"));

        info.findViewById(R.id.rl_modify_pwd).performClick();
        Activity pwd = next(info);
        ((EditText) pwd.findViewById(R.id.et_current_pwd)).setText("password01");
        ((EditText) pwd.findViewById(R.id.et_new_pwd)).setText("password02");
        ((EditText) pwd.findViewById(R.id.et_confirm_pwd)).setText("password02");
        pwd.findViewById(R.id.bt_confirm).performClick();
        Host.waitUntil(() -> Host.screenTexts().contains(pwd.getString(R.string.resetPasswordSuccess1)));
        ok(ShadowDialog.getLatestDialog());
        assertTrue(pwd.isFinishing());
        // The password is checked under the new name, because the rename was stored first.
        assertEquals("password02", Host.server().account("infouser01b").get("password"));
    }

    @Test
    public void wrongCurrentPasswordIsRefused() {
        Host.server().addAccount("infouser02", "infouser02@example.com", "password01");
        Host.signedIn("infouser02");
        Activity pwd = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        ((EditText) pwd.findViewById(R.id.et_current_pwd)).setText("password99");
        ((EditText) pwd.findViewById(R.id.et_new_pwd)).setText("password02");
        ((EditText) pwd.findViewById(R.id.et_confirm_pwd)).setText("password02");
        pwd.findViewById(R.id.bt_confirm).performClick();
        // Accepts either the English or the Chinese message. The English check runs on the whole
        // list's string form, so it also matches those words inside a longer text.
        Host.waitUntil(() -> Host.screenTexts().toString().contains("current password is wrong")
                || Host.screenTexts().contains("当前密码错误"));
        assertEquals("password01", Host.server().account("infouser02").get("password"));
    }

    @Test
    public void savesPhoneWithTheChosenAreaAndTheAddress() {
        Host.server().addAccount("infouser03", "infouser03@example.com", "password01");
        Host.signedIn("infouser03");
        Intent start = new Intent().putExtra("ModifyText", "").putExtra("CountryCode", "74");
        Activity phone = Robolectric.buildActivity(ModifyPhoneActivity.class, start).setup().get();
        TextView area = phone.findViewById(R.id.tv_phone_area);
        // The area is filled in after the screen starts, so the test waits for the expected text
        // instead of reading it at once.
        Host.waitUntil(() -> area.getText().toString().equals("Germany +49"));
        // an id that is part of another one ("1" in China's "41") still finds its own area
        Activity us = Robolectric.buildActivity(ModifyPhoneActivity.class,
                new Intent().putExtra("ModifyText", "").putExtra("CountryCode", "1")).setup().get();
        TextView usArea = us.findViewById(R.id.tv_phone_area);
        Host.waitUntil(() -> usArea.getText().length() > 0);
        assertEquals("United States+1", usArea.getText().toString());
        phone.findViewById(R.id.rl_international_phone_area).performClick();
        Activity areas = next(phone);
        ListView list = areas.findViewById(R.id.lv_select);
        // Picking row 3 and going back returns the choice as a result, which is delivered to the
        // phone screen by hand. The phone screen then reads United Kingdom+44.
        list.performItemClick(list.getChildAt(3), 3, 3);
        areas.findViewById(R.id.bt_header_left).performClick();
        shadowOf(phone).receiveResult(shadowOf(phone).getNextStartedActivityForResult().intent,
                shadowOf(areas).getResultCode(), shadowOf(areas).getResultIntent());
        assertEquals("United Kingdom+44", area.getText().toString());
        ((EditText) phone.findViewById(R.id.et_modify_text)).setText("13800138000");
        phone.findViewById(R.id.bt_save).performClick();
        Host.waitUntil(() -> Host.screenTexts().contains(phone.getString(R.string.modifyPhoneSuccess)));
        Map<String, Object> account = Host.server().account("infouser03");
        assertEquals("13800138000", account.get("phonenumber"));
        // The saved area id is 44, from the chosen area, not the 74 the screen started with.
        assertEquals("44", account.get("codecountryid"));
    }

    /**
     * Builds the activity from the most recent intent the screen started and leaves that intent in
     * place. An unknown class fails the test.
     */
    private static Activity next(Activity from) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Presses OK on the given dialog, then calls Host.waitUntil once with a condition that is
     * already met.
     */
    private static void ok(Dialog dialog) {
        dialog.findViewById(R.id.widget_bt_ok).performClick();
        Host.waitUntil(() -> true);
    }
}
