/*
 * Stand-in for the Reprint fingerprint library, which no registry here serves. It fronts the
 * fingerprint reader, a device, by asking Android's FingerprintManager; only the members that the
 * app calls are here.
 */
package com.github.ajalt.reprint.core;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

public class Reprint {
    private static FingerprintManager fingerprintManager;

    public static void initialize(Context context) {
        fingerprintManager = context.getSystemService(FingerprintManager.class);
    }

    public static boolean isHardwarePresent() {
        return fingerprintManager != null && fingerprintManager.isHardwareDetected();
    }

    public static boolean hasFingerprintRegistered() {
        return isHardwarePresent() && fingerprintManager.hasEnrolledFingerprints();
    }
}
