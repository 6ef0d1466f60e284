/*
 * Plays a video full screen from a URL passed in the launching intent under "videoUrl", with
 * standard media controls and a back button that finishes the activity. initView attaches a
 * MediaController to the VideoView, sets the parsed URI and starts playback; onDestroy stops
 * playback and drops both references.
 */
package com.myapp.happy.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.myapp.happy.R;
import com.myapp.happy.base.BaseActivity;

public class VideoFullScreenActivity extends BaseActivity {


    VideoView videoView;

    ImageView back;
    private MediaController mediaController;

    @Override
    protected int getResourceId() {
        return R.layout.activity_video_full_screen;
    }

    @Override
    protected void initView() {
        back = findViewById(R.id.back_iv);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String url = getIntent().getStringExtra("videoUrl");
        Log.e("url", url);
        // Any earlier controller is dropped so each initView call gets a fresh one bound to this
        // activity.
        if (mediaController != null) {
            mediaController = null;
        }
        mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);
        mediaController.setMediaPlayer(videoView);
        videoView.setVideoURI(Uri.parse(url));
        videoView.requestFocus();
        videoView.start();
        // Playback is started again once the player is prepared, so it begins even if the earlier
        // start ran before the source was ready.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Playback is stopped before the view reference is cleared.
        videoView.stopPlayback();
        videoView = null;
        mediaController.clearFocus();
        mediaController = null;
    }
}
