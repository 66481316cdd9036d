/*
 * Drives the password reset screens through Robolectric against the server that Host provides. One
 * test resets a password with the code the server mailed. It then shows on the login screen that
 * the old password fails and the new one reaches MainActivity. The other test shows that an
 * address with no account gets the server's message, gets no code and opens nothing. Both tests
 * use the typing and click-and-follow helpers that SignUpActivityTest shares.
 */
package com.galmeto.firstcampro.china.account;

import static com.galmeto.firstcampro.china.account.SignUpActivityTest.clickAndFollow;
import static com.galmeto.firstcampro.china.account.SignUpActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.galmeto.firstcampro.china.Host;
import com.galmeto.firstcampro.china.MainActivity;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordActivityTest {

    /** A code by e-mail and a new password; the new password signs in, the old one no longer. */
    @Test
    public void resetsThePasswordWithAnEmailCode() {
        // The account starts with password1, so the old password can be tried again after the
        // reset.
        Host.server().addAccount("reset_owner", "reset_owner@example.com", "password1");
        Activity reset = resetScreen();
        type(reset, R.id.email, "reset_owner@example.com");
        reset.findViewById(R.id.getcode).performClick();
        // Asking for a code starts no new screen, so the test waits for the server to record a
        // mail code rather than following the click.
        Host.waitUntil(() -> Host.server().lastMailCode("reset_owner@example.com") != null);

        type(reset, R.id.code, Host.server().lastMailCode("reset_owner@example.com"));
        Activity third = clickAndFollow(reset, R.id.next);
        type(third, R.id.et_pwd, "password2");
        type(third, R.id.et_pwd_confirm, "password2");
        third.findViewById(R.id.register).performClick();
        Host.waitUntil(() -> Host.screenTexts().contains(third.getString(R.string.activity_reset_pwd_reset_success)));
        // The success dialog has to be dismissed before the login screen is reached.
        Host.click(R.id.bt_dialog_ok);
        Activity login = Host.next(third);
        assertEquals(LoginActivity.class, login.getClass());

        type(login, R.id.et_user, "reset_owner");
        type(login, R.id.et_pwd, "password1");
        login.findViewById(R.id.bt_login).performClick();
        // The old password must be refused before the new one is typed on the same screen; waiting
        // for the server's message shows that the first attempt has come back.
        Host.waitUntil(() -> Host.screenTexts().contains("用户名或密码错误"));
        type(login, R.id.et_pwd, "password2");
        assertEquals(MainActivity.class, clickAndFollow(login, R.id.bt_login).getClass());
    }

    /** An address no account uses gets the server's message and no code. */
    @Test
    public void unknownAddressIsRefused() {
        Activity reset = resetScreen();
        type(reset, R.id.email, "reset_nobody@example.com");
        reset.findViewById(R.id.getcode).performClick();
        Host.waitUntil(() -> Host.screenTexts().contains("该邮箱未注册"));
        // No code was recorded for the address, and the reset screen launched nothing.
        assertNull(Host.server().lastMailCode("reset_nobody@example.com"));
        assertNull(shadowOf(reset).getNextStartedActivity());
    }

    /**
     * Reaches the reset screen the way a user would, through the forgotten-password link on the
     * login screen.
     */
    private static Activity resetScreen() {
        Activity login = Host.loginScreen();
        login.findViewById(R.id.tv_forget_pwd).performClick();
        return Host.next(login);
    }
}
