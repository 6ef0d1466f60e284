/*
 * Shows one child view per adapter item and passes taps on those children to an optional listener.
 * setAdapter stores the adapter, sets the adapter's layout field to this layout, then calls
 * changeAdapter. changeAdapter clears every child and builds each item's view again, so each
 * rebuild replaces the old views and their click handlers. The adapter must be set before
 * changeAdapter runs.
 */
package com.myapp.happy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * FlowLayout filled from a TagAdapter, one child per item; reports taps on a tag.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter adapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        changeAdapter();
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    /**
     * Rebuilds the children from the adapter's current data.
     */
    void changeAdapter() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A per-iteration copy of i for the lambda. The listener field is read when the tap
            // happens, so a listener set after the rebuild still gets taps.
            final int position = i;
            View view = adapter.getView(this, i, adapter.getItem(i));
            view.setOnClickListener(v -> {
                if (onTagClickListener != null) onTagClickListener.onTagClick(v, position, this);
            });
            addView(view);
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
