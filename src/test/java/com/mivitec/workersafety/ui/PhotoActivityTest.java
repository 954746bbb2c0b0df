/*
 * Tests the photo step. Taking a photo needs the camera permission, and a captured or chosen
 * picture is saved as profile.jpg in the files directory, confirmed on its own screen, and shown
 * on the card cut to a square. Retake deletes the file, while Continue keeps it and lets the flow
 * reach the password step.
 */
package com.mivitec.workersafety.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

public class PhotoActivityTest extends AppTestBase {

    @Test
    public void withoutPermissionsNothingStartsAndTheCameraIsAskedFor() {
        PhotoActivity photo = toPhoto(new InfoActivity[1], DETAILS);

        click(photo, "Take photo");

        // The permission request is recorded as a started activity; nothing follows it, so no
        // camera was opened.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(photo).getNextStartedActivity().getAction());
        assertNull(shadowOf(photo).getNextStartedActivity());
        // Only the camera permission is asked for on this path.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA},
                shadowOf(photo).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void takenOrChosenPhotoIsSavedConfirmedAndShownRoundOnTheCard() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "camera.Capture";
        // Registers a camera activity so that the capture intent has something to resolve to.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        InfoActivity[] card = new InfoActivity[1];
        PhotoActivity photo = toPhoto(card, DETAILS);
        letPicassoFinish();
        File profile = new File(app().getFilesDir(), "profile.jpg");
        // 40x30, so a square crop to the shorter side gives the 30x30 checked at the end.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);

        click(photo, "Take photo");
        Intent capture = shadowOf(photo).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The thumbnail comes back in the data extra and is written to profile.jpg at once.
        shadowOf(photo).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", bitmap));
        assertTrue(profile.length() > 0);
        PhotoConfirmActivity confirm = next(photo, PhotoConfirmActivity.class);
        click(confirm, "Retake");
        back(photo, confirm);
        // Retake removes the file, and the photo screen stays open for another try.
        assertFalse(profile.exists());
        assertFalse(photo.isFinishing());

        click(photo, "Choose photo");
        Intent choose = shadowOf(photo).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, choose.getAction());
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Uri picked = Uri.parse("content://gallery/images/1");
        // The picked content URI serves these JPEG bytes, which should be copied unchanged.
        shadowOf(app().getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg.toByteArray()));
        shadowOf(photo).receiveResult(choose, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(jpeg.toByteArray(), Files.readAllBytes(profile.toPath()));
        confirm = next(photo, PhotoConfirmActivity.class);
        click(confirm, "Continue");
        back(photo, confirm);
        // Continue on the confirm screen finishes it, and then the photo screen finishes too.
        back(card[0], photo);

        PasswordActivity password = next(card[0], PasswordActivity.class);
        click(password, "Skip");
        answerDialog(Dialog.BUTTON_POSITIVE);
        back(card[0], password);
        // The card loads the image asynchronously, so the test waits before reading it.
        letPicassoFinish();
        Bitmap shown = ((BitmapDrawable) card[0].photo.getDrawable()).getBitmap();
        assertEquals(30, shown.getWidth());
        assertEquals(30, shown.getHeight());
    }

    /** Picasso decodes on its own threads and hands back through the main looper. */
    private void letPicassoFinish() throws InterruptedException {
        // Ten rounds of a 100 ms real sleep, each followed by 300 ms of main-looper time, give the
        // background decode about a second to post back.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
    }
}
