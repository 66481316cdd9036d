/*
 * Robolectric tests of the launch screen. They cover the consent dialog on a first start (its two
 * links, cancel and agree) and where an automatic sign-in from a stored session leads. The later
 * tests put the stored settings in place through SharedPreferencUtils before building
 * LogoActivity. They then poll with Host.waitUntil, because the next screen has not yet been
 * started when setup() returns.
 */
package com.galmeto.firstcampro.china;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.galmeto.firstcampro.china.login.LoginActivity;
import com.galmeto.firstcampro.china.message.NewPictureActivity;
import com.galmeto.firstcampro.china.message.NocificationSystemActivity;
import com.galmeto.firstcampro.china.message.SetMessageActivity;
import com.galmeto.firstcampro.china.util.SharedPreferencUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LogoActivityTest {

    /** The consent dialog of a first start; its links, cancel and agree. */
    @Test
    public void firstStartAsksForConsent() {
        Host.server();
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(logo);
        // No settings are stored before the build, so the latest dialog is the consent dialog
        // shown during setup().
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        TextView text = dialog.findViewById(R.id.tv_1);
        // The text must carry exactly two links: the first opens the privacy page and the second
        // opens the terms page.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(text);
        // getNextStartedActivity removes the intent it returns, so the next call yields the intent
        // started by the second link.
        Intent privacy = shadow.getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), privacy.getComponent().getClassName());
        links[1].onClick(text);
        Intent terms = shadow.getNextStartedActivity();
        // The terms intent is built into a real WebActivity to check that its header shows the
        // title passed in.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, terms).setup().get();
        assertEquals(logo.getString(R.string.login_a_sign_up_terms_and_privacy_part_2),
                ((TextView) web.findViewById(R.id.tv_header_title)).getText().toString());
        // The privacy page is checked only through its "Title" extra.
        assertEquals(logo.getString(R.string.login_a_sign_up_terms_and_privacy_part_4), privacy.getStringExtra("Title"));

        // Agreeing must close the dialog, start the login screen, finish the launch screen and
        // store isFirstIn = false under "Customer".
        dialog.findViewById(R.id.tv_agree).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(LoginActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(logo.isFinishing());
        assertFalse(SharedPreferencUtils.getSetting("Customer", "isFirstIn", Boolean.class));
    }

    /** Declining closes the app, and the dialog comes back at the next start. */
    @Test
    public void cancelClosesTheApp() {
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(logo.isFinishing());
        // Cancel starts no other activity; it only finishes.
        assertEquals(null, shadowOf(logo).getNextStartedActivity());

        // Cancel stored no isFirstIn = false, so a fresh launch shows the dialog again.
        Robolectric.buildActivity(LogoActivity.class).setup();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A stored session signs in by itself and opens the home screen with the session stored. */
    @Test
    public void storedSessionSignsInByItself() {
        // signedIn returns the intent of the screen reached. The account must open MainActivity
        // and leave login type "15" both in the settings and in the application's roleId.
        Host.server().addAccount("logo_auto", "logo_auto@example.com", "password1");
        Intent next = Host.signedIn("logo_auto");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("logo_auto", SharedPreferencUtils.getSetting("UserName"));
        assertEquals("15", SharedPreferencUtils.getSetting("LoginType"));
        assertEquals(15, NewUlianCloudApplication.roleId);
    }

    /** Started from a notification, the sign-in opens the message list of its type. */
    @Test
    public void notificationOpensTheListOfItsType() {
        Host.server().addAccount("logo_push", "logo_push@example.com", "password1");
        // Types 1, 2 and 4 open their own message lists, and type 3 falls back to the home screen.
        // Each call signs in again for a fresh token.
        assertEquals(SetMessageActivity.class.getName(), startedFromNotification("logo_push", 1));
        assertEquals(NewPictureActivity.class.getName(), startedFromNotification("logo_push", 2));
        assertEquals(NocificationSystemActivity.class.getName(), startedFromNotification("logo_push", 4));
        assertEquals(MainActivity.class.getName(), startedFromNotification("logo_push", 3));
    }

    /** A stored session the server no longer knows leads to the login screen and is forgotten. */
    @Test
    public void expiredSessionOpensTheLoginScreen() {
        Host.server().addAccount("logo_gone", "logo_gone@example.com", "password1");
        // The session is ended on the server, and the token stored afterwards is one the server
        // does not know. The stored state then matches a session that has expired.
        Host.server().signIn("logo_gone");
        Host.server().endSessions("logo_gone");
        SharedPreferencUtils.setSetting("Customer", "isFirstIn", false);
        SharedPreferencUtils.setSetting("Token", "no-longer-valid");
        SharedPreferencUtils.setSetting("isautologin", "1");
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        Host.waitUntil(() -> shadowOf(logo).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(logo).getNextStartedActivity().getComponent().getClassName());
        // After the failed sign-in, the token is cleared to "" and auto-login is set to "0".
        assertEquals("", SharedPreferencUtils.getSetting("Token"));
        assertEquals("0", SharedPreferencUtils.getSetting("isautologin"));
    }

    /**
     * Stores the settings a signed-in earlier run leaves behind (isFirstIn false, a fresh token,
     * auto-login "1"). It then launches LogoActivity with notification extras and returns the
     * class name of the screen it starts.
     */
    private static String startedFromNotification(String loginName, int type) {
        SharedPreferencUtils.setSetting("Customer", "isFirstIn", false);
        SharedPreferencUtils.setSetting("Token", Host.server().signIn(loginName));
        SharedPreferencUtils.setSetting("isautologin", "1");
        Intent intent = new Intent().putExtra("FROM", "Notification").putExtra("type", type);
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class, intent).setup().get();
        // peekNextStartedActivity does not remove the intent, so the following
        // getNextStartedActivity still returns it.
        Host.waitUntil(() -> shadowOf(logo).peekNextStartedActivity() != null);
        return shadowOf(logo).getNextStartedActivity().getComponent().getClassName();
    }
}
