/*
 * Tests signing out of the personal centre. The file also holds two helpers that other tests
 * reuse: homeScreen builds the home screen for a signed-in login, and openPersonCentre clicks its
 * person icon. After sign-out the test expects the login screen to open next, the token to be
 * emptied and auto-login to be turned off.
 */
package com.galmeto.firstcampro.china.person;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.galmeto.firstcampro.china.Host;
import com.galmeto.firstcampro.china.MainActivity;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.login.LoginActivity;
import com.galmeto.firstcampro.china.util.SharedPreferencUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersonInfoActivityTest {

    /** Sign out from the personal centre clears the session and opens the login screen. */
    @Test
    public void signOutOpensTheLoginScreen() {
        Host.server().addAccount("person_out", "person_out@example.com", "password1");
        Activity person = openPersonCentre(homeScreen("person_out"));
        // The name loads after the screen opens, so the test waits for it before signing out.
        Host.waitUntil(() -> "person_out".equals(((TextView) person.findViewById(R.id.username)).getText().toString()));

        person.findViewById(R.id.logout).performClick();
        // Sign-out goes ahead only after the confirm button of its dialog is clicked.
        Host.click(R.id.bt_confirm);
        Host.waitUntil(() -> shadowOf(person).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(person).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", SharedPreferencUtils.getSetting("Token"));
        assertEquals("0", SharedPreferencUtils.getSetting("isautologin"));
    }

    /** The home screen a returning user gets from the launcher. */
    public static Activity homeScreen(String loginName) {
        return Robolectric.buildActivity(MainActivity.class, Host.signedIn(loginName)).setup().get();
    }

    /** The person icon of the camera tab. */
    public static Activity openPersonCentre(Activity home) {
        Host.click(R.id.mycamera_person);
        // Returns the screen that the click on the home screen started.
        return Host.next(home);
    }
}
