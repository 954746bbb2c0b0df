/*
 * Connects the twelve view fields of InfoActivity to their views by id and clears them in unbind.
 * The one-argument constructor searches the activity's whole window, and the two-argument one
 * searches any given root view. unbind may run only once per binding and throws on a second call.
 */
package com.mivitec.workersafety.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivitec.workersafety.R;

public class InfoActivity_ViewBinding implements Unbinder {
  private InfoActivity target;

  @UiThread
  public InfoActivity_ViewBinding(InfoActivity target) {
    // The decor view holds the content only after setContentView, so binding must follow it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoActivity_ViewBinding(InfoActivity target, View source) {
    // The target is kept so unbind can reach the activity later; unbind sets it to null to mark
    // the bindings as cleared.
    this.target = target;

    // Each lookup throws if its id is missing or the view has another class, naming the field in
    // the message.
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.ec_1_name = Utils.findRequiredViewAsType(source, R.id.ec_1_name, "field 'ec_1_name'", TextView.class);
    target.ec_1_phone = Utils.findRequiredViewAsType(source, R.id.ec_1_phone, "field 'ec_1_phone'", TextView.class);
    target.ec_2_name = Utils.findRequiredViewAsType(source, R.id.ec_2_name, "field 'ec_2_name'", TextView.class);
    target.ec_2_phone = Utils.findRequiredViewAsType(source, R.id.ec_2_phone, "field 'ec_2_phone'", TextView.class);
    target.allergies_medications = Utils.findRequiredViewAsType(source, R.id.allergies_medications, "field 'allergies_medications'", TextView.class);
    target.medical_info = Utils.findRequiredViewAsType(source, R.id.medical_info, "field 'medical_info'", TextView.class);
    target.other_info = Utils.findRequiredViewAsType(source, R.id.other_info, "field 'other_info'", TextView.class);
    target.employer_name = Utils.findRequiredViewAsType(source, R.id.employer_name, "field 'employer_name'", TextView.class);
    target.employer_phone = Utils.findRequiredViewAsType(source, R.id.employer_phone, "field 'employer_phone'", TextView.class);
    // ec_2 must be a RelativeLayout in the layout, since loadData hides or shows it as one block.
    target.ec_2 = Utils.findRequiredViewAsType(source, R.id.ec_2, "field 'ec_2'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the activity from holding on to the views after unbind.
    target.photo = null;
    target.name = null;
    target.ec_1_name = null;
    target.ec_1_phone = null;
    target.ec_2_name = null;
    target.ec_2_phone = null;
    target.allergies_medications = null;
    target.medical_info = null;
    target.other_info = null;
    target.employer_name = null;
    target.employer_phone = null;
    target.ec_2 = null;
  }
}
