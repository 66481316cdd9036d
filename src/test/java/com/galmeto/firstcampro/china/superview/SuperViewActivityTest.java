/*
 * Drives the older gallery flow end to end on a fixed 411 by 891 dp screen: SuperViewActivity
 * lists a camera's two photos and one video, PhotoDetailActivityForZoom favourites, tags, shares
 * and deletes a photo, and the gallery's count drops after it resumes. The intent the gallery
 * asked for is then reused for PhotoDetailActivity on another photo, and the video's address is
 * handed to three player screens. Each screen is built from a parcel round trip of its intent
 * through delivered, and results travel back through Host.returnResult.
 */
package com.galmeto.firstcampro.china.superview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.galmeto.firstcampro.china.Host;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.bean.PhotoInfo;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;

import java.net.URLEncoder;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SuperViewActivityTest {

    /**
     * The gallery lists a camera's media; the detail screen marks a photo favourite, tags it
     * with a new tag, shares it and deletes it, and the gallery shows one photo less; the older
     * detail screen does the same over resService; the older players take the video.
     */
    @Test
    public void browseMarkShareDelete() throws Exception {
        Host.mediaFile("861000000000801", "IMG_0001.jpg", SuperViewFragmentTest.noon(1, 0));
        Host.mediaFile("861000000000801", "IMG_0002.jpg", SuperViewFragmentTest.noon(1, 60));
        Host.mediaFile("861000000000801", "VID_0003.mp4", SuperViewFragmentTest.noon(1, 120));
        Host.server().addAccount("gallery_old", "gallery_old@example.com", "password1");
        Host.server().addCamera("gallery_old", "861000000000801", "Ridge", null);
        Host.signedIn("gallery_old");
        Intent start = new Intent().putExtra("CameraSonAloneMap", new HashMap<String, Boolean>()).putExtra("manu", "manu");
        ActivityController<SuperViewActivity> screen = Robolectric.buildActivity(SuperViewActivity.class, start).setup();
        Activity gallery = screen.get();
        RecyclerView grid = gallery.findViewById(R.id.ry_pictrue);
        // Waits until the first image cell is bound before the header counts are read.
        Host.waitTimed(() -> grid.findViewById(R.id.iv_image) != null);
        // The header labels are matched literally: two photos and one video.
        assertTrue(Host.texts(gallery).containsAll(java.util.Arrays.asList("照片：2", "视频：1")));

        grid.getChildAt(2).performClick();
        // The request is parcelled once into asked, kept for reuse below, and again for the detail
        // screen, so nothing the screen does can change the saved copy.
        Intent asked = delivered(shadowOf(gallery).getNextStartedActivity());
        ActivityController<PhotoDetailActivityForZoom> detailScreen = Robolectric.buildActivity(PhotoDetailActivityForZoom.class, delivered(asked)).setup();
        Activity detail = detailScreen.get();
        // The gallery is paused and stopped as when another screen covers it, and restarted only
        // after the detail screen is gone.
        screen.pause().stop();
        detail.findViewById(R.id.ll_favourite).performClick();
        Host.waitTimed(() -> Boolean.TRUE.equals(Host.server().media("gallery_old").get("IMG_0002.jpg").get("like")));

        detail.findViewById(R.id.ll_tag).performClick();
        // Host.next builds the tag screen the detail screen asked for; the new tag Deer is added
        // through the input dialog, and leaving through the header's left button hands the result
        // back before the labels are polled.
        Activity tags = Host.next(detail);
        tags.findViewById(R.id.bt_add_tag).performClick();
        ((EditText) Host.shown(R.id.widget_et_input)).setText("Deer");
        Host.click(R.id.widget_bt_ok);
        Host.waitTimed(() -> Host.texts(tags).contains("Deer"));
        tags.findViewById(R.id.bt_header_left).performClick();
        Host.returnResult(tags, detail);
        Host.waitTimed(() -> !((java.util.List<?>) Host.server().media("gallery_old").get("IMG_0002.jpg").get("labels")).isEmpty());

        detail.findViewById(R.id.ll_more).performClick();
        Host.click(R.id.ll_more_share);
        Host.clickText(detail.getString(R.string.ssdk_email));
        Host.waitTimed(() -> shadowOf(detail.getApplication()).peekNextStartedActivity() != null);
        // Sharing by email starts a chooser on the application; the text of the intent it wraps
        // must name the photo file.
        Intent share = shadowOf(detail.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("IMG_0002.jpg"));

        detail.findViewById(R.id.ll_delete).performClick();
        Host.click(R.id.widget_bt_ok);
        Host.waitTimed(() -> !Host.server().media("gallery_old").containsKey("IMG_0002.jpg"));
        // The detail screen's result goes back to the gallery, then it is torn down and the
        // gallery goes through restart, start and resume before its photo count reads 1.
        detail.findViewById(R.id.bt_header_left).performClick();
        Host.returnResult(detail, gallery);
        detailScreen.pause().stop().destroy();
        screen.restart().start().resume();
        Host.waitTimed(() -> Host.texts(gallery).contains("照片：1"));

        // the older detail screen, given what the gallery hands its detail screen, on the oldest photo
        Activity older = Robolectric.buildActivity(PhotoDetailActivity.class,
                delivered(new Intent(asked).setClass(gallery, PhotoDetailActivity.class).putExtra("Position", 2))).setup().get();
        // The older screen gets a copy of the gallery's request retargeted with Position 2, which
        // the favourite check shows is IMG_0001.jpg.
        older.findViewById(R.id.ll_favourite).performClick();
        Host.waitTimed(() -> Boolean.TRUE.equals(Host.server().media("gallery_old").get("IMG_0001.jpg").get("like")));
        older.findViewById(R.id.ll_tag).performClick();
        Activity tagsAgain = Host.next(older);
        // The Deer tag made earlier is already listed and is picked by tapping its text.
        Host.waitTimed(() -> Host.texts(tagsAgain).contains("Deer"));
        Host.clickText("Deer");
        tagsAgain.findViewById(R.id.bt_header_left).performClick();
        Host.returnResult(tagsAgain, older);
        Host.waitTimed(() -> !((java.util.List<?>) Host.server().media("gallery_old").get("IMG_0001.jpg").get("labels")).isEmpty());
        older.findViewById(R.id.ll_delete).performClick();
        Host.click(R.id.widget_bt_ok);
        Host.waitTimed(() -> !Host.server().media("gallery_old").containsKey("IMG_0001.jpg"));
        // that was the last photo: a fling on shows the one before it, gone from the server
        // meanwhile (and from the phone's image cache), and saving it says that it failed
        ((PhotoDetailActivity) older).onFling(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 100, 0),
                MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 100, 0), -2000, 0);
        // The fling just made runs from x 300 to x 100 with x velocity -2000; the cache is then
        // cleared on its own thread, joined so it is done before the save is tapped.
        Thread clear = new Thread(UovBaseUtils::cleanCache);
        clear.start();
        clear.join();
        TextView saved = older.findViewById(R.id.tv_save_image_suc);
        // The save tip must be hidden first so the wait below sees it appear for this save.
        Host.waitTimed(() -> !saved.isShown());
        older.findViewById(R.id.ll_download).performClick();
        Host.waitTimed(saved::isShown);
        assertEquals(older.getString(R.string.saveFail), saved.getText().toString());

        // the older players, given the video's address
        String video = ((java.util.List<PhotoInfo>) asked.getSerializableExtra("Photos")).get(0).getOriginalurl();
        // The video's address comes from entry 0 of the Photos list in the saved request;
        // AliyunVideoPlayActivity is checked only for showing the title, VideoPlayActivity must
        // give Url to its VideoView, and VideoPlayH5Activity must load a page carrying videoPath
        // URL-encoded.
        Intent play = new Intent().putExtra("Url", video).putExtra("Title", "Ridge");
        assertTrue(Host.texts(Robolectric.buildActivity(AliyunVideoPlayActivity.class, play).setup().get()).contains("Ridge"));
        VideoView view = Robolectric.buildActivity(VideoPlayActivity.class, play).setup().get().findViewById(R.id.playview);
        assertEquals(video, shadowOf(view).getVideoURIString());
        WebView page = Robolectric.buildActivity(VideoPlayH5Activity.class, new Intent().putExtra("videoPath", video)).setup().get().webView;
        assertTrue(shadowOf(page).getLastLoadedUrl().contains(URLEncoder.encode(video, "UTF-8")));
    }

    /** The intent as the started screen gets it: its extras copied, as Android passes them between screens. */
    private static Intent delivered(Intent intent) {
        // Writing to a Parcel and reading back from position 0 yields a new Intent whose extras
        // are unmarshalled copies; the parcel is recycled even if reading throws.
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }
}
