/*
 * Runs once per process before any activity starts. It stores the application context in a static
 * field, then initialises each library in turn, with the album picker loading its images through
 * Glide.
 */
package com.myapp.happy;

import android.app.Application;
import android.content.Context;
import android.widget.ImageView;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.myapp.happy.util.TTAdManagerHolder;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;

/**
 * Sets the static application context and initialises utilcode, OkGo, the album picker and the
 * ad SDK before any screen runs.
 */
public class MyApplication extends Application {
    /**
     * Holds the application context rather than an activity, so static users never keep a finished
     * screen alive. It is null until onCreate runs.
     */
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Utils.init(this);
        OkGo.getInstance().init(this);
        Album.initialize(AlbumConfig.newBuilder(this)
                .setAlbumLoader(new AlbumLoader() {
                    @Override
                    public void load(ImageView imageView, AlbumFile albumFile) {
                        // Album files are passed to the path overload, so both kinds of request
                        // load through Glide.
                        load(imageView, albumFile.getPath());
                    }

                    @Override
                    public void load(ImageView imageView, String url) {
                        Glide.with(imageView.getContext()).load(url).into(imageView);
                    }
                })
                .build());
        TTAdManagerHolder.init(this);
    }
}
