/*
 * Connects a TypeFragment instance to its inflated layout. The constructor looks up the seven tab
 * views, stores them in the fragment's TextView fields and gives each a click listener that calls
 * the fragment's onClick with the tapped view. The same seven views are also kept in the private
 * ClickView fields so that unbind can detach those listeners later. unbind reverses all of this
 * and works once per binding instance; a second call throws.
 */
package com.myapp.happy.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;

public class TypeFragment_ViewBinding<T extends TypeFragment> implements Unbinder {
  /**
   * The bound fragment. unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can clear this view's listener; the other six ClickView fields serve the
   * same role for their views.
   */
  private View jingxuanClickView;

  private View wenanClickView;

  private View zuixinClickView;

  private View paihangClickView;

  private View wenziClickView;

  private View biaoqingClickView;

  private View touxiangClickView;

  public TypeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View jingxuanView;
    // findRequiredView throws, with the field and method named in the message, if the source has
    // no view with R.id.jingxuan, and castView throws if that view is not a TextView. The same
    // lookup, cast, store and listener steps repeat below for each of the seven ids.
    jingxuanView = Utils.findRequiredView(source, R.id.jingxuan, "field 'jingxuanTv' and method 'onClick'");
    target.jingxuanTv = Utils.castView(jingxuanView, R.id.jingxuan, "field 'jingxuanTv'", TextView.class);
    jingxuanClickView = jingxuanView;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs. p0 is the tapped
    // view, whose id selects the case in TypeFragment.onClick.
    jingxuanView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View wenanView;
    wenanView = Utils.findRequiredView(source, R.id.wenan, "field 'wenanTv' and method 'onClick'");
    target.wenanTv = Utils.castView(wenanView, R.id.wenan, "field 'wenanTv'", TextView.class);
    wenanClickView = wenanView;
    wenanView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View zuixinView;
    zuixinView = Utils.findRequiredView(source, R.id.zuixin, "field 'zuixinTv' and method 'onClick'");
    target.zuixinTv = Utils.castView(zuixinView, R.id.zuixin, "field 'zuixinTv'", TextView.class);
    zuixinClickView = zuixinView;
    zuixinView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View paihangView;
    paihangView = Utils.findRequiredView(source, R.id.paihang, "field 'paihangTv' and method 'onClick'");
    target.paihangTv = Utils.castView(paihangView, R.id.paihang, "field 'paihangTv'", TextView.class);
    paihangClickView = paihangView;
    paihangView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View wenziView;
    wenziView = Utils.findRequiredView(source, R.id.wenzi, "field 'wenziTv' and method 'onClick'");
    target.wenziTv = Utils.castView(wenziView, R.id.wenzi, "field 'wenziTv'", TextView.class);
    wenziClickView = wenziView;
    wenziView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View biaoqingView;
    biaoqingView = Utils.findRequiredView(source, R.id.biaoqing, "field 'biaoqingTv' and method 'onClick'");
    target.biaoqingTv = Utils.castView(biaoqingView, R.id.biaoqing, "field 'biaoqingTv'", TextView.class);
    biaoqingClickView = biaoqingView;
    biaoqingView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View touxiangView;
    touxiangView = Utils.findRequiredView(source, R.id.touxiang, "field 'touxiangTv' and method 'onClick'");
    target.touxiangTv = Utils.castView(touxiangView, R.id.touxiang, "field 'touxiangTv'", TextView.class);
    touxiangClickView = touxiangView;
    touxiangView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a null here means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the fragment's references to views of the layout being discarded.
    target.jingxuanTv = null;
    target.wenanTv = null;
    target.zuixinTv = null;
    target.paihangTv = null;
    target.wenziTv = null;
    target.biaoqingTv = null;
    target.touxiangTv = null;

    // Removing each listener releases the anonymous listener that holds target, so the views no
    // longer refer to the fragment.
    jingxuanClickView.setOnClickListener(null);
    jingxuanClickView = null;
    wenanClickView.setOnClickListener(null);
    wenanClickView = null;
    zuixinClickView.setOnClickListener(null);
    zuixinClickView = null;
    paihangClickView.setOnClickListener(null);
    paihangClickView = null;
    wenziClickView.setOnClickListener(null);
    wenziClickView = null;
    biaoqingClickView.setOnClickListener(null);
    biaoqingClickView = null;
    touxiangClickView.setOnClickListener(null);
    touxiangClickView = null;

    this.target = null;
  }
}
