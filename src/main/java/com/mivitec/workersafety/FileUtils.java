/*
 * Writes and deletes files by name in the app's private files directory; write failures are
 * logged, not thrown, so callers can't tell that a write failed.
 */
package com.mivitec.workersafety;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files in the app's files dir.
 */
public class FileUtils {
    private static final String TAG = "FileUtils";

    public static void saveBitmap(Context context, Bitmap bitmap, String fileName) {
        try (OutputStream out = new FileOutputStream(new File(context.getFilesDir(), fileName))) {
            // JPEG at quality 90; an existing file of that name is overwritten.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Log.e(TAG, "Unable to save " + fileName, e);
        }
    }

    public static void inputStreamToFile(Context context, InputStream in, String fileName) {
        // The caller's stream is listed as a resource too, so it is closed whether the copy ends
        // or fails.
        try (InputStream input = in;
             OutputStream out = new FileOutputStream(new File(context.getFilesDir(), fileName))) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Log.e(TAG, "Unable to write " + fileName, e);
        }
    }

    public static void deleteFile(Context context, String fileName) {
        // The result of delete is ignored, so a missing file is no error.
        new File(context.getFilesDir(), fileName).delete();
    }
}
