/*
 * Robolectric tests of push handling. A delivered push refreshes the home badge and posts a
 * notification, and a notification's intent, passed through LogoActivity with the stored session,
 * opens the list matching its type. route builds the launch screen for an intent, polls until it
 * starts another activity, and returns that activity's class name.
 */
package com.galmeto.firstcampro.china;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import cloudserver.CloudServer;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.galmeto.firstcampro.china.message.NewPictureActivity;
import com.galmeto.firstcampro.china.message.NocificationSystemActivity;
import com.galmeto.firstcampro.china.message.SetMessageActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    /** A push refreshes the home badge and leaves a notification that opens the pictures list. */
    @Test
    public void pushRefreshesTheBadgeAndItsNotificationOpensTheList() {
        CloudServer server = Host.server();
        server.addAccount("msgpush1", "msgpush1@mail.example", "secret1");
        // The returned camera id becomes the orderid in the push payload below.
        int birch = server.addCamera("msgpush1", "860000000000301", "Birch", null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Host.signedIn("msgpush1")).setup().get();
        TextView badge = main.findViewById(R.id.mainnewnum);
        // The test waits for "0" first, so the later "1" can come only from the push and not from
        // the first load.
        Host.waitUntil(() -> "0".equals(badge.getText().toString()));

        // The message is stored on the server before delivery, so the refresh the push triggers
        // counts it.
        server.addMessage("msgpush1", birch, 2, "Birch uploaded 1 photo(s)");
        // The payload's body carries the camera id as orderid and the type as the string "2";
        // delivery must report true.
        assertTrue(PushServiceFactory.deliverMessage("Birch uploaded 1 photo(s)",
                "{\"body\":{\"orderid\":\"" + birch + "\",\"type\":\"2\"}}"));
        Host.waitUntil(() -> "1".equals(badge.getText().toString()));

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        // The newest notification is the last one in the list.
        Notification n = shown.get(shown.size() - 1);
        assertEquals("Birch uploaded 1 photo(s)", shadowOf(n).getContentText().toString());
        // The intent saved in the notification's PendingIntent is routed through LogoActivity; for
        // type 2 it must reach NewPictureActivity.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(NewPictureActivity.class.getName(), route(tap));
    }

    /** A notification opens the list of its type (1, 2, 4); any other type the home screen. */
    @Test
    public void notificationTypeRoutesToItsList() {
        Host.server().addAccount("msgpush2", "msgpush2@mail.example", "secret2");
        // The result is not needed; the call only leaves the stored session that route signs in
        // with.
        Host.signedIn("msgpush2");
        assertEquals(SetMessageActivity.class.getName(), route(notification(1)));
        assertEquals(NewPictureActivity.class.getName(), route(notification(2)));
        assertEquals(NocificationSystemActivity.class.getName(), route(notification(4)));
        assertEquals(MainActivity.class.getName(), route(notification(3)));
    }

    private static Intent notification(int type) {
        // Targets LogoActivity explicitly with FROM = "Notification" and an int type, the same
        // extras the route checks use.
        return new Intent(RuntimeEnvironment.getApplication(), LogoActivity.class)
                .putExtra("FROM", "Notification").putExtra("type", type);
    }

    /** The screen the launcher opens, signed in with the stored session, for this intent. */
    private static String route(Intent intent) {
        ShadowActivity logo = shadowOf(Robolectric.buildActivity(LogoActivity.class, intent).setup().get());
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity below
        // returns it.
        Host.waitUntil(() -> logo.peekNextStartedActivity() != null);
        return logo.getNextStartedActivity().getComponent().getClassName();
    }
}
