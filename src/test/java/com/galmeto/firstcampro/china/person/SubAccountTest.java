/*
 * Creates admin and guest sub-accounts through the personal centre. It then checks what each can
 * see and do once signed in with the key shown to the owner. accounts opens either list, create
 * fills in a new account, and edit reopens one from the list. The list is kept as a controller so
 * that pausing and resuming it reloads the names. The guest test also covers a taken name,
 * disabling an account and deleting it.
 */
package com.galmeto.firstcampro.china.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cloudserver.CloudServer;
import com.galmeto.firstcampro.china.Host;
import com.galmeto.firstcampro.china.MainActivity;
import com.galmeto.firstcampro.china.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Admin (101) and guest (100) sub-accounts with shared cameras. */
@RunWith(RobolectricTestRunner.class)
public class SubAccountTest {

    /** The admin or guest account list of the personal centre. */
    private static ActivityController<AdminAccountActivity> accounts(PersonInfoActivity centre, boolean admin) {
        // Both lists run on AdminAccountActivity; only the clicked row differs. The activity is
        // built from the intent the centre started, and the controller is returned so edit can
        // pause and resume it.
        centre.findViewById(admin ? R.id.adminaccountinfo : R.id.guestaccountinfo).performClick();
        return Robolectric.buildActivity(AdminAccountActivity.class, shadowOf(centre).getNextStartedActivity()).setup();
    }

    /** Fills in the name and the shared camera on the new-account screen, then saves. */
    private static AddAdminAccountActivity create(AdminAccountActivity list, String name, String camera) {
        list.findViewById(R.id.admin_account_add).performClick();
        AddAdminAccountActivity add = (AddAdminAccountActivity) Host.next(list);
        add.findViewById(R.id.accountnameinfo).performClick();
        Activity nameScreen = Host.next(add);
        ((EditText) nameScreen.findViewById(R.id.username)).setText(name);
        nameScreen.findViewById(R.id.back).performClick();
        Host.returnResult(nameScreen, add);
        add.findViewById(R.id.sharecamerasinfo).performClick();
        Activity share = Host.next(add);
        // The camera list fills after it opens, so the test waits for the name before clicking it
        // and confirming.
        Host.waitUntil(() -> Host.texts(share).contains(camera));
        Host.clickText(camera);
        share.findViewById(R.id.confirm).performClick();
        Host.returnResult(share, add);
        // The add screen must now show the picked camera. Save is clicked last, and the caller
        // checks whether the screen finishes or stays open.
        assertTrue(Host.texts(add).contains(camera));
        add.findViewById(R.id.save).performClick();
        return add;
    }

    /** Opens the account of the list for editing and returns the key it shows. */
    private static AddAdminAccountActivity edit(ActivityController<AdminAccountActivity> list, String name) {
        // Pausing and resuming make the list fetch again, so a just-saved account appears. Callers
        // read the key from the generalkey field of the returned edit screen.
        list.pause().resume();
        Host.waitUntil(() -> Host.texts(list.get()).contains(name));
        Host.clickText(name);
        return (AddAdminAccountActivity) Host.next(list.get());
    }

    @Test
    public void adminSeesOnlyTheSharedCameraAndAdminTabs() {
        CloudServer server = Host.server();
        server.addAccount("shareowner", "shareowner@example.com", "Passw0rd1");
        // The owner has two cameras but shares only Front gate, so Back field must not reach the
        // sub-account.
        server.addCamera("shareowner", "860000000290001", "Front gate", null);
        server.addCamera("shareowner", "860000000290002", "Back field", "Woods");
        PersonInfoActivity centre = AccountInfoTest.personalCentre("shareowner");
        ActivityController<AdminAccountActivity> list = accounts(centre, true);

        AddAdminAccountActivity add = create(list.get(), "gatekeeper", "Front gate");
        Host.waitUntil(add::isFinishing);
        AddAdminAccountActivity edit = edit(list, "gatekeeper");
        assertEquals("7天", ((TextView) edit.findViewById(R.id.accountstatus)).getText().toString());
        // The shown key serves as the password for signing in as gatekeeper.
        String key = ((TextView) edit.findViewById(R.id.generalkey)).getText().toString();

        MainActivity home = (MainActivity) AccountInfoTest.signIn("gatekeeper", key);
        Host.waitUntil(() -> Host.texts(home).contains("Front gate"));
        assertFalse(Host.texts(home).contains("Back field"));
        // An admin keeps the setting tab but not location or message.
        assertTrue(home.findViewById(R.id.setting).isEnabled());
        assertFalse(home.findViewById(R.id.location).isEnabled());
        assertFalse(home.findViewById(R.id.message).isEnabled());

        PersonInfoActivity own = AccountInfoTest.personalCentre("gatekeeper");
        // A sub-account's own centre hides the account lists and shows an expiry: the expiretime1
        // label followed by digits in the form dddd-dd-dd. The label is spliced into the pattern
        // as a regex, so it must hold no regex metacharacters.
        assertEquals(View.GONE, own.findViewById(R.id.accountlayout).getVisibility());
        assertTrue(((TextView) own.findViewById(R.id.validatedate)).getText().toString()
                .matches(own.getString(R.string.expiretime1) + "\\d{4}-\\d{2}-\\d{2}"));
    }

    @Test
    public void guestIsRefusedATakenNameThenDisabledAndDeleted() {
        CloudServer server = Host.server();
        server.addAccount("pondowner", "pondowner@example.com", "Passw0rd1");
        server.addCamera("pondowner", "860000000290003", "Pond", null);
        PersonInfoActivity centre = AccountInfoTest.personalCentre("pondowner", "Pond");
        ActivityController<AdminAccountActivity> list = accounts(centre, false);

        // The owner's own login name is refused. The dialog text appears, and the add screen stays
        // open after OK.
        AddAdminAccountActivity taken = create(list.get(), "pondowner", "Pond");
        Host.waitUntil(() -> Host.screenTexts().contains("用户名已存在"));
        Host.click(R.id.bt_dialog_ok);
        assertFalse(taken.isFinishing());

        AddAdminAccountActivity add = create(list.get(), "pondvisitor", "Pond");
        Host.waitUntil(add::isFinishing);
        String key = ((TextView) edit(list, "pondvisitor").findViewById(R.id.generalkey)).getText().toString();
        MainActivity home = (MainActivity) AccountInfoTest.signIn("pondvisitor", key);
        Host.waitUntil(() -> Host.texts(home).contains("Pond"));
        // A guest gets no setting tab.
        assertFalse(home.findViewById(R.id.setting).isEnabled());

        // the owner again, on the phone the guest used
        list = accounts(AccountInfoTest.personalCentre("pondowner", "Pond"), false);
        // Toggling validate on the status screen and returning marks the account invalid. Saving
        // then makes sign-in with the old key fail, so signIn yields null.
        AddAdminAccountActivity edit = edit(list, "pondvisitor");
        edit.findViewById(R.id.validateinfo).performClick();
        Activity status = Host.next(edit);
        status.findViewById(R.id.validate).performClick();
        status.findViewById(R.id.back).performClick();
        Host.returnResult(status, edit);
        assertEquals(edit.getString(R.string.invalidAccount), ((TextView) edit.findViewById(R.id.accountstatus)).getText().toString());
        edit.findViewById(R.id.save).performClick();
        Host.waitUntil(edit::isFinishing);
        assertNull(AccountInfoTest.signIn("pondvisitor", key));

        // The list now marks the account with the invalid label. Deleting it and confirming closes
        // the edit screen.
        AddAdminAccountActivity again = edit(list, "pondvisitor");
        assertTrue(Host.texts(list.get()).contains(again.getString(R.string.invalid)));
        again.findViewById(R.id.delete).performClick();
        Host.click(R.id.bt_confirm);
        Host.waitUntil(again::isFinishing);
        // list was reassigned above, so the lambda needs this final copy.
        ActivityController<AdminAccountActivity> emptied = list;
        emptied.pause().resume();
        // After a reload the list shows only its empty-result text.
        Host.waitUntil(() -> Host.texts(emptied.get()).contains(centre.getString(R.string.lbl_empty_no_result)));
    }
}
