/*
 * Walks the app's screens under Robolectric the way a person would. Each screen is built from the
 * intent its parent started: next takes that intent from the parent's shadow and builds it, and
 * back hands a finished screen's result to its parent. Calls must therefore pair next and back in
 * the order the app starts screens. The to... helpers chain these from the launcher through each
 * setup step and pass the card screen out through a one-element array.
 */
package com.mivitec.workersafety.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivitec.workersafety.R;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.util.ArrayList;

/**
 * Drives the app's screens as the framework joins them: the activity that one screen starts is
 * the next one set up, and a finished screen's result goes back to the one that started it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** First name, last name, employer, employer phone, contact 1, its phone, contact 2, its phone,
     * allergies, medical info, other info: in the order of {@link #DETAIL_IDS}. */
    static final String[] DETAILS = {"Jane", "Doe", "Acme", "5551230000", "John Doe", "5559876543",
            "", "", "Penicillin", "Asthma", ""};
    /**
     * typeDetails pairs values with these ids by position, so a shorter list fills only the first
     * fields and a longer one throws.
     */
    static final int[] DETAIL_IDS = {R.id.input_firstname, R.id.input_lastname, R.id.input_employer_name,
            R.id.input_employer_phone, R.id.input_ec_1_name, R.id.input_ec_1_phone, R.id.input_ec_2_name,
            R.id.input_ec_2_phone, R.id.input_allergies, R.id.input_medical, R.id.input_other};

    Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The app as its launcher icon opens it. */
    Activity launch() {
        // Uses the manifest's launcher entry, so this builds whichever activity that entry names.
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(intent);
    }

    Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup drives the new activity through create, start and resume, so it is on screen
            // when returned.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A wrong class name fails the test instead of needing a throws clause.
            throw new AssertionError(e);
        }
    }

    /** Sets up the activity that {@code from} started last, which must be of the given type. */
    <T extends Activity> T next(Activity from, Class<T> type) {
        // This takes the intent off the shadow's queue, so a second call sees the next one; if
        // nothing was started it is null and the line below throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return type.cast(start(intent));
    }

    /** Hands the finished child's result back to the parent that started it. */
    void back(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        // The child's own intent is the one the parent started, and the shadow matches it to find
        // the request code, so the child must have been built by next on this parent.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    void typeDetails(Activity activity, String... details) {
        for (int i = 0; i < details.length; i++) {
            type(activity, DETAIL_IDS[i], details[i]);
        }
    }

    /** Clicks the view that shows this text, as a person would. */
    void click(Activity activity, String text) {
        ArrayList<View> views = new ArrayList<>();
        // The first match is clicked; with no match, get(0) throws.
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        views.get(0).performClick();
        // Runs what the click posted to the main thread, such as showing a dialog, before the test
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    String error(Activity activity, int id) {
        CharSequence error = ((TextView) activity.findViewById(id)).getError();
        // Null when the field shows no error.
        return error == null ? null : error.toString();
    }

    /** The message of the dialog on screen, after which its button {@code which} is clicked. */
    String answerDialog(int which) {
        // Only support-library dialogs are handled; another kind throws here.
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Read before the click, because the button closes the dialog.
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return message;
    }

    void enrollFinger() {
        ShadowFingerprintManager manager = Shadow.extract(app().getSystemService(FingerprintManager.class));
        // Reports a reader and one enrolled finger, so screens built after this offer fingerprint
        // unlock.
        manager.setIsHardwareDetected(true);
        manager.setDefaultFingerprints(1);
    }

    /** From the launcher through the disclaimer to the first setup screen, the details. */
    InfoEditActivity toDetails(InfoActivity[] card) {
        Activity disclaimer = launch();
        click(disclaimer, "I agree");
        card[0] = next(disclaimer, InfoActivity.class);
        // card is an out parameter: the card screen lands in card[0] while the details screen is
        // returned.
        return next(card[0], InfoEditActivity.class);
    }

    /** Through the details, typed and continued, to the photo step. */
    PhotoActivity toPhoto(InfoActivity[] card, String... details) {
        InfoEditActivity edit = toDetails(card);
        typeDetails(edit, details);
        click(edit, "Continue");
        // Continue finishes the details screen, and its result lets the card start the photo step.
        back(card[0], edit);
        return next(card[0], PhotoActivity.class);
    }

    /** Past the photo step, cancelled, to the password step. */
    PasswordActivity toPassword(InfoActivity[] card, String... details) {
        PhotoActivity photo = toPhoto(card, details);
        click(photo, "Cancel");
        back(card[0], photo);
        return next(card[0], PasswordActivity.class);
    }

    /** The whole first-run setup with these details and password (empty: none); ends on the card. */
    InfoActivity setUpCard(String password, String... details) {
        InfoActivity[] card = new InfoActivity[1];
        PasswordActivity passwordScreen = toPassword(card, details);
        type(passwordScreen, R.id.input_password, password);
        type(passwordScreen, R.id.input_password_confirm, password);
        click(passwordScreen, "Save password");
        if (password.isEmpty()) {
            // An empty password brings up a confirm dialog, and its positive button goes on
            // without one.
            answerDialog(Dialog.BUTTON_POSITIVE);
        }
        back(card[0], passwordScreen);
        return card[0];
    }

    Notification notification() {
        // Id 1 is the notification that the card posts.
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
    }
}
