/*
 * Tests downloading media from the photos tab: selected items go through DownloadService into the
 * phone's media store, and the download list screen keeps an item that failed until the user
 * deletes it. Shared helpers select items in the first day group, read the bytes a URL serves,
 * locate where a saved file ends up and read the state line of each download row. Before every
 * test the static downloader instance is cleared by reflection. Both tests install HostMediaStore
 * first, then seed files, an account and a camera on Host.server() before opening the photos tab.
 */
package com.galmeto.firstcampro.china.superview;

import static com.galmeto.firstcampro.china.superview.SuperViewFragmentTest.awaitShown;
import static com.galmeto.firstcampro.china.superview.SuperViewFragmentTest.day;
import static com.galmeto.firstcampro.china.superview.SuperViewFragmentTest.noon;
import static com.galmeto.firstcampro.china.superview.SuperViewFragmentTest.photosTab;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galmeto.firstcampro.china.Host;
import com.galmeto.firstcampro.china.HostMediaStore;
import com.galmeto.firstcampro.china.MainActivity;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.download.DownLoadHelper;
import com.galmeto.firstcampro.china.service.DownloadService;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownLoadActivityTest {

    /** Each test is a new app process: the downloader singleton starts without listeners. */
    @Before
    public void newProcess() throws Exception {
        // The field is static, so set(null, null) passes no instance; getDeclaredField throws
        // NoSuchFieldException if the field is renamed, which fails every test in this class.
        java.lang.reflect.Field helper = DownLoadHelper.class.getDeclaredField("loadHelper");
        helper.setAccessible(true);
        helper.set(null, null);
    }

    /** In select mode on the photos tab, selects the items at these indexes of the first day group and taps download. */
    static void download(MainActivity home, int... indexes) {
        // The grant is made on the application's shadow, so it holds for every screen of the app
        // for the rest of the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        select(home, indexes);
        home.findViewById(R.id.downpic).performClick();
        // Idling runs what the click posted, so the save bar and the started service can be
        // checked right after this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Enters select mode on the photos tab and selects the items at these indexes of the first day group. */
    static void select(MainActivity home, int... indexes) {
        // After this tap, taps on cells select items, as the count check at the end shows.
        home.findViewById(R.id.edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i : indexes) {
            // The lists are fetched inside the loop, so each tap uses the holders as they stand
            // after the previous tap's idle; row 0 of the outer list is the first day group and
            // its nested photos grid holds the cells.
            RecyclerView list = home.findViewById(R.id.pics);
            RecyclerView cells = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.photos);
            // An index past the group's laid-out items gives a null holder and so a
            // NullPointerException.
            cells.findViewHolderForAdapterPosition(i).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // indexes.length counts every argument, so three indexes expect selectedpic formatted with
        // 3.
        assertEquals(home.getString(R.string.selectedpic, indexes.length),
                ((android.widget.TextView) home.findViewById(R.id.selectedtext)).getText().toString());
    }

    /**
     * Reads all bytes the URL serves so a saved file can be compared byte for byte;
     * try-with-resources closes the stream even if reading fails.
     */
    static byte[] served(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Where the phone's media store keeps a saved file (folder under external storage). */
    static File saved(String folder, String name) {
        // For folder Pictures and name s1.jpg this gives the external storage directory, then
        // Pictures/Uliancloud/s1.jpg.
        return new File(new File(Environment.getExternalStorageDirectory(), folder + "/Uliancloud"), name);
    }

    @Test
    public void selectedMediaAreSavedWithTheServedBytes() throws Exception {
        // Installed before any download, so saves to the media store end up under external
        // storage, where saved() looks.
        HostMediaStore.install();
        String cam = "861100000000071";
        Host.mediaFile(cam, "s1.jpg", noon(1, 0));
        File clip = Host.mediaFile(cam, "s2.mp4", noon(1, 5));
        Host.server().addAccount("dl_owner", "dl_owner@example.com", "secret1");
        Host.server().addCamera("dl_owner", cam, "Fence", null);
        String url = (String) Host.server().media(cam, "s2.mp4").get("originalUrl");
        MainActivity home = photosTab("dl_owner");
        awaitShown(home, day(1) + ":2");

        download(home, 0, 1);
        assertEquals(View.VISIBLE, home.findViewById(R.id.saveLayout).getVisibility());
        // The tap only asks for the service; the test builds DownloadService from that intent and
        // runs one start command itself.
        Intent start = shadowOf(home).getNextStartedService();
        assertEquals(DownloadService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);

        // The save bar is hidden once the downloads are done, which is the signal that both files
        // are in place.
        Host.waitUntil(() -> home.findViewById(R.id.saveLayout).getVisibility() == View.GONE);
        // fetched into the app's folder, then handed to the media store: the video as served, the
        // picture as a new JPEG
        byte[] video = Files.readAllBytes(saved(Environment.DIRECTORY_MOVIES, "s2.mp4").toPath());
        // The video must match both what the URL serves and the source file, so its bytes pass
        // through unchanged.
        assertArrayEquals(served(url), video);
        assertArrayEquals(Files.readAllBytes(clip.toPath()), video);
        // The picture is only checked for being non-empty, since it is written as a new JPEG and
        // need not match the source bytes.
        assertTrue(saved(Environment.DIRECTORY_PICTURES, "s1.jpg").length() > 0);
        // The fetched copy in DownLoadHelper.FILE_PATH must be gone once the media store has the
        // file.
        assertFalse(new File(DownLoadHelper.FILE_PATH, "s2.mp4").exists());
    }

    /** The texts of the download list's rows (their speed/state line). */
    static java.util.List<String> rows(DownLoadActivity screen) {
        RecyclerView list = screen.findViewById(R.id.mission);
        java.util.List<String> out = new java.util.ArrayList<>();
        // Only laid-out children are read, so rows off screen are not counted; children without a
        // speed view are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            android.widget.TextView speed = list.getChildAt(i).findViewById(R.id.speed);
            if (speed != null) {
                out.add(speed.getText().toString());
            }
        }
        return out;
    }

    @Test
    public void downloadListKeepsFailuresUntilDeleted() throws Exception {
        HostMediaStore.install();
        String cam = "861100000000072";
        File gone = Host.mediaFile(cam, "f1.jpg", noon(1, 0));
        Host.mediaFile(cam, "f2.jpg", noon(1, 5));
        Host.mediaFile(cam, "f3.mp4", noon(1, 10));
        Host.server().addAccount("dl_states", "dl_states@example.com", "secret1");
        Host.server().addCamera("dl_states", cam, "Gully", null);
        MainActivity home = photosTab("dl_states");
        awaitShown(home, day(1) + ":3");
        download(home, 0, 1, 2);
        // No service command has run yet, so all three selected items are stored as rows and the
        // first still has state 0.
        com.galmeto.firstcampro.china.superview.FileInfoDao rows = com.galmeto.firstcampro.china.NewUlianCloudApplication.getInstance().getAppDB().fileInfoDao();
        int user = com.galmeto.firstcampro.china.NewUlianCloudApplication.userId;
        assertEquals(3, rows.loadFileInfoByUserid(user).size());
        assertEquals(0, rows.loadFileInfoByUserid(user).get(0).getState());
        // the oldest one leaves the cloud before it is fetched
        Files.delete(gone.toPath());
        // Rescanning after the source file is deleted drops f1.jpg from the server, so its later
        // download cannot succeed.
        Host.server().scanMedia();

        // The save bar asks for DownLoadActivity; since Robolectric starts no service on bind,
        // DownloadService is created here and registered so the screen's bind returns its binder.
        home.findViewById(R.id.saveLayout).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), DownloadService.class), service.onBind(open));
        DownLoadActivity screen = Robolectric.buildActivity(DownLoadActivity.class, open).setup().get();

        String failed = screen.getString(R.string.faildownload);
        // Only the failed row stays in the list with the faildownload text; the other two
        // completed and left it.
        Host.waitUntilLaidOut(() -> rows(screen).equals(java.util.Arrays.asList(failed)));
        assertEquals(screen.getString(R.string.downloading, 1), ((android.widget.TextView) screen.findViewById(R.id.downloading)).getText().toString());
        // The first stored row's state has moved from 0 to 1 after the failure.
        assertEquals(1, rows.loadFileInfoByUserid(user).get(0).getState());
        assertTrue(saved(Environment.DIRECTORY_PICTURES, "f2.jpg").isFile() && saved(Environment.DIRECTORY_MOVIES, "f3.mp4").isFile());

        // pause all, start all: the failed one stays failed
        android.widget.Button all = screen.findViewById(R.id.downloadbtn);
        // Each tap flips the button between startall and stopall; the idle between the taps lets
        // the pause run before resuming.
        all.performClick();
        assertEquals(screen.getString(R.string.startall), all.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        all.performClick();
        assertEquals(screen.getString(R.string.stopall), all.getText().toString());
        // Resuming all does not retry the failed item: the list still holds just its failed row.
        Host.waitUntilLaidOut(() -> rows(screen).equals(java.util.Arrays.asList(failed)));

        // Edit mode gives each row a select box; the first and only row is ticked and then
        // deleted.
        screen.findViewById(R.id.headedit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) screen.findViewById(R.id.mission)).getChildAt(0).findViewById(R.id.select).performClick();
        screen.findViewById(R.id.deletepermission).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Deleting removes the row from the database as well, and the downloading count drops from
        // 1 to 0.
        assertEquals(0, rows.loadFileInfoByUserid(user).size());
        assertEquals(screen.getString(R.string.downloading, 0), ((android.widget.TextView) screen.findViewById(R.id.downloading)).getText().toString());
        assertTrue(rows(screen).isEmpty());
    }
}
