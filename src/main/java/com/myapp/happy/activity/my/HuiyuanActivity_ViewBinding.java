/*
 * Connects HuiyuanActivity to its layout. The constructor looks up each id in source, casts the
 * view and stores it in the activity's package-visible field. Every clickable id gets a debouncing
 * listener that forwards to target.onClick. The clickable views are also kept in this object's own
 * fields so that unbind can detach their listeners. unbind clears the activity's fields, the
 * listeners and target, and calling it a second time throws.
 */
package com.myapp.happy.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.myapp.happy.view.RoundImageView;

public class HuiyuanActivity_ViewBinding<T extends HuiyuanActivity> implements Unbinder {
  /**
   * The bound activity; it becomes null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Clickable views, kept only so that unbind can remove their listeners.
   */
  private View viewLayoutMonth;

  private View viewLayoutThreeMonth;

  private View viewLayoutYear;

  private View viewImgBack;

  private View viewLayoutAlipay;

  private View viewLayoutWxpay;

  private View viewTvBuy;

  /**
   * If an id is missing from source, or its view has the wrong type, the Utils lookups throw, and
   * the quoted description names the field or method involved. The same local view variable is
   * reused for each clickable id.
   */
  public HuiyuanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.idImgHead = Utils.findRequiredViewAsType(source, R.id.head, "field 'idImgHead'", RoundImageView.class);
    target.idImgVip = Utils.findRequiredViewAsType(source, R.id.id_img_vip, "field 'idImgVip'", ImageView.class);
    target.idTvUsername = Utils.findRequiredViewAsType(source, R.id.id_tv_username, "field 'idTvUsername'", TextView.class);
    // The three plan cards are both fields and click targets, so each is found once, cast, stored
    // in both places and given a listener.
    view = Utils.findRequiredView(source, R.id.id_layout_month, "field 'idLayoutMonth' and method 'onClick'");
    target.idLayoutMonth = Utils.castView(view, R.id.id_layout_month, "field 'idLayoutMonth'", LinearLayout.class);
    viewLayoutMonth = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding. All seven listeners
    // call the same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_layout_three_month, "field 'idLayoutThreeMonth' and method 'onClick'");
    target.idLayoutThreeMonth = Utils.castView(view, R.id.id_layout_three_month, "field 'idLayoutThreeMonth'", LinearLayout.class);
    viewLayoutThreeMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_layout_year, "field 'idLayoutYear' and method 'onClick'");
    target.idLayoutYear = Utils.castView(view, R.id.id_layout_year, "field 'idLayoutYear'", LinearLayout.class);
    viewLayoutYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.idTvMonth = Utils.findRequiredViewAsType(source, R.id.id_tv_month, "field 'idTvMonth'", TextView.class);
    target.idTvThreeMonth = Utils.findRequiredViewAsType(source, R.id.id_tv_three_month, "field 'idTvThreeMonth'", TextView.class);
    target.idTvYear = Utils.findRequiredViewAsType(source, R.id.id_tv_year, "field 'idTvYear'", TextView.class);
    target.idImgAlipay = Utils.findRequiredViewAsType(source, R.id.id_img_alipay, "field 'idImgAlipay'", ImageView.class);
    target.idImgWxpay = Utils.findRequiredViewAsType(source, R.id.id_img_wxpay, "field 'idImgWxpay'", ImageView.class);
    // Back, the two payment rows and buy are click targets only; no activity field receives them.
    view = Utils.findRequiredView(source, R.id.id_img_back, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_layout_alipay, "method 'onClick'");
    viewLayoutAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_layout_wxpay, "method 'onClick'");
    viewLayoutWxpay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_buy, "method 'onClick'");
    viewTvBuy = view;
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
    // Reading target into a local first lets the null check reject a second unbind before anything
    // else is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.idImgHead = null;
    target.idImgVip = null;
    target.idTvUsername = null;
    target.idLayoutMonth = null;
    target.idLayoutThreeMonth = null;
    target.idLayoutYear = null;
    target.idTvMonth = null;
    target.idTvThreeMonth = null;
    target.idTvYear = null;
    target.idImgAlipay = null;
    target.idImgWxpay = null;

    // Listeners are removed before the references are dropped, so the views no longer reach the
    // activity through their listeners.
    viewLayoutMonth.setOnClickListener(null);
    viewLayoutMonth = null;
    viewLayoutThreeMonth.setOnClickListener(null);
    viewLayoutThreeMonth = null;
    viewLayoutYear.setOnClickListener(null);
    viewLayoutYear = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewLayoutAlipay.setOnClickListener(null);
    viewLayoutAlipay = null;
    viewLayoutWxpay.setOnClickListener(null);
    viewLayoutWxpay = null;
    viewTvBuy.setOnClickListener(null);
    viewTvBuy = null;

    this.target = null;
  }
}
