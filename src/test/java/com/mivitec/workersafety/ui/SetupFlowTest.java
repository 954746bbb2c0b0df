/*
 * Walks the whole first run and what follows it: the card's contents and notification, tapping a
 * phone, backing out of a step, and how a later launch reaches the card, through a password check
 * when one is stored.
 */
package com.mivitec.workersafety.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.view.View;

import com.mivitec.workersafety.DataMgr;
import com.mivitec.workersafety.R;

import org.junit.Test;

/** The first-run setup, the card it ends on, calls from the card, and the lock on reopening. */
public class SetupFlowTest extends AppTestBase {

    @Test
    public void newInstallWalksDetailsPhotoPasswordToTheCard() {
        InfoActivity card = setUpCard("1234", DETAILS);

        // The full run leaves step 4 stored, and the card starts nothing further.
        assertEquals(4, DataMgr.getInstance().getSetupStep());
        assertFalse(card.isFinishing());
        assertNull(shadowOf(card).getNextStartedActivity());
        assertEquals("Jane Doe", card.name.getText().toString());
    }

    @Test
    public void backOnASetupScreenKeepsThatStep() {
        InfoActivity[] card = new InfoActivity[1];
        InfoEditActivity edit = toDetails(card);

        // Back finishes the screen without saving, so step 1 remains and the card reopens the
        // details.
        edit.onBackPressed();
        back(card[0], edit);

        assertEquals(1, DataMgr.getInstance().getSetupStep());
        next(card[0], InfoEditActivity.class);
    }

    @Test
    public void cardShowsTheDetailsAndAnOngoingNotification() {
        InfoActivity card = setUpCard("", DETAILS);

        assertEquals("John Doe", card.ec_1_name.getText().toString());
        assertEquals("(555) 987-6543", card.ec_1_phone.getText().toString());
        assertEquals("Penicillin", card.allergies_medications.getText().toString());
        assertEquals("Asthma", card.medical_info.getText().toString());
        // An empty other-info field shows as None.
        assertEquals("None", card.other_info.getText().toString());
        assertEquals("Acme", card.employer_name.getText().toString());
        assertEquals("(555) 123-0000", card.employer_phone.getText().toString());
        // Contact two was left empty, so its block is hidden.
        assertEquals(View.GONE, card.ec_2.getVisibility());

        Notification notification = notification();
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // No fingerprint unlock was chosen here, and the notification shows the pin text.
        assertEquals(app().getString(R.string.notification_text_pin),
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        // Tapping the notification starts the launcher screen again.
        assertEquals(DisclaimerActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void tappingAPhoneOpensTheDialer() {
        InfoActivity card = setUpCard("", DETAILS);

        card.ec_1_phone.performClick();

        Intent dial = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial URI carries the formatted number, spaces and parentheses included.
        assertEquals("tel:(555) 987-6543", dial.getData().toString());
    }

    @Test
    public void reopenedAppAsksForThePasswordWhenOneIsSet() {
        setUpCard("1234", DETAILS);

        // The launcher screen forwards to the card, which finishes itself and starts the password
        // check.
        InfoActivity locked = next(launch(), InfoActivity.class);
        assertTrue(locked.isFinishing());
        CheckPasswordActivity check = next(locked, CheckPasswordActivity.class);

        type(check, R.id.input_password, "4321");
        click(check, "Unlock");
        // A wrong password leaves the check screen open with an error.
        assertEquals("Invalid password", error(check, R.id.input_password));
        assertFalse(check.isFinishing());

        type(check, R.id.input_password, "1234");
        click(check, "Unlock");
        assertTrue(check.isFinishing());
        // Unlocking starts a fresh card that asks for no further check.
        InfoActivity unlocked = next(check, InfoActivity.class);
        assertFalse(unlocked.isFinishing());
        assertNull(shadowOf(unlocked).getNextStartedActivity());
    }

    @Test
    public void withoutAPasswordTheReopenedAppShowsTheCard() {
        setUpCard("", DETAILS);

        // With no password stored, the forwarded card stays open and starts nothing.
        Activity reopened = next(launch(), InfoActivity.class);
        assertFalse(reopened.isFinishing());
        assertNull(shadowOf(reopened).getNextStartedActivity());
    }
}
