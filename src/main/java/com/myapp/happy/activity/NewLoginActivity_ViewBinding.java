/*
 * Binds NewLoginActivity's progress layout, the nickname and phone inputs, and the get-code button
 * into its fields; unbind clears them and may run only once. No click listeners are set here,
 * because the activity attaches the button's listener itself.
 */
package com.myapp.happy.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.yll.progresslayout.view.ProgressLayout;

public class NewLoginActivity_ViewBinding<T extends NewLoginActivity> implements Unbinder {
  protected T target;

  public NewLoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the view is missing or
    // has another type, so the layout must contain all four ids.
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.activity_main_pl, "field 'progressLayout'", ProgressLayout.class);
    target.nickEt = Utils.findRequiredViewAsType(source, R.id.nick_et, "field 'nickEt'", EditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.getCode = Utils.findRequiredViewAsType(source, R.id.get_code, "field 'getCode'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressLayout = null;
    target.nickEt = null;
    target.phoneEt = null;
    target.getCode = null;

    this.target = null;
  }
}
