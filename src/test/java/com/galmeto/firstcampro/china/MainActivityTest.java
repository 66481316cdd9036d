/*
 * Robolectric tests of the home screen against the host server. Each test seeds accounts, cameras
 * and messages through Host.server(), then builds MainActivity from the intent returned by
 * Host.signedIn. The first test checks the unread total on the message tab, the launcher badge
 * broadcast and the push device id the server records. The second checks which tabs are enabled
 * for each role.
 */
package com.galmeto.firstcampro.china;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The owner's home registers the push device id and shows the unread total on the message tab and the launcher icon. */
    @Test
    public void homeRegistersPushAndShowsUnreadTotal() {
        Host.server().addAccount("home15", "home15@example.com", "secret15");
        Host.server().addCamera("home15", "860000000000101", "Oak", "Forest");
        Host.server().addCamera("home15", "860000000000102", "Pond", "Lake");
        // Three messages for the account make the expected unread total 3.
        Host.server().addMessage("home15", 0, 4, "maintenance tonight");
        Host.server().addMessage("home15", 0, 4, "new firmware");
        Host.server().addMessage("home15", 0, 3, "we answered");
        // a launcher that shows badges
        ComponentName launcher = new ComponentName("org.example.launcher", "org.example.launcher.Badges");
        // Registers a receiver for ShortcutBadger's update action, so a receiver resolves when the
        // app posts its badge count.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addReceiverIfNotPresent(launcher);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addIntentFilterForReceiver(launcher, new IntentFilter("me.leolin.shortcutbadger.BADGE_COUNT_UPDATE"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, Host.signedIn("home15")).setup().get();
        TextView badge = main.findViewById(R.id.mainnewnum);
        // The count appears only after the app has loaded it, so the test polls for the text "3".
        Host.waitUntil(() -> "3".equals(badge.getText().toString()));

        assertEquals(View.VISIBLE, badge.getVisibility());
        String deviceId = PushServiceFactory.getCloudPushService().getDeviceId();
        // The device id the server records for the account must equal the one the push service
        // reports.
        Host.waitUntil(() -> deviceId.equals(Host.server().pushDeviceId("home15")));
        int launcherBadge = -1;
        // The last matching broadcast wins, so the count checked is the final one; -1 means no
        // badge broadcast was sent.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("me.leolin.shortcutbadger.BADGE_COUNT_UPDATE".equals(sent.getAction())) {
                launcherBadge = sent.getIntExtra("badge_count", -1);
            }
        }
        assertEquals(3, launcherBadge);
    }

    /** Role 15 gets all five tabs, 101 camera, photos and settings, 100 camera and photos. */
    @Test
    public void tabsFollowTheRole() {
        Host.server().addAccount("tabs15", "tabs15@example.com", "secret15");
        Host.server().addCamera("tabs15", "860000000000111", "Oak", "Forest");
        // Both sub-accounts share the owner's single camera, so only the role differs between
        // them.
        Host.server().addSubAccount("tabs15", "tabs101", 101, "860000000000111");
        Host.server().addSubAccount("tabs15", "tabs100", 100, "860000000000111");

        // The order matches the ids in enabledTabs. Role 101 enables mycamera, superview and
        // setting; role 100 enables mycamera and superview.
        assertEquals("[true, true, true, true, true]", enabledTabs("tabs15").toString());
        assertEquals("[true, true, true, false, false]", enabledTabs("tabs101").toString());
        assertEquals("[true, true, false, false, false]", enabledTabs("tabs100").toString());
    }

    private static List<Boolean> enabledTabs(String loginName) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Host.signedIn(loginName)).setup().get();
        List<Boolean> enabled = new ArrayList<>();
        // The order of this array fixes the order of the returned list.
        for (int id : new int[]{R.id.mycamera, R.id.superview, R.id.setting, R.id.location, R.id.message}) {
            enabled.add(main.findViewById(id).isEnabled());
        }
        return enabled;
    }
}
