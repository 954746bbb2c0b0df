/*
 * Binds PasswordActivity's two password fields and its fingerprint checkbox by looking up their
 * ids in a source view, which defaults to the activity window's decor view.
 * Utils.findRequiredViewAsType requires each view to exist with the expected type. unbind() clears
 * the fields again.
 */
package com.mivitec.workersafety.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivitec.workersafety.R;

public class PasswordActivity_ViewBinding implements Unbinder {
  private PasswordActivity target;

  @UiThread
  public PasswordActivity_ViewBinding(PasswordActivity target) {
    // The decor view holds the whole activity content, so setContentView must have run before
    // this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordActivity_ViewBinding(PasswordActivity target, View source) {
    this.target = target;

    target.input_password = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'input_password'", EditText.class);
    target.input_password_confirm = Utils.findRequiredViewAsType(source, R.id.input_password_confirm, "field 'input_password_confirm'", EditText.class);
    target.checkboxFinger = Utils.findRequiredViewAsType(source, R.id.checkbox_authorize_fingerprint, "field 'checkboxFinger'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of silently
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.input_password = null;
    target.input_password_confirm = null;
    target.checkboxFinger = null;
  }
}
