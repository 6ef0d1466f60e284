/*
 * Looks up the fragment's two required views by id in the given root, casts them and stores them
 * in its fields. unbind sets both fields and the held target to null, so unbinding twice throws.
 */
package com.myapp.happy.fragment.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IntegralDetailOutFragment_ViewBinding<T extends IntegralDetailOutFragment> implements Unbinder {
  protected T target;

  public IntegralDetailOutFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.idSmartLayout = Utils.findRequiredViewAsType(source, R.id.id_smart_layout, "field 'idSmartLayout'", SmartRefreshLayout.class);
    target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target shows the bindings were already cleared, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.idSmartLayout = null;
    target.idRv = null;

    this.target = null;
  }
}
