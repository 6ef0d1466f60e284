/*
 * Assigns JfscActivity's refresh layout and recycler view from the root view by id. Clicks on the
 * back image and on the record text both go to the activity's single onClick, which switches on
 * the view id. Each clickable view is kept in a private field so unbind can detach its listener.
 * unbind also clears the two activity fields and throws if it is called twice.
 */
package com.myapp.happy.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JfscActivity_ViewBinding<T extends JfscActivity> implements Unbinder {
  protected T target;

  private View viewImgBack;

  private View viewTvRecord;

  public JfscActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.idSmartLayout = Utils.findRequiredViewAsType(source, R.id.id_smart_layout, "field 'idSmartLayout'", SmartRefreshLayout.class);
    target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.id_img_back, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_record, "method 'onClick'");
    viewTvRecord = view;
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

    target.idSmartLayout = null;
    target.idRv = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvRecord.setOnClickListener(null);
    viewTvRecord = null;

    this.target = null;
  }
}
