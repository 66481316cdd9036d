/*
 * Seeds two customer replies and one system notice, opens the notification centre and checks its
 * unread badges. Opening a list, then clearing it or backing out, must clear that list's badge
 * once the list's result reaches the centre. Lists are opened with Host.next, and their results
 * are handed back with Host.returnResult.
 */
package com.galmeto.firstcampro.china.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.galmeto.firstcampro.china.Host;
import com.galmeto.firstcampro.china.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SystemNotificationActivityTest {

    /** Unread counts per type, the customer replies listed, cleared, and the count gone on return; so is a read notice's. */
    @Test
    public void readAndClearCustomerReplies() {
        // Camera 0 ties messages to no camera; type 3 messages count as customer replies and type
        // 4 as system notices, as the badges below show.
        Host.server().addAccount("notes_old", "notes_old@example.com", "password1");
        Host.server().addMessage("notes_old", 0, 3, "Your camera is back from repair.");
        Host.server().addMessage("notes_old", 0, 3, "The new firmware fixes the clock.");
        Host.server().addMessage("notes_old", 0, 4, "Maintenance tonight.");
        Host.signedIn("notes_old");
        Activity centre = Robolectric.buildActivity(SystemNotificationActivity.class).setup().get();
        View replies = centre.findViewById(R.id.tv_customer_reply_not_read_count);
        // The reply badge reads 2 for the two replies.
        Host.waitTimed(() -> replies.isShown() && Host.texts(centre).contains("2")
                && centre.findViewById(R.id.tv_system_notification_not_read_count).isShown());
        // The settings badge stays hidden, as no type 1 message exists.
        assertFalse(centre.findViewById(R.id.tv_set_message_not_read_count).isShown());

        centre.findViewById(R.id.rl_customer_reply).performClick();
        Activity list = Host.next(centre);
        Host.waitTimed(() -> Host.texts(list).contains("The new firmware fixes the clock."));
        assertTrue(Host.texts(list).contains("Your camera is back from repair."));

        // The header's right button opens the menu with the clean entry, whose confirm popup then
        // clears the list.
        list.findViewById(R.id.bt_header_right).performClick();
        Host.click(R.id.tv_clean);
        Host.click(R.id.widget_bt_ok);
        Host.waitTimed(() -> list.findViewById(R.id.ll_no_message).isShown());
        list.findViewById(R.id.bt_header_left).performClick();
        // The centre reads the list's result and refreshes its badges.
        Host.returnResult(list, centre);
        Host.waitTimed(() -> !replies.isShown());
        // Clearing the replies leaves the one system notice unread.
        assertEquals("1", ((android.widget.TextView) centre.findViewById(R.id.tv_system_notification_not_read_count)).getText().toString());

        centre.findViewById(R.id.rl_system_notification).performClick();
        Activity notices = Host.next(centre);
        Host.waitTimed(() -> Host.texts(notices).contains("Maintenance tonight."));
        // Reading the notice, without clearing it, is enough to clear its badge.
        Host.click(R.id.back);
        Host.returnResult(notices, centre);
        Host.waitTimed(() -> !centre.findViewById(R.id.tv_system_notification_not_read_count).isShown());
    }
}
