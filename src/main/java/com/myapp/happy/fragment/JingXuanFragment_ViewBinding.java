/*
 * Assigns the banner and the staggered grid from a JingXuanFragment layout into the fragment's
 * fields. unbind nulls those fields again and may succeed only once.
 */
package com.myapp.happy.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.atech.staggedrv.StaggerdRecyclerView;
import com.myapp.happy.R;
import com.zhouwei.mzbanner.MZBannerView;

/**
 * 精选
 */
public class JingXuanFragment_ViewBinding<T extends JingXuanFragment> implements Unbinder {
  protected T target;

  public JingXuanFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing or if the view is not of the given class.
    target.mMZBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mMZBanner'", MZBannerView.class);
    target.staggeredRv = Utils.findRequiredViewAsType(source, R.id.str, "field 'staggeredRv'", StaggerdRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMZBanner = null;
    target.staggeredRv = null;

    this.target = null;
  }
}
