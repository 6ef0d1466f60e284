/*
 * Binds the views of a video player screen to fields of a VideoActivity and routes a back-layout
 * click to the activity's onClick. The constructor looks up each required view in the given source
 * by resource id, casts it to the declared type and assigns it to the target. A missing or
 * mistyped view makes the lookup fail with a message naming the field. unbind reverses this: it
 * nulls every assigned field, detaches the click listener and clears the target, so it can succeed
 * only once per instance.
 */
package com.myapp.happy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;

import org.dync.ijkplayerlib.widget.media.IjkVideoView;

public class VideoActivity_ViewBinding<T extends VideoActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; it is null after unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Kept so unbind can remove the listener that was set on this view.
   */
  private View idLayoutBackView;

  /**
   * Must run only after a layout containing every id below is inside source, because each lookup
   * is required and fails otherwise.
   */
  public VideoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The string argument is used only in the error raised when the id is absent or the view has
    // another type, so it names the target field.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", IjkVideoView.class);
    target.appVideoReplayIcon = Utils.findRequiredViewAsType(source, R.id.app_video_replay_icon, "field 'appVideoReplayIcon'", ImageView.class);
    target.appVideoReplay = Utils.findRequiredViewAsType(source, R.id.app_video_replay, "field 'appVideoReplay'", LinearLayout.class);
    target.appVideoRetryIcon = Utils.findRequiredViewAsType(source, R.id.app_video_retry_icon, "field 'appVideoRetryIcon'", ImageView.class);
    target.appVideoRetry = Utils.findRequiredViewAsType(source, R.id.app_video_retry, "field 'appVideoRetry'", LinearLayout.class);
    target.appVideoSpeed = Utils.findRequiredViewAsType(source, R.id.app_video_speed, "field 'appVideoSpeed'", TextView.class);
    target.appVideoLoading = Utils.findRequiredViewAsType(source, R.id.app_video_loading, "field 'appVideoLoading'", LinearLayout.class);
    target.appVideoVolume = Utils.findRequiredViewAsType(source, R.id.app_video_volume, "field 'appVideoVolume'", TextView.class);
    target.appVideoVolumeBox = Utils.findRequiredViewAsType(source, R.id.app_video_volume_box, "field 'appVideoVolumeBox'", LinearLayout.class);
    target.appVideoBrightness = Utils.findRequiredViewAsType(source, R.id.app_video_brightness, "field 'appVideoBrightness'", TextView.class);
    target.appVideoBrightnessBox = Utils.findRequiredViewAsType(source, R.id.app_video_brightness_box, "field 'appVideoBrightnessBox'", LinearLayout.class);
    target.appVideoFastForward = Utils.findRequiredViewAsType(source, R.id.app_video_fastForward, "field 'appVideoFastForward'", TextView.class);
    target.appVideoFastForwardTarget = Utils.findRequiredViewAsType(source, R.id.app_video_fastForward_target, "field 'appVideoFastForwardTarget'", TextView.class);
    target.appVideoFastForwardAll = Utils.findRequiredViewAsType(source, R.id.app_video_fastForward_all, "field 'appVideoFastForwardAll'", TextView.class);
    target.appVideoFastForwardBox = Utils.findRequiredViewAsType(source, R.id.app_video_fastForward_box, "field 'appVideoFastForwardBox'", LinearLayout.class);
    target.playIcon = Utils.findRequiredViewAsType(source, R.id.play_icon, "field 'playIcon'", ImageView.class);
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tvCurrentTime'", TextView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
    target.imgChangeScreen = Utils.findRequiredViewAsType(source, R.id.img_change_screen, "field 'imgChangeScreen'", ImageView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.bottomProgress = Utils.findRequiredViewAsType(source, R.id.bottom_progress, "field 'bottomProgress'", ProgressBar.class);
    // The back layout is looked up as a plain View because only its click is needed, not a field;
    // the message therefore names the handler method.
    idLayoutBackView = Utils.findRequiredView(source, R.id.id_layout_back, "method 'onClick'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // previous one, so a quick double tap reaches onClick once.
    idLayoutBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Passes the clicked view through to the activity's handler.
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local first so the null check and the clears below work on one snapshot.
    T target = this.target;
    // A second call finds target null and throws instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the torn-down views be collected even while the activity object
    // stays alive.
    target.videoView = null;
    target.appVideoReplayIcon = null;
    target.appVideoReplay = null;
    target.appVideoRetryIcon = null;
    target.appVideoRetry = null;
    target.appVideoSpeed = null;
    target.appVideoLoading = null;
    target.appVideoVolume = null;
    target.appVideoVolumeBox = null;
    target.appVideoBrightness = null;
    target.appVideoBrightnessBox = null;
    target.appVideoFastForward = null;
    target.appVideoFastForwardTarget = null;
    target.appVideoFastForwardAll = null;
    target.appVideoFastForwardBox = null;
    target.playIcon = null;
    target.tvCurrentTime = null;
    target.seekbar = null;
    target.tvTotalTime = null;
    target.imgChangeScreen = null;
    target.llBottom = null;
    target.bottomProgress = null;

    // Removing the listener breaks the path from the view back to the target, which the anonymous
    // listener captures.
    idLayoutBackView.setOnClickListener(null);
    idLayoutBackView = null;
    // Cleared last because it is the marker that the bindings are gone.
    this.target = null;
  }
}
