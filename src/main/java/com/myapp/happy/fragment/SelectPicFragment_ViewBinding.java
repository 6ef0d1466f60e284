/*
 * Binding that fills the fragment's button and banner fields from the source view by id, failing
 * if either view is missing or has the wrong type. unbind nulls both fields and the target, and
 * throws if it is called a second time.
 */
package com.myapp.happy.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.myapp.happy.R;

public class SelectPicFragment_ViewBinding<T extends SelectPicFragment> implements Unbinder {
  protected T target;

  public SelectPicFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mBtnSelectImg = Utils.findRequiredViewAsType(source, R.id.main_btn, "field 'mBtnSelectImg'", Button.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.main_view_pager, "field 'mBanner'", BGABanner.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtnSelectImg = null;
    target.mBanner = null;
    this.target = null;
  }
}
