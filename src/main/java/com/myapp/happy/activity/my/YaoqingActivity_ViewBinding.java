/*
 * Wires YaoqingActivity's back image and its WeChat, QQ and Moments buttons to the activity's
 * onClick(View), which switches on the view id; none of these views is stored on the activity. The
 * four views are kept here only so unbind can detach their listeners, and unbind throws if it is
 * called a second time.
 */
package com.myapp.happy.activity.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;

public class YaoqingActivity_ViewBinding<T extends YaoqingActivity> implements Unbinder {
  protected T target;

  private View viewImgBack;

  private View viewTvWechat;

  private View viewTvQQ;

  private View viewTvPengyouquan;

  public YaoqingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id; the quoted text is used in that message.
    view = Utils.findRequiredView(source, R.id.id_img_back, "method 'onClick'");
    viewImgBack = view;
    // The debouncing listener drops further clicks until the main thread re-enables them, so a
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_wechat, "method 'onClick'");
    viewTvWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_QQ, "method 'onClick'");
    viewTvQQ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_pengyouquan, "method 'onClick'");
    viewTvPengyouquan = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // Removing each listener breaks the reference from that view back to the activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvWechat.setOnClickListener(null);
    viewTvWechat = null;
    viewTvQQ.setOnClickListener(null);
    viewTvQQ = null;
    viewTvPengyouquan.setOnClickListener(null);
    viewTvPengyouquan = null;

    this.target = null;
  }
}
