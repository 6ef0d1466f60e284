package com.myapp.happy.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.myapp.happy.activity.VideoFullScreenActivity;

import java.util.List;

/**
 * Shows up to 9 images and videos in a grid: one item large, four as 2x2, otherwise 3 columns.
 * A video cell shows a play icon and opens VideoFullScreenActivity when tapped.
 */
public class NineGridTestLayout extends ViewGroup {
    private final int gap;
    private boolean corner = true;

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    /**
     * Rounded image corners for cells made by later setUrlList calls.
     */
    public void setCorner(boolean corner) {
        this.corner = corner;
    }

    /**
     * Replaces the cells; the layout is shown, or hidden when the list is empty.
     */
    public void setUrlList(List<String> urls) {
        removeAllViews();
        setVisibility(urls.isEmpty() ? GONE : VISIBLE);
        for (int i = 0; i < urls.size() && i < 9; i++) {
            final String url = urls.get(i);
            ImageView iv = corner ? new RoundImageView(getContext(), null) : new ImageView(getContext());
            if (url.toLowerCase().matches(".*\\.(mp4|3gp|mov|avi|flv|mkv|m3u8)(\\?.*)?")) {
                iv.setBackgroundColor(Color.BLACK);
                iv.setScaleType(ImageView.ScaleType.CENTER);
                iv.setImageResource(android.R.drawable.ic_media_play);
                iv.setOnClickListener(v -> getContext().startActivity(
                        new Intent(getContext(), VideoFullScreenActivity.class).putExtra("videoUrl", url)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
            } else {
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(getContext()).load(url).into(iv);
            }
            addView(iv);
        }
    }

    private int columns() {
        int n = getChildCount();
        return n == 1 ? 1 : n == 4 ? 2 : 3;
    }

    private int cellSize(int width) {
        int cell = (width - 2 * gap) / 3;
        return getChildCount() == 1 ? 2 * cell + gap : cell;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int n = getChildCount();
        int cell = cellSize(width);
        int rows = (n + columns() - 1) / columns();
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < n; i++) {
            getChildAt(i).measure(spec, spec);
        }
        setMeasuredDimension(width, rows == 0 ? 0 : rows * cell + (rows - 1) * gap);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        int cols = columns();
        for (int i = 0; i < getChildCount(); i++) {
            int left = i % cols * (cell + gap);
            int top = i / cols * (cell + gap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
