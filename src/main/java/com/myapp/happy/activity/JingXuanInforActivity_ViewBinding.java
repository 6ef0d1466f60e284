/*
 * Binds the detail screen's views to its fields and sends clicks on the use button, comment label,
 * share button and like row to the activity's onClick. The constructor finds each view by ID in
 * the root view and keeps the four clickable views so that unbind can remove their listeners;
 * unbind then clears every field. The constructor must run before the activity reads its views,
 * and unbind may run only once.
 */
package com.myapp.happy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.myapp.happy.view.flowlayout.TagFlowLayout;

public class JingXuanInforActivity_ViewBinding<T extends JingXuanInforActivity> implements Unbinder {
  protected T target;

  /**
   * These four references are kept only so unbind can detach their listeners; the like row has no
   * field on the activity.
   */
  private View useBtnBound;

  private View pingBound;

  private View shareBtnBound;

  private View zanLlBound;

  public JingXuanInforActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A missing view, or one of another type, throws here with the field name in the message.
    target.back = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'back'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.detailTv = Utils.findRequiredViewAsType(source, R.id.detail_tv, "field 'detailTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.use_btn, "field 'mUseBtn' and method 'onClick'");
    target.mUseBtn = Utils.castView(view, R.id.use_btn, "field 'mUseBtn'", Button.class);
    useBtnBound = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.idFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_flow_layout_tag, "field 'idFlowLayout'", TagFlowLayout.class);
    target.idTvQinglvtouxiangRes = Utils.findRequiredViewAsType(source, R.id.id_tv_qinglvtouxiang_res, "field 'idTvQinglvtouxiangRes'", TextView.class);
    target.idTvImgSource = Utils.findRequiredViewAsType(source, R.id.id_tv_img_source, "field 'idTvImgSource'", TextView.class);
    target.mAdmireNumTv = Utils.findRequiredViewAsType(source, R.id.admirenum, "field 'mAdmireNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ping, "field 'idTvPing' and method 'onClick'");
    target.idTvPing = Utils.castView(view, R.id.ping, "field 'idTvPing'", TextView.class);
    pingBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAgreeIv = Utils.findRequiredViewAsType(source, R.id.admireIv, "field 'mAgreeIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.share_btn, "field 'idBtnShare' and method 'onClick'");
    target.idBtnShare = Utils.castView(view, R.id.share_btn, "field 'idBtnShare'", Button.class);
    shareBtnBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.maybeLikeRv = Utils.findRequiredViewAsType(source, R.id.maybe_like_rv, "field 'maybeLikeRv'", RecyclerView.class);
    // The like row is bound for clicks only, so only the method name appears in its failure
    // message.
    view = Utils.findRequiredView(source, R.id.zanLl, "method 'onClick'");
    zanLlBound = view;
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
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.recyclerView = null;
    target.title = null;
    target.detailTv = null;
    target.mUseBtn = null;
    target.idFlowLayout = null;
    target.idTvQinglvtouxiangRes = null;
    target.idTvImgSource = null;
    target.mAdmireNumTv = null;
    target.idTvPing = null;
    target.mAgreeIv = null;
    target.idBtnShare = null;
    target.maybeLikeRv = null;

    // Detaching the listeners means the views no longer hold the activity through their click
    // handlers.
    useBtnBound.setOnClickListener(null);
    useBtnBound = null;
    pingBound.setOnClickListener(null);
    pingBound = null;
    shareBtnBound.setOnClickListener(null);
    shareBtnBound = null;
    zanLlBound.setOnClickListener(null);
    zanLlBound = null;

    this.target = null;
  }
}
