/*
 * Lets the user take or pick a profile picture and stores it as profile.jpg in the app's private
 * files directory. It then opens PhotoConfirmActivity so the user can accept or retake it. Both
 * buttons first check the camera and storage permissions. The camera returns a thumbnail bitmap,
 * while the gallery returns a content Uri whose stream is copied to the file. After each write,
 * Picasso's cache for that path is invalidated. A confirm result of RESULT_OK finishes this screen
 * with RESULT_OK, and RESULT_RETAKE deletes the file and keeps this screen open.
 */
package com.mivitec.workersafety.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.mivitec.workersafety.FileUtils;
import com.mivitec.workersafety.PermissionHelper;
import com.mivitec.workersafety.PicassoHelper;
import com.mivitec.workersafety.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class PhotoActivity extends BaseActivity {

    /**
     * Request codes tell the callbacks apart in onActivityResult and onRequestPermissionsResult.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 11111;
    private static final int REQUEST_IMAGE_SELECT = 22222;
    private static final int REQUEST_PERMISSION_CAMERA = 33333;
    private static final int REQUEST_PERMISSION_STORAGE = 44444;
    private static final int REQUEST_PHOTO_CONFIRM = 55555;

    @BindView(R.id.photo) ImageView photo;


    //-- Lifecycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        ButterKnife.bind(this);

        // With NO_CACHE and NO_STORE, Picasso reads the file on each load instead of from memory,
        // so a replaced photo shows its new content.
        File photoFile = new File(getFilesDir(), "profile.jpg");
        Picasso.with(this)
                .load(photoFile)
                .transform(new PicassoHelper.CircleTransform())
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .placeholder(R.drawable.placeholder_camera)
                .into(photo);
    }

    //-- BUTTONS
    public void buttonTakePhoto(View view) {
        // A permission request started here doesn't resume the action, so after granting, the user
        // must tap again.
        if (!checkPermissions()) return;

        // Start camera
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A null result means no app can handle image capture, and the tap does nothing.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
        }
    }

    public void buttonChoosePhoto(View view) {
        if (!checkPermissions()) return;

        Intent chooseImageIntent = new Intent(Intent.ACTION_GET_CONTENT);
        chooseImageIntent.setType("image/*");
        startActivityForResult(chooseImageIntent, REQUEST_IMAGE_SELECT);
    }

    /**
     * Cancel also returns RESULT_OK, just like a confirmed photo.
     */
    public void buttonCancel(View view) {
        setResult(RESULT_OK);
        finish();
    }

    private boolean checkPermissions() {
        // Load CAMERA permission
        boolean camera = PermissionHelper.requestPermission(this, Manifest.permission.CAMERA, REQUEST_PERMISSION_CAMERA);

        // Load files permission, only once the camera permission is held
        boolean files = camera && PermissionHelper.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_PERMISSION_STORAGE);

        return camera && files;
    }


    //-- ANDROID
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Both cases read the grant but take no action; the outcome only matters on the next
        // checkPermissions call.
        switch (requestCode) {
            case REQUEST_PERMISSION_CAMERA: {
                if (grantResults.length > 0) {
                    boolean permissionGranted = (grantResults[0] == PackageManager.PERMISSION_GRANTED);
                    if (permissionGranted) {
                        // do nothing
                    }
                }
                break;
            }

            case REQUEST_PERMISSION_STORAGE: {
                if (grantResults.length > 0) {
                    boolean permissionGranted = (grantResults[0] == PackageManager.PERMISSION_GRANTED);
                    if (permissionGranted) {
                        // do nothing
                    }
                }
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // capture
        if (requestCode == REQUEST_IMAGE_CAPTURE &&  resultCode == RESULT_OK && data != null) {
            // The capture intent sets no output Uri, so the camera app returns a small Bitmap in
            // the "data" extra.
            Bundle extras = data.getExtras();
            if (extras != null) {
                // Convert it to file
                Bitmap imageBitmap = (Bitmap) extras.get("data");
                FileUtils.saveBitmap(this, imageBitmap, "profile.jpg");
                File photoFile = new File(getFilesDir(), "profile.jpg");
                // Clearing the cached entry for this path makes later Picasso loads read the newly
                // written file.
                Picasso.with(this).invalidate(photoFile.getPath()); //clearing the image cache.
                launchConfirmActivity();
            }
        }

        // select
        if (requestCode == REQUEST_IMAGE_SELECT &&  resultCode == RESULT_OK && data != null) {
            try {
                Uri selectedImage = data.getData();
                if (selectedImage != null) {
                    // openInputStream throws FileNotFoundException when the Uri can't be opened;
                    // that case is caught below and shown as a toast.
                    InputStream imageStream = getContentResolver().openInputStream(selectedImage);
                    FileUtils.inputStreamToFile(getApplicationContext(), imageStream, "profile.jpg");
                    File photoFile = new File(getFilesDir(), "profile.jpg");
                    Picasso.with(this).invalidate(photoFile.getPath()); //clearing the image cache.
                    launchConfirmActivity();
                }

            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(this, "Unable to open photo", Toast.LENGTH_LONG).show();
            }
        }

        // confirm
        if (requestCode == REQUEST_PHOTO_CONFIRM) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }

            // Deleting the file lets the next capture or pick start fresh, while this screen stays
            // open.
            if (resultCode == PhotoConfirmActivity.RESULT_RETAKE) {
                // retake
                FileUtils.deleteFile(this, "profile.jpg");
            }
        }
    }


    //-- Extra
    private void launchConfirmActivity() {
        // No extras are passed; the confirm screen loads profile.jpg from the files directory
        // itself.
        Intent intent = new Intent(this, PhotoConfirmActivity.class);
        startActivityForResult(intent, REQUEST_PHOTO_CONFIRM);

    }


}
