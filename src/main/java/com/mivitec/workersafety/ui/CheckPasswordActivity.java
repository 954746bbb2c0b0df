/*
 * Gate screen shown before InfoActivity. When DataMgr reports no password set, it moves straight
 * on. Otherwise the button compares the typed text with the stored password and either opens
 * InfoActivity or marks the field with an error.
 */
package com.mivitec.workersafety.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivitec.workersafety.DataMgr;
import com.mivitec.workersafety.R;

public class CheckPasswordActivity extends BaseActivity {
    public static final String EXTRA_PASSWORD_OK = "EXTRA_PASSWORD_OK";

    @BindView(R.id.input_password) EditText input_password;
    @BindView(R.id.button) Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_check_password);
        ButterKnife.bind(this);

        // With no password there is nothing to check, so the screen passes straight through to
        // InfoActivity.
        if (!DataMgr.getInstance().isPasswordSet()) {
            next();
        }


        button.setOnClickListener(v -> {
            String inputPassword = input_password.getText().toString();
            String password = DataMgr.getInstance().getUserData().password;
            // This is an exact, case-sensitive String.equals match, so an empty input passes only
            // if the stored password is also empty.
            if (inputPassword.equals(password)) {
                next();
            } else {
                input_password.setError("Invalid password");
            }
        });
    }

    private void next() {

        Intent intent = new Intent(this, InfoActivity.class);
        // The intent carries no APP_RESUMED extra, so InfoActivity.onResume does not send the user
        // back here, and finish removes this screen from the back stack.
        intent.putExtra(EXTRA_PASSWORD_OK, true);
        startActivity(intent);
        finish();
    }

}
