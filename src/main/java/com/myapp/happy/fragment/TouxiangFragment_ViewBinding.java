/*
 * Binds TouxiangFragment's carousel and item row from a root view by id, failing if either is
 * missing or of the wrong type. unbind clears both fields and the target, so a second call throws
 * IllegalStateException.
 */
package com.myapp.happy.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.zhouwei.mzbanner.MZBannerView;

public class TouxiangFragment_ViewBinding<T extends TouxiangFragment> implements Unbinder {
    protected T target;

    public TouxiangFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mMZBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mMZBanner'", MZBannerView.class);
        target.rmRv = Utils.findRequiredViewAsType(source, R.id.rm_rv, "field 'rmRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mMZBanner = null;
        target.rmRv = null;
        this.target = null;
    }
}
