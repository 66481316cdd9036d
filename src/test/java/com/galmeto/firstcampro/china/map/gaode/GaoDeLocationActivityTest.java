/*
 * Tests the camera map screen opened from the home screen's camera list. A Camera entry and start
 * extras are built by hand with the server id. The test edits the address on the next screen and
 * checks that the server stores it. It then moves the camera to a simulated GPS fix, which the
 * server keeps with coordinatelock 1, and unlocks it back to 0. Each step waits on the fake
 * server's camera record or on views, and findEdit finds the address field nested in its
 * container.
 */
package com.galmeto.firstcampro.china.map.gaode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galmeto.firstcampro.china.Host;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.bean.Camera;

import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class GaoDeLocationActivityTest {

    /**
     * The home screen's camera on the map with its detail; its address edited; moved to the
     * phone's position, which locks it; unlocked again.
     */
    @Test
    public void addressPositionAndLock() {
        Host.server().addAccount("map_old", "map_old@example.com", "password1");
        // addCamera returns the server's id, which the Camera entry carries so the screen's
        // requests match the server record.
        int id = Host.server().addCamera("map_old", "861000000000901", "Creek", null);
        Host.signedIn("map_old");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager gps = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        // the home screen's list entry for the camera
        Camera camera = new Camera();
        camera.setId(String.valueOf(id));
        camera.setName("Creek");
        // An empty location and coordinates of "0" start the camera with no address or position.
        camera.setLocation("");
        camera.setLatitude("0");
        camera.setLongitude("0");
        ArrayList<Camera> cameras = new ArrayList<>();
        cameras.add(camera);
        // The one-camera list, index 0 for that camera, and the home-screen flag form the start
        // intent.
        Intent start = new Intent().putExtra("Cameralist", cameras).putExtra("Position", 0).putExtra("IsFromMainActivity", true);
        Activity map = Robolectric.buildActivity(GaoDeLocationActivity.class, start).setup().get();
        TextView name = map.findViewById(R.id.tv_camera_name);
        Host.waitTimed(() -> "Creek".equals(name.getText().toString()));

        map.findViewById(R.id.btn_change_address).performClick();
        Activity edit = Host.next(map);
        // The address field is nested in its container, so findEdit digs it out.
        EditText address = findEdit(edit.findViewById(R.id.ll_address_container));
        address.setText("North gate");
        edit.findViewById(R.id.bt_save).performClick();
        Host.waitTimed(() -> Host.shown(R.id.widget_bt_ok) != null);
        // The server keeps the edited address under "description".
        assertEquals("North gate", Host.server().camera("map_old", "Creek").get("description"));
        Host.click(R.id.widget_bt_ok);
        edit.findViewById(R.id.bt_header_left).performClick();
        // Leaving the editor and returning its result makes the map screen show the new address.
        Host.returnResult(edit, map);
        assertEquals("North gate", ((TextView) map.findViewById(R.id.tv_camera_location)).getText().toString());

        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.5);
        here.setLongitude(120.25);
        here.setTime(System.currentTimeMillis());
        // The fix is simulated after the tap, so it arrives after the screen asks for the
        // position.
        map.findViewById(R.id.iv_current_location).performClick();
        shadowOf(gps).simulateLocation(here);
        Host.waitTimed(() -> Host.shown(R.id.widget_bt_ok) != null);
        Host.click(R.id.widget_bt_ok);
        // Confirming the move sets coordinatelock to 1; latitude and longitude are kept as
        // strings, "31.5" and "120.25".
        Host.waitTimed(() -> Integer.valueOf(1).equals(Host.server().camera("map_old", "Creek").get("coordinatelock")));
        Map<String, Object> held = Host.server().camera("map_old", "Creek");
        assertEquals("31.5", held.get("latitude"));
        assertEquals("120.25", held.get("longitude"));
        Host.waitTimed(() -> map.findViewById(R.id.bt_coordinate_lock).isShown());

        // Tapping the lock button and confirming resets coordinatelock to 0 and hides the button.
        map.findViewById(R.id.bt_coordinate_lock).performClick();
        Host.click(R.id.widget_bt_ok);
        Host.waitTimed(() -> Integer.valueOf(0).equals(Host.server().camera("map_old", "Creek").get("coordinatelock")));
        Host.waitTimed(() -> !map.findViewById(R.id.bt_coordinate_lock).isShown());
    }

    /**
     * Depth-first search that returns the first EditText under the group, or null when there is
     * none.
     */
    private static EditText findEdit(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof EditText) {
                return (EditText) group.getChildAt(i);
            }
            if (group.getChildAt(i) instanceof ViewGroup) {
                EditText found = findEdit((ViewGroup) group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
