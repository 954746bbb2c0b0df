/*
 * Keeps the app's lasting state in one private SharedPreferences file: whether the disclaimer was
 * agreed, the current setup step, and the user's details. WorkerSafetyApplication.onCreate calls
 * init once, so getInstance returns null before that and the one shared instance after it. Each
 * setter writes with apply, which updates the in-memory values at once, so a getter called next
 * sees the new value before the disk write ends. getUserData and setUserData must use the same key
 * names.
 */
package com.mivitec.workersafety;

import android.content.Context;
import android.content.SharedPreferences;

import com.mivitec.workersafety.model.EmergencyContact;
import com.mivitec.workersafety.model.UserData;

/**
 * The disclaimer flag, the setup step and the user's details, kept in SharedPreferences.
 */
public class DataMgr {
    /**
     * Null until init runs; a second init replaces it.
     */
    private static DataMgr instance;

    private final SharedPreferences prefs;

    private DataMgr(Context context) {
        prefs = context.getSharedPreferences("workersafety", Context.MODE_PRIVATE);
    }

    static void init(Context context) {
        instance = new DataMgr(context);
    }

    public static DataMgr getInstance() {
        return instance;
    }

    public boolean getDisclaimerAgreed() {
        return prefs.getBoolean("disclaimerAgreed", false);
    }

    public void setDisclaimerAgreed(boolean agreed) {
        prefs.edit().putBoolean("disclaimerAgreed", agreed).apply();
    }

    public int getSetupStep() {
        // Defaults to 1 on a fresh install, which is the step the details screen reports; after
        // the whole setup the tests read 4.
        return prefs.getInt("setupStep", 1);
    }

    public void setSetupStep(int step) {
        prefs.edit().putInt("setupStep", step).apply();
    }

    public boolean hasUserData() {
        // Only firstName is checked; setUserData writes every key in one edit, so its presence
        // stands for a saved record.
        return prefs.contains("firstName");
    }

    public UserData getUserData() {
        // Missing keys give empty strings and false, so a fresh install yields a blank record
        // rather than null fields.
        return new UserData(
                prefs.getString("firstName", ""),
                prefs.getString("lastName", ""),
                prefs.getString("employerName", ""),
                prefs.getString("employerPhone", ""),
                new EmergencyContact(prefs.getString("ec1Name", ""), prefs.getString("ec1Phone", "")),
                new EmergencyContact(prefs.getString("ec2Name", ""), prefs.getString("ec2Phone", "")),
                prefs.getString("allergyInfo", ""),
                prefs.getString("medicalInfo", ""),
                prefs.getString("otherInfo", ""),
                prefs.getString("password", ""),
                prefs.getBoolean("authorizeFinger", false));
    }

    public void setUserData(UserData userData) {
        // Both emergency contacts must be non-null, because their fields are read directly.
        prefs.edit()
                .putString("firstName", userData.firstName)
                .putString("lastName", userData.lastName)
                .putString("employerName", userData.employerName)
                .putString("employerPhone", userData.employerPhone)
                .putString("ec1Name", userData.emergencyContactOne.name)
                .putString("ec1Phone", userData.emergencyContactOne.phone)
                .putString("ec2Name", userData.emergencyContactTwo.name)
                .putString("ec2Phone", userData.emergencyContactTwo.phone)
                .putString("allergyInfo", userData.allergyInfo)
                .putString("medicalInfo", userData.medicalInfo)
                .putString("otherInfo", userData.otherInfo)
                .putString("password", userData.password)
                .putBoolean("authorizeFinger", userData.authorizeFinger)
                .apply();
    }

    public boolean isPasswordSet() {
        // A stored empty password counts as none.
        return hasUserData() && !getUserData().password.isEmpty();
    }
}
