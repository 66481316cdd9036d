/*
 * Tests the zoomable photo detail screen opened from the photos tab: the owner's viewing marks
 * items read, and favourite, fetching the original and delete all reach the server, while a guest
 * sees no action buttons and leaves the read flag untouched. openItem taps a cell in the first day
 * group's nested grid and builds the screen from the intent the tap requested; media reads a
 * camera's media record from Host.server(), whose flags the tests poll. openItem is also used by
 * the video player test in this package.
 */
package com.galmeto.firstcampro.china.superview;

import static com.galmeto.firstcampro.china.superview.SuperViewFragmentTest.awaitShown;
import static com.galmeto.firstcampro.china.superview.SuperViewFragmentTest.day;
import static com.galmeto.firstcampro.china.superview.SuperViewFragmentTest.noon;
import static com.galmeto.firstcampro.china.superview.SuperViewFragmentTest.photosTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galmeto.firstcampro.china.Host;
import com.galmeto.firstcampro.china.MainActivity;
import com.galmeto.firstcampro.china.R;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhotoDetailZoomActivityTest {

    /** Taps the item at this index of the first day group and returns the detail screen it opens. */
    static PhotoDetailZoomActivity openItem(MainActivity home, int index) {
        RecyclerView list = home.findViewById(R.id.pics);
        // Scrolling to the top and idling lays out the first day group, whose holder would
        // otherwise be null.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView cells = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.photos);
        // The index counts within the first day group only; a cell that is not laid out gives a
        // null holder and a NullPointerException.
        cells.findViewHolderForAdapterPosition(index).itemView.performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(PhotoDetailZoomActivity.class.getName(), detail.getComponent().getClassName());
        return Robolectric.buildActivity(PhotoDetailZoomActivity.class, detail).setup().get();
    }

    static Map<String, Object> media(String imei, String file) {
        return Host.server().media(imei, file);
    }

    @Test
    public void detailMarksReadFavouritesGetsTheOriginalAndDeletes() {
        String cam = "861100000000041";
        Host.mediaFile(cam, "d1.jpg", noon(1, 0));
        Host.mediaFile(cam, "d2.jpg", noon(1, 5));
        Host.server().addAccount("zoom_owner", "zoom_owner@example.com", "secret1");
        Host.server().addCamera("zoom_owner", cam, "Mere", null);
        MainActivity home = photosTab("zoom_owner");
        awaitShown(home, day(1) + ":2");

        // Index 0 opens d2.jpg, the later of the two photos, as the read flag polled below shows;
        // showing it sets its read1 on the server.
        PhotoDetailZoomActivity detail = openItem(home, 0);
        assertEquals("Mere", ((TextView) detail.findViewById(R.id.tv_header_title)).getText().toString());
        Host.waitUntil(() -> media(cam, "d2.jpg").get("read1").equals(1));

        // Favouriting sets like1 on the record and leaves the button selected.
        detail.findViewById(R.id.faviratepic).performClick();
        Host.waitUntil(() -> media(cam, "d2.jpg").get("like1").equals(1));
        assertTrue(detail.findViewById(R.id.faviratepic).isSelected());

        assertTrue(detail.findViewById(R.id.close).isEnabled());
        // Close asks for confirmation first; after confirming, the test waits for the record's
        // originalUrl to change.
        detail.findViewById(R.id.close).performClick();
        Host.waitUntil(() -> Host.shown(R.id.bt_confirm) != null);
        Host.click(R.id.bt_confirm);
        Host.waitUntil(() -> !"".equals(media(cam, "d2.jpg").get("originalUrl")));

        // the next page: the other photo, still unread until shown
        detail.mHackyViewPager.setCurrentItem(1);
        // Paging to the second item shows d1.jpg, which is marked read only then.
        Host.waitUntil(() -> media(cam, "d1.jpg").get("read1").equals(1));
        detail.findViewById(R.id.deletepic).performClick();
        Host.waitUntil(() -> Host.shown(R.id.bt_confirm) != null);
        Host.click(R.id.bt_confirm);
        // The record is gone after the delete, yet the screen does not finish.
        Host.waitUntil(() -> media(cam, "d1.jpg") == null);
        assertTrue(!detail.isFinishing());

        detail.findViewById(R.id.back).performClick();
        // Leaving through back after these changes reports RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }

    @Test
    public void guestSeesNoActions() {
        String cam = "861100000000042";
        Host.mediaFile(cam, "g1.jpg", noon(1, 0));
        Host.server().addAccount("zoom_host", "zoom_host@example.com", "secret1");
        Host.server().addCamera("zoom_host", cam, "Lane", null);
        // zoom_guest sees the camera only as a sub-account of zoom_host.
        Host.server().addSubAccount("zoom_host", "zoom_guest", 100, cam);
        MainActivity home = photosTab("zoom_guest");
        awaitShown(home, day(1) + ":1");
        // The guest gets no edit button on the photos tab either.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.edit).getVisibility());

        PhotoDetailZoomActivity detail = openItem(home, 0);

        // Each of the five action buttons is hidden but keeps its space: INVISIBLE, not GONE.
        for (int id : new int[]{R.id.faviratepic, R.id.deletepic, R.id.tagpic, R.id.downpic, R.id.close}) {
            assertEquals(View.INVISIBLE, detail.findViewById(id).getVisibility());
        }
        // a guest's view does not mark it read
        assertEquals(0, media(cam, "g1.jpg").get("read1"));
    }
}
