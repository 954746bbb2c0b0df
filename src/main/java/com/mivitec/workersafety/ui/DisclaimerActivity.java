/*
 * Entry screen that shows a disclaimer until the user agrees. The agreement is stored in DataMgr,
 * so later launches forward at once to InfoActivity.
 */
package com.mivitec.workersafety.ui;

import android.content.Intent;
import android.os.Bundle;

import com.mivitec.workersafety.DataMgr;
import com.mivitec.workersafety.R;

public class DisclaimerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_disclaimer);

        if (DataMgr.getInstance().getDisclaimerAgreed()) {
            launchInfoActivity();
        }

        findViewById(R.id.agree_button).setOnClickListener(v -> onAgreeButton());
    }

    private void onAgreeButton() {
        DataMgr.getInstance().setDisclaimerAgreed(true);
        launchInfoActivity();
    }

    private void launchInfoActivity() {
        Intent intent = new Intent(this, InfoActivity.class);
        // APP_RESUMED makes InfoActivity.onResume ask for the password when one is set.
        intent.putExtra("APP_RESUMED", true);
        startActivity(intent);
        finish();
    }
}
