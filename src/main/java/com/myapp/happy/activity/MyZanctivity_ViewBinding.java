/*
 * Binds MyZanctivity's refresh layout and RecyclerView into its fields and sends taps on the back
 * image to onClick through a debouncing listener. unbind undoes the binding and may be called only
 * once.
 */
package com.myapp.happy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyZanctivity_ViewBinding<T extends MyZanctivity> implements Unbinder {
  protected T target;

  private View imgBackView;

  public MyZanctivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.idSmartLayout = Utils.findRequiredViewAsType(source, R.id.id_smart_layout, "field 'idSmartLayout'", SmartRefreshLayout.class);
    target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
    // The back view is stored in a field so that unbind can detach its click listener.
    View view = Utils.findRequiredView(source, R.id.id_img_back, "method 'onClick'");
    imgBackView = view;
    // Taps that arrive in quick succession are filtered out, so a double tap triggers onClick
    // once.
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
    // Once target has been nulled by a first unbind, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.idSmartLayout = null;
    target.idRv = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;

    this.target = null;
  }
}
