/*
 * Tests the map tab of MainActivity. Cameras whose reports hold coordinates get markers. The list
 * can be searched. A camera's detail shows weather and address. Moving a camera to the phone's GPS
 * fix locks it, and an unlock lets it move again. Before each test, the setup grants location
 * permissions and enables GPS. Each camera gets a camera.properties report in its media folder
 * before the server learns of it. Markers are found by scanning the map view's children for a
 * Marker tag, and the helpers open the tab, open the sheet and detail, and confirm each question
 * of a move in order.
 */
package com.galmeto.firstcampro.china.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.galmeto.firstcampro.china.Host;
import com.galmeto.firstcampro.china.MainActivity;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.util.SharedPreferencUtils;
import com.galmeto.firstcampro.china.widget.ModifiedEditTextSingleView;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapFragmentTest {

    @Before
    public void phone() {
        // the user reads the app in Chinese and has let it use the phone's position
        SharedPreferencUtils.setSetting("language_choice", "id", 0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // With the GPS provider enabled, a later simulateLocation call delivers a fix.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The phone's GPS reports this position. */
    private static void phoneAt(double latitude, double longitude) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        shadowOf(locationManager()).simulateLocation(here);
    }

    /** A camera of the account with what it reports about itself. */
    private static void camera(String user, String imei, String name, String report) throws IOException {
        File dir = new File(Host.media(), imei);
        dir.mkdirs();
        // The report is written as given, in properties form; an empty report gives a camera
        // without coordinates, which gets no marker.
        try (FileWriter w = new FileWriter(new File(dir, "camera.properties"))) {
            w.write(report);
        }
        Host.server().addCamera(user, imei, name, null);
    }

    /**
     * Collects the positions of the map's Marker-tagged children. When the map view is absent, for
     * example on another tab, it returns an empty list.
     */
    private static List<LatLng> markers(Activity main) {
        List<LatLng> at = new ArrayList<>();
        ViewGroup map = main.findViewById(R.id.map);
        for (int i = 0; map != null && i < map.getChildCount(); i++) {
            if (map.getChildAt(i).getTag() instanceof Marker) {
                at.add(((Marker) map.getChildAt(i).getTag()).getPosition());
            }
        }
        return at;
    }

    private static boolean markerAt(Activity main, double latitude, double longitude) {
        for (LatLng p : markers(main)) {
            // Exact double equality works because the checked values are the same literals as in
            // the reports and in phoneAt.
            if (p.latitude == latitude && p.longitude == longitude) {
                return true;
            }
        }
        return false;
    }

    /**
     * Depth-first search for the first shown TextView whose text equals the given text; it returns
     * null when none matches.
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

    private static String text(Activity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** The map tab with its markers drawn. */
    private static void openMapTab(Activity main, int markerCount) {
        main.findViewById(R.id.main_tab_group).findViewById(R.id.location).performClick();
        // Waits for the exact count, e.g. 2 for three cameras of which one reports no position.
        Host.waitUntil(() -> markers(main).size() == markerCount);
    }

    /** Opens the sheet when closed (a tap on its search box) and the camera's detail from the list. */
    private static void openCamera(Activity main, String name) {
        if (!main.findViewById(R.id.cameraList).isShown()) {
            main.findViewById(R.id.search).requestFocus();
        }
        // The row may appear later, so the test waits for the name before searching again.
        Host.waitUntil(() -> withText(main.findViewById(R.id.cameraList), name) != null);
        View row = withText(main.findViewById(R.id.cameraList), name);
        // The climb goes from the matched TextView up to the direct child of cameraList, which is
        // the row that takes the click.
        while (row.getParent() != main.findViewById(R.id.cameraList)) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The detail counts as open only when its address field is no longer empty.
        Host.waitUntil(() -> main.findViewById(R.id.mapdetail).isShown() && text(main, R.id.address).length() > 0);
    }

    /** "Move to my position": confirms the questions that come, then waits for the answer. */
    private static void moveToPhone(Activity main, String... questions) {
        main.findViewById(R.id.userlocation).performClick();
        // Each question is awaited in the order given and confirmed with the shown confirm button.
        for (String question : questions) {
            Host.waitUntil(() -> Host.screenTexts().contains(question));
            Host.shown(R.id.bt_confirm).performClick();
        }
    }

    @Test
    public void camerasShowOnTheMapAndKeepAMoveAndAnAddress() throws Exception {
        Host.server().addAccount("mapview", "mapview@example.com", "secret1");
        // North Gate's report also gives 12 and 80, which come back as "12℃" and "80%"; Barn's
        // empty report leaves two markers for three cameras.
        camera("mapview", "861000000000301", "North Gate", "latitude=30.25\nlongitude=120.15\ntemperature=12\nhumidity=80\n");
        camera("mapview", "861000000000302", "Creek", "latitude=30.31\nlongitude=120.21\n");
        camera("mapview", "861000000000303", "Barn", "");
        phoneAt(30.5, 120.5);
        Activity main = Robolectric.buildActivity(MainActivity.class, Host.signedIn("mapview")).setup().get();
        openMapTab(main, 2);
        assertTrue(markerAt(main, 30.25, 120.15));
        assertTrue(markerAt(main, 30.31, 120.21));

        // search by name
        main.findViewById(R.id.search).requestFocus();
        Host.waitUntil(() -> main.findViewById(R.id.cameraList).isShown());
        // Barn is listed in the sheet although it has no marker.
        assertTrue(withText(main.findViewById(R.id.cameraList), "Barn") != null);
        ((android.widget.SearchView) main.findViewById(R.id.search)).setQuery("cree", false);
        // The query "cree" must find "Creek" in the search results and leave out "North Gate".
        Host.waitUntil(() -> withText(main.findViewById(R.id.searchCameraList), "Creek") != null);
        assertTrue(withText(main.findViewById(R.id.searchCameraList), "North Gate") == null);
        main.findViewById(R.id.cancel).performClick();

        openCamera(main, "North Gate");
        assertEquals("阴", text(main, R.id.weather));
        assertEquals("12℃", text(main, R.id.temperature));
        assertEquals("80%", text(main, R.id.wet));
        // A camera without an address shows the default address text.
        assertEquals("暂无地址", text(main, R.id.address));

        // The second question quotes the phone's fix set by phoneAt, (30.5, 120.5); after it the
        // lock picture shows and a marker sits there.
        moveToPhone(main, "是否使用相机位置？", "是否使用当前位置(30.5, 120.5)？");
        Host.waitUntil(() -> main.findViewById(R.id.phonepic).isShown() && markerAt(main, 30.5, 120.5));

        main.findViewById(R.id.editaddress).performClick();
        // The editor is started for a result, so it is built by hand from that intent, and its
        // result is later passed back with receiveResult.
        ShadowActivity.IntentForResult edit = shadowOf(main).getNextStartedActivityForResult();
        Activity editor = Robolectric.buildActivity(MapModifyAddressActivity.class, edit.intent).setup().get();
        ((ModifiedEditTextSingleView) editor.findViewById(R.id.address)).editText.setText("East ridge");
        editor.findViewById(R.id.save).performClick();
        Host.waitUntil(() -> Host.screenTexts().contains("地址修改成功"));
        Host.shown(R.id.bt_dialog_ok).performClick();
        editor.onBackPressed();
        shadowOf(main).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals("East ridge", text(main, R.id.address));

        // another tab and back: the map shows what the server kept
        main.findViewById(R.id.main_tab_group).findViewById(R.id.mycamera).performClick();
        // Once the map view is gone from another tab, openMapTab counts markers from a map drawn
        // anew.
        Host.waitUntil(() -> main.findViewById(R.id.map) == null);
        openMapTab(main, 2);
        // The server now keeps the phone's position, so the old marker is gone.
        assertTrue(markerAt(main, 30.5, 120.5));
        assertFalse(markerAt(main, 30.25, 120.15));
        openCamera(main, "North Gate");
        assertEquals("East ridge", text(main, R.id.address));
        // The position shows with six decimals per coordinate and an altitude of 0m.
        assertEquals("N30.500000°,E120.500000°,0m", text(main, R.id.locationdesc));
    }

    @Test
    public void myPositionWithoutAPlacedCameraAsksNothing() throws Exception {
        Host.server().addAccount("mapnone", "mapnone@example.com", "secret1");
        camera("mapnone", "861000000000321", "Creek", "");
        phoneAt(31.0, 121.0);
        Activity main = Robolectric.buildActivity(MainActivity.class, Host.signedIn("mapnone")).setup().get();
        openMapTab(main, 0);
        main.findViewById(R.id.search).requestFocus();
        Host.waitUntil(() -> withText(main.findViewById(R.id.cameraList), "Creek") != null);
        main.findViewById(R.id.userlocation).performClick();
        Host.waitUntil(() -> true);
        // A camera without a position gets no camera-position question when "my position" is
        // tapped.
        assertFalse(Host.screenTexts().contains("是否使用相机位置？"));
    }

    @Test
    public void lockedCameraRefusesAMoveUntilUnlocked() throws Exception {
        Host.server().addAccount("maplock", "maplock@example.com", "secret1");
        camera("maplock", "861000000000311", "Ridge", "latitude=30.25\nlongitude=120.15\n");
        phoneAt(31.0, 121.0);
        Activity main = Robolectric.buildActivity(MainActivity.class, Host.signedIn("maplock")).setup().get();
        openMapTab(main, 1);
        openCamera(main, "Ridge");
        // Before any move the lock picture is hidden.
        assertFalse(main.findViewById(R.id.phonepic).isShown());

        // a move locks the position
        moveToPhone(main, "是否使用相机位置？", "是否使用当前位置(31.0, 121.0)？");
        Host.waitUntil(() -> main.findViewById(R.id.phonepic).isShown() && markerAt(main, 31.0, 121.0));

        // locked: the next move is refused and the camera stays
        phoneAt(32.0, 122.0);
        moveToPhone(main, "是否使用当前位置(32.0, 122.0)？");
        Host.waitUntil(() -> "相机位置已锁定".equals(ShadowToast.getTextOfLatestToast()));

        // unlocked (the map is drawn anew), it moves again (and locks again)
        View marker = ((ViewGroup) main.findViewById(R.id.map)).getChildAt(0);
        main.findViewById(R.id.phonepic).performClick();
        Host.waitUntil(() -> Host.screenTexts().contains("从相机更新位置"));
        Host.shown(R.id.bt_confirm).performClick();
        Host.waitUntil(() -> !main.findViewById(R.id.phonepic).isShown() && marker.getParent() == null
                && markers(main).size() == 1);
        // The unlock keeps the last position, 31.0, 121.0, until the next move.
        assertTrue(markerAt(main, 31.0, 121.0));
        moveToPhone(main, "是否使用相机位置？", "是否使用当前位置(32.0, 122.0)？");
        Host.waitUntil(() -> main.findViewById(R.id.phonepic).isShown() && markerAt(main, 32.0, 122.0));
    }
}
