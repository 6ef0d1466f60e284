/*
 * Binds TuijianFragment's three RecyclerView fields and attaches click listeners to five views.
 * Each listener forwards the clicked view to onViewClicked, which switches on its id. Every lookup
 * uses a required find, so an id missing from the layout fails while the binding is built. Each
 * clickable view is also kept in a field of its own so unbind can detach its listener later, after
 * clearing the fragment's view fields.
 */
package com.myapp.happy.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;

public class TuijianFragment_ViewBinding<T extends TuijianFragment> implements Unbinder {
  protected T target;

  /**
   * These five fields exist only so unbind can remove the listeners; the fragment has no fields
   * for these views.
   */
  private View searchLlView;

  private View tuijianTuwenMoreView;

  private View tuijianWenanMoreView;

  private View tuijianTouxiangMoreView;

  private View tuijianView;

  public TuijianFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.tuwenGv = Utils.findRequiredViewAsType(source, R.id.tuijian_tuwen_gv, "field 'tuwenGv'", RecyclerView.class);
    target.wenanGv = Utils.findRequiredViewAsType(source, R.id.tuijian_wenan_gv, "field 'wenanGv'", RecyclerView.class);
    target.touxiangGv = Utils.findRequiredViewAsType(source, R.id.tuijian_touxiang_gv, "field 'touxiangGv'", RecyclerView.class);
    View view;
    // The local variable is reused for every clickable view, so each view is stored in its own
    // field before the variable is reassigned.
    view =  Utils.findRequiredView(source, R.id.search_ll, "method 'onViewClicked'");
    searchLlView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view =  Utils.findRequiredView(source, R.id.tuijian_tuwen_more, "method 'onViewClicked'");
    tuijianTuwenMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view =  Utils.findRequiredView(source, R.id.tuijian_wenan_more, "method 'onViewClicked'");
    tuijianWenanMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view =  Utils.findRequiredView(source, R.id.tuijian_touxiang_more, "method 'onViewClicked'");
    tuijianTouxiangMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // This view is bound the same way as the others, and its clicks also go to onViewClicked.
    view =  Utils.findRequiredView(source, R.id.id_tuijain, "method 'onViewClicked'");
    tuijianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind throws instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tuwenGv = null;
    target.wenanGv = null;
    target.touxiangGv = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds a
    // listener that refers back to the fragment.
    searchLlView.setOnClickListener(null);
    searchLlView = null;
    tuijianTuwenMoreView.setOnClickListener(null);
    tuijianTuwenMoreView = null;
    tuijianWenanMoreView.setOnClickListener(null);
    tuijianWenanMoreView = null;
    tuijianTouxiangMoreView.setOnClickListener(null);
    tuijianTouxiangMoreView = null;
    tuijianView.setOnClickListener(null);
    tuijianView = null;

    // Clearing target last marks this binding as used, which the null check at the start of unbind
    // relies on.
    this.target = null;
  }
}
