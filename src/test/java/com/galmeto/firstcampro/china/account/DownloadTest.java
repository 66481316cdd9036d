/*
 * Robolectric tests of the download list. Each writes small JPEG files under Host.media(),
 * registers a camera, signs in and stores download records with FileInfoDao, then opens the list
 * with a bound DownloadService and starts every download. The list shows only the signed-in user's
 * records and drops each one that finishes. A record whose file does not exist stays in the list,
 * marked with the network-failure text, while the record after it still downloads.
 */
package com.galmeto.firstcampro.china.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.ListView;

import com.galmeto.firstcampro.china.Host;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.bean.FileInfo;
import com.galmeto.firstcampro.china.dao.FileInfoDao;
import com.galmeto.firstcampro.china.service.DownloadService;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older downloads list: stored downloads of the signed-in user, started from the list. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    @Test
    public void startsTheStoredDownloadsOfTheUser() throws IOException {
        Host.server().addAccount("dlowner01", "dlowner01@example.com", "password01");
        picture("860000000001101", "IMG_1101.jpg");
        picture("860000000001101", "IMG_1102.jpg");
        Host.server().addCamera("dlowner01", "860000000001101", "Pond cam", null);
        Host.signedIn("dlowner01");
        // Three records are stored, but the last belongs to another user, so the list must hold
        // two.
        queued("dlowner01", Host.server().mediaUrl("860000000001101", "IMG_1101.jpg"));
        queued("dlowner01", Host.server().mediaUrl("860000000001101", "IMG_1102.jpg"));
        queued("someoneelse", Host.server().mediaUrl("860000000001101", "IMG_1102.jpg"));

        Activity downloads = open();
        ListView list = downloads.findViewById(R.id.lv_download);
        assertEquals(2, list.getAdapter().getCount());
        downloads.findViewById(R.id.tv_start_or_stop_all).performClick();
        // When both downloads finish the list is empty, and the start-all control no longer
        // accepts clicks.
        Host.waitUntil(() -> list.getAdapter().getCount() == 0);
        assertTrue(!downloads.findViewById(R.id.tv_start_or_stop_all).isClickable());
    }

    @Test
    public void aMissingFileIsMarkedAndTheNextStillDownloads() throws IOException {
        Host.server().addAccount("dlowner02", "dlowner02@example.com", "password01");
        picture("860000000001201", "IMG_1201.jpg");
        Host.server().addCamera("dlowner02", "860000000001201", "Marsh cam", null);
        Host.signedIn("dlowner02");
        // This address names a camera number and a file that were never written, so its download
        // fails. It is queued first to show that the later record still runs.
        queued("dlowner02", Host.server().baseUrl() + "media/99999/file/IMG_GONE.jpg");
        queued("dlowner02", Host.server().mediaUrl("860000000001201", "IMG_1201.jpg"));

        Activity downloads = open();
        ListView list = downloads.findViewById(R.id.lv_download);
        downloads.findViewById(R.id.tv_start_or_stop_all).performClick();
        // One entry remains, and it is the failed one.
        Host.waitUntil(() -> list.getAdapter().getCount() == 1);
        assertTrue(((FileInfo) list.getAdapter().getItem(0)).getFileUrl().endsWith("IMG_GONE.jpg"));
        assertTrue(Host.screenTexts().contains(downloads.getString(R.string.module_account_download_net_fail)));
    }

    /** What the older gallery stores when the user asks for a download. */
    private static void queued(String user, String url) {
        // Status 0, with the URL used as both the file and the thumbnail, is what each record
        // carries here. The user name decides whose list shows it.
        FileInfo file = new FileInfo();
        file.setUserName(user);
        file.setFileUrl(url);
        file.setThuml(url);
        file.setStatus(0);
        FileInfoDao.saveFileInfo(file);
    }

    /** The account screen opens the list; the system binds the download service for it. */
    private static Activity open() {
        Application app = RuntimeEnvironment.getApplication();
        // The service is created by hand and its binder is registered for its component name, so
        // the activity's bind request receives this instance.
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), service.onBind(null));
        Activity downloads = Robolectric.buildActivity(DownloadActivity.class,
                new Intent(app, DownloadActivity.class).putExtra("IsFromAccount", true)).setup().get();
        Host.waitUntil(() -> true);
        return downloads;
    }

    /**
     * Writes a 64 by 48 RGB JPEG at Host.media()/imei/name, creating the folder first.
     */
    private static void picture(String imei, String name) throws IOException {
        File dir = new File(Host.media(), imei);
        dir.mkdirs();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", new File(dir, name));
    }
}
