/*
 * Tests the About screen reached from the personal centre: its version line, the update entry, and
 * the cache size and clearing. The update entry shows a popup only when the server reports a newer
 * version. Each part reopens About through the about helper, which waits until the update check
 * has answered.
 */
package com.galmeto.firstcampro.china.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.galmeto.firstcampro.china.Host;
import com.galmeto.firstcampro.china.R;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The version, the update check and the cache. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    /**
     * Opens About from the centre and waits until the update status text is filled, which marks
     * the server's answer.
     */
    private static Activity about(PersonInfoActivity centre) {
        centre.findViewById(R.id.aboutinfo).performClick();
        Activity about = Host.next(centre);
        Host.waitUntil(() -> ((TextView) about.findViewById(R.id.versionupdate)).length() > 0);
        return about;
    }

    @Test
    public void newerVersionOnTheServerOffersTheUpdate() {
        Host.server().addAccount("aboutreader", "aboutreader@example.com", "Passw0rd1");
        PersonInfoActivity centre = AccountInfoTest.personalCentre("aboutreader");
        try {
            // Version 0 with no name means the server has nothing newer.
            Host.server().setLatestVersion(0, "", "", false);
            Activity current = about(centre);
            assertTrue(((TextView) current.findViewById(R.id.version)).getText().toString()
                    .endsWith(current.getString(R.string.module_about_version_number, "1.0")));
            assertEquals(current.getString(R.string.module_about_new_version_unavailable), ((TextView) current.findViewById(R.id.versionupdate)).getText().toString());
            // the entry itself reads the same as the popup's title
            String title = current.getString(R.string.module_about_version_update);
            // The entry's own text equals the popup title, so a popup shows as one more occurrence
            // of that title on screen; with nothing newer, the count stays the same.
            int titles = Collections.frequency(Host.screenTexts(), title);
            current.findViewById(R.id.versioninfo).performClick();
            assertEquals(titles, Collections.frequency(Host.screenTexts(), title));

            // Version code 2 is treated as newer, as the status text below shows.
            Host.server().setLatestVersion(2, "2.0", "https://updates.example/app-2.0.apk", false);
            Activity newer = about(centre);
            assertEquals(newer.getString(R.string.module_about_new_version_available), ((TextView) newer.findViewById(R.id.versionupdate)).getText().toString());
            titles = Collections.frequency(Host.screenTexts(), title);
            newer.findViewById(R.id.versioninfo).performClick();
            // The tap adds the popup, so its title shows once more.
            assertEquals(titles + 1, Collections.frequency(Host.screenTexts(), title));
            Host.click(R.id.bt_confirm);
            Intent store = shadowOf(newer).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            // The store link names the app by its package.
            assertEquals(newer.getPackageName(), store.getData().getQueryParameter("pkgname"));
        } finally {
            // Reset in finally so later tests see no update even if this one fails.
            Host.server().setLatestVersion(0, "", "", false);
        }
    }

    @Test
    public void clearingTheCacheEmptiesIt() throws Exception {
        Host.server().addAccount("cachereader", "cachereader@example.com", "Passw0rd1");
        PersonInfoActivity centre = AccountInfoTest.personalCentre("cachereader");
        // 300 KB of zeros (307,200 bytes) in the cache dir, so the size line reads in KB.
        Files.write(new File(centre.getCacheDir(), "thumb.jpg").toPath(), new byte[300 * 1024]);
        Activity about = about(centre);
        TextView size = about.findViewById(R.id.clearcache);
        assertTrue(size.getText().toString(), size.getText().toString().endsWith("KB"));

        about.findViewById(R.id.clearcacheinfo).performClick();
        // The checks run right after confirm with no wait, so the clearing and the new size are in
        // place when the click returns.
        Host.click(R.id.bt_confirm);
        assertFalse(new File(centre.getCacheDir(), "thumb.jpg").exists());
        // An emptied cache reads as a plain byte count, such as 0B.
        assertTrue(size.getText().toString(), size.getText().toString().matches("\\d+B"));
    }
}
