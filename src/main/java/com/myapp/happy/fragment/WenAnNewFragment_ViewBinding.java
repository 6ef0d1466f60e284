/*
 * Binds a WenAnNewFragment to its layout. The constructor fills the fragment's four view fields
 * from their ids and sends taps on the search icon to onViewClicked, and unbind clears those
 * fields and that listener. Only the search icon gets a listener, so only its view is kept, in
 * searchIvClickView. A second unbind throws because target is already null.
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

public class WenAnNewFragment_ViewBinding<T extends WenAnNewFragment> implements Unbinder {
  protected T target;

  private View searchIvClickView;

  public WenAnNewFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the type check in one step and throws if either
    // fails, so a layout without tuwen_type_rv cannot be bound.
    target.mTypeRv = Utils.findRequiredViewAsType(source, R.id.tuwen_type_rv, "field 'mTypeRv'", RecyclerView.class);
    View searchIvView;
    searchIvView = Utils.findRequiredView(source, R.id.tuwen_search_iv, "field 'mSearchIv' and method 'onViewClicked'");
    target.mSearchIv = Utils.castView(searchIvView, R.id.tuwen_search_iv, "field 'mSearchIv'", ImageView.class);
    searchIvClickView = searchIvView;
    searchIvView.setOnClickListener(new DebouncingOnClickListener() {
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
