/*
 * Sets up DataMgr and Reprint when the process starts, before any activity can call them.
 */
package com.mivitec.workersafety;

import android.app.Application;

import com.github.ajalt.reprint.core.Reprint;

public class WorkerSafetyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        DataMgr.init(this);
        Reprint.initialize(this);
    }
}
