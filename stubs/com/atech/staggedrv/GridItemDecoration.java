// Stand-in for staggedrv's grid spacing: space (dp) between items, above the first row.
package com.atech.staggedrv;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int spanCount;

    public GridItemDecoration(Context context, int space, int spanCount) {
        this.space = Math.round(space * context.getResources().getDisplayMetrics().density);
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int top = parent.getChildAdapterPosition(view) < spanCount ? space : 0;
        outRect.set(space / 2, top, space / 2, space);
    }
}
