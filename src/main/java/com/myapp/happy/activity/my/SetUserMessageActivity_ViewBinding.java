/*
 * Binds SetUserMessageActivity's title, right-hand text, phone and name inputs and sex text to the
 * activity's fields, and sends clicks on the right-hand text, the sex text and the back image to
 * the activity's single onClick(View), which must tell them apart by view id. The constructor does
 * every lookup at once. unbind undoes them and may run only once, since a second call finds target
 * null and throws.
 */
package com.myapp.happy.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;

public class SetUserMessageActivity_ViewBinding<T extends SetUserMessageActivity> implements Unbinder {
  protected T target;

  private View viewTvRight;

  private View viewTvSex;

  /**
   * The back image has a click listener but no field on the activity; it is kept here only so
   * unbind can remove that listener.
   */
  private View viewImgBack;

  public SetUserMessageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
    // findRequiredView throws if the layout lacks this id; the quoted text names what was being
    // bound, for that error message.
    View view = Utils.findRequiredView(source, R.id.id_tv_right, "field 'idTvRight' and method 'onClick'");
    target.idTvRight = Utils.castView(view, R.id.id_tv_right, "field 'idTvRight'", TextView.class);
    viewTvRight = view;
    // The debouncing listener ignores further clicks until the main thread runs its posted
    // re-enable, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.idEditPhone = Utils.findRequiredViewAsType(source, R.id.id_edit_phone, "field 'idEditPhone'", EditText.class);
    target.idEditName = Utils.findRequiredViewAsType(source, R.id.id_edit_name, "field 'idEditName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_tv_sex, "field 'idTvSex' and method 'onClick'");
    target.idTvSex = Utils.castView(view, R.id.id_tv_sex, "field 'idTvSex'", TextView.class);
    viewTvSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_img_back, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity drop its view references. Removing the listeners below
    // stops each view holding the target through its anonymous listener.
    target.idTvTitle = null;
    target.idTvRight = null;
    target.idEditPhone = null;
    target.idEditName = null;
    target.idTvSex = null;

    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewTvSex.setOnClickListener(null);
    viewTvSex = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;

    this.target = null;
  }
}
