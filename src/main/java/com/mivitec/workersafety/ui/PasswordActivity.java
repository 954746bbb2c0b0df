/*
 * Collects an optional password during setup, marks setup step 3, and stores the password plus the
 * fingerprint choice in the user data from DataMgr. If both fields are empty, or the skip button
 * is pressed, a warning dialog must be confirmed before leaving. Entries that differ only set an
 * error on the first field. If fingerprint is available but the box is unchecked, a second warning
 * must be accepted before saving. Both saving and skipping end in done().
 */
package com.mivitec.workersafety.ui;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.ajalt.reprint.core.Reprint;
import com.mivitec.workersafety.DataMgr;
import com.mivitec.workersafety.R;
import com.mivitec.workersafety.model.UserData;

public class PasswordActivity extends BaseActivity {

    @BindView(R.id.checkbox_authorize_fingerprint) CheckBox checkboxFinger;
    @BindView(R.id.input_password) EditText input_password;
    @BindView(R.id.input_password_confirm) EditText input_password_confirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);
        ButterKnife.bind(this);

        // The checkbox is only offered when the device has fingerprint hardware and at least one
        // enrolled fingerprint.
        boolean fingerprint = Reprint.isHardwarePresent() && Reprint.hasFingerprintRegistered();
        if (!fingerprint)
            checkboxFinger.setVisibility(View.GONE);


        // Step
        DataMgr.getInstance().setSetupStep(3);
    }

    public void buttonSavePassword(View view) {
        String password = input_password.getText().toString();
        String password_confirm = input_password_confirm.getText().toString();

        // Only both fields empty counts as skipping; for example "abc" and "" falls through to the
        // mismatch check and sets the error.
        if (password.isEmpty() && password_confirm.isEmpty()) {
            // No password. Skipping
            skipPassword();
        } else {
            // Password must match
            if (!password.equals(password_confirm)) {
               input_password.setError("Passwords must match");
            }

            // Prompt if fingerprint is registered & !checked
            else if (Reprint.isHardwarePresent() && Reprint.hasFingerprintRegistered() && !checkboxFinger.isChecked()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                builder.setTitle("Warning");
                builder.setMessage(R.string.prompt_no_fingerprint);
                builder.setPositiveButton("Yes", (dialog, which) -> savePassword(password));
                builder.setNegativeButton("No", (dialog, which) -> {});
                builder.show();

            } else {
                savePassword(password);
            }
        }
    }

    private void savePassword(String password) {
        // The user data is read, changed and handed back through setUserData, so its other fields
        // keep their values.
        UserData userData = DataMgr.getInstance().getUserData();
        userData.password = password;
        userData.authorizeFinger = checkboxFinger.isChecked();

        DataMgr.getInstance().setUserData(userData);
        done();
    }


    public void buttonSkip(View view) {
        skipPassword();
    }

    private void skipPassword() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("Warning");
        builder.setMessage(R.string.prompt_no_password);
        builder.setPositiveButton("Yes", (dialog, which) -> done());
        builder.setNegativeButton("No", (dialog, which) -> {});
        builder.show();
    }



    /**
     * Saving and skipping both report RESULT_OK, so the caller sees the same result code either
     * way.
     */
    private void done() {
        setResult(RESULT_OK);
        finish();
    }
}
