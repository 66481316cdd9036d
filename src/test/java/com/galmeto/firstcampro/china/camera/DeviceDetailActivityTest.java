/*
 * Exercises DeviceDetailActivity on cameras created on Host's server. Camera reports and photos
 * are written into Host.media() as files and picked up with scanMedia. Each test reaches the
 * detail screen from the home list's row through openDetails, which returns the intent rather than
 * starting it. Tests build the screen from that intent, sometimes twice, to read what the server
 * kept. The covered ground is status fields, settings, the restart and firmware prompts, clearing
 * the cloud behind a password, deleting, install photos, the camera picture, and the owner-only
 * delete. Popups are reached through GroupActivityTest.popupView, and album picks through pick.
 */
package com.galmeto.firstcampro.china.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galmeto.firstcampro.china.Host;
import com.galmeto.firstcampro.china.MainActivity;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.util.UpdateCameraPhotoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class DeviceDetailActivityTest {

    /** Status, cycle storage, SIM phone, restart, clearing the cloud after the password, deleting. */
    @Test
    public void showsAndMaintainsACamera() throws Exception {
        Host.server().addAccount("det15", "det15@example.com", "secret15");
        Host.server().addCamera("det15", "860000000000601", "Oak", "Forest");
        Host.server().addCamera("det15", "860000000000602", "Pond", "Lake");
        // battery=35 shows as "35%", and sdfree=8 out of sdspace=32 shows as "25%" remaining;
        // version=2.1.0 returns in the firmware prompt below.
        report("860000000000601", "battery=35\nsdspace=32\nsdfree=8\nkernelProductId=102\nversion=2.1.0\n");
        // Two photos, so the photo count reads 2.
        MyCameraFragmentTest.photos("860000000000601", "a.jpg", "b.jpg");
        // The same intent is reused further down to open a second detail screen.
        Intent opened = openDetails("det15", "Oak");
        ActivityController<DeviceDetailActivity> screen = Robolectric.buildActivity(DeviceDetailActivity.class, opened).setup();
        DeviceDetailActivity detail = screen.get();
        // The photo count fills in after the server answers, so it is awaited before the other
        // fields are read.
        Host.waitUntil(() -> "2".equals(text(detail, R.id.totalphoto)));
        assertEquals("35%", text(detail, R.id.battary));
        assertEquals("25%", text(detail, R.id.sdremain));
        assertEquals("860000000000601", text(detail, R.id.imei));
        assertEquals("2.1.0", text(detail, R.id.fmversion));

        ((Switch) detail.findViewById(R.id.xunhuanshiyong)).performClick();
        // The phone number screen is built from the intent the detail screen started.
        detail.findViewById(R.id.telphone).performClick();
        UpdatePhoneNumberActivity phone = Robolectric.buildActivity(UpdatePhoneNumberActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        ((EditText) phone.findViewById(R.id.phonenumber)).setText("13800138000");
        phone.findViewById(R.id.save).performClick();
        Host.waitUntil(phone::isFinishing);
        // Pausing and resuming makes the detail screen reload, so the saved number appears in its
        // phone field.
        screen.pause().resume();
        Host.waitUntil(() -> text(detail, R.id.telphone).endsWith("13800138000"));

        detail.findViewById(R.id.restart).performClick();
        // Restarting shows a confirmation dialog first and then a second dialog after the command
        // is sent; both are confirmed.
        Host.waitUntil(() -> Host.screenTexts().stream().anyMatch(t -> t.startsWith("相机将在下次连接时重启")));
        Host.clickText(detail.getString(R.string.confirm));
        Host.waitUntil(() -> Host.screenTexts().contains("命令已发送"));
        Host.clickText(detail.getString(R.string.confirm));
        detail.findViewById(R.id.fmupdate).performClick();
        Host.waitUntil(() -> Host.screenTexts().contains("相机固件版本 2.1.0，将在下次连接时升级，是否继续？"));
        Host.clickText(detail.getString(R.string.confirm));

        // Clearing asks twice. The first popup is confirmed, then the second one's R.id.name field
        // takes the account password.
        detail.findViewById(R.id.clear).performClick();
        GroupActivityTest.popupView(R.id.bt_confirm).performClick();
        ((EditText) GroupActivityTest.popupView(R.id.name)).setText("secret15");
        GroupActivityTest.popupView(R.id.bt_confirm).performClick();
        // The server reports deleting 2 files, the two photos written above.
        Host.waitUntil(() -> Host.screenTexts().contains("已清空云存储，删除 2 个文件"));
        Host.waitUntil(() -> "0".equals(text(detail, R.id.totalphoto)));

        // A fresh screen from the same intent shows what the server kept: no photos, and the
        // R.id.xunhuanshiyong switch still on from the click above.
        DeviceDetailActivity again = Robolectric.buildActivity(DeviceDetailActivity.class, opened).setup().get();
        Host.waitUntil(() -> "0".equals(text(again, R.id.totalphoto)));
        assertTrue(((Switch) again.findViewById(R.id.xunhuanshiyong)).isChecked());
        // Deleting after the confirmation finishes the screen. Oak disappears, while its group
        // Forest stays, empty.
        again.findViewById(R.id.delete).performClick();
        GroupActivityTest.popupView(R.id.bt_confirm).performClick();
        Host.waitUntil(again::isFinishing);
        assertEquals("{=[], Forest=[], Lake=[Pond]}", Host.server().groups("det15").toString());
    }

    /** Install photos are added from the album, looked at and deleted; the camera's own picture is replaced. */
    @Test
    public void installPhotosAndTheCameraPicture() throws Exception {
        Host.server().addAccount("pic15", "pic15@example.com", "secret15");
        Host.server().addCamera("pic15", "860000000000701", "Oak", "Forest");
        Host.server().addCamera("pic15", "860000000000702", "Pond", "Lake");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent opened = openDetails("pic15", "Oak");
        ActivityController<DeviceDetailActivity> screen = Robolectric.buildActivity(DeviceDetailActivity.class, opened).setup();
        DeviceDetailActivity detail = screen.get();
        RecyclerView photos = detail.findViewById(R.id.photos);
        // One child is shown before any install photo exists, and clicking the first child offers
        // the photo choice.
        Host.waitUntil(() -> photos.getChildCount() == 1);

        photos.getChildAt(0).performClick();
        Host.clickText(detail.getString(R.string.choosephoto));
        pick(detail);
        Host.waitUntil(() -> photos.getChildCount() == 2);
        // The second child, the photo just added, opens PhotoLookActivity. Deleting there finishes
        // it, and after a reload one child is left again.
        photos.getChildAt(1).performClick();
        PhotoLookActivity look = Robolectric.buildActivity(PhotoLookActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        look.findViewById(R.id.delete).performClick();
        Host.waitUntil(look::isFinishing);
        screen.pause().resume();
        Host.waitUntil(() -> photos.getChildCount() == 1);

        detail.findViewById(R.id.deviceimg).performClick();
        Intent change = shadowOf(detail).getNextStartedActivity();
        UpdateCameraPhotoActivity picture = Robolectric.buildActivity(UpdateCameraPhotoActivity.class, change).setup().get();
        picture.findViewById(R.id.camera_photo_change).performClick();
        Host.clickText(detail.getString(R.string.choosephoto));
        pick(picture);
        // The picture screen sets RESULT_OK once it has taken the picked image.
        Host.waitUntil(() -> shadowOf(picture).getResultCode() == Activity.RESULT_OK);
        screen.pause().resume();
        // the picture the detail hands on, once it has reloaded
        Host.waitUntil(() -> {
            // Each pass clicks the image again and reads the intent it just started. The loop ends
            // when its cameraimgurl extra ends with compressed.jpg, meaning the reloaded detail
            // hands on the new picture.
            detail.findViewById(R.id.deviceimg).performClick();
            return shadowOf(detail).getNextStartedActivity().getStringExtra("cameraimgurl").endsWith("compressed.jpg");
        });
    }

    /** The album hands back a picture the user picked. */
    static void pick(Activity activity) throws Exception {
        // The activity must already have started the album pick; the assertion checks that it is
        // ACTION_PICK.
        ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        // The picked image is an 80×60 JPEG written to the app's cache directory.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "site.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Delivers RESULT_OK with the file's Uri as data, as the album would.
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
    }

    /** A wrong password clears nothing; only the owner gets the delete button. */
    @Test
    public void wrongPasswordAndDeleteForTheOwnerOnly() throws Exception {
        Host.server().addAccount("own15", "own15@example.com", "secret15");
        Host.server().addCamera("own15", "860000000000801", "Oak", "Forest");
        Host.server().addCamera("own15", "860000000000802", "Pond", "Lake");
        // own101 is a sub-account made with 101 for Oak, used below to open the same camera
        // without the delete button.
        Host.server().addSubAccount("own15", "own101", 101, "860000000000801");
        MyCameraFragmentTest.photos("860000000000801", "a.jpg");
        DeviceDetailActivity detail = Robolectric.buildActivity(DeviceDetailActivity.class, openDetails("own15", "Oak")).setup().get();
        Host.waitUntil(() -> "1".equals(text(detail, R.id.totalphoto)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.delete).getVisibility());

        detail.findViewById(R.id.clear).performClick();
        GroupActivityTest.popupView(R.id.bt_confirm).performClick();
        ((EditText) GroupActivityTest.popupView(R.id.name)).setText("not-it");
        GroupActivityTest.popupView(R.id.bt_confirm).performClick();
        // A wrong password gets the server's message, and a fresh screen still counts 1 photo, so
        // nothing was cleared.
        Host.waitUntil(() -> Host.screenTexts().contains("密码错误"));
        DeviceDetailActivity again = Robolectric.buildActivity(DeviceDetailActivity.class, openDetails("own15", "Oak")).setup().get();
        Host.waitUntil(() -> "1".equals(text(again, R.id.totalphoto)));

        DeviceDetailActivity admin = Robolectric.buildActivity(DeviceDetailActivity.class, openDetails("own101", "Oak")).setup().get();
        Host.waitUntil(() -> "1".equals(text(admin, R.id.totalphoto)));
        // The sub-account sees the photos but not the delete button, which the owner saw as
        // VISIBLE.
        assertEquals(View.INVISIBLE, admin.findViewById(R.id.delete).getVisibility());
    }

    /**
     * Signs in, clicks the camera's image in its home row, and returns the started intent without
     * running it.
     */
    static Intent openDetails(String loginName, String camera) {
        MainActivity home = MyCameraFragmentTest.home(loginName).get();
        MyCameraFragmentTest.row(home.findViewById(R.id.mycamera_list), camera).findViewById(R.id.deviceimg).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /** What the camera reports about itself at its next connection. */
    static void report(String imei, String properties) throws Exception {
        // The file lands in the camera's IMEI directory, which is where photos writes too;
        // scanMedia makes the server take it up.
        File dir = new File(Host.media(), imei);
        dir.mkdirs();
        Files.write(new File(dir, "camera.properties").toPath(), properties.getBytes(StandardCharsets.UTF_8));
        Host.server().scanMedia();
    }

    /**
     * The view at id must be a TextView or a subclass of it.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
