/*
 * Shows the saved profile.jpg as a circle, with memory caching off so the latest file appears. It
 * returns the user's choice to the caller: RESULT_OK keeps the photo, and RESULT_RETAKE makes
 * PhotoActivity delete it.
 */
package com.mivitec.workersafety.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.mivitec.workersafety.PicassoHelper;
import com.mivitec.workersafety.R;

import java.io.File;

public class PhotoConfirmActivity extends BaseActivity {

    public static final int REQUEST_PASSWORD = 55555;
    /**
     * On this result PhotoActivity deletes the photo.
     */
    public static final int RESULT_RETAKE = 11111;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_confirm);

        // Bindings
        ImageView photo = findViewById(R.id.image);


        // Load the saved photo

        File photoFile = new File(getFilesDir(), "profile.jpg");
        Picasso.with(this)
                .load(photoFile)
                .transform(new PicassoHelper.CircleTransform())
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .placeholder(R.drawable.placeholder)
                .into(photo);
    }


    public void buttonContinue(View view) {
        setResult(RESULT_OK);
        finish();
    }

    public void buttonRetake(View view) {
        // 11111 differs from RESULT_OK (-1) and RESULT_CANCELED (0), so the caller can tell a
        // retake apart from accepting or backing out.
        setResult(RESULT_RETAKE);
        finish();
    }
}
