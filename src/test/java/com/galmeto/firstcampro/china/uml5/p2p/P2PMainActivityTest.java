/*
 * Robolectric tests of the live video screen. Each test registers an account whose only camera is
 * described by a camera.properties file, then opens the photo tab. It goes through the two confirm
 * dialogs that request and then open live view, and builds P2PMainActivity from the recorded
 * intent. Frames encoded here with jcodec are pushed through TUTKP2PClient's feed methods while
 * waiting, so decoding, snapshots, recording and closing run on real H.264 data. The @Before step
 * installs HostAvcDecoder and HostMediaStore and sets the language, which the Chinese text checks
 * rely on.
 */
package com.galmeto.firstcampro.china.uml5.p2p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galmeto.firstcampro.china.Host;
import com.galmeto.firstcampro.china.HostAvcDecoder;
import com.galmeto.firstcampro.china.HostMediaStore;
import com.galmeto.firstcampro.china.MainActivity;
import com.galmeto.firstcampro.china.NewUlianCloudApplication;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.uml5.p2p.model.TUTKP2PClient;
import com.galmeto.firstcampro.china.uml5.p2p.model.player.BasePlayThread;
import com.galmeto.firstcampro.china.util.SharedPreferencUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jcodec.codecs.h264.H264Encoder;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.mp4parser.muxer.Movie;
import org.mp4parser.muxer.container.mp4.MovieCreator;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class P2PMainActivityTest {

    @Before
    public void host() {
        HostAvcDecoder.install();
        HostMediaStore.install();
        // the user reads the app in Chinese
        SharedPreferencUtils.setSetting("language_choice", "id", 0);
    }

    /** The account's only camera, with what it reports about itself; returns its id. */
    private static int camera(String user, String imei, String report) throws IOException {
        // The properties file is written into a folder named after the imei under Host.media()
        // before addCamera runs. The value addCamera returns is used as the camera id for the live
        // view requests.
        Host.server().addAccount(user, user + "@example.com", "secret1");
        File dir = new File(Host.media(), imei);
        dir.mkdirs();
        try (FileWriter w = new FileWriter(new File(dir, "camera.properties"))) {
            w.write(report);
        }
        return Host.server().addCamera(user, imei, "Orchard", null);
    }

    private static Activity photoTab(String user) {
        Activity main = Robolectric.buildActivity(MainActivity.class, Host.signedIn(user)).setup().get();
        // the camera tab lists the camera, then the user opens the photo tab
        Host.waitUntil(() -> Host.screenTexts().contains("Orchard") && NewUlianCloudApplication.camGroupList != null);
        main.findViewById(R.id.main_tab_group).findViewById(R.id.superview).performClick();
        Host.waitUntil(() -> main.findViewById(R.id.getp2ppic) != null && main.findViewById(R.id.getp2ppic).isShown());
        return main;
    }

    /** From the photo tab: ask for live video, send the request, ask again and watch. */
    private static ActivityController<P2PMainActivity> openLiveView(String user, int cameraId) {
        Activity main = photoTab(user);
        // The first click asks the camera to start live video, and the server must record that
        // request before the second click. Only the confirmation in the second dialog starts
        // P2PMainActivity.
        main.findViewById(R.id.getp2ppic).performClick();
        Host.waitUntil(() -> Host.shown(R.id.bt_confirm) != null);
        assertTrue(Host.screenTexts().contains("相机将在下次连接时开启实时视频，是否发送请求？"));
        Host.shown(R.id.bt_confirm).performClick();
        Host.waitUntil(() -> Host.server().liveViewRequested(cameraId));
        main.findViewById(R.id.getp2ppic).performClick();
        Host.waitUntil(() -> Host.shown(R.id.bt_confirm) != null);
        assertTrue(Host.screenTexts().contains("相机已开启实时视频，是否观看？"));
        Host.shown(R.id.bt_confirm).performClick();
        Intent live = shadowOf(main).getNextStartedActivity();
        assertEquals(P2PMainActivity.class.getName(), live.getComponent().getClassName());
        // The intent must target P2PMainActivity. The controller is returned so each test can
        // pause, stop and destroy the activity itself.
        return Robolectric.buildActivity(P2PMainActivity.class, live).setup();
    }

    /** What the camera films: a 320x240 H.264 stream, a key frame (with SPS and PPS) and then P frames. */
    private static List<byte[]> cameraFrames() {
        H264Encoder encoder = H264Encoder.createH264Encoder();
        List<byte[]> frames = new ArrayList<>();
        // Ten 320x240 frames, each with luma rising by 1 per column and shifted by 8 per frame
        // index, wrapped into a signed byte. For example, frame 1, column 10 gives (10 + 8) % 256
        // - 128 = -110. Only the luma plane is written, so every frame differs from the one
        // before.
        for (int i = 0; i < 10; i++) {
            Picture picture = Picture.create(320, 240, ColorSpace.YUV420J);
            byte[] luma = picture.getPlaneData(0);
            for (int p = 0; p < luma.length; p++) {
                luma[p] = (byte) ((p % 320 + i * 8) % 256 - 128);
            }
            ByteBuffer data = encoder.encodeFrame(picture,
                    ByteBuffer.allocate(encoder.estimateBufferSize(picture))).getData();
            // The encoded bytes from the buffer's position to its limit are copied out, so each
            // list entry holds exactly one frame.
            byte[] frame = new byte[data.remaining()];
            data.get(frame);
            frames.add(frame);
        }
        return frames;
    }

    /** What the camera hears: silence, as AAC LC frames (8 kHz mono) each behind its ADTS header. */
    private static final byte[] SILENCE = {(byte) 0xFF, (byte) 0xF1, 0x6C, 0x40, 0x01, 0x7F, (byte) 0xFC,
            0x01, 0x40, 0x20, 0x07};

    /** The camera sends its next video frame and a sound frame. */
    private static void stream(String uid, List<byte[]> frames, int[] sent) {
        // Frames repeat once all ten have been sent (index sent % 10). Video and sound share a
        // timestamp of 66 per call, so the fourth call sends frame 3 at 198. sent is a one-element
        // array so the waiting lambdas can advance it.
        TUTKP2PClient.feedVideoFrame(uid, frames.get(sent[0] % frames.size()), sent[0] * 66L);
        TUTKP2PClient.feedAudioFrame(uid, SILENCE, sent[0] * 66L);
        sent[0]++;
    }

    /**
     * Depth-first search for a shown TextView with exactly this text. The first match in child
     * order is returned, or null if there is none.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void liveViewPlaysTheCameraTakesASnapshotAndCloses() throws Exception {
        int id = camera("p2pview", "861000000000201", "kernelProductId=108\np2pUid=UIDP2PVIEW0000000001\np2pPassword=pw123456\n");
        // The same UID and password are given to TUTKP2PClient as in the camera's report. The
        // p2pfar camera below skips this step and cannot connect. Write permission is granted so
        // the snapshot can be saved.
        TUTKP2PClient.addCamera("UIDP2PVIEW0000000001", "pw123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        ActivityController<P2PMainActivity> controller = openLiveView("p2pview", id);
        P2PMainActivity live = controller.get();
        List<byte[]> frames = cameraFrames();
        int[] sent = {0};
        // the camera streams while the screen connects, decodes and shows the picture
        Host.waitUntil(() -> {
            // Each poll sends one more video frame, with no sound here. Polling stops once the
            // size label is shown and the capture button is enabled, so the stream keeps coming
            // while the screen connects.
            TUTKP2PClient.feedVideoFrame("UIDP2PVIEW0000000001", frames.get(sent[0] % frames.size()), sent[0] * 66L);
            sent[0]++;
            return live.findViewById(R.id.videosize).isShown() && live.findViewById(R.id.capurebtn).isEnabled();
        });
        assertTrue(Host.screenTexts().contains("直播中"));
        assertFalse(live.findViewById(R.id.rlayout_waiting_wrapper).isShown());

        live.findViewById(R.id.capurebtn).performClick();
        Host.waitUntil(() -> live.findViewById(R.id.iv_capture_thumbnail).isShown());
        // the thumbnail takes the decoded stream's 4:3 shape
        ViewGroup.LayoutParams thumbnail = live.findViewById(R.id.iv_capture_thumbnail).getLayoutParams();
        // The thumbnail height must be its width times 240/320 in integer arithmetic, so a
        // 160-wide thumbnail is 120 high.
        assertEquals(thumbnail.width * 240 / 320, thumbnail.height);
        // Exactly one picture file must exist in the Pictures subfolder, and it must decode as a
        // bitmap.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Pictures/Uliancloud").listFiles();
        assertNotNull(saved);
        assertEquals(1, saved.length);
        assertNotNull(BitmapFactory.decodeFile(saved[0].getPath()));
        // Two seconds of main-looper time pass, after which the thumbnail must be hidden again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(live.findViewById(R.id.iv_capture_thumbnail).isShown());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // full screen turns the picture to landscape
        live.findViewById(R.id.screenbtn).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, live.getRequestedOrientation());

        // The close button is found by its Chinese label among the window's views.
        withText(live.getWindow().getDecorView(), "关闭").performClick();
        assertTrue(live.isFinishing());
        // After pause, stop and destroy, feedVideoFrame must return false for this UID. The wait
        // then holds until no BasePlayThread is alive in the JVM.
        controller.pause().stop().destroy();
        // the session is over: the camera's frames reach the app no more, and no player waits for them
        assertFalse(TUTKP2PClient.feedVideoFrame("UIDP2PVIEW0000000001", frames.get(0), sent[0] * 66L));
        Host.waitUntil(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof BasePlayThread));
    }

    @Test
    public void liveViewRefusals() throws Exception {
        // a camera without live video: the live button is there but cannot be pressed
        camera("p2pnolive", "861000000000202", "kernelProductId=104\n");
        Activity main = photoTab("p2pnolive");
        assertFalse(main.findViewById(R.id.getp2ppic).isEnabled());

        // a camera the phone cannot reach: the code's message, and the retry button
        int id = camera("p2pfar", "861000000000203", "kernelProductId=109\np2pUid=UIDP2PFAR00000000001\np2pPassword=pw654321\n");
        ActivityController<P2PMainActivity> controller = openLiveView("p2pfar", id);
        P2PMainActivity live = controller.get();
        Host.waitUntil(() -> live.findViewById(R.id.refreshbtn).isShown());
        assertEquals("网络请求失败", ShadowToast.getTextOfLatestToast());
        assertFalse(live.findViewById(R.id.capurebtn).isEnabled());

        // the live video ran out meanwhile: the retry is refused with the server's message
        Host.server().endLiveView(id);
        live.findViewById(R.id.refreshbtn).performClick();
        Host.waitUntil(() -> live.findViewById(R.id.refreshbtn).isShown());
        assertEquals("相机未开启实时视频，请先发送请求", ShadowToast.getTextOfLatestToast());
        controller.pause().stop().destroy();
    }

    @Test
    public void recordWritesAnMp4WithTheCamerasPictureAndSound() throws Exception {
        int id = camera("p2precord", "861000000000204", "kernelProductId=108\np2pUid=UIDP2PRECORD00000001\np2pPassword=pw112233\n");
        TUTKP2PClient.addCamera("UIDP2PRECORD00000001", "pw112233");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        ActivityController<P2PMainActivity> controller = openLiveView("p2precord", id);
        P2PMainActivity live = controller.get();
        List<byte[]> frames = cameraFrames();
        int[] sent = {0};
        Host.waitUntil(() -> {
            // Both video and sound are streamed from the start, because the saved file is later
            // expected to hold both tracks.
            stream("UIDP2PRECORD00000001", frames, sent);
            return live.findViewById(R.id.start_record).isEnabled();
        });
        Host.click(R.id.start_record);
        assertTrue(live.findViewById(R.id.video_showvideo).isShown());
        // the camera films and listens on for a while, then the user stops
        int started = sent[0];
        Host.waitUntil(() -> {
            stream("UIDP2PRECORD00000001", frames, sent);
            return sent[0] > started + 40;
        });
        Host.click(R.id.stop_record);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertFalse(live.findViewById(R.id.video_showvideo).isShown());

        // Exactly one file must be written to the Movies subfolder. MovieCreator parses it, and
        // the test expects a video track first and a sound track second, each with more than one
        // sample.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Movies/UlianCloud").listFiles();
        assertNotNull(saved);
        assertEquals(1, saved.length);
        Movie movie = MovieCreator.build(saved[0].getPath());
        assertEquals(Arrays.asList("vide", "soun"), Arrays.asList(movie.getTracks().get(0).getHandler(),
                movie.getTracks().get(1).getHandler()));
        assertTrue(movie.getTracks().get(0).getSamples().size() > 1);
        assertTrue(movie.getTracks().get(1).getSamples().size() > 1);
        controller.pause().stop().destroy();
    }
}
