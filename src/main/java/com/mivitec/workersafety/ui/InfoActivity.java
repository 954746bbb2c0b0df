/*
 * Main screen that drives first-time setup and then shows the stored worker details. refresh reads
 * the setup step from DataMgr and either launches the edit, photo or password screen for a result
 * or fills the views. onActivityResult advances the step by one only when the screen for the
 * current step returns RESULT_OK, then calls refresh again, so the flow walks through steps 1, 2,
 * 3 and 4. onResume sends the user to CheckPasswordActivity when the launching intent carries
 * APP_RESUMED and a password is set. loadData posts an ongoing notification that reopens the app
 * through DisclaimerActivity.
 */
package com.mivitec.workersafety.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.ajalt.reprint.core.Reprint;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.mivitec.workersafety.DataMgr;
import com.mivitec.workersafety.PicassoHelper;
import com.mivitec.workersafety.R;
import com.mivitec.workersafety.model.UserData;

import java.io.File;

public class InfoActivity extends BaseActivity {

    /**
     * The request codes only need to differ from each other so onActivityResult can tell which
     * screen returned.
     */
    private static final int REQUEST_EDIT = 2222;
    private static final int REQUEST_PHOTO = 3333;
    private static final int REQUEST_PASSWORD = 4444;

    @BindView(R.id.photo) ImageView photo;
    @BindView(R.id.name) TextView name;
    @BindView(R.id.ec_1_name) TextView ec_1_name;
    @BindView(R.id.ec_1_phone) TextView ec_1_phone;
    @BindView(R.id.ec_2_name) TextView ec_2_name;
    @BindView(R.id.ec_2_phone) TextView ec_2_phone;
    @BindView(R.id.allergies_medications) TextView allergies_medications;
    @BindView(R.id.medical_info) TextView medical_info;
    @BindView(R.id.other_info) TextView other_info;
    @BindView(R.id.employer_name) TextView employer_name;
    @BindView(R.id.employer_phone) TextView employer_phone;
    @BindView(R.id.ec_2) RelativeLayout ec_2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_info);
        ButterKnife.bind(this);

        refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        // getIntent returns the same intent for this instance, so removing the extra after a
        // resume without a prompt keeps later resumes, such as returning from the edit screen,
        // from asking again.
        if (DataMgr.getInstance().isPasswordSet() && intent.hasExtra("APP_RESUMED")) {
            Intent pinIntent = new Intent(this, CheckPasswordActivity.class);
            startActivity(pinIntent);
            finish();
        } else {
            intent.removeExtra("APP_RESUMED");
        }
    }

    private void showNotification(boolean fingerAuthorized) {

        // Tapping the notification starts DisclaimerActivity. For a user who has already agreed,
        // it forwards to InfoActivity with APP_RESUMED, so the password check runs again.
        // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing DisclaimerActivity in the
        // task.
        Intent resultIntent = new Intent(this, DisclaimerActivity.class);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putString("buzz", "buzz");
        resultIntent.putExtras(bundle);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, resultIntent, 0);

        // The fingerprint wording is used only when the hardware is present, a fingerprint is
        // enrolled and the user ticked the authorization. If any condition is missing, the PIN
        // text is used.
        boolean useFinger = Reprint.isHardwarePresent() &&  Reprint.hasFingerprintRegistered() && fingerAuthorized;
        String notificationText = getString(useFinger ? R.string.notification_text_finger : R.string.notification_text_pin);

        NotificationManager mgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // setOngoing keeps the notification from being swiped away.
        Notification notification = new Notification.Builder(this)
                .setContentTitle(getString(R.string.app_name_full))
                .setContentText(notificationText)
                .setSmallIcon(R.drawable.ic_stat_id)
                .setOngoing(true)
                .setContentIntent(pendingIntent)
                .build();

        // Posting with the fixed id 1 replaces the previous notification each time loadData runs,
        // rather than adding another.
        if (mgr != null) {
            mgr.notify(1, notification);
        }
    }

    private void refresh() {
        // Step values are 1 for edit, 2 for photo and 3 for password. Any other value, such as 4
        // once setup is finished, shows the data. Each launched screen returns through
        // onActivityResult, which calls refresh again.
        int step = DataMgr.getInstance().getSetupStep();
        switch (step) {
            case 1:
                launchEditActivity();
                break;
            case 2:
                launchPhotoActivity();
                break;
            case 3:
                launchPasswordActivity();
                break;
            default:
                loadData();
        }
    }

    private void loadData() {
        // Without stored user data the views keep their layout text and no notification is posted.
        if (DataMgr.getInstance().hasUserData()) {
            UserData userData = DataMgr.getInstance().getUserData();
            name.setText(userData.getFullName());

            ec_1_name.setText(userData.emergencyContactOne.name);
            ec_1_phone.setText(PhoneNumberUtils.formatNumber(userData.emergencyContactOne.phone));

            ec_2_name.setText(userData.emergencyContactTwo.name);
            ec_2_phone.setText(PhoneNumberUtils.formatNumber(userData.emergencyContactTwo.phone));

            // Empty allergy and other fields show "None", while medical info is shown exactly as
            // stored.
            allergies_medications.setText(userData.allergyInfo.isEmpty() ? "None" : userData.allergyInfo);
            medical_info.setText(userData.medicalInfo);
            other_info.setText(userData.otherInfo.isEmpty() ? "None" : userData.otherInfo);
            employer_name.setText(userData.employerName);

            String employerPhone = userData.employerPhone;
            boolean medical = "worker".equals("medical");
            if (medical) {
                employer_phone.setText(employerPhone);
                employer_phone.setOnClickListener(null);
            } else {
                employer_phone.setText(PhoneNumberUtils.formatNumber(employerPhone));
            }

            // The second contact block is hidden only when both its name and phone are empty, so a
            // name without a phone still shows.
            if (userData.emergencyContactTwo.name.isEmpty() && userData.emergencyContactTwo.phone.isEmpty()) {
                ec_2.setVisibility(View.GONE);
            } else {
                ec_2.setVisibility(View.VISIBLE);
            }

            File profile = new File(getFilesDir(), "profile.jpg");
            // Caching is turned off both ways so that a profile.jpg replaced by the photo screen
            // is read from disk again. The placeholder covers the case where the file does not
            // exist yet.
            Picasso.with(this)
                    .load(profile)
                    .transform(new PicassoHelper.CircleTransform())
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .placeholder(R.drawable.placeholder)
                    .into(photo);

            showNotification(userData.authorizeFinger);
        }
    }

    public void onEditClick(View v) {
        Log.e(getLocalClassName(), "Edit");
        launchEditActivity();
    }

    private void launchEditActivity() {
        Intent intent = new Intent(this, InfoEditActivity.class);
        startActivityForResult(intent, REQUEST_EDIT);
    }

    private void launchPhotoActivity() {
        Intent intent = new Intent(this, PhotoActivity.class);
        startActivityForResult(intent, REQUEST_PHOTO);
    }

    private void launchPasswordActivity() {
        Intent intent = new Intent(this, PasswordActivity.class);
        startActivityForResult(intent, REQUEST_PASSWORD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For example, at step 1 the edit screen returns RESULT_OK, the step becomes 2 and refresh
        // opens PhotoActivity. If the edit screen returns cancelled, the step stays 1 and refresh
        // opens it again. A result from a screen that does not match the current step, such as
        // editing from step 4, changes nothing, and refresh just reloads the data.
        switch (requestCode) {
            case REQUEST_EDIT : {
                int step = DataMgr.getInstance().getSetupStep();
                if (step == 1 && resultCode == RESULT_OK) {
                    DataMgr.getInstance().setSetupStep(2);
                }
                break;
            }
            case REQUEST_PHOTO : {
                int step = DataMgr.getInstance().getSetupStep();
                if (step == 2 && resultCode == RESULT_OK) {
                    DataMgr.getInstance().setSetupStep(3);
                }
                break;
            }
            case REQUEST_PASSWORD : {
                int step = DataMgr.getInstance().getSetupStep();
                if (step == 3 && resultCode == RESULT_OK) {
                    DataMgr.getInstance().setSetupStep(4);
                }
                break;
            }
        }
        refresh();
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void clickPhone(View v) {
        // Assumes the clicked view is a TextView and dials whatever text it shows, formatting
        // characters included.
        placePhoneCall(((TextView) v).getText().toString());
    }

    private void placePhoneCall(String number) {
        try {
            // ACTION_DIAL opens the dialer with the number filled in instead of calling directly.
            // If startActivity throws, for example because no app handles the intent, the toast is
            // shown instead.
            Intent myIntent = new Intent(Intent.ACTION_DIAL);
            myIntent.setData(Uri.parse("tel:" + number));
            startActivity(myIntent);
        } catch (Exception e) {
            Toast.makeText(this, "Unable to place phone call", Toast.LENGTH_LONG).show();
        }
    }
}
