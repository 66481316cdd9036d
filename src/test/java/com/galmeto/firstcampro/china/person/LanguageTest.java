/*
 * Switches the app's language from the about screen and checks that the restarted home screen uses
 * it. choose drives the language page, follows the restart through the logo screen and returns the
 * home screen that the logo screen opens. The test switches to English and checks both the home
 * screen and the common-problems list. It then switches back to simplified Chinese.
 */
package com.galmeto.firstcampro.china.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.galmeto.firstcampro.china.Host;
import com.galmeto.firstcampro.china.LogoActivity;
import com.galmeto.firstcampro.china.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Choosing a language restarts the app in it. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    /** Chooses the language on the about screen's language page; returns the restarted home screen. */
    private static Activity choose(PersonInfoActivity centre, String language) {
        centre.findViewById(R.id.aboutinfo).performClick();
        Activity about = Host.next(centre);
        about.findViewById(R.id.languageinfo).performClick();
        Activity languages = Host.next(about);
        Host.clickText(language);
        // Picking a language must start the logo screen with the clear-task flag; the started
        // intent is taken and checked here.
        Intent restart = shadowOf(languages).getNextStartedActivity();
        assertEquals(LogoActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Robolectric does not launch the intent, so the logo screen is built from it and run
        // until it starts its next screen.
        Activity logo = Robolectric.buildActivity(LogoActivity.class, restart).setup().get();
        Host.waitUntil(() -> shadowOf(logo).peekNextStartedActivity() != null);
        return Host.next(logo);
    }

    @Test
    public void englishThenChinese() {
        Host.server().addAccount("linguist", "linguist@example.com", "Passw0rd1");
        PersonInfoActivity centre = AccountInfoTest.personalCentre("linguist");

        Activity home = choose(centre, "English");
        Host.waitUntil(() -> Host.texts(home).contains("Cameras") && Host.texts(home).contains("Photos"));
        home.findViewById(R.id.mycamera_person).performClick();
        // A new personal centre is opened from the English home, so the second switch starts from
        // a screen created after the first switch.
        centre = (PersonInfoActivity) Host.next(home);
        centre.findViewById(R.id.faqinfo).performClick();
        Activity faq = Host.next(centre);
        Host.waitUntil(() -> Host.texts(faq).contains("How do I share a camera?"));

        Activity chinese = choose(centre, "简体中文");
        Host.waitUntil(() -> Host.texts(chinese).contains("相机") && Host.texts(chinese).contains("照片"));
    }
}
