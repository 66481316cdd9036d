/*
 * Tests the camera list on the home screen, built through home with Host.signedIn and set up
 * fully. The first test checks the group titles and camera rows, a row's photo count, thumbnails,
 * battery and total, and the two sort orders. It also checks the details intent with the camera
 * id, jumping to a camera through the group control, and moving to the photo tab. The second test
 * checks what a sub-account made with 100 or 101 can open from a row. photos writes JPEG files
 * into the camera's media directory and rescans. rows and row scroll the list position by
 * position, because views exist only for rows laid out on screen.
 */
package com.galmeto.firstcampro.china.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galmeto.firstcampro.china.Host;
import com.galmeto.firstcampro.china.MainActivity;
import com.galmeto.firstcampro.china.NewUlianCloudApplication;
import com.galmeto.firstcampro.china.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MyCameraFragmentTest {

    /** Cameras under their groups with status, new photos and thumbnails; the sort reorders; the rows lead on. */
    @Test
    public void listsCamerasByGroupAndLeadsOn() throws Exception {
        Host.server().addAccount("list15", "list15@example.com", "secret15");
        // addCamera returns the camera's id, which the details intent must carry as CameraId.
        int oak = Host.server().addCamera("list15", "860000000000201", "Oak", "Forest");
        Host.server().addCamera("list15", "860000000000202", "Pond", "Lake");
        photos("860000000000202", "p1.jpg", "p2.jpg");

        MainActivity main = home("list15").get();
        RecyclerView list = main.findViewById(R.id.mycamera_list);
        // Four rows: the titles Forest and Lake, each followed by its camera.
        Host.waitUntil(() -> list.getAdapter().getItemCount() == 4);
        // signed in with "new photos first": the lake camera leads
        assertEquals("[Lake, Pond, Forest, Oak]", rows(list).toString());
        View pond = row(list, "Pond");
        // Pond shows 2 new photos and two thumbnails. Its battery reads 100% with no report
        // written, and its total is the R.string.gong text followed by 2.
        assertEquals("2", ((TextView) pond.findViewById(R.id.newnum)).getText().toString());
        assertEquals(2, ((RecyclerView) pond.findViewById(R.id.gl_picture)).getAdapter().getItemCount());
        assertEquals("100%", ((TextView) pond.findViewById(R.id.batterytext)).getText().toString());
        assertEquals(main.getString(R.string.gong) + 2, ((TextView) pond.findViewById(R.id.totalpic)).getText().toString());

        main.findViewById(R.id.mycamera_sort).performClick();
        // Choosing the R.string.moren sort puts the groups in the order they were created, Forest
        // first.
        Host.clickText(main.getString(R.string.moren));
        Host.waitUntil(() -> rows(list).get(0).equals("Forest"));
        assertEquals("[Forest, Oak, Lake, Pond]", rows(list).toString());

        row(list, "Oak").findViewById(R.id.deviceimg).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(DeviceDetailActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(oak, details.getIntExtra("CameraId", 0));

        main.findViewById(R.id.mycamera_group).performClick();
        Host.clickText("Lake");
        Host.clickText("Pond");
        // Choosing Lake and then Pond scrolls the list so that Pond, at position 3, is the first
        // visible row.
        assertEquals(3, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());

        row(list, "Oak").findViewById(R.id.superview).performClick();
        // the photo tab opens with the camera chosen for it
        Host.waitUntilLaidOut(() -> ((RadioButton) main.findViewById(R.id.superview)).isChecked()
                && "Oak".equals(((TextView) main.findViewById(R.id.group)).getText().toString()));
    }

    /** Guests get no adding, no details and no 'more'; administrators open details from the image and from 'more'. */
    @Test
    public void rowsFollowTheRole() {
        Host.server().addAccount("rows15", "rows15@example.com", "secret15");
        int oak = Host.server().addCamera("rows15", "860000000000211", "Oak", "Forest");
        Host.server().addSubAccount("rows15", "rows100", 100, "860000000000211");
        Host.server().addSubAccount("rows15", "rows101", 101, "860000000000211");

        // The sub-account made with 100 gets no add button and no 'more' on the row, and clicking
        // the image starts nothing.
        MainActivity guest = home("rows100").get();
        View row = row(guest.findViewById(R.id.mycamera_list), "Oak");
        assertEquals(View.GONE, guest.findViewById(R.id.mycamera_add).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.more).getVisibility());
        row.findViewById(R.id.deviceimg).performClick();
        assertNull(shadowOf(guest).getNextStartedActivity());

        MainActivity admin = home("rows101").get();
        row = row(admin.findViewById(R.id.mycamera_list), "Oak");
        // The sub-account made with 101 opens details from the image with Oak's id, and also
        // through the R.string.cameraDetail entry under 'more'.
        row.findViewById(R.id.deviceimg).performClick();
        assertEquals(oak, shadowOf(admin).getNextStartedActivity().getIntExtra("CameraId", 0));
        row.findViewById(R.id.more).performClick();
        Host.clickText(admin.getString(R.string.cameraDetail));
        assertEquals(DeviceDetailActivity.class.getName(), shadowOf(admin).getNextStartedActivity().getComponent().getClassName());
    }

    /** The home screen of a returning user, once the camera tab has loaded the groups. */
    static ActivityController<MainActivity> home(String loginName) {
        // Builds MainActivity with Host's signed-in intent for this login, running it through
        // setup.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, Host.signedIn(loginName)).setup();
        // Then waits for the application's static group list, which stays null until the groups
        // have loaded.
        Host.waitUntil(() -> NewUlianCloudApplication.camGroupList != null);
        return home;
    }

    /**
     * Each name becomes a 64×48 JPEG in the camera's IMEI directory under Host.media(). scanMedia
     * then makes the server take up the whole set.
     */
    static void photos(String imei, String... names) throws Exception {
        File dir = new File(Host.media(), imei);
        dir.mkdirs();
        for (String name : names) {
            Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.RGB_565);
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                b.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
        }
        Host.server().scanMedia();
    }

    /** Group titles and camera names in list order. */
    static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each position is scrolled into view, since the layout manager has no view for a row
            // off the screen.
            list.scrollToPosition(i);
            Host.waitUntil(() -> true);
            View v = list.getLayoutManager().findViewByPosition(i);
            // Title rows carry R.id.grouptitle and camera rows R.id.devicename, so each row yields
            // exactly one text.
            TextView t = v.findViewById(R.id.grouptitle) != null ? v.findViewById(R.id.grouptitle) : v.findViewById(R.id.devicename);
            out.add(t.getText().toString());
        }
        return out;
    }

    /** The camera's row, once the list shows it. */
    static View row(RecyclerView list, String name) {
        // A one-element array, because the lambda cannot assign a local variable.
        View[] found = new View[1];
        Host.waitUntil(() -> {
            // The scan stops at the first match. found is overwritten with null on every
            // non-match, so only a match survives the pass, and the wait repeats the whole scan
            // until the list shows the camera.
            for (int i = 0; i < list.getAdapter().getItemCount() && found[0] == null; i++) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                View v = list.getLayoutManager().findViewByPosition(i);
                TextView t = v == null ? null : v.findViewById(R.id.devicename);
                found[0] = t != null && name.equals(t.getText().toString()) ? v : null;
            }
            return found[0] != null;
        });
        return found[0];
    }
}
