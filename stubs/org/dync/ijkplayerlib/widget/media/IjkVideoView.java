// Stand-in for ijkplayer's IjkVideoView: a FrameLayout around android.widget.VideoView, delegating to it.
package org.dync.ijkplayerlib.widget.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

public class IjkVideoView extends FrameLayout {
    private final VideoView video;

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        video = new VideoView(context);
        addView(video, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setVideoPath(String path) { video.setVideoPath(path); }

    public void start() { video.start(); }

    public void stopPlayback() { video.stopPlayback(); }

    /**
     * The library's IjkVideoView takes an IMediaPlayer.OnPreparedListener here; this stub takes
     * android.media.MediaPlayer's listener instead.
     */
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) { video.setOnPreparedListener(l); }
}
