/*
 * Covers sign-in for a guest (sub-account). In the first case the guest sees only the camera it
 * was given, with its pictures, and opens one picture. In the second case a wrong password marks
 * both fields and stays on the screen. signIn types the credentials and taps the button. picture
 * writes JPEGs into a camera's media folder before the camera is added. pictures finds the home
 * screen's grid.
 */
package com.galmeto.firstcampro.china.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.galmeto.firstcampro.china.Host;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.homepage.GuestMainActivity;
import com.galmeto.firstcampro.china.superview.GuestPhotoDetailActivityForZoom;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A guest signs in, sees the cameras shared with it and opens a picture. */
@RunWith(RobolectricTestRunner.class)
public class GuestLoginTest {

    @Test
    public void guestSeesSharedCameraAndOpensPicture() throws IOException {
        Host.server().addAccount("guestowner1", "guestowner1@example.com", "password1");
        picture("860000000000101", "IMG_0001.jpg");
        picture("860000000000101", "IMG_0002.jpg");
        Host.server().addCamera("guestowner1", "860000000000101", "Gate cam", null);
        Host.server().addCamera("guestowner1", "860000000000102", "Barn cam", null);
        // addSubAccount returns the guest's password, used for the sign-in. Only the first IMEI is
        // passed, so "Barn cam" must stay hidden.
        String pwd = Host.server().addSubAccount("guestowner1", "visitor101", 100, "860000000000101");

        Activity login = signIn("visitor101", pwd);
        // Sign-in finishes later, so the test waits until an intent was started; peek leaves it
        // for getNextStartedActivity on the next line.
        Host.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(GuestMainActivity.class.getName(), home.getComponent().getClassName());
        // Robolectric does not launch a started activity, so the guest home screen is built by
        // hand from the intent.
        Activity main = Robolectric.buildActivity(GuestMainActivity.class, home).setup().get();
        // Two grid children match the two pictures written for the shared camera.
        Host.waitUntilLaidOut(() -> pictures(main) != null && pictures(main).getChildCount() == 2);
        List<String> texts = Host.screenTexts();
        assertTrue(texts.toString(), texts.contains("Gate cam") && texts.contains("visitor101"));
        assertFalse(texts.contains("Barn cam"));

        // Tapping the first picture's cell starts the zoom detail, again built by hand from its
        // intent; its title must be the camera's name and its time must not be empty.
        pictures(main).getChildAt(0).findViewById(R.id.rl_grid).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        Activity photo = Robolectric.buildActivity(GuestPhotoDetailActivityForZoom.class, detail).setup().get();
        Host.waitUntil(() -> true);
        assertEquals("Gate cam", ((TextView) photo.findViewById(R.id.tv_header_title)).getText().toString());
        assertTrue(((TextView) photo.findViewById(R.id.tv_photo_time)).getText().length() > 0);
    }

    @Test
    public void wrongPasswordMarksTheFieldsAndStays() {
        Host.server().addAccount("guestowner2", "guestowner2@example.com", "password1");
        // Unlike the first test, no camera is shared; the sign-in fails on the password alone.
        Host.server().addSubAccount("guestowner2", "visitor102", 100);
        Activity login = signIn("visitor102", "wrongpass99");
        int red = login.getResources().getColor(R.color.red);
        // Both status bars must turn the red from resources, and no screen may be started.
        Host.waitUntil(() -> ((ColorDrawable) login.findViewById(R.id.v_pwd_status).getBackground()).getColor() == red);
        assertEquals(red, ((ColorDrawable) login.findViewById(R.id.v_user_status).getBackground()).getColor());
        assertTrue(login.findViewById(R.id.v_pwd_status).isShown() && login.findViewById(R.id.v_user_status).isShown());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /**
     * Builds a fresh login screen, fills the name and then the password, and taps login; it does
     * not wait, so callers wait for the outcome.
     */
    private static Activity signIn(String name, String password) {
        Activity login = Robolectric.buildActivity(GuestLoginActivity.class).setup().get();
        login.findViewById(R.id.et_user).performClick();
        ((EditText) login.findViewById(R.id.et_user)).setText(name);
        login.findViewById(R.id.et_pwd).performClick();
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        login.findViewById(R.id.bt_login).performClick();
        return login;
    }

    /** What the camera uploaded a minute ago: a small JPEG in its media folder. */
    private static void picture(String imei, String name) throws IOException {
        // Pictures live under Host.media() in one folder per IMEI; mkdirs also lets a second
        // picture share the folder.
        File dir = new File(Host.media(), imei);
        dir.mkdirs();
        File file = new File(dir, name);
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
        file.setLastModified(System.currentTimeMillis() - 60000);
    }

    private static GridView pictures(Activity main) {
        return main.findViewById(R.id.gl_picture);
    }
}
