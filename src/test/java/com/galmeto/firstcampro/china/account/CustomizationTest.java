/*
 * Robolectric tests that seed an account, a camera and two quick setups through Host.server(),
 * sign in, and then move from the account screen through the customisation screen to its
 * quick-setup and tag screens by clicking rows. Each screen is built by next() from the intent the
 * previous screen started. Results are checked both in the screen texts and in what the server
 * stores afterwards.
 */
package com.galmeto.firstcampro.china.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galmeto.firstcampro.china.Host;
import com.galmeto.firstcampro.china.R;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The account screen's customisation: quick setups per model and tags. */
@RunWith(RobolectricTestRunner.class)
public class CustomizationTest {

    @Test
    public void deletesAQuickSetupAndAddsATag() {
        Host.server().addAccount("custowner1", "custowner1@example.com", "password01");
        Host.server().addCamera("custowner1", "860000000000501", "Hill cam", null);
        Host.server().addQuickSetup("custowner1", "860000000000501", "Night");
        Host.server().addQuickSetup("custowner1", "860000000000501", "Day");
        Host.signedIn("custowner1");
        Activity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        account.findViewById(R.id.rl_customization).performClick();
        Activity customization = next(account);

        customization.findViewById(R.id.rl_quick_setup).performClick();
        Activity quick = next(customization);
        RecyclerView rows = quick.findViewById(R.id.recyclerView);
        Host.waitUntilLaidOut(() -> rows.getChildCount() == 4);
        assertTrue(Host.screenTexts().containsAll(Arrays.asList("UML5", "Night", "Day")));
        // Deleting asks for confirmation first. The OK button of the newest dialog completes it,
        // and the server then keeps only the other setup, "Day".
        row(rows, "Night").findViewById(R.id.widget_tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.widget_bt_ok).performClick();
        Host.waitUntilLaidOut(() -> rows.getChildCount() == 3);
        assertEquals(Collections.singletonList("Day"), Host.server().quickSetups("custowner1"));

        customization.findViewById(R.id.rl_tag).performClick();
        Activity tags = next(customization);
        // Waits on a condition that is already true, so only the work Host.waitUntil does on its
        // own runs before the add button is pressed.
        Host.waitUntil(() -> true);
        tags.findViewById(R.id.bt_add_tag).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.widget_et_input)).setText("Deer");
        add.findViewById(R.id.widget_bt_ok).performClick();
        // The new tag must appear on screen and be the only tag the server stores for the owner.
        Host.waitUntil(() -> Host.screenTexts().contains("Deer"));
        assertEquals(Collections.singletonList("Deer"), Host.server().tags("custowner1"));
    }

    /**
     * Returns the row whose title view reads exactly the given text. Rows without a title view are
     * skipped, and finding no match fails the test.
     */
    private static View row(RecyclerView rows, String title) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView t = rows.getChildAt(i).findViewById(R.id.widget_tv_title);
            if (t != null && title.equals(t.getText().toString())) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * Builds and sets up the activity named by the most recent intent the given screen started,
     * taking that intent off its queue. An unknown class name fails the test.
     */
    private static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
