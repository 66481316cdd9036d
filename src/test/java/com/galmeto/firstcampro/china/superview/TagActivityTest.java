/*
 * Robolectric test of tagging media from the photos tab. It seeds three photos, one already
 * tagged, and selects two of them in the list. It then starts TagActivity from the intent the
 * photos tab sends, creates a new tag in its dialog, ticks both tags and checks the label ids the
 * server stored. The helpers find tag rows by the text of each row's name view.
 */
package com.galmeto.firstcampro.china.superview;

import static com.galmeto.firstcampro.china.superview.SuperViewFragmentTest.awaitShown;
import static com.galmeto.firstcampro.china.superview.SuperViewFragmentTest.day;
import static com.galmeto.firstcampro.china.superview.SuperViewFragmentTest.noon;
import static com.galmeto.firstcampro.china.superview.SuperViewFragmentTest.photosTab;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galmeto.firstcampro.china.Host;
import com.galmeto.firstcampro.china.MainActivity;
import com.galmeto.firstcampro.china.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TagActivityTest {

    /** The names the tag list shows, in order. */
    public static List<String> tags(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.tagList);
        List<String> names = new ArrayList<>();
        // Only attached children are read, so names of rows not laid out are missing. The order is
        // the on-screen child order.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    static void tapTag(Activity screen, String name) {
        RecyclerView list = screen.findViewById(R.id.tagList);
        // Every row whose name matches is clicked, not just the first. The main looper is idled
        // afterwards so the click's effects run before the next step.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.name);
            if (text != null && text.getText().toString().equals(name)) {
                list.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the name field of the open tag dialog and confirms it. */
    public static void enterName(String name) {
        ((EditText) Host.shown(R.id.name)).setText(name);
        Host.click(R.id.bt_confirm);
    }

    @Test
    public void tagsSeveralItemsWithATagMadeOnTheSpot() {
        String cam = "861100000000081";
        Host.mediaFile(cam, "t3.jpg", noon(1, 0));
        Host.mediaFile(cam, "t2.jpg", noon(1, 5));
        Host.mediaFile(cam, "t1.jpg", noon(1, 10));
        Host.server().addAccount("tag_owner", "tag_owner@example.com", "secret1");
        Host.server().addCamera("tag_owner", cam, "Copse", null);
        Host.server().markMedia(cam, "t3.jpg", false, false, "Fox");
        // The label id the server holds for t3 after it is tagged Fox is kept. At the end it shows
        // that t3's label did not change.
        String fox = (String) Host.server().media(cam, "t3.jpg").get("labelId");
        MainActivity home = photosTab("tag_owner");
        awaitShown(home, day(1) + ":3");
        // Selects list positions 0 and 1. The assertions below expect these to be t1 and t2, the
        // two newest files.
        DownLoadActivityTest.select(home, 0, 1);
        home.findViewById(R.id.tagpic).performClick();
        // Robolectric records the started intent instead of launching the activity. The test
        // therefore builds TagActivity from that intent itself.
        Intent intent = shadowOf(home).getNextStartedActivity();
        TagActivity screen = Robolectric.buildActivity(TagActivity.class, intent).setup().get();
        Host.waitUntilLaidOut(() -> tags(screen).equals(Arrays.asList("Fox")));

        screen.findViewById(R.id.addTag).performClick();
        enterName("Boar");
        // The new tag must appear after the existing one.
        Host.waitUntilLaidOut(() -> tags(screen).equals(Arrays.asList("Fox", "Boar")));
        tapTag(screen, "Fox");
        tapTag(screen, "Boar");
        // Leaving through the back button must finish the screen with RESULT_OK. t1 then carries
        // two comma-separated label ids, t2 the same string, and t3 still only Fox's id.
        screen.findViewById(R.id.back).performClick();

        Host.waitUntil(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        String both = (String) Host.server().media(cam, "t1.jpg").get("labelId");
        assertEquals(2, both.split(",").length);
        assertEquals(both, Host.server().media(cam, "t2.jpg").get("labelId"));
        assertEquals(fox, Host.server().media(cam, "t3.jpg").get("labelId"));
    }
}
