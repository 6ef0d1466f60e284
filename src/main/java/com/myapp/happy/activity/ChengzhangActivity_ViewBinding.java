/*
 * Binds a ChengzhangActivity to its layout. The list view goes into idRv. The back and record
 * views have no field and are kept only here, so that their taps reach onClick and unbind can
 * remove the listeners.
 */
package com.myapp.happy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;

public class ChengzhangActivity_ViewBinding<T extends ChengzhangActivity> implements Unbinder {
  protected T target;

  private View imgBackView;

  private View recordView;

  public ChengzhangActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // idRv must exist in the layout and be a RecyclerView; the type is checked when it is cast.
    target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.id_img_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_record, "method 'onClick'");
    recordView = view;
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
    // A second unbind throws, since target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.idRv = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    recordView.setOnClickListener(null);
    recordView = null;

    this.target = null;
  }
}
