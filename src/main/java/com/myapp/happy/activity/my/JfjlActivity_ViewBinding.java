/*
 * Looks up the activity's refresh layout and recycler view by id and assigns them to its fields.
 * Clicks on the back image go to the activity's onClick through a debouncing listener. unbind
 * clears both fields and that listener, and throws if the binding was already cleared.
 */
package com.myapp.happy.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JfjlActivity_ViewBinding<T extends JfjlActivity> implements Unbinder {
  protected T target;

  private View viewImgBack;

  public JfjlActivity_ViewBinding(final T target, View source) {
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
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Allows one unbind per binding: target is nulled at the end, so a repeat call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.idSmartLayout = null;
    target.idRv = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;

    this.target = null;
  }
}
