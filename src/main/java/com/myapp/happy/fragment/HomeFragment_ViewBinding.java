package com.myapp.happy.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;

/**
 * Butter Knife binding that routes taps on the five tab views to HomeFragment.onClick.
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  private View view2131296651;

  private View view2131297064;

  private View view2131297065;

  private View view2131296865;

  private View view2131296952;

  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id. The quoted text names the binding in that error.
    view = Utils.findRequiredView(source, R.id.jingxuan, "method 'onClick'");
    view2131296651 = view;
    // Filters rapid repeat taps, so a burst of taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wenan, "method 'onClick'");
    view2131297064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wenzi, "method 'onClick'");
    view2131297065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shipin, "method 'onClick'");
    view2131296865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.touxiang, "method 'onClick'");
    view2131296952 = view;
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
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears each listener and drops each view so nothing from the layout stays referenced after
    // unbind.
    view2131296651.setOnClickListener(null);
    view2131296651 = null;
    view2131297064.setOnClickListener(null);
    view2131297064 = null;
    view2131297065.setOnClickListener(null);
    view2131297065 = null;
    view2131296865.setOnClickListener(null);
    view2131296865 = null;
    view2131296952.setOnClickListener(null);
    view2131296952 = null;

    this.target = null;
  }
}
