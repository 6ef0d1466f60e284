// Stand-in for staggedrv's pull-to-refresh / load-more callback.
package com.atech.staggedrv.callbacks;

public interface LoadMoreAndRefresh {
    void onLoadMore();

    void onRefresh();
}
