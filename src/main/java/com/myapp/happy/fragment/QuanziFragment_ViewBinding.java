/*
 * Butter Knife binding that looks up four required views in the source layout and stores them in
 * the fragment's fields, then wires two clickable views to the fragment's onClick through
 * debounced listeners. The two click views are kept here so unbind can detach their listeners.
 * unbind nulls every field it set and drops the target, so each binding can be unbound once.
 */
package com.myapp.happy.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class QuanziFragment_ViewBinding<T extends QuanziFragment> implements Unbinder {
  protected T target;

  private View messageClickView;

  private View addClickView;

  public QuanziFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'mSmartLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.idLayoutHaveMessage = Utils.findRequiredViewAsType(source, R.id.id_have_message, "field 'idLayoutHaveMessage'", LinearLayout.class);
    target.idFrameLayout = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'idFrameLayout'", FrameLayout.class);
    // Both click targets call the same onClick and pass it the tapped view, so the fragment tells
    // them apart by that view.
    view = Utils.findRequiredView(source, R.id.id_layout_message, "method 'onClick'");
    messageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "method 'onClick'");
    addClickView = view;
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
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSmartLayout = null;
    target.recyclerView = null;
    target.idLayoutHaveMessage = null;
    target.idFrameLayout = null;

    messageClickView.setOnClickListener(null);
    messageClickView = null;
    addClickView.setOnClickListener(null);
    addClickView = null;
    this.target = null;
  }
}
