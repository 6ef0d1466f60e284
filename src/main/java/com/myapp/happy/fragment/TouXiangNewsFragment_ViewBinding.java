/*
 * Binds TouXiangNewsFragment's four view fields from a root view by id, and the
 * Utils.findRequired* calls fail if a view is missing or of the wrong type. Clicks on the search
 * icon go to target.onViewClicked through a DebouncingOnClickListener. unbind clears the fields
 * and the listener and may run once, since a second call throws IllegalStateException.
 */
package com.myapp.happy.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TouXiangNewsFragment_ViewBinding<T extends TouXiangNewsFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listener from the same view it was set on.
     */
    private View searchIvClickView;

    public TouXiangNewsFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTypeRv = Utils.findRequiredViewAsType(source, R.id.tuwen_type_rv, "field 'mTypeRv'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tuwen_search_iv, "field 'mSearchIv' and method 'onViewClicked'");
        target.mSearchIv = Utils.castView(view, R.id.tuwen_search_iv, "field 'mSearchIv'", ImageView.class);
        searchIvClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.tuwen_smart_layout, "field 'mSmartLayout'", SmartRefreshLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'mRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mTypeRv = null;
        target.mSearchIv = null;
        target.mSmartLayout = null;
        target.mRv = null;

        // Removing the listener drops its reference to target before the view reference itself is
        // released.
        searchIvClickView.setOnClickListener(null);
        searchIvClickView = null;

        this.target = null;
    }
}
