/*
 * Wires the web view activity's layout into its fields. The WebView and the title TextView are
 * looked up by id, and the back image forwards debounced clicks to the activity's onClick. unbind
 * undoes both steps and may run only once.
 */
package com.myapp.happy.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;

public class WebViewActivity_ViewBinding<T extends WebViewActivity> implements Unbinder {
  protected T target;

  private View idImgBack;

  public WebViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.id_img_back, "method 'onClick'");
    // Kept only so unbind can detach the click listener later.
    idImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the target is nulled at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.webView = null;
    target.title = null;

    idImgBack.setOnClickListener(null);
    idImgBack = null;

    this.target = null;
  }
}
