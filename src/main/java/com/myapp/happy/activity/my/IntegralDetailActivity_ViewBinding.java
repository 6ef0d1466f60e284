/*
 * Connects an IntegralDetailActivity to its views when constructed and releases them in unbind.
 * The constructor looks up each required view by id and stores the two buttons and the pager in
 * the activity's fields. It also keeps the three clickable views in private fields so unbind can
 * later detach their listeners. unbind nulls all of these and throws if it is called a second
 * time.
 */
package com.myapp.happy.activity.my;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.myapp.happy.view.NoScrollViewPager;

/**
 * Binds IntegralDetailActivity's two buttons and pager and wires three clickable views to one
 * handler. All three listeners call target.onClick, which must tell them apart by view id.
 */
public class IntegralDetailActivity_ViewBinding<T extends IntegralDetailActivity> implements Unbinder {
  protected T target;

  private View viewBtnIn;

  private View viewBtnOut;

  private View viewImgBack;

  public IntegralDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.id_btn_in, "field 'idBtnIn' and method 'onClick'");
    target.idBtnIn = Utils.castView(view, R.id.id_btn_in, "field 'idBtnIn'", Button.class);
    // Kept so unbind can remove the click listener without going through the activity's field.
    viewBtnIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_btn_out, "field 'idBtnOut' and method 'onClick'");
    target.idBtnOut = Utils.castView(view, R.id.id_btn_out, "field 'idBtnOut'", Button.class);
    viewBtnOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    // The back image is looked up only for its click, so it gets no activity field, only this
    // private reference.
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
    // A second unbind finds target already null and throws instead of touching fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.idBtnIn = null;
    target.idBtnOut = null;
    target.viewPager = null;

    viewBtnIn.setOnClickListener(null);
    viewBtnIn = null;
    viewBtnOut.setOnClickListener(null);
    viewBtnOut = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;

    // Clearing target last is what lets the null check above catch repeated calls.
    this.target = null;
  }
}
