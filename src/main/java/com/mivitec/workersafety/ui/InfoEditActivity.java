/*
 * Form for creating and editing the stored worker details. onCreate adapts the form to the setup
 * step from DataMgr, hiding the password fields and fingerprint checkbox in step 1. loadData fills
 * the fields from DataMgr and shows the profile photo. onContinueClick validates every field and,
 * when all checks pass, done saves a new UserData and returns RESULT_OK, which lets InfoActivity
 * advance the setup step. Tapping the photo opens PhotoActivity, and its result reloads the form.
 */
package com.mivitec.workersafety.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.ajalt.reprint.core.Reprint;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.mivitec.workersafety.DataMgr;
import com.mivitec.workersafety.PicassoHelper;
import com.mivitec.workersafety.R;
import com.mivitec.workersafety.model.EmergencyContact;
import com.mivitec.workersafety.model.UserData;

import java.io.File;

public class InfoEditActivity extends BaseActivity {
    /**
     * Results come back only to this activity, so this value may match InfoActivity's own photo
     * request code.
     */
    private static final int REQUEST_PHOTO = 3333;

    @BindView(R.id.photo) ImageView photo;
    @BindView(R.id.input_firstname) EditText input_firstname;
    @BindView(R.id.input_lastname) EditText input_lastname;
    @BindView(R.id.input_ec_1_name) EditText input_ec_1_name;
    @BindView(R.id.input_ec_1_phone) EditText input_ec_1_phone;
    @BindView(R.id.input_ec_2_name) EditText input_ec_2_name;
    @BindView(R.id.input_ec_2_phone) EditText input_ec_2_phone;
    @BindView(R.id.input_allergies) EditText input_allergies;
    @BindView(R.id.input_medical) EditText input_medical;
    @BindView(R.id.input_other) EditText input_other;
    @BindView(R.id.input_employer_name) EditText input_employer_name;
    @BindView(R.id.input_employer_phone) EditText input_employer_phone;
    @BindView(R.id.input_password) EditText input_password;
    @BindView(R.id.input_password_confirm) EditText input_password_confirm;
    @BindView(R.id.input_layout_password) TextInputLayout input_layout_password;
    @BindView(R.id.input_layout_password_confirm) TextInputLayout input_layout_password_confirm;
    @BindView(R.id.input_label_password) TextView input_label_password;

    @BindView(R.id.label) TextView label;

    @BindView(R.id.button) Button button;
    @BindView(R.id.checkbox_authorize_fingerprint) CheckBox checkboxFinger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_info_edit);
        ButterKnife.bind(this);

        // In step 1 no password can be entered, so the password and fingerprint controls are
        // hidden and the button reads Continue.
        if (isFirstTime()) {
            label.setText("Please fill out and save this information");
            input_layout_password.setVisibility(View.GONE);
            input_label_password.setVisibility(View.GONE);
            input_layout_password_confirm.setVisibility(View.GONE);
            checkboxFinger.setVisibility(View.GONE);
            button.setText("Continue");
        } else {
            label.setText("Change Photo");
            button.setText("Save");
        }

        if ("worker".equals("medical")) {
            input_employer_phone.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        // The checkbox is also hidden outside step 1 when the device lacks fingerprint hardware or
        // has no enrolled fingerprint.
        boolean hasFingerprint = Reprint.isHardwarePresent() &&  Reprint.hasFingerprintRegistered();
        if (!hasFingerprint) {
            checkboxFinger.setVisibility(View.GONE);
        }

        // The watchers reformat the phone fields during typing, so the saved strings and the
        // length checks include any separators they insert.
        input_employer_phone.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        input_ec_1_phone.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        input_ec_2_phone.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

        photo.setOnClickListener(v -> {
            Intent intent = new Intent(this, PhotoActivity.class);
            startActivityForResult(intent, REQUEST_PHOTO);
        });

        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadData() {
        // With no stored data the fields keep their empty layout state and only the photo is
        // loaded.
        if (DataMgr.getInstance().hasUserData()) {
            UserData userData = DataMgr.getInstance().getUserData();
            input_firstname.setText(userData.firstName);
            input_lastname.setText(userData.lastName);
            input_ec_1_name.setText(userData.emergencyContactOne.name);
            input_ec_1_phone.setText(userData.emergencyContactOne.phone);
            input_ec_2_name.setText(userData.emergencyContactTwo.name);
            input_ec_2_phone.setText(userData.emergencyContactTwo.phone);
            input_allergies.setText(userData.allergyInfo);
            input_medical.setText(userData.medicalInfo);
            input_other.setText(userData.otherInfo);
            input_employer_name.setText(userData.employerName);
            input_employer_phone.setText(userData.employerPhone);
            // Both password fields receive the stored value, so an untouched pair passes the match
            // check on save.
            input_password.setText(userData.password);
            input_password_confirm.setText(userData.password);
            checkboxFinger.setChecked(userData.authorizeFinger);
        }

        // Caching is off so that a photo just taken in PhotoActivity is read fresh from
        // profile.jpg.
        File profile = new File(getFilesDir(), "profile.jpg");

        Picasso.with(this)
                .load(profile)
                .transform(new PicassoHelper.CircleTransform())
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .placeholder(R.drawable.placeholder)
                .into(photo);
    }

    public void onContinueClick(View v) {
        System.out.println("onContinueClick");

        // Every check runs and sets its own error instead of stopping at the first failure, so all
        // invalid fields are marked in one pass.
        boolean valid = true;
        if (input_firstname.getText().toString().isEmpty()) {
            input_firstname.setError("Required");
            valid = false;
        }

        if (input_lastname.getText().toString().isEmpty()) {
            input_lastname.setError("Required");
            valid = false;
        }

        String phone = input_employer_phone.getText().toString();
        // The employer phone is optional, but when filled it must pass the same length check as
        // the contact phones.
        if (!phone.isEmpty() && !isValidPhoneNumber(phone)) {
            input_employer_phone.setError("Invalid phone number");
            valid = false;
        }

        if (input_ec_1_name.getText().toString().isEmpty()) {
            input_ec_1_name.setError("Required");
            valid = false;
        }

        // The first contact's phone is required, since an empty string has length 0 and fails the
        // seven-character check.
        if (!isValidPhoneNumber(input_ec_1_phone.getText().toString())) {
            input_ec_1_phone.setError("Invalid phone number");
            valid = false;
        }

        if (!input_ec_2_phone.getText().toString().isEmpty()) {
            if (!isValidPhoneNumber(input_ec_2_phone.getText().toString())) {
                input_ec_2_phone.setError("Invalid phone number");
                valid = false;
            }
        }

        // At least four characters are needed, so the suggested "None" passes while "no" or an
        // empty field fails.
        if (input_allergies.getText().length() < 4) {
            input_allergies.setError("If you have no allergies or medications please type 'None' in this field");
            valid = false;
        }

        if (input_medical.getText().length() < 4) {
            input_medical.setError("If you have no medical info please type 'None' in this field");
            valid = false;
        }

        // Outside step 1 the two password fields must match. An empty pair counts as a match and
        // is handled below.
        if (DataMgr.getInstance().getSetupStep() != 1) {
            if (!input_password.getText().toString().equals(input_password_confirm.getText().toString())) {
                input_password.setError("Passwords must match");
                valid = false;
            }
        }



        if (valid) {
            System.out.println("VALID");

            if (DataMgr.getInstance().getSetupStep() == 1) {
                done();
            } else {
                String pin1 = input_password.getText().toString();
                String pin2 = input_password_confirm.getText().toString();
                // Both fields empty means no password, and the user must confirm that in a dialog
                // before anything is saved. A pair with one empty and one filled field never gets
                // here, because the match check above fails.
                if (pin1.isEmpty() && pin2.isEmpty()) {
                    skipPassword();
                } else {
                    done();
                }
            }
        }
    }

    private void skipPassword() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("Warning");
        builder.setMessage(R.string.prompt_no_password);
        // Yes saves with an empty password; No only closes the dialog and leaves the form open.
        builder.setPositiveButton("Yes", (dialog, which) -> done());

        builder.setNegativeButton("No", (dialog, which) -> {});

        builder.show();
    }

    private void done() {
        // The fingerprint flag is read from the checkbox even when it is hidden, so a hidden box
        // saves whatever state loadData gave it.
        UserData userData = new UserData(
                input_firstname.getText().toString(),
                input_lastname.getText().toString(),
                input_employer_name.getText().toString(),
                input_employer_phone.getText().toString(),
                new EmergencyContact(
                        input_ec_1_name.getText().toString(),
                        input_ec_1_phone.getText().toString()),
                new EmergencyContact(
                        input_ec_2_name.getText().toString(),
                        input_ec_2_phone.getText().toString()),
                input_allergies.getText().toString(),
                input_medical.getText().toString(),
                input_other.getText().toString(),
                input_password.getText().toString(),
                checkboxFinger.isChecked()
        );

        DataMgr.getInstance().setUserData(userData);
        // InfoActivity uses RESULT_OK to move the setup step forward. Leaving with back gives
        // RESULT_CANCELED, and the step stays where it is.
        setResult(RESULT_OK);
        finish();
    }

    private boolean isValidPhoneNumber(String phone) {
        // Only the character count is checked: "555-1234" has 8 characters and passes, "12345" has
        // 5 and fails, and digits are never inspected.
        return phone.length() >= 7;
    }

    private boolean isFirstTime() {
        int step = DataMgr.getInstance().getSetupStep();
        return step == 1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_PHOTO : {
                // When data is stored, reloading refreshes the photo but also resets the text
                // fields to the stored values, replacing unsaved edits.
                loadData();
                break;
            }
        }
    }
}
