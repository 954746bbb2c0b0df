package com.mivitec.workersafety.ui;

import android.support.v7.app.AppCompatActivity;

/**
 * Superclass of the app's activities: the v7 AlertDialog and the design library's views need
 * AppCompat.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
