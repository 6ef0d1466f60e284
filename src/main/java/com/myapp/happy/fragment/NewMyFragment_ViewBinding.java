/*
 * Wires the profile fragment's layout into its fields and its click handler in one pass at
 * construction, and undoes that in unbind. The constructor looks up each view by id under source,
 * casts nine display views into typed fields of target, and gives fifteen clickable views a
 * debouncing listener that forwards the clicked View to target.onClick. The click views and target
 * are held here so unbind can null target's fields, detach every listener and drop its own
 * references. Construction has to come before unbind, and unbind may run only once.
 */
package com.myapp.happy.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;

/**
 * Binds the profile tab's views (layout fragment_new_my) and routes clicks on its fifteen entries
 * to target.onClick. The views are bound before initView and onResume use them.
 */
public class NewMyFragment_ViewBinding<T extends NewMyFragment> implements Unbinder {
  /**
   * Fragment whose fields receive the views; it is nulled at the end of unbind. The listeners
   * capture the constructor's final target parameter, not this field.
   */
  protected T target;

  /**
   * The click views are kept so that unbind can detach their listeners.
   */
  private View photoIvView;
  private View viewRlayoutUser;
  private View viewPhotoIv2;
  private View viewMyGuanzhu;
  private View viewMyDiy;
  private View viewKaitong;
  private View viewChengzhang;
  private View viewQiandao;
  private View viewLayoutMyUse;
  private View viewLayoutMyZan;
  private View viewTiaokuan;
  private View viewHelp;
  private View viewClear;
  private View viewYaoqing;
  private View viewShangcheng;

  /**
   * source is the root view searched for every id; ButterKnife's findRequired* and castView throw
   * when an id is absent or its view has the wrong type, so a layout missing any of these ids
   * fails here instead of leaving a null field. Each description string is used only in that error
   * message.
   */
  public NewMyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for each click view in turn; its value is copied into the matching
    // field before it is overwritten.
    View view;
    // idFrameLayout is bound to R.id.splash_container, not to an id of the same name, so renaming
    // either one means updating this line.
    target.idFrameLayout = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'idFrameLayout'", FrameLayout.class);
    target.idTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'idTvName'", TextView.class);
    target.idTvAccount = Utils.findRequiredViewAsType(source, R.id.id_tv_account, "field 'idTvAccount'", TextView.class);
    target.idTvIntegral = Utils.findRequiredViewAsType(source, R.id.id_tv_integral, "field 'idTvIntegral'", TextView.class);
    target.idTvCacheSize = Utils.findRequiredViewAsType(source, R.id.id_tv_cache_size, "field 'idTvCacheSize'", TextView.class);
    target.idLayoutShangcheng = Utils.findRequiredViewAsType(source, R.id.id_layout_shangcheng, "field 'idLayoutShangcheng'", LinearLayout.class);
    target.idTvVipDate = Utils.findRequiredViewAsType(source, R.id.id_tv_vip_date, "field 'idTvVipDate'", TextView.class);
    target.idImgVip = Utils.findRequiredViewAsType(source, R.id.id_img_vip, "field 'idImgVip'", ImageView.class);
    // photo_iv is both a typed field of target and a click source, so it is looked up once and
    // then cast, one lookup serving both uses.
    view = Utils.findRequiredView(source, R.id.photo_iv, "field 'photoIv' and method 'onClick'");
    target.photoIv = Utils.castView(view, R.id.photo_iv, "field 'photoIv'", ImageView.class);
    photoIvView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous click
    // has been re-enabled on the main thread, and that flag is shared by all instances, so two
    // quick taps on different entries run only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged, so one onClick serves all fifteen entries
        // and tells them apart only through that view.
        target.onClick(p0);
      }
    });
    // From here on the views are only click sources with no field in target, so no cast is made
    // and only the View reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.id_rlayout_user, "method 'onClick'");
    viewRlayoutUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // photo_iv2 is a separate click target from photo_iv; both reach the same onClick.
    view = Utils.findRequiredView(source, R.id.photo_iv2, "method 'onClick'");
    viewPhotoIv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_guanzhu, "method 'onClick'");
    viewMyGuanzhu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_diy, "method 'onClick'");
    viewMyDiy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kaitong, "method 'onClick'");
    viewKaitong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chengzhang, "method 'onClick'");
    viewChengzhang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qiandao, "method 'onClick'");
    viewQiandao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_layout_my_use, "method 'onClick'");
    viewLayoutMyUse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_layout_my_zan, "method 'onClick'");
    viewLayoutMyZan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tiaokuan, "method 'onClick'");
    viewTiaokuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help, "method 'onClick'");
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear, "method 'onClick'");
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yaoqing, "method 'onClick'");
    viewYaoqing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // shangcheng is a different id from id_layout_shangcheng bound above as idLayoutShangcheng;
    // only this one gets a listener.
    view = Utils.findRequiredView(source, R.id.shangcheng, "method 'onClick'");
    viewShangcheng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied into a local so the guard and the field clears below work on one reference while
    // this.target is nulled at the end.
    T target = this.target;
    // unbind can run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the nine typed fields lets the old views be collected while the fragment instance
    // lives on; after this, any read of these fields in the fragment gets null.
    target.idFrameLayout = null;
    target.idTvName = null;
    target.idTvAccount = null;
    target.photoIv = null;
    target.idTvIntegral = null;
    target.idTvCacheSize = null;
    target.idLayoutShangcheng = null;
    target.idTvVipDate = null;
    target.idImgVip = null;

    // Each listener is detached before its reference is dropped; the listener holds target, so
    // leaving it attached would keep the fragment reachable from the view.
    photoIvView.setOnClickListener(null);
    photoIvView = null;
    viewRlayoutUser.setOnClickListener(null);
    viewRlayoutUser = null;
    viewPhotoIv2.setOnClickListener(null);
    viewPhotoIv2 = null;
    viewMyGuanzhu.setOnClickListener(null);
    viewMyGuanzhu = null;
    viewMyDiy.setOnClickListener(null);
    viewMyDiy = null;
    viewKaitong.setOnClickListener(null);
    viewKaitong = null;
    viewChengzhang.setOnClickListener(null);
    viewChengzhang = null;
    viewQiandao.setOnClickListener(null);
    viewQiandao = null;
    viewLayoutMyUse.setOnClickListener(null);
    viewLayoutMyUse = null;
    viewLayoutMyZan.setOnClickListener(null);
    viewLayoutMyZan = null;
    viewTiaokuan.setOnClickListener(null);
    viewTiaokuan = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewYaoqing.setOnClickListener(null);
    viewYaoqing = null;
    viewShangcheng.setOnClickListener(null);
    viewShangcheng = null;

    // Done last so the binder itself no longer holds the fragment, even if the binder object is
    // kept.
    this.target = null;
  }
}
