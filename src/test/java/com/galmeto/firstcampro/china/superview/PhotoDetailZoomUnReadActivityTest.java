/*
 * Checks that tapping a thumbnail on a camera card of the home screen opens the unread-photo
 * detail screen at that item and marks only that item read. Three photos are seeded on different
 * days and one is flagged before the app starts, so the card holds two thumbnails.
 */
package com.galmeto.firstcampro.china.superview;

import static com.galmeto.firstcampro.china.superview.SuperViewFragmentTest.cameraCard;
import static com.galmeto.firstcampro.china.superview.SuperViewFragmentTest.noon;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galmeto.firstcampro.china.Host;
import com.galmeto.firstcampro.china.MainActivity;
import com.galmeto.firstcampro.china.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhotoDetailZoomUnReadActivityTest {

    @Test
    public void cameraCardThumbnailOpensThatUnreadItem() {
        String cam = "861100000000051";
        Host.mediaFile(cam, "u1.jpg", noon(3, 0));
        Host.mediaFile(cam, "u2.jpg", noon(2, 0));
        Host.mediaFile(cam, "u3.jpg", noon(1, 0));
        Host.server().addAccount("unread_owner", "unread_owner@example.com", "secret1");
        Host.server().addCamera("unread_owner", cam, "Shed", null);
        // After this call only u1.jpg and u2.jpg count as unread, as the thumbnail count below
        // shows.
        Host.server().markMedia(cam, "u3.jpg", false, true);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, Host.signedIn("unread_owner")).setup().get();
        // The card exists only after the home screen has loaded the cameras and laid them out.
        Host.waitUntilLaidOut(() -> cameraCard(home, "Shed") != null);

        // the card shows the two unread ones, newest first; the second is the older one
        RecyclerView thumbs = cameraCard(home, "Shed").findViewById(R.id.gl_picture);
        assertEquals(2, thumbs.getAdapter().getItemCount());
        // Position 1 opens u1.jpg, as the read flag and photo time checked below show.
        thumbs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.deviceimg).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        PhotoDetailZoomUnReadActivity detail = Robolectric.buildActivity(PhotoDetailZoomUnReadActivity.class, intent).setup().get();

        Host.waitUntil(() -> Host.server().media(cam, "u1.jpg").get("read1").equals(1));
        // The pager opens at page 1, matching the tapped position, and shows u1's date string.
        assertEquals(1, detail.mHackyViewPager.getCurrentItem());
        assertEquals(Host.server().media(cam, "u1.jpg").get("imageDateStr"),
                ((TextView) detail.findViewById(R.id.tv_photo_time)).getText().toString());
        assertEquals("Shed", ((TextView) detail.findViewById(R.id.tv_header_title)).getText().toString());
        // The other unread photo keeps read1 at 0: only the shown item is marked.
        assertEquals(0, Host.server().media(cam, "u2.jpg").get("read1"));
    }
}
