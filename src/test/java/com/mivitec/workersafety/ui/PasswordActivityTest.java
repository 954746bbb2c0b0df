/*
 * Tests the password step of setup: matching entries, the prompt for going on with no password,
 * and the fingerprint choice once a finger is enrolled.
 */
package com.mivitec.workersafety.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.Notification;
import android.view.View;

import com.mivitec.workersafety.DataMgr;
import com.mivitec.workersafety.R;
import com.mivitec.workersafety.model.UserData;

import org.junit.Test;

public class PasswordActivityTest extends AppTestBase {

    @Test
    public void passwordsMustMatchAndNoneAsksToGoOnWithoutOne() {
        PasswordActivity screen = toPassword(new InfoActivity[1], DETAILS);
        // No finger is enrolled in this test, so the checkbox is hidden.
        assertEquals(View.GONE, screen.checkboxFinger.getVisibility());

        type(screen, R.id.input_password, "1234");
        type(screen, R.id.input_password_confirm, "1243");
        click(screen, "Save password");
        assertEquals("Passwords must match", error(screen, R.id.input_password));

        type(screen, R.id.input_password, "");
        type(screen, R.id.input_password_confirm, "");
        click(screen, "Save password");
        // Empty entries ask before going on, and the negative button keeps the screen open.
        assertEquals(app().getString(R.string.prompt_no_password), answerDialog(Dialog.BUTTON_NEGATIVE));
        assertFalse(screen.isFinishing());

        // Skip asks the same question, and yes finishes the screen with no password stored.
        click(screen, "Skip");
        assertEquals(app().getString(R.string.prompt_no_password), answerDialog(Dialog.BUTTON_POSITIVE));
        assertTrue(screen.isFinishing());
        assertFalse(DataMgr.getInstance().isPasswordSet());
    }

    @Test
    public void enrolledFingerIsOfferedAndSavingKeepsTheDetails() {
        enrollFinger();
        InfoActivity[] card = new InfoActivity[1];
        PasswordActivity screen = toPassword(card, DETAILS);
        assertEquals(View.VISIBLE, screen.checkboxFinger.getVisibility());

        type(screen, R.id.input_password, "1234");
        type(screen, R.id.input_password_confirm, "1234");
        click(screen, "Save password");
        // With a finger enrolled but the box unchecked, a second prompt asks about fingerprint
        // unlock first.
        assertEquals(app().getString(R.string.prompt_no_fingerprint), answerDialog(Dialog.BUTTON_NEGATIVE));
        assertFalse(screen.isFinishing());

        click(screen, "Allow fingerprint unlock");
        click(screen, "Save password");
        // Saving stores the password step's values and keeps the details typed earlier.
        UserData saved = DataMgr.getInstance().getUserData();
        assertEquals("1234", saved.password);
        assertTrue(saved.authorizeFinger);
        assertEquals("Jane Doe", saved.getFullName());
        assertEquals("Penicillin", saved.allergyInfo);

        back(card[0], screen);
        // Once the card gets the result, its notification mentions fingerprint unlock.
        assertEquals(app().getString(R.string.notification_text_finger),
                notification().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
