/*
 * Connects clicks on the five header views of a HomeFragment layout to its onClick. The
 * constructor finds each view by ID, keeps a reference to it and installs a debouncing listener
 * that forwards the clicked view. unbind removes those listeners and drops the references, and it
 * may succeed only once.
 */
package com.myapp.happy.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  private View jingxuanClickView;

  private View wenanClickView;

  private View wenziClickView;

  private View shipinClickView;

  private View touxiangClickView;

  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this ID. The description text names the bound
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.jingxuan, "method 'onClick'");
    jingxuanClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still being
    // debounced, so a burst of taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wenan, "method 'onClick'");
    wenanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wenzi, "method 'onClick'");
    wenziClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shipin, "method 'onClick'");
    shipinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.touxiang, "method 'onClick'");
    touxiangClickView = view;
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
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    jingxuanClickView.setOnClickListener(null);
    jingxuanClickView = null;
    wenanClickView.setOnClickListener(null);
    wenanClickView = null;
    wenziClickView.setOnClickListener(null);
    wenziClickView = null;
    shipinClickView.setOnClickListener(null);
    shipinClickView = null;
    touxiangClickView.setOnClickListener(null);
    touxiangClickView = null;

    this.target = null;
  }
}
