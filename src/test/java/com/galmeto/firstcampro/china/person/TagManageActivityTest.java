/*
 * Adds, renames and deletes tags on the personal centre's tag page. One camera photo carries the
 * tag Fox, so counts and clearing are visible. Each tag is listed as its name followed by the
 * number of tagged photos in brackets, read through tags. row finds a laid-out row by that text,
 * and dialogText reads a view in the open dialog.
 */
package com.galmeto.firstcampro.china.person;

import static com.galmeto.firstcampro.china.superview.SuperViewFragmentTest.noon;
import static com.galmeto.firstcampro.china.superview.TagActivityTest.enterName;
import static com.galmeto.firstcampro.china.superview.TagActivityTest.tags;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galmeto.firstcampro.china.Host;
import com.galmeto.firstcampro.china.MainActivity;
import com.galmeto.firstcampro.china.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TagManageActivityTest {

    static View row(RecyclerView list, String text) {
        // Looks only at attached children, so the row must be laid out on screen. The match is
        // exact, counts included, and a miss fails the test.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.name);
            if (name != null && name.getText().toString().equals(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    static String dialogText(int id) {
        return ((TextView) Host.shown(id)).getText().toString();
    }

    @Test
    public void addsRenamesAndDeletesTags() {
        String cam = "861100000000091";
        Host.mediaFile(cam, "k1.jpg", noon(1, 0));
        Host.server().addAccount("tagm_owner", "tagm_owner@example.com", "secret1");
        Host.server().addCamera("tagm_owner", cam, "Hill", null);
        // The camera's one photo is tagged Fox on the server, so the list starts as Fox(1).
        Host.server().markMedia(cam, "k1.jpg", false, false, "Fox");
        MainActivity home = Robolectric.buildActivity(MainActivity.class, Host.signedIn("tagm_owner")).setup().get();
        home.findViewById(R.id.mycamera_person).performClick();
        PersonInfoActivity person = Robolectric.buildActivity(PersonInfoActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        person.findViewById(R.id.taginfo).performClick();
        TagManageActivity screen = Robolectric.buildActivity(TagManageActivity.class, shadowOf(person).getNextStartedActivity()).setup().get();
        Host.waitUntilLaidOut(() -> tags(screen).equals(Arrays.asList("Fox(1)")));

        screen.findViewById(R.id.addTag).performClick();
        enterName("Stag");
        // A new tag is added after the existing ones, with a count of 0.
        Host.waitUntilLaidOut(() -> tags(screen).equals(Arrays.asList("Fox(1)", "Stag(0)")));
        // a name in use is refused with the server's word in the dialog
        screen.findViewById(R.id.addTag).performClick();
        // This name differs from Fox only in case and is still refused. The pattern accepts either
        // language's word for an existing name.
        enterName("fox");
        Host.waitUntil(() -> dialogText(R.id.tip).matches(".*(exists|已存在).*"));
        Host.click(R.id.bt_cancel);

        row(screen.findViewById(R.id.tagList), "Stag(0)").performClick();
        // Clicking a row opens the name dialog filled with the tag's name, without the count.
        assertEquals("Stag", dialogText(R.id.name));
        enterName("Elk");
        Host.waitUntilLaidOut(() -> tags(screen).equals(Arrays.asList("Fox(1)", "Elk(0)")));

        screen.findViewById(R.id.headedit).performClick();
        // The delete page is started for a result. Robolectric does not launch it, so it is built
        // from the captured intent.
        Intent delete = shadowOf(screen).getNextStartedActivityForResult().intent;
        DeleteTagActivity deleting = Robolectric.buildActivity(DeleteTagActivity.class, delete).setup().get();
        RecyclerView list = deleting.findViewById(R.id.delete_tag_list);
        Host.waitUntilLaidOut(() -> list.getChildCount() == 2);
        row(list, "Fox(1)").findViewById(R.id.showdelete).performClick();
        Host.waitUntil(() -> Host.shown(R.id.bt_confirm) != null);
        Host.click(R.id.bt_confirm);
        Host.waitUntilLaidOut(() -> list.getChildCount() == 1);
        // Deleting Fox clears the label of the tagged photo on the server to an empty string.
        assertEquals("", Host.server().media(cam, "k1.jpg").get("labelId"));
        deleting.findViewById(R.id.back).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(deleting).getResultCode());
        // The result is handed back by hand, and the tag page then reloads without Fox.
        shadowOf(screen).receiveResult(delete, Activity.RESULT_OK, null);
        Host.waitUntilLaidOut(() -> tags(screen).equals(Arrays.asList("Elk(0)")));
    }
}
