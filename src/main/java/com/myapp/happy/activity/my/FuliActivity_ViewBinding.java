/*
 * Generated binding for the sign-in reward page. The constructor fills the page's day cells,
 * counters, sign button and ad container from the inflated layout. Clicks on the sign button, back
 * icon, strategy link and detail link go to the page's onClick through debounced listeners. The
 * clicked views are kept here so unbind can remove their listeners; unbind then nulls every field
 * and the target, and a second call throws.
 */
package com.myapp.happy.activity.my;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.myapp.happy.view.WelfareSignDayLayout;

public class FuliActivity_ViewBinding<T extends FuliActivity> implements Unbinder {
  protected T target;

  /**
   * These four fields hold the click views, one per id routed to onClick, and are needed only to
   * detach listeners in unbind.
   */
  private View idLayoutNowSign;

  private View idImgBack;

  private View idTvStrategy;

  private View idTvIntegralDetail;

  public FuliActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or the view is not of the
    // given class.
    target.idLayoutDay1 = Utils.findRequiredViewAsType(source, R.id.id_layout_day1, "field 'idLayoutDay1'", WelfareSignDayLayout.class);
    target.idLayoutDay2 = Utils.findRequiredViewAsType(source, R.id.id_layout_day2, "field 'idLayoutDay2'", WelfareSignDayLayout.class);
    target.idLayoutDay3 = Utils.findRequiredViewAsType(source, R.id.id_layout_day3, "field 'idLayoutDay3'", WelfareSignDayLayout.class);
    target.idLayoutDay4 = Utils.findRequiredViewAsType(source, R.id.id_layout_day4, "field 'idLayoutDay4'", WelfareSignDayLayout.class);
    target.idLayoutDay5 = Utils.findRequiredViewAsType(source, R.id.id_layout_day5, "field 'idLayoutDay5'", WelfareSignDayLayout.class);
    target.idLayoutDay6 = Utils.findRequiredViewAsType(source, R.id.id_layout_day6, "field 'idLayoutDay6'", WelfareSignDayLayout.class);
    target.idLayoutDay7 = Utils.findRequiredViewAsType(source, R.id.id_layout_day7, "field 'idLayoutDay7'", WelfareSignDayLayout.class);
    target.idTvSignNum = Utils.findRequiredViewAsType(source, R.id.id_tv_month_sign_num, "field 'idTvSignNum'", TextView.class);
    View view;
    // The sign button is both a field and a click source. It is found once, cast to LinearLayout
    // for idLayoutSign, and then given the listener.
    view = Utils.findRequiredView(source, R.id.id_layout_now_sign, "field 'idLayoutSign' and method 'onClick'");
    target.idLayoutSign = Utils.castView(view, R.id.id_layout_now_sign, "field 'idLayoutSign'", LinearLayout.class);
    idLayoutNowSign = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so rapid
    // repeated taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.idTvNum = Utils.findRequiredViewAsType(source, R.id.id_tv_integral_num, "field 'idTvNum'", TextView.class);
    // The ad container is bound from the splash_container id.
    target.idFrameLayout = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'idFrameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.id_img_back, "method 'onClick'");
    idImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_strategy, "method 'onClick'");
    idTvStrategy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_integral_detail, "method 'onClick'");
    idTvIntegralDetail = view;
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
    // The target is nulled at the end, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.idLayoutDay1 = null;
    target.idLayoutDay2 = null;
    target.idLayoutDay3 = null;
    target.idLayoutDay4 = null;
    target.idLayoutDay5 = null;
    target.idLayoutDay6 = null;
    target.idLayoutDay7 = null;
    target.idTvSignNum = null;
    target.idLayoutSign = null;
    target.idTvNum = null;
    target.idFrameLayout = null;

    // Removing the listeners means the kept views no longer reach the target through them.
    idLayoutNowSign.setOnClickListener(null);
    idLayoutNowSign = null;

    idImgBack.setOnClickListener(null);
    idImgBack = null;

    idTvStrategy.setOnClickListener(null);
    idTvStrategy = null;

    idTvIntegralDetail.setOnClickListener(null);
    idTvIntegralDetail = null;

    this.target = null;
  }
}
