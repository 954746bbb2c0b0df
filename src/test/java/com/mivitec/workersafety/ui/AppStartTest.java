/*
 * Checks that a fresh launch stops on the disclaimer until it is agreed, and that a later launch
 * skips the disclaimer and goes to the card.
 */
package com.mivitec.workersafety.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.mivitec.workersafety.WorkerSafetyApplication;

import org.junit.Test;

public class AppStartTest extends AppTestBase {

    @Test
    public void launcherShowsDisclaimerOnceAndAgreeingOpensTheCard() {
        assertTrue(app() instanceof WorkerSafetyApplication);

        Activity disclaimer = launch();
        assertTrue(disclaimer instanceof DisclaimerActivity);
        assertFalse(disclaimer.isFinishing());
        assertNull(shadowOf(disclaimer).getNextStartedActivity());

        click(disclaimer, "I agree");
        assertTrue(disclaimer.isFinishing());
        next(disclaimer, InfoActivity.class);

        // The agreed flag persists in DataMgr, so this launch finishes at once and forwards to the
        // card.
        Activity later = launch();
        assertTrue(later.isFinishing());
        next(later, InfoActivity.class);
    }
}
