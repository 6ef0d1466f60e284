/*
 * Binds the full-screen video activity's single VideoView from the inflated layout into the
 * target's field. unbind clears that field and the target reference. findRequiredViewAsType fails
 * if the id is missing or the view is not a VideoView.
 */
package com.myapp.happy.activity;

import android.view.View;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.myapp.happy.R;

public class VideoFullScreenActivity_ViewBinding<T extends VideoFullScreenActivity> implements Unbinder {
  protected T target;

  public VideoFullScreenActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'videoView'", VideoView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.videoView = null;

    this.target = null;
  }
}
