/*
 * Covers adding a camera from the home screen's camera list. The first test fills in the name, SN
 * and location and scans the IMEI through CaptureActivity, whose result is handed back by hand. It
 * then picks a group on a wheel popup and saves, and checks both the server's groups and the
 * reloaded list. The second test checks that save stays disabled until name, SN and IMEI are
 * filled in. It also checks that an IMEI already bound to another account is refused and the
 * screen stays open. openAddCamera and turnWheel are static helpers.
 */
package com.galmeto.firstcampro.china.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galmeto.firstcampro.china.Host;
import com.galmeto.firstcampro.china.MainActivity;
import com.galmeto.firstcampro.china.R;
import com.itheima.wheelpicker.WheelPicker;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AddCameraActivityTest {

    /** Name and SN typed, IMEI scanned, a group chosen; the new camera is listed under it. */
    @Test
    public void addsAScannedCameraToAGroup() {
        // Two cameras in two groups, so the wheel offers more than one group to choose from.
        Host.server().addAccount("add15", "add15@example.com", "secret15");
        Host.server().addCamera("add15", "860000000000401", "Oak", "Forest");
        Host.server().addCamera("add15", "860000000000402", "Pond", "Lake");
        // The camera permission is granted up front, before the IMEI scan is started below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<MainActivity> home = MyCameraFragmentTest.home("add15");
        RecyclerView list = home.get().findViewById(R.id.mycamera_list);
        // Four rows: the titles Forest and Lake, each followed by its camera.
        Host.waitUntil(() -> list.getAdapter().getItemCount() == 4);

        AddCameraActivity add = openAddCamera(home.get());
        ((EditText) add.findViewById(R.id.cameraname)).setText("Birch");
        ((EditText) add.findViewById(R.id.sn)).setText("SN-0403");
        ((EditText) add.findViewById(R.id.location)).setText("North ridge");
        add.findViewById(R.id.simei).performClick();
        // The scan is started for a result. The test builds CaptureActivity from that same intent,
        // types the code into it, and delivers its result code and intent back to the add screen.
        ShadowActivity.IntentForResult scan = shadowOf(add).getNextStartedActivityForResult();
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
        ((EditText) capture.findViewById(R.id.capture_code)).setText("860000000000403");
        capture.findViewById(R.id.capture_confirm).performClick();
        shadowOf(add).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        add.findViewById(R.id.group).performClick();
        // The group control opens a popup with a WheelPicker. Turning it two items lands on Lake,
        // as the server's groups after saving show.
        turnWheel((WheelPicker) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.groups), 2);
        add.findViewById(R.id.save).performClick();
        // Saving finishes the screen only once the server has answered, so the server is checked
        // after this wait.
        Host.waitUntil(add::isFinishing);

        // Birch is appended after the existing Pond in Lake.
        assertEquals(Arrays.asList("Pond", "Birch"), Host.server().groups("add15").get("Lake"));
        // Pausing and resuming the home screen makes its list reload, which gives five rows with
        // Birch last under Lake.
        home.pause().resume();
        Host.waitUntil(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("[Forest, Oak, Lake, Pond, Birch]", MyCameraFragmentTest.rows(list).toString());
    }

    /** Save waits for name, SN and IMEI; an IMEI bound elsewhere is refused with the server's message. */
    @Test
    public void missingFieldsAndRefusedImei() {
        Host.server().addAccount("addother", "addother@example.com", "secret15");
        Host.server().addCamera("addother", "860000000000411", "Theirs", null);
        Host.server().addAccount("addmine", "addmine@example.com", "secret15");
        MainActivity home = MyCameraFragmentTest.home("addmine").get();
        AddCameraActivity add = openAddCamera(home);

        ((EditText) add.findViewById(R.id.cameraname)).setText("Mine");
        ((EditText) add.findViewById(R.id.imei)).setText("860000000000411");
        // Name and IMEI are there but no SN yet, so save stays disabled until the next line fills
        // in the SN.
        assertFalse(add.findViewById(R.id.save).isEnabled());
        ((EditText) add.findViewById(R.id.sn)).setText("SN-0411");
        assertTrue(add.findViewById(R.id.save).isEnabled());
        add.findViewById(R.id.save).performClick();

        Host.waitUntil(() -> Host.screenTexts().contains("该相机已被其他账号绑定"));
        // The refused screen stays open, and the account holds only its unnamed, empty group, so
        // nothing was added.
        assertFalse(add.isFinishing());
        assertEquals("{=[]}", Host.server().groups("addmine").toString());
    }

    /**
     * Reads the intent the add control started instead of letting it run, and builds
     * AddCameraActivity from it.
     */
    static AddCameraActivity openAddCamera(MainActivity home) {
        home.findViewById(R.id.mycamera_add).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(AddCameraActivity.class, next).setup().get();
    }

    /** Drags the wheel up by this many items, as a finger would. */
    static void turnWheel(WheelPicker wheel, int items) {
        // The wheel must be laid out before touches land on it, since the y positions used below
        // fall inside its height.
        Host.waitUntil(() -> wheel.getHeight() > 0);
        // one item is two lines of the wheel's 16sp text
        float step = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 32, wheel.getResources().getDisplayMetrics());
        // All events share the down time t, and each later event's time is one millisecond after
        // the one before.
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 200, 0));
        for (int i = 1; i <= items; i++) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 10, 200 - i * step, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + items + 1, MotionEvent.ACTION_UP, 10, 200 - items * step, 0));
    }
}
