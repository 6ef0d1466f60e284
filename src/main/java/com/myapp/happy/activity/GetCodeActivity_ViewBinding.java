/*
 * Wires the GetCodeActivity layout's views into the activity's fields and releases them later. The
 * constructor looks up the progress layout, the get text, six EditText fields and the login text
 * by ID in the given root view, and unbind clears all of them. The constructor must run before the
 * activity touches those fields, and unbind may run only once.
 */
package com.myapp.happy.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.yll.progresslayout.view.ProgressLayout;

public class GetCodeActivity_ViewBinding<T extends GetCodeActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws an exception naming the field if the view is absent or of another type, so
   * a layout change shows up here.
   */
  public GetCodeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.activity_main_pl, "field 'progressLayout'", ProgressLayout.class);
    target.getTv = Utils.findRequiredViewAsType(source, R.id.get_tv, "field 'getTv'", TextView.class);
    target.num1 = Utils.findRequiredViewAsType(source, R.id.num1, "field 'num1'", EditText.class);
    target.num2 = Utils.findRequiredViewAsType(source, R.id.num2, "field 'num2'", EditText.class);
    target.num3 = Utils.findRequiredViewAsType(source, R.id.num3, "field 'num3'", EditText.class);
    target.num4 = Utils.findRequiredViewAsType(source, R.id.num4, "field 'num4'", EditText.class);
    target.num5 = Utils.findRequiredViewAsType(source, R.id.num5, "field 'num5'", EditText.class);
    target.num6 = Utils.findRequiredViewAsType(source, R.id.num6, "field 'num6'", EditText.class);
    target.loginTv = Utils.findRequiredViewAsType(source, R.id.login_tv, "field 'loginTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind is refused with an exception rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressLayout = null;
    target.getTv = null;
    target.num1 = null;
    target.num2 = null;
    target.num3 = null;
    target.num4 = null;
    target.num5 = null;
    target.num6 = null;
    target.loginTv = null;

    // Clearing target is what marks these bindings as released.
    this.target = null;
  }
}
