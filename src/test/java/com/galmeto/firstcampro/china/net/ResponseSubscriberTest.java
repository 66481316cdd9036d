/*
 * Checks how the app handles two error codes the server can answer a call with, by triggering them
 * on the call made when the personal centre opens. -1 ends the session and leads to the login
 * screen; -3 asks for an update and leads to the store. Both tests sign in and reach the home
 * screen through PersonInfoActivityTest's helpers before changing the server.
 */
package com.galmeto.firstcampro.china.net;

import static com.galmeto.firstcampro.china.person.PersonInfoActivityTest.homeScreen;
import static com.galmeto.firstcampro.china.person.PersonInfoActivityTest.openPersonCentre;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.galmeto.firstcampro.china.Host;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.login.LoginActivity;
import com.galmeto.firstcampro.china.util.SharedPreferencUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResponseSubscriberTest {

    /** A call answered -1 shows the server's message, forgets the session, and OK opens the login screen. */
    @Test
    public void endedSessionSendsBackToSignIn() {
        Host.server().addAccount("expiry_user", "expiry_user@example.com", "password1");
        Activity home = homeScreen("expiry_user");
        // Sessions end after sign-in, so the next call the centre makes is answered -1.
        Host.server().endSessions("expiry_user");
        Activity person = openPersonCentre(home);
        Host.waitUntil(() -> Host.screenTexts().contains("登录已失效，请重新登录"));
        // The saved token is emptied and automatic sign-in is turned off.
        assertEquals("", SharedPreferencUtils.getSetting("Token"));
        assertEquals("0", SharedPreferencUtils.getSetting("isautologin"));

        Host.click(R.id.bt_dialog_ok);
        Intent next = shadowOf(person).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Masking tests the clear-task bit alone, whatever other flags are set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    /** A call answered -3 (a forced update) shows the server's message; OK opens the app's store page. */
    @Test
    public void forcedUpdateAsksForTheNewVersion() {
        Host.server().addAccount("update_user", "update_user@example.com", "password1");
        Activity home = homeScreen("update_user");
        // Integer.MAX_VALUE is above any version code the app can have, and the last argument
        // makes the update forced.
        Host.server().setLatestVersion(Integer.MAX_VALUE, "99.0", "", true);
        try {
            openPersonCentre(home);
            Host.waitUntil(() -> Host.screenTexts().contains("请升级到新版本 99.0"));
            Host.click(R.id.bt_dialog_ok);
            // The store page is started from the application rather than from the activity.
            Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
        } finally {
            // Resetting in finally keeps the forced update from reaching later tests, even when an
            // assertion fails.
            Host.server().setLatestVersion(0, "", "", false);
        }
        // Unlike -1, a forced update keeps the token.
        assertEquals(false, SharedPreferencUtils.getSetting("Token").isEmpty());
    }
}
