/*
 * Tests the details screen in its two modes: first-run setup, where the password fields are hidden
 * and Continue checks only the details, and editing from the card, where Save also checks the
 * password pair.
 */
package com.mivitec.workersafety.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;

import com.mivitec.workersafety.DataMgr;
import com.mivitec.workersafety.R;

import org.junit.Test;

public class InfoEditActivityTest extends AppTestBase {

    @Test
    public void firstRunDetailsHideThePasswordAndCheckEachRule() {
        InfoEditActivity edit = toDetails(new InfoActivity[1]);
        // Step 1 stays stored while this first screen is open.
        assertEquals(1, DataMgr.getInstance().getSetupStep());
        assertEquals("Continue", edit.button.getText().toString());
        assertEquals(View.GONE, edit.input_layout_password.getVisibility());
        assertEquals(View.GONE, edit.input_layout_password_confirm.getVisibility());
        assertEquals(View.GONE, edit.checkboxFinger.getVisibility());

        // The names and contact one's name are empty, every phone is the four-digit 5551, and
        // allergies and medical hold short text, so each of these fields should report an error.
        typeDetails(edit, "", "", "Acme", "5551", "", "5551", "", "5551", "Nut", "Flu", "");
        click(edit, "Continue");

        assertFalse(edit.isFinishing());
        assertEquals("Required", error(edit, R.id.input_firstname));
        assertEquals("Required", error(edit, R.id.input_lastname));
        assertEquals("Required", error(edit, R.id.input_ec_1_name));
        assertEquals("Invalid phone number", error(edit, R.id.input_employer_phone));
        assertEquals("Invalid phone number", error(edit, R.id.input_ec_1_phone));
        assertEquals("Invalid phone number", error(edit, R.id.input_ec_2_phone));
        assertNotNull(error(edit, R.id.input_allergies));
        assertNotNull(error(edit, R.id.input_medical));
        // A failed check saves nothing.
        assertFalse(DataMgr.getInstance().hasUserData());
    }

    @Test
    public void editingFromTheCardChecksPasswordsAndShowsTheSavedDetails() {
        // Set up with no password, so typing only the first password field gives a mismatch.
        InfoActivity card = setUpCard("", DETAILS);
        click(card, "Edit");
        InfoEditActivity edit = next(card, InfoEditActivity.class);
        assertEquals("Save", edit.button.getText().toString());
        assertEquals(View.VISIBLE, edit.input_layout_password.getVisibility());
        assertEquals("Jane", edit.input_firstname.getText().toString());

        type(edit, R.id.input_ec_2_name, "Mary Roe");
        type(edit, R.id.input_ec_2_phone, "5554443333");
        type(edit, R.id.input_password, "1234");
        click(edit, "Save");
        assertEquals("Passwords must match", error(edit, R.id.input_password));
        assertFalse(edit.isFinishing());

        type(edit, R.id.input_password, "");
        click(edit, "Save");
        // Clearing it leaves both fields empty, which asks whether to go on without a password;
        // yes saves and finishes the screen.
        assertEquals(app().getString(R.string.prompt_no_password), answerDialog(Dialog.BUTTON_POSITIVE));
        back(card, edit);

        assertEquals("Mary Roe", card.ec_2_name.getText().toString());
        // The ten typed digits come back formatted as (555) 444-3333.
        assertEquals("(555) 444-3333", card.ec_2_phone.getText().toString());
        assertEquals(View.VISIBLE, card.ec_2.getVisibility());
        assertFalse(DataMgr.getInstance().isPasswordSet());
    }
}
