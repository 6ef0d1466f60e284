/*
 * Binding that finds the category list, search icon, refresh layout and item list in the source
 * view and assigns them to the fragment. The search icon is stored as a field and also given a
 * debounced click listener that calls onViewClicked. unbind nulls the four fields, detaches that
 * listener and clears the target, and it throws if run twice.
 */
package com.myapp.happy.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShipinFragment_ViewBinding<T extends ShipinFragment> implements Unbinder {
  protected T target;

  private View searchIvClickView;

  public ShipinFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTypeRv = Utils.findRequiredViewAsType(source, R.id.tuwen_type_rv, "field 'mTypeRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tuwen_search_iv, "field 'mSearchIv' and method 'onViewClicked'");
    // The one view found here serves as the field, after a checked cast to ImageView, and also
    // carries the click listener.
    target.mSearchIv = Utils.castView(view, R.id.tuwen_search_iv, "field 'mSearchIv'", ImageView.class);
    searchIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.tuwen_smart_layout, "field 'mSmartLayout'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTypeRv = null;
    target.mSearchIv = null;
    target.mSmartLayout = null;
    target.mRv = null;

    searchIvClickView.setOnClickListener(null);
    searchIvClickView = null;
    this.target = null;
  }
}
