/*
 * Robolectric tests of guest accounts. Each test seeds an owner and cameras, builds the guest list
 * from a Cameralist extra, and drives the create, edit and delete screens by clicks. Screens are
 * chained by hand: next() builds the activity the current one started most recently, and back()
 * hands a finished screen's result code and intent to the screen that asked for it, matching the
 * request that screen queued. Results are checked against what the server stores for the guest:
 * role, validity, shared camera ids and status.
 */
package com.galmeto.firstcampro.china.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.galmeto.firstcampro.china.Host;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.bean.Camera;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The older guest accounts: create one sharing a camera, edit it, delete it. */
@RunWith(RobolectricTestRunner.class)
public class GuestAccountTest {

    @Test
    public void createsGuestSharingACamera() {
        Host.server().addAccount("gacowner01", "gacowner01@example.com", "password01");
        // cameras() registers both cameras with the server and returns Camera beans that carry the
        // ids it gave back. id() later reads those ids for the assertions.
        List<Object> cameras = cameras("gacowner01", "860000000000401", "North cam", "860000000000402", "South cam");
        Host.signedIn("gacowner01");

        Activity guests = start(GuestAccountActivity.class, new Intent().putExtra("Cameralist", (Serializable) cameras));
        // With no guests yet, the list screen finishes and starts another screen, and the test
        // then builds that screen as the create screen.
        Host.waitUntil(guests::isFinishing);
        Activity create = next(guests);

        create.findViewById(R.id.rl_account_name).performClick();
        Activity name = next(create);
        ((EditText) name.findViewById(R.id.et_modify_camera_name)).setText("visitor401");
        name.findViewById(R.id.bt_header_left).performClick();
        // back() passes the name screen's result code and intent to the create screen, as Android
        // would after finish().
        back(name, create);

        create.findViewById(R.id.rl_device_to_share).performClick();
        Activity share = next(create);
        ListView devices = share.findViewById(R.id.lv_my_devices);
        // Clicks position 1 of the device list. Cameras were added in the order North, South, so
        // this picks South cam and the guest shares only cameras.get(1).
        devices.performItemClick(devices.getChildAt(1), 1, 1);
        share.findViewById(R.id.bt_header_left).performClick();
        back(share, create);

        create.findViewById(R.id.bt_save).performClick();
        Host.waitUntil(create::isFinishing);
        Map<String, Object> guest = Host.server().account("visitor401");
        // A new guest is expected to carry role 100, validity 7 and the single camera id that was
        // picked.
        assertEquals(100, guest.get("roleId"));
        assertEquals(7, guest.get("accountValidity"));
        assertEquals(Collections.singletonList(id(cameras, 1)), guest.get("sharedCams"));

        Activity list = next(create);
        Host.waitUntil(() -> Host.screenTexts().contains("visitor401"));
    }

    @Test
    public void editsSharedCamerasAndStatusThenDeletes() {
        Host.server().addAccount("gacowner02", "gacowner02@example.com", "password01");
        List<Object> cameras = cameras("gacowner02", "860000000000411", "East cam", "860000000000412", "West cam");
        Host.server().addSubAccount("gacowner02", "visitor411", 100, "860000000000411");
        Host.signedIn("gacowner02");
        Activity guests = start(GuestAccountActivity.class, new Intent().putExtra("Cameralist", (Serializable) cameras));
        ListView list = guests.findViewById(R.id.lv_guest_account);
        Host.waitUntilLaidOut(() -> list.getChildCount() == 1);

        list.getChildAt(0).findViewById(R.id.widget_tv_modify).performClick();
        Activity edit = next(guests);
        edit.findViewById(R.id.div_device_ll).performClick();
        Activity share = next(edit);
        ListView devices = share.findViewById(R.id.lv_my_devices);
        devices.performItemClick(devices.getChildAt(1), 1, 1);
        share.findViewById(R.id.bt_header_left).performClick();
        back(share, edit);
        edit.findViewById(R.id.rl_account_status).performClick();
        Activity status = next(edit);
        // Clicking the status row on the status screen turns the guest off, which the server
        // stores as valid false.
        status.findViewById(R.id.rl_account_status).performClick();
        status.findViewById(R.id.bt_header_left).performClick();
        back(status, edit);
        edit.findViewById(R.id.bt_save).performClick();
        Host.waitUntil(edit::isFinishing);
        Map<String, Object> guest = Host.server().account("visitor411");
        assertEquals(Arrays.asList(id(cameras, 0), id(cameras, 1)), guest.get("sharedCams"));
        assertEquals(false, guest.get("valid"));

        // Hands the edit screen's result to the list screen before the delete button on its first
        // row is used.
        back(edit, guests);
        list.getChildAt(0).findViewById(R.id.widget_tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.widget_bt_ok).performClick();
        // Deletion is confirmed through the newest dialog's OK button, and the test ends once the
        // server no longer has the guest.
        Host.waitUntil(() -> Host.server().account("visitor411") == null);
    }

    @Test
    public void refusesABadNameAndAThirteenthGuest() {
        // A name containing a space is refused: the warning text shows and the name screen stays
        // open.
        Activity name = start(AccountNameActvitiy.class, new Intent());
        ((EditText) name.findViewById(R.id.et_modify_camera_name)).setText("a b");
        name.findViewById(R.id.bt_header_left).performClick();
        assertTrue(Host.screenTexts().contains(name.getString(R.string.notValidGuestName)));
        assertTrue(!name.isFinishing());

        Host.server().addAccount("gacowner03", "gacowner03@example.com", "password01");
        List<Object> cameras = cameras("gacowner03", "860000000000421", "Gate cam");
        // Adds twelve guests named visitor42a to visitor42l ('a' plus 0 to 11), so pressing the
        // add button asks for a thirteenth.
        for (int i = 0; i < 12; i++) {
            Host.server().addSubAccount("gacowner03", "visitor42" + (char) ('a' + i), 100, "860000000000421");
        }
        Host.signedIn("gacowner03");
        Activity guests = start(GuestAccountActivity.class, new Intent().putExtra("Cameralist", (Serializable) cameras));
        ListView list = guests.findViewById(R.id.lv_guest_account);
        Host.waitUntil(() -> list.getAdapter().getCount() == 12);
        guests.findViewById(R.id.bt_header_right).performClick();
        assertTrue(Host.screenTexts().contains(guests.getString(R.string.module_account_guest_max_limit)));
        // The refusal shows the limit message and starts no screen.
        assertNull(shadowOf(guests).getNextStartedActivity());
    }

    /**
     * Takes IMEI and name pairs, so an odd count throws on the missing name. Each camera gets
     * model UML5, an empty location and centre "0".
     */
    private static List<Object> cameras(String owner, String... imeiAndName) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < imeiAndName.length; i += 2) {
            int id = Host.server().addCamera(owner, imeiAndName[i], imeiAndName[i + 1], null);
            Camera c = new Camera();
            c.setId(String.valueOf(id));
            c.setName(imeiAndName[i + 1]);
            c.setDevicenamecaption(imeiAndName[i + 1]);
            c.setImei(imeiAndName[i]);
            c.setModel("UML5");
            c.setLocation("");
            c.setCenter("0");
            list.add(c);
        }
        return list;
    }

    private static int id(List<Object> cameras, int at) {
        return Integer.parseInt(((Camera) cameras.get(at)).getId());
    }

    /**
     * Points the intent at the given class, then builds and sets up the activity with it, so any
     * extras the caller added reach onCreate.
     */
    private static Activity start(Class<? extends Activity> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /** Starts, as Android would, the screen this one asked for last. */
    private static Activity next(Activity from) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        try {
            return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands the result of a finished screen back to the screen that asked for it. */
    private static void back(Activity finished, Activity to) {
        // Takes the request that the asking screen queued with startActivityForResult and replays
        // it with the finished screen's result code and result intent.
        ShadowActivity.IntentForResult asked = shadowOf(to).getNextStartedActivityForResult();
        shadowOf(to).receiveResult(asked.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        Host.waitUntil(() -> true);
    }
}
