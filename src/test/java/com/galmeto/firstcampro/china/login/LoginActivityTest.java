/*
 * Checks the owner's login screen. A correct name and password start MainActivity and leave the
 * session in the stored settings, which are read back through SharedPreferencUtils. Refused
 * attempts leave the screen open and store no token. signIn fills both fields and taps without
 * waiting; it has package access, so other tests in this package can use it.
 */
package com.galmeto.firstcampro.china.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.galmeto.firstcampro.china.Host;
import com.galmeto.firstcampro.china.MainActivity;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.util.SharedPreferencUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** Name and password sign in, store the session and open the home screen. */
    @Test
    public void signsInWithNameAndPassword() {
        Host.server().addAccount("login_owner", "login_owner@example.com", "password1");
        Activity login = Host.loginScreen();
        signIn(login, "login_owner", "password1");
        // Login finishes later; the peek waits for the started intent without consuming it, and
        // the next line reads it.
        Host.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", SharedPreferencUtils.getSetting("isautologin"));
        assertEquals("login_owner", SharedPreferencUtils.getSetting("UserName"));
        assertEquals("login_owner@example.com", SharedPreferencUtils.getSetting("Email"));
        assertEquals("15", SharedPreferencUtils.getSetting("LoginType"));
        assertEquals("1", SharedPreferencUtils.getSetting("Sort"));
        // A non-empty token shows that a session was stored.
        assertFalse(SharedPreferencUtils.getSetting("Token").isEmpty());
        // the password is kept only in a form that does not give it back
        assertFalse(SharedPreferencUtils.getSetting("PassWord").isEmpty());
        assertFalse(SharedPreferencUtils.getSetting("PassWord").contains("password1"));
    }

    /** An empty field keeps the button off, a short name is marked, a wrong password shows the server's message. */
    @Test
    public void refusedSignInsStayOnTheScreen() {
        Host.server().addAccount("login_wrong", "login_wrong@example.com", "password1");
        Activity login = Host.loginScreen();
        ((TextView) login.findViewById(R.id.et_user)).setText("login_wrong");
        // Only the name is filled and the password is still empty, so the button stays disabled.
        assertFalse(login.findViewById(R.id.bt_login).isEnabled());

        // "login" is asserted right after the click with no wait, so the short-name mark comes
        // without a server round trip.
        signIn(login, "login", "password1");
        int red = login.getResources().getColor(R.color.red);
        assertEquals(red, ((ColorDrawable) login.findViewById(R.id.v_user_status).getBackground()).getColor());

        // This attempt reaches the server and fails; the test waits for the server's error text.
        signIn(login, "login_wrong", "password2");
        Host.waitUntil(() -> Host.screenTexts().contains("用户名或密码错误"));
        assertNull(shadowOf(login).getNextStartedActivity());
        // The empty token shows that the failed attempt stored no session.
        assertEquals("", SharedPreferencUtils.getSetting("Token"));
    }

    static void signIn(Activity login, String name, String password) {
        ((TextView) login.findViewById(R.id.et_user)).setText(name);
        ((TextView) login.findViewById(R.id.et_pwd)).setText(password);
        login.findViewById(R.id.bt_login).performClick();
    }
}
