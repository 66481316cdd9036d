/*
 * Walks the personal centre as a signed-in user: account details, a new login name and a new
 * password. It then confirms both changes by signing in again on the login screen. The public
 * helpers personalCentre and signIn are shared with other person tests, and each step waits for
 * the server's answer on screen before tapping on.
 */
package com.galmeto.firstcampro.china.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galmeto.firstcampro.china.Host;
import com.galmeto.firstcampro.china.MainActivity;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.login.LoginActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The personal centre's account information, a new login name and a new password. */
@RunWith(RobolectricTestRunner.class)
public class AccountInfoTest {

    /**
     * The personal centre as a user reaches it: signed in, camera tab (once it shows these
     * cameras), the avatar.
     */
    public static PersonInfoActivity personalCentre(String loginName, String... cameras) {
        // Builds home with the signed-in intent for this login.
        Activity home = Robolectric.buildActivity(MainActivity.class, Host.signedIn(loginName)).setup().get();
        // With no camera names, containsAll is true at once, so only the avatar view is waited
        // for.
        Host.waitUntil(() -> home.findViewById(R.id.mycamera_person) != null && Host.texts(home).containsAll(Arrays.asList(cameras)));
        home.findViewById(R.id.mycamera_person).performClick();
        PersonInfoActivity centre = (PersonInfoActivity) Host.next(home);
        // The centre counts as ready once it shows the login name from the server.
        Host.waitUntil(() -> Host.texts(centre).contains(loginName));
        return centre;
    }

    /** Signs in on the login screen; returns the screen it opens, or null when the server refused. */
    public static Activity signIn(String name, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user)).setText(name);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        Button go = login.findViewById(R.id.bt_login);
        go.performClick();
        // Waits until the button is clickable again, which the test takes as the end of the
        // sign-in request.
        Host.waitUntil(() -> go.isClickable());
        // Null when no screen was started, as after a refused sign-in.
        return Host.next(login);
    }

    @Test
    public void ownerSeesAccountAndChangesNameAndPassword() {
        Host.server().addAccount("infoowner", "infoowner@example.com", "Passw0rd1");
        PersonInfoActivity centre = personalCentre("infoowner");

        centre.findViewById(R.id.accountinfo).performClick();
        // The controller is kept so the screen can be paused and resumed later to reload.
        ActivityController<AccountInfoActivity> infoScreen =
                Robolectric.buildActivity(AccountInfoActivity.class, shadowOf(centre).getNextStartedActivity()).setup();
        AccountInfoActivity info = infoScreen.get();
        assertEquals("infoowner", ((TextView) info.findViewById(R.id.username)).getText().toString());
        assertEquals("infoowner@example.com", ((TextView) info.findViewById(R.id.email)).getText().toString());
        // The registration time starts with a yyyy-MM-dd date.
        assertTrue(((TextView) info.findViewById(R.id.registertime)).getText().toString().matches("\\d{4}-\\d{2}-\\d{2}.*"));

        info.findViewById(R.id.usernameinfo).performClick();
        UpdateUserNameActivity rename = (UpdateUserNameActivity) Host.next(info);
        ((EditText) rename.findViewById(R.id.username)).setText("infoowner2");
        rename.findViewById(R.id.save).performClick();
        Host.waitUntil(() -> Host.screenTexts().contains("用户名已修改"));
        Host.click(R.id.bt_dialog_ok);
        // OK on the success tip finishes the rename screen.
        assertTrue(rename.isFinishing());
        // Pausing and resuming makes the info screen fetch again, and the test waits for the new
        // name to show.
        infoScreen.pause().resume();
        Host.waitUntil(() -> ((TextView) info.findViewById(R.id.username)).getText().toString().equals("infoowner2"));

        info.findViewById(R.id.pwdinfo).performClick();
        UpdatePwdActivity pwd = (UpdatePwdActivity) Host.next(info);
        ((EditText) pwd.findViewById(R.id.currentpwd)).setText("Wrong0pass");
        ((EditText) pwd.findViewById(R.id.pwd1)).setText("N3wPassword");
        ((EditText) pwd.findViewById(R.id.pwd2)).setText("N3wPassword");
        // A wrong current password must be refused before the right one is tried.
        pwd.findViewById(R.id.save).performClick();
        Host.waitUntil(() -> Host.screenTexts().contains("当前密码错误"));
        Host.click(R.id.bt_dialog_ok);
        ((EditText) pwd.findViewById(R.id.currentpwd)).setText("Passw0rd1");
        // The eye toggle shows the current password as plain text.
        pwd.findViewById(R.id.currentpwdhidepass).performClick();
        assertTrue(((EditText) pwd.findViewById(R.id.currentpwd)).getTransformationMethod() instanceof HideReturnsTransformationMethod);
        // Runs pending main-thread work before saving.
        shadowOf(Looper.getMainLooper()).idle();
        pwd.findViewById(R.id.save).performClick();
        Host.waitUntil(() -> Host.screenTexts().contains(pwd.getString(R.string.resetPasswordSuccess1)));
        Host.click(R.id.bt_dialog_ok);
        assertTrue(pwd.isFinishing());

        // The new name with the old password is refused, and with the new one it opens
        // MainActivity, so both changes reached the server.
        assertNull(signIn("infoowner2", "Passw0rd1"));
        assertTrue(signIn("infoowner2", "N3wPassword") instanceof MainActivity);
    }
}
