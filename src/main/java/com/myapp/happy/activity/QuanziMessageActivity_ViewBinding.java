/*
 * Built with the activity and its root view. The constructor looks up each required view, stores
 * it in the activity's fields and attaches a debounced listener. unbind reverses this by clearing
 * the fields and listeners, and it works only once.
 */
package com.myapp.happy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the message list, its refresh layout and the two tabs, and routes clicks on the back
 * image and the tabs to target.onClick.
 */
public class QuanziMessageActivity_ViewBinding<T extends QuanziMessageActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View imgBackView;

  private View tvZanView;

  private View tvPingView;

  public QuanziMessageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, and puts
    // the quoted description in the message.
    target.idSmartLayout = Utils.findRequiredViewAsType(source, R.id.id_smart_layout, "field 'idSmartLayout'", SmartRefreshLayout.class);
    target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
    // Each tab is found once and then cast, because the same view serves both as the field and as
    // the click source.
    view = Utils.findRequiredView(source, R.id.id_tv_zan, "field 'idTvZan' and method 'onClick'");
    target.idTvZan = Utils.castView(view, R.id.id_tv_zan, "field 'idTvZan'", TextView.class);
    tvZanView = view;
    // DebouncingOnClickListener ignores a click that follows right after another, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_ping, "field 'idTvPing' and method 'onClick'");
    target.idTvPing = Utils.castView(view, R.id.id_tv_ping, "field 'idTvPing'", TextView.class);
    tvPingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_img_back, "method 'onClick'");
    imgBackView = view;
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
    // A second call throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.idSmartLayout = null;
    target.idRv = null;
    target.idTvZan = null;
    target.idTvPing = null;

    tvZanView.setOnClickListener(null);
    tvZanView = null;
    tvPingView.setOnClickListener(null);
    tvPingView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;

    this.target = null;
  }
}
