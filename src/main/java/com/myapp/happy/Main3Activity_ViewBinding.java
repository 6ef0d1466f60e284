/*
 * Binds the activity's views and tab click handlers from a root view, and clears them again. The
 * constructor looks up each required view by id, stores it in the activity's fields, and attaches
 * debouncing click listeners that forward to onClick. unbind undoes all of this.
 */
package com.myapp.happy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.view.NoScrollViewPager;

public class Main3Activity_ViewBinding<T extends Main3Activity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * The three clickable tab layouts are kept here so unbind can remove their listeners.
   */
  private View quanziView;

  private View homeView;

  private View meView;

  public Main3Activity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredView throws when an id is missing from the layout, and the given text names the
    // field in that error.
    target.mainViewpage = Utils.findRequiredViewAsType(source, R.id.main_viewpage, "field 'mainViewpage'", NoScrollViewPager.class);
    View view;
    // The quanzi layout is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.linlayout_quanzi, "field 'idLayoutQuanzi' and method 'onClick'");
    target.idLayoutQuanzi = Utils.castView(view, R.id.linlayout_quanzi, "field 'idLayoutQuanzi'", LinearLayout.class);
    quanziView = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after another, so a quick double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgHome = Utils.findRequiredViewAsType(source, R.id.img_home, "field 'imgHome'", ImageView.class);
    target.txtHome = Utils.findRequiredViewAsType(source, R.id.txt_home, "field 'txtHome'", TextView.class);
    target.imgMe = Utils.findRequiredViewAsType(source, R.id.img_me, "field 'imgMe'", ImageView.class);
    target.txtMe = Utils.findRequiredViewAsType(source, R.id.txt_me, "field 'txtMe'", TextView.class);
    target.imgQuanzi = Utils.findRequiredViewAsType(source, R.id.img_quanzi, "field 'imgQuanzi'", ImageView.class);
    target.txtQuanzi = Utils.findRequiredViewAsType(source, R.id.txt_quanzi, "field 'txtQuanzi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linlayout_home, "method 'onClick'");
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linlayout_me, "method 'onClick'");
    meView = view;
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
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainViewpage = null;
    target.idLayoutQuanzi = null;
    target.imgHome = null;
    target.txtHome = null;
    target.imgMe = null;
    target.txtMe = null;
    target.imgQuanzi = null;
    target.txtQuanzi = null;

    // Listeners are removed before the views are dropped, so the views no longer reach the target
    // through these anonymous listeners.
    quanziView.setOnClickListener(null);
    quanziView = null;
    homeView.setOnClickListener(null);
    homeView = null;
    meView.setOnClickListener(null);
    meView = null;

    this.target = null;
  }
}
