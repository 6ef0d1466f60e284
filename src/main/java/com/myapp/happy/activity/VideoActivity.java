/*
 * A video screen built on the BaseActivity lifecycle. initView runs after the binding fills the
 * fields; it registers the prepared callback, sets the path and starts playback. onDestroy stops
 * playback.
 */
package com.myapp.happy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.myapp.happy.R;
import com.myapp.happy.base.BaseActivity;

import org.dync.ijkplayerlib.widget.media.IjkVideoView;

/**
 * Plays the "videoUrl" extra in the IjkVideoView; the loading view is hidden once the video is
 * prepared. The back area closes the screen.
 */
public class VideoActivity extends BaseActivity {

    IjkVideoView videoView;
    ImageView appVideoReplayIcon;
    LinearLayout appVideoReplay;
    ImageView appVideoRetryIcon;
    LinearLayout appVideoRetry;
    TextView appVideoSpeed;
    LinearLayout appVideoLoading;
    TextView appVideoVolume;
    LinearLayout appVideoVolumeBox;
    TextView appVideoBrightness;
    LinearLayout appVideoBrightnessBox;
    TextView appVideoFastForward;
    TextView appVideoFastForwardTarget;
    TextView appVideoFastForwardAll;
    LinearLayout appVideoFastForwardBox;
    ImageView playIcon;
    TextView tvCurrentTime;
    SeekBar seekbar;
    TextView tvTotalTime;
    ImageView imgChangeScreen;
    LinearLayout llBottom;
    ProgressBar bottomProgress;

    @Override
    protected int getResourceId() {
        return R.layout.activity_video;
    }

    @Override
    protected void initView() {
        super.initView();
        // The listener is registered before the path is set, so it is already in place when
        // preparation finishes.
        videoView.setOnPreparedListener(mp -> appVideoLoading.setVisibility(View.GONE));
        videoView.setVideoPath(getIntent().getStringExtra("videoUrl"));
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs after super.onDestroy; videoView is still set because BaseActivity leaves the
        // binding in place.
        videoView.stopPlayback();
    }

    /**
     * Only the back area is handled; clicks from other ids fall through the switch.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_layout_back:
                onBackPressed();
                break;
        }
    }
}
