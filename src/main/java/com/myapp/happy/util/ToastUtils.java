package com.myapp.happy.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    /** A short toast; a null message shows as an empty toast. */
    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg == null ? "" : msg, Toast.LENGTH_SHORT).show();
    }
}
