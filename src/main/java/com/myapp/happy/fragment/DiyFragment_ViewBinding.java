/*
 * Connects DiyFragment to its layout: the constructor looks up the four label views by id in
 * source, casts each into the matching TextView field and routes its clicks to target.onClick
 * through a DebouncingOnClickListener. Each view is also kept in a field of its own, so unbind can
 * clear the four target fields, detach every listener and drop target, after which a second unbind
 * throws.
 */
package com.myapp.happy.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;

public class DiyFragment_ViewBinding<T extends DiyFragment> implements Unbinder {
  /**
   * Null once unbind has run; unbind reads it to detect a repeated call.
   */
  protected T target;

  /**
   * Kept apart from the target's TextView fields because unbind nulls those first yet still needs
   * these views to remove their listeners.
   */
  private View scClickView;
  private View dianzanClickView;
  private View useClickView;
  private View photoClickView;

  public DiyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View scView;
    // findRequiredView throws if my_sc is missing from source, naming in its message what needed
    // it; castView throws likewise if the view is not a TextView.
    scView = Utils.findRequiredView(source, R.id.my_sc, "field 'scTv' and method 'onClick'");
    target.scTv = Utils.castView(scView, R.id.my_sc, "field 'scTv'", TextView.class);
    scClickView = scView;
    // DebouncingOnClickListener ignores further clicks, across all its instances, until the
    // current one has been handled, so two quick taps run onClick once.
    scView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View dianzanView;
    dianzanView = Utils.findRequiredView(source, R.id.my_dianzan, "field 'dianzanTv' and method 'onClick'");
    target.dianzanTv = Utils.castView(dianzanView, R.id.my_dianzan, "field 'dianzanTv'", TextView.class);
    dianzanClickView = dianzanView;
    dianzanView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View useView;
    useView = Utils.findRequiredView(source, R.id.my_use, "field 'useTv' and method 'onClick'");
    target.useTv = Utils.castView(useView, R.id.my_use, "field 'useTv'", TextView.class);
    useClickView = useView;
    useView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View photoView;
    photoView = Utils.findRequiredView(source, R.id.photos, "field 'photoTv' and method 'onClick'");
    target.photoTv = Utils.castView(photoView, R.id.photos, "field 'photoTv'", TextView.class);
    photoClickView = photoView;
    photoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local so the null check and the field clearing act on the same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.scTv = null;
    target.dianzanTv = null;
    target.useTv = null;
    target.photoTv = null;

    // Removing the listeners stops the views from holding the anonymous listener classes, which in
    // turn hold target.
    scClickView.setOnClickListener(null);
    scClickView = null;
    dianzanClickView.setOnClickListener(null);
    dianzanClickView = null;
    useClickView.setOnClickListener(null);
    useClickView = null;
    photoClickView.setOnClickListener(null);
    photoClickView = null;

    // Cleared last; this null is what makes a later unbind throw.
    this.target = null;
  }
}
