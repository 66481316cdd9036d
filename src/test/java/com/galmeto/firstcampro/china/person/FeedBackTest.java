/*
 * Drives the feedback screen end to end against the test server. The test reaches the screen
 * through the personal centre and the about screen, fills in a type, text and photos, and checks
 * what the server stored. Gallery answers media-store queries from files in a temporary folder, so
 * the photo picker lists exactly the pictures the test writes with photo. The first test sends
 * with two photos; the second checks that whitespace-only text is refused. last finds what one
 * login sent, and describe types into the question field.
 */
package com.galmeto.firstcampro.china.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galmeto.firstcampro.china.Host;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.widget.ModifiedEditTextSingleView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Feedback with a type, text, e-mail and photos from the phone's gallery. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {

    /** The phone's media store: the pictures in two camera-roll folders. */
    public static class Gallery extends ContentProvider {
        /**
         * Must point at an existing folder of subfolders before any query. The first test sets it
         * to a fresh temporary directory, so each run starts with only the photos it writes.
         */
        static File root;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor takes the caller's projection, so that projection must name exactly five
            // columns in the order of the row built below, or addRow throws.
            MatrixCursor rows = new MatrixCursor(projection);
            long id = 1;
            File[] folders = root.listFiles();
            // Sorting by folder name puts Camera's pictures before Screenshots', with ids counting
            // up from 1 across both. The order of photos inside one folder follows listFiles and
            // is not sorted.
            Arrays.sort(folders);
            for (File folder : folders) {
                for (File photo : folder.listFiles()) {
                    // lastModified is in milliseconds and the column takes seconds, so
                    // 1700000000123 becomes 1700000000.
                    rows.addRow(new Object[]{id++, photo.getAbsolutePath(), photo.getName(), photo.lastModified() / 1000, "image/jpeg"});
                }
            }
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * The provider only serves reads; inserts, deletes and updates change nothing.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static File photo(String folder, String name) throws Exception {
        File dir = new File(Gallery.root, folder);
        dir.mkdirs();
        File f = new File(dir, name);
        // Each file gets distinct bytes derived from its name; only its path, name and time reach
        // the cursor.
        Files.write(f.toPath(), ("jpeg " + name).getBytes());
        return f;
    }

    private static FeedBackActivity feedback(String loginName) {
        // Walks personal centre, then about, then feedback, each screen opened by a click on the
        // one before.
        PersonInfoActivity centre = AccountInfoTest.personalCentre(loginName);
        centre.findViewById(R.id.aboutinfo).performClick();
        Activity about = Host.next(centre);
        about.findViewById(R.id.feedbackinfo).performClick();
        return (FeedBackActivity) Host.next(about);
    }

    private static void chooseType(FeedBackActivity feedback, String type) {
        // The label is clicked before back, so the chosen type goes back with the result handed to
        // the feedback screen.
        feedback.findViewById(R.id.questiontype).performClick();
        Activity types = Host.next(feedback);
        Host.clickText(type);
        types.findViewById(R.id.back).performClick();
        Host.returnResult(types, feedback);
    }

    private static void tap(RecyclerView list, int position, int id) {
        // Rows bind only after layout, so this waits until the holder at the position exists. An
        // id of 0 clicks the whole row; any other id clicks the child view with that id.
        Host.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        android.view.View row = list.findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
    }

    @Test
    public void feedbackWithPhotosReachesTheServer() throws Exception {
        // A fresh folder on each run. Two Camera photos and one Screenshots photo give the picker
        // three items in all.
        Gallery.root = Files.createTempDirectory("gallery").toFile();
        photo("Camera", "deer.jpg");
        photo("Camera", "boar.jpg");
        photo("Screenshots", "error.jpg");
        // Registering under the media store's authority routes the app's gallery queries to
        // Gallery.
        Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY);
        Host.server().addAccount("feedbacker", "feedbacker@example.com", "Passw0rd1");
        FeedBackActivity feedback = feedback("feedbacker");
        // The e-mail field starts filled with the account's address.
        assertEquals("feedbacker@example.com", ((EditText) feedback.findViewById(R.id.email)).getText().toString());

        chooseType(feedback, "问题反馈");
        assertEquals("问题反馈", ((TextView) feedback.findViewById(R.id.type)).getText().toString());
        // Position 0 of the photo list holds the add button; tapping it first asks for storage
        // access.
        tap(feedback.findViewById(R.id.photos), 0, R.id.addpic);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(feedback).getLastRequestedPermission().requestedPermissions[0]);
        // The grant is set on the application's shadow, then reported to the screen by calling
        // onRequestPermissionsResult directly; the picker opens after that.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        feedback.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});

        Activity picker = Host.next(feedback);
        RecyclerView grid = picker.findViewById(R.id.rv_photos);
        // Before a folder is chosen, the grid holds all three photos from both folders.
        Host.waitUntil(() -> grid.getAdapter().getItemCount() == 3);
        picker.findViewById(R.id.back).performClick();
        // Back on the picker opens the folder list. Choosing Camera and returning narrows the grid
        // and sets the header.
        Activity folders = Host.next(picker);
        Host.clickText("Camera");
        Host.returnResult(folders, picker);
        assertEquals("Camera", ((TextView) picker.findViewById(R.id.tv_header_title)).getText().toString());
        // Tapping rows 0 and 1 picks both Camera photos, so the counter reads 2 and the select
        // button hands two photos back.
        tap(grid, 0, 0);
        tap(grid, 1, 0);
        assertEquals("2", ((TextView) picker.findViewById(R.id.tv_photo_number)).getText().toString());
        picker.findViewById(R.id.rl_select_number).performClick();
        Host.returnResult(picker, feedback);

        describe(feedback, "Photos of the deer arrive an hour late.");
        feedback.findViewById(R.id.headedit).performClick();
        // the screen sends the text a moment after the last photo is up
        Host.waitUntil(() -> {
            // Each poll moves the main looper on by 50 ms so a delayed send can run. Without it
            // the success text would never appear.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return Host.screenTexts().contains(feedback.getString(R.string.module_about_comment_success));
        });
        Map<String, Object> sent = last(Host.server().feedback(), "feedbacker");
        assertEquals("Photos of the deer arrive an hour late.", sent.get("text"));
        assertEquals("feedbacker@example.com", sent.get("email"));
        // The chosen type label is stored as the number 1.
        assertEquals(1, sent.get("type"));
        assertEquals(2, ((List<?>) sent.get("images")).size());
        // Each image entry is a URL under the server's upload path, not a local file path.
        for (Object url : (List<?>) sent.get("images")) {
            assertTrue(url.toString().startsWith(Host.server().baseUrl() + "upload/"));
        }
        Host.click(R.id.bt_dialog_ok);
        // Confirming the success dialog closes the screen.
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void emptyTextIsRefused() {
        Host.server().addAccount("silentone", "silentone@example.com", "Passw0rd1");
        FeedBackActivity feedback = feedback("silentone");
        chooseType(feedback, "其他");
        // Send stays disabled until text is entered, and whitespace alone enables it.
        assertFalse(feedback.findViewById(R.id.headedit).isEnabled());

        describe(feedback, "   ");
        assertTrue(feedback.findViewById(R.id.headedit).isEnabled());
        feedback.findViewById(R.id.headedit).performClick();
        // The screen shows its error text and nothing reaches the server, so no record exists for
        // this login.
        Host.waitUntil(() -> Host.screenTexts().contains(feedback.getString(R.string.module_about_comment_error)));
        assertNull(last(Host.server().feedback(), "silentone"));
    }

    private static Map<String, Object> last(List<Map<String, Object>> all, String loginName) {
        // Keeps the last match, so when one login has several records the latest in list order
        // wins; returns null when there is none.
        Map<String, Object> found = null;
        for (Map<String, Object> f : all) {
            if (loginName.equals(f.get("loginName"))) {
                found = f;
            }
        }
        return found;
    }

    /**
     * Writes into the inner edit text of the question view, not into the custom view itself.
     */
    private static void describe(FeedBackActivity feedback, String text) {
        ((ModifiedEditTextSingleView) feedback.findViewById(R.id.question)).editText.setText(text);
    }
}
