// Stand-in for blankj utilcode (com.blankj.utilcode.util.LogUtils): the arguments joined with ", ".
package com.blankj.utilcode.util;

import android.text.TextUtils;
import android.util.Log;

public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void e(Object... contents) {
        Log.e(TAG, TextUtils.join(", ", contents));
    }

    public static void i(Object... contents) {
        Log.i(TAG, TextUtils.join(", ", contents));
    }
}
