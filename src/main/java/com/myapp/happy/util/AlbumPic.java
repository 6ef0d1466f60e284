package com.myapp.happy.util;

import android.app.Activity;

import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;

/**
 * Image picker on top of Album's multiple-choice screen.
 */
public class AlbumPic {

    public interface AlbumInter {
        void getResult(ArrayList<AlbumFile> result);
    }

    /**
     * Opens the picker with checked preselected and at most count images; callback gets the
     * chosen files on the main thread. Cancelling calls nothing.
     */
    public static void selectImage(Activity activity, ArrayList<AlbumFile> checked, int count, final AlbumInter callback) {
        Album.image(activity)
                .multipleChoice()
                .selectCount(count)
                .checkedList(checked)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        if (!result.isEmpty()) {
                            callback.getResult(result);
                        }
                    }
                })
                .start();
    }
}
