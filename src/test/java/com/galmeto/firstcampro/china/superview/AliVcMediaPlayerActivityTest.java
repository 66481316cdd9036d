/*
 * Checks that the play button of a photo detail screen starts the video player with the item's
 * original address, and that the player plays that address until its view is tapped. The test
 * registers a clip for a camera on Host.server(), tells Robolectric's media player shadow how long
 * the clip at that address is, and collects every MediaPlayer created so the player's instance can
 * be inspected. It then goes from the photos tab to the detail screen of the first item and builds
 * the player from the intent that screen asked for.
 */
package com.galmeto.firstcampro.china.superview;

import static com.galmeto.firstcampro.china.superview.PhotoDetailZoomActivityTest.openItem;
import static com.galmeto.firstcampro.china.superview.SuperViewFragmentTest.awaitShown;
import static com.galmeto.firstcampro.china.superview.SuperViewFragmentTest.day;
import static com.galmeto.firstcampro.china.superview.SuperViewFragmentTest.noon;
import static com.galmeto.firstcampro.china.superview.SuperViewFragmentTest.photosTab;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;

import com.galmeto.firstcampro.china.Host;
import com.galmeto.firstcampro.china.MainActivity;
import com.galmeto.firstcampro.china.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AliVcMediaPlayerActivityTest {

    @Test
    public void playsTheVideoOfTheDetailScreen() {
        String cam = "861100000000061";
        Host.mediaFile(cam, "clip.mp4", noon(1, 0));
        Host.server().addAccount("video_owner", "video_owner@example.com", "secret1");
        Host.server().addCamera("video_owner", cam, "Trail", null);
        // The record's originalUrl is the address the detail screen must pass on as videoPath.
        String url = (String) Host.server().media(cam, "clip.mp4").get("originalUrl");
        // the phone's decoder: this address holds a 5 s video
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(url)),
                new ShadowMediaPlayer.MediaInfo(5000, 0));
        // Every MediaPlayer the shadow creates lands in this list; the test expects exactly one,
        // the player screen's.
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        MainActivity home = photosTab("video_owner");
        awaitShown(home, day(1) + ":1");
        PhotoDetailZoomActivity detail = openItem(home, 0);

        Host.click(R.id.widget_iv_play);
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals(url, play.getStringExtra("videoPath"));
        // Robolectric only records a started activity, so the player screen is built by hand from
        // the recorded intent.
        AliVcMediaPlayerActivity player = Robolectric.buildActivity(AliVcMediaPlayerActivity.class, play).setup().get();

        // Playback is polled for because it begins after setup returns, not during it.
        Host.waitUntil(() -> players.size() == 1 && players.get(0).isPlaying());
        assertEquals(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(url)),
                shadowOf(players.get(0)).getDataSource());
        // No wait follows the tap, so the pause must happen within the click itself.
        player.findViewById(R.id.playview).performClick();
        assertEquals(false, players.get(0).isPlaying());
    }
}
