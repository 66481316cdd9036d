/*
 * Drives sign-up through Robolectric: a name and an address, the code the server mailed, then a
 * password, after which the new account signs in. It also checks that a taken name and a wrong
 * code each show the server's message and start no screen. The package-private helpers type and
 * clickAndFollow are imported by ResetPasswordActivityTest as well. clickAndFollow waits for the
 * started intent before handing the screen to Host.next.
 */
package com.galmeto.firstcampro.china.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galmeto.firstcampro.china.Host;
import com.galmeto.firstcampro.china.MainActivity;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {

    /** Name and e-mail, the mailed code, a password; then the new account signs in. */
    @Test
    public void signsUpWithAnEmailCode() {
        Activity signUp = signUpScreen();
        type(signUp, R.id.username, "signup_new");
        type(signUp, R.id.email, "signup_new@example.com");
        // The code screen comes only after the server has accepted the name and the address. The
        // notice it shows is the R.string.valicationsend text followed directly by the address.
        Activity code = clickAndFollow(signUp, R.id.bt_code);
        assertTrue(Host.screenTexts().contains(code.getString(R.string.valicationsend) + "signup_new@example.com"));

        // The code is read back from the server's record of what it mailed to this address.
        type(code, R.id.code, Host.server().lastMailCode("signup_new@example.com"));
        Activity third = clickAndFollow(code, R.id.next);
        type(third, R.id.et_pwd, "password1");
        type(third, R.id.et_pwd_confirm, "password1");
        ((CheckBox) third.findViewById(R.id.term_check)).setChecked(true);
        // The terms box is ticked before registering. Registering lands on LoginActivity, which
        // shows the registered-success text.
        Activity login = clickAndFollow(third, R.id.register);
        assertEquals(LoginActivity.class, login.getClass());
        assertTrue(Host.screenTexts().contains(login.getString(R.string.activity_sign_up_registered_success)));

        type(login, R.id.et_user, "signup_new");
        type(login, R.id.et_pwd, "password1");
        Activity home = clickAndFollow(login, R.id.bt_login);
        assertEquals(MainActivity.class, home.getClass());
    }

    /** A taken name and a wrong code show the server's message and go no further. */
    @Test
    public void takenNameAndWrongCodeAreRefused() {
        Host.server().addAccount("signup_taken", "signup_taken@example.com", "password1");
        Activity signUp = signUpScreen();
        type(signUp, R.id.username, "signup_taken");
        type(signUp, R.id.email, "signup_other@example.com");
        signUp.findViewById(R.id.bt_code).performClick();
        // The refusal starts no screen, so the test waits for the message instead and then checks
        // that nothing was launched.
        Host.waitUntil(() -> Host.screenTexts().contains("用户名已存在"));
        assertNull(shadowOf(signUp).getNextStartedActivity());

        // Only the name changes; the other address typed above stays in its field.
        type(signUp, R.id.username, "signup_free");
        Activity code = clickAndFollow(signUp, R.id.bt_code);
        // A code that was never mailed, so the server refuses it and the code screen stays.
        type(code, R.id.code, "abcdef");
        code.findViewById(R.id.next).performClick();
        Host.waitUntil(() -> Host.screenTexts().contains("验证码错误"));
        assertNull(shadowOf(code).getNextStartedActivity());
    }

    private static Activity signUpScreen() {
        Activity login = Host.loginScreen();
        login.findViewById(R.id.ll_sign_up).performClick();
        return Host.next(login);
    }

    /**
     * The view at id must be a TextView or a subclass of it, or the cast fails.
     */
    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Clicks the view and starts the screen it leads to once the server has answered. */
    static Activity clickAndFollow(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // peek leaves the started intent in place, so Host.next, given the same screen, can still
        // take it.
        Host.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return Host.next(screen);
    }
}
