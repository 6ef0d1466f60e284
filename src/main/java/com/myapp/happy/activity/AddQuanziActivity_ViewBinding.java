/*
 * Connects an AddQuanziActivity to its layout. The constructor finds the cancel, send, edit, add
 * and list views in the given root and stores them in the activity's fields. Taps on cancel, send
 * and add are routed to the activity's onClick switch. Those three views are also kept here so
 * that unbind can detach their listeners before it clears every field; calling unbind a second
 * time throws.
 */
package com.myapp.happy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;

public class AddQuanziActivity_ViewBinding<T extends AddQuanziActivity> implements Unbinder {
  protected T target;

  private View cancelTvView;

  private View sendTvView;

  private View addllView;

  public AddQuanziActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception quoting this description if the layout has no view with
    // this id, so a renamed id fails at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancelTv' and method 'onClick'");
    target.cancelTv = Utils.castView(view, R.id.cancel, "field 'cancelTv'", TextView.class);
    cancelTvView = view;
    // The debouncing listener drops a tap that comes right on the heels of the previous one, so a
    // quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send, "field 'sendTv' and method 'onClick'");
    target.sendTv = Utils.castView(view, R.id.send, "field 'sendTv'", TextView.class);
    sendTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_ll, "field 'addll' and method 'onClick'");
    target.addll = Utils.castView(view, R.id.add_ll, "field 'addll'", LinearLayout.class);
    addllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cancelTv = null;
    target.sendTv = null;
    target.editText = null;
    target.addll = null;
    target.recyclerView = null;

    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
    sendTvView.setOnClickListener(null);
    sendTvView = null;
    addllView.setOnClickListener(null);
    addllView = null;

    this.target = null;
  }
}
