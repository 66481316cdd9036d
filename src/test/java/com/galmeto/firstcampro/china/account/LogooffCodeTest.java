/*
 * A single Robolectric test walks account deletion from the personal centre. It goes through a
 * wrong password, the right password, a wrong mailed code, the right code, the final confirmation
 * and the jump to the login screen. It then checks that signing in with the old password fails.
 */
package com.galmeto.firstcampro.china.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.galmeto.firstcampro.china.Host;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.login.LoginActivity;
import com.galmeto.firstcampro.china.person.AccountInfoTest;
import com.galmeto.firstcampro.china.person.PersonInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Deleting the account with its password, then the code mailed to it. */
@RunWith(RobolectricTestRunner.class)
public class LogooffCodeTest {

    @Test
    public void deletedAccountCanNoLongerSignIn() {
        Host.server().addAccount("goneowner", "goneowner@example.com", "Passw0rd1");
        PersonInfoActivity centre = AccountInfoTest.personalCentre("goneowner");
        centre.findViewById(R.id.accountinfo).performClick();
        Activity info = Host.next(centre);
        info.findViewById(R.id.deleteaccountinfo).performClick();
        LogooffCodeActivity logoff = (LogooffCodeActivity) Host.next(info);
        assertTrue(Host.texts(logoff).contains("goneowner"));

        ((EditText) logoff.findViewById(R.id.logoff_password)).setText("Wrong0pass");
        logoff.findViewById(R.id.logoff_next).performClick();
        Host.waitUntil(() -> Host.screenTexts().contains("密码错误"));
        Host.click(R.id.bt_dialog_ok);
        assertEquals(View.GONE, logoff.findViewById(R.id.logoff_code_layout).getVisibility());

        ((EditText) logoff.findViewById(R.id.logoff_password)).setText("Passw0rd1");
        logoff.findViewById(R.id.logoff_next).performClick();
        Host.waitUntil(() -> logoff.findViewById(R.id.logoff_code_layout).getVisibility() == View.VISIBLE);
        assertTrue(Host.texts(logoff).contains(logoff.getString(R.string.screens_logoff_code_sent, "goneowner@example.com")));
        // The code mailed after the correct password is read back from the server, so the test can
        // type both a wrong code and the right one.
        String code = Host.server().lastMailCode("goneowner@example.com");

        ((EditText) logoff.findViewById(R.id.logoff_code)).setText(code.equals("000000") ? "111111" : "000000");
        logoff.findViewById(R.id.logoff_confirm).performClick();
        Host.waitUntil(() -> Host.screenTexts().contains("验证码错误"));
        Host.click(R.id.bt_dialog_ok);

        ((EditText) logoff.findViewById(R.id.logoff_code)).setText(code);
        logoff.findViewById(R.id.logoff_confirm).performClick();
        Host.waitUntil(() -> Host.screenTexts().contains(logoff.getString(R.string.screens_logoff_confirm)));
        // The account is deleted only after this final confirmation. The OK button of its success
        // dialog leads to the login screen.
        Host.click(R.id.bt_confirm);
        Host.waitUntil(() -> Host.screenTexts().contains("账号已注销"));
        Host.click(R.id.bt_dialog_ok);
        assertEquals(LoginActivity.class.getName(), shadowOf(logoff).getNextStartedActivity().getComponent().getClassName());

        // signIn returning null shows that the deleted account's credentials are no longer
        // accepted.
        assertNull(AccountInfoTest.signIn("goneowner", "Passw0rd1"));
    }
}
