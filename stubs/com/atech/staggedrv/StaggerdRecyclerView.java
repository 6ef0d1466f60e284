// Stand-in for staggedrv's view: a RecyclerView with a StaggeredGridLayoutManager inside a SwipeRefreshLayout.
package com.atech.staggedrv;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;

import com.atech.staggedrv.callbacks.LoadMoreAndRefresh;

public class StaggerdRecyclerView extends FrameLayout {
    private final SwipeRefreshLayout swipe;
    private final RecyclerView rv;

    public StaggerdRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipe = new SwipeRefreshLayout(context);
        rv = new RecyclerView(context);
        swipe.addView(rv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipe, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void link(StaggedAdapter adapter, int spanCount) {
        rv.setLayoutManager(new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL));
        rv.setAdapter(adapter);
        // Replays the layout animation (if any) each time the data is replaced.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                rv.scheduleLayoutAnimation();
            }
        });
    }

    public void addAnimation(int animRes) {
        rv.setLayoutAnimation(new LayoutAnimationController(AnimationUtils.loadAnimation(getContext(), animRes)));
    }

    public void addDecoration(RecyclerView.ItemDecoration decoration) {
        rv.addItemDecoration(decoration);
    }

    public void addCallbackListener(final LoadMoreAndRefresh callback) {
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                callback.onRefresh();
                swipe.setRefreshing(false);
            }
        });
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    callback.onLoadMore();
                }
            }
        });
    }
}
