// Stand-in for beautifylib's photo picker: no picking UI; it returns at once (RESULT_OK, "result_param") with up to 9 images found under Pictures/ and DCIM/, or an empty list.
package com.yyx.beautifylib.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import com.yyx.beautifylib.model.BLResultParam;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BLPhotoPickActivity extends Activity {
    private static final int MAX = 9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> paths = new ArrayList<>();
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), paths);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), paths);
        setResult(RESULT_OK, new Intent().putExtra("result_param", new BLResultParam(paths)));
        finish();
    }

    private static void collect(File dir, List<String> out) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (out.size() >= MAX) return;
            if (f.isDirectory()) {
                collect(f, out);
            } else if (f.getName().toLowerCase().matches(".*\\.(jpe?g|png|webp)")) {
                out.add(f.getPath());
            }
        }
    }
}
