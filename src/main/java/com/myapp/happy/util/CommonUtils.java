package com.myapp.happy.util;

import android.content.Context;
import android.net.Uri;

public class CommonUtils {
    /** File path of a file:// uri (the only kind the callers pass). */
    public static String getFilePath(Context context, Uri uri) {
        return uri.getPath();
    }
}
