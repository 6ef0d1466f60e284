// Stand-in for com.yll ProgressLayout: XML children are the content; a spinner or an error text is laid over them.
package com.yll.progresslayout.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ProgressLayout extends FrameLayout {
    private ProgressBar loadingView;
    private TextView errorView;

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showLoading() {
        if (loadingView == null) {
            loadingView = new ProgressBar(getContext());
            addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        loadingView.setVisibility(VISIBLE);
        if (errorView != null) errorView.setVisibility(GONE);
    }

    public void showContent() {
        if (loadingView != null) loadingView.setVisibility(GONE);
        if (errorView != null) errorView.setVisibility(GONE);
    }

    public void showError(View.OnClickListener retry) {
        if (errorView == null) {
            errorView = new TextView(getContext());
            errorView.setText("加载失败，点击重试");
            errorView.setPadding(24, 24, 24, 24);
            addView(errorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        if (loadingView != null) loadingView.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
        errorView.setOnClickListener(retry);
    }
}
