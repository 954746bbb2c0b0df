/*
 * Binds the twenty view fields of InfoEditActivity by id and clears them all again in unbind,
 * which works once per binding.
 */
package com.mivitec.workersafety.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivitec.workersafety.R;

/**
 * Binds each view field of InfoEditActivity to its view in the layout. Every id below must exist
 * with a matching view type, or findRequiredViewAsType throws and the quoted field name appears in
 * the error.
 */
public class InfoEditActivity_ViewBinding implements Unbinder {
  private InfoEditActivity target;

  @UiThread
  public InfoEditActivity_ViewBinding(InfoEditActivity target) {
    // Searching from the decor view covers the whole window, so this only works after the activity
    // has called setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoEditActivity_ViewBinding(InfoEditActivity target, View source) {
    // The target is kept only so unbind can reach the activity; unbind clears it to mark the
    // binding as spent.
    this.target = target;

    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    // input_label_password is a TextView, while the two input_layout_* views are TextInputLayouts.
    // The declared field types must stay in line with the layout's view classes.
    target.input_label_password = Utils.findRequiredViewAsType(source, R.id.input_label_password, "field 'input_label_password'", TextView.class);
    target.input_layout_password = Utils.findRequiredViewAsType(source, R.id.input_layout_password, "field 'input_layout_password'", TextInputLayout.class);
    target.input_layout_password_confirm = Utils.findRequiredViewAsType(source, R.id.input_layout_password_confirm, "field 'input_layout_password_confirm'", TextInputLayout.class);
    // loadData, onContinueClick and done read or write all of these EditText fields, so each must
    // be bound before onCreate goes on to loadData.
    target.input_firstname = Utils.findRequiredViewAsType(source, R.id.input_firstname, "field 'input_firstname'", EditText.class);
    target.input_lastname = Utils.findRequiredViewAsType(source, R.id.input_lastname, "field 'input_lastname'", EditText.class);
    target.input_employer_name = Utils.findRequiredViewAsType(source, R.id.input_employer_name, "field 'input_employer_name'", EditText.class);
    target.input_employer_phone = Utils.findRequiredViewAsType(source, R.id.input_employer_phone, "field 'input_employer_phone'", EditText.class);
    target.input_ec_1_name = Utils.findRequiredViewAsType(source, R.id.input_ec_1_name, "field 'input_ec_1_name'", EditText.class);
    target.input_ec_1_phone = Utils.findRequiredViewAsType(source, R.id.input_ec_1_phone, "field 'input_ec_1_phone'", EditText.class);
    target.input_ec_2_name = Utils.findRequiredViewAsType(source, R.id.input_ec_2_name, "field 'input_ec_2_name'", EditText.class);
    target.input_ec_2_phone = Utils.findRequiredViewAsType(source, R.id.input_ec_2_phone, "field 'input_ec_2_phone'", EditText.class);
    target.input_allergies = Utils.findRequiredViewAsType(source, R.id.input_allergies, "field 'input_allergies'", EditText.class);
    target.input_medical = Utils.findRequiredViewAsType(source, R.id.input_medical, "field 'input_medical'", EditText.class);
    target.input_other = Utils.findRequiredViewAsType(source, R.id.input_other, "field 'input_other'", EditText.class);
    target.input_password = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'input_password'", EditText.class);
    target.input_password_confirm = Utils.findRequiredViewAsType(source, R.id.input_password_confirm, "field 'input_password_confirm'", EditText.class);
    // The field name differs from the view id here, and the error text uses the field name.
    target.checkboxFinger = Utils.findRequiredViewAsType(source, R.id.checkbox_authorize_fingerprint, "field 'checkboxFinger'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoEditActivity target = this.target;
    // A second unbind is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means any later unbind call sees null and throws.
    this.target = null;

    // Nulling the fields stops the activity from holding on to the views after unbind.
    target.label = null;
    target.button = null;
    target.photo = null;
    target.input_label_password = null;
    target.input_layout_password = null;
    target.input_layout_password_confirm = null;
    target.input_firstname = null;
    target.input_lastname = null;
    target.input_employer_name = null;
    target.input_employer_phone = null;
    target.input_ec_1_name = null;
    target.input_ec_1_phone = null;
    target.input_ec_2_name = null;
    target.input_ec_2_phone = null;
    target.input_allergies = null;
    target.input_medical = null;
    target.input_other = null;
    target.input_password = null;
    target.input_password_confirm = null;
    target.checkboxFinger = null;
  }
}
