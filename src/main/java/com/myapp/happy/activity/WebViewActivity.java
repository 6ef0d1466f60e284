package com.myapp.happy.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.myapp.happy.R;
import com.myapp.happy.base.BaseActivity;

/**
 * Shows the H5 page of the "url" extra under the "title" extra. Also opened before login (from
 * the splash tip dialog), so it needs no token.
 */
public class WebViewActivity extends BaseActivity {

    WebView webView;
    TextView title;

    @Override
    protected int getResourceId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView() {
        super.initView();
        title.setText(getIntent().getStringExtra("title"));
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this view instead of an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_img_back:
                onBackPressed();
                break;
        }
    }
}
