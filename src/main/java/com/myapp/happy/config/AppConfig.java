/*
 * Gathers app-wide constants (intent extra and action keys, page addresses, request and message
 * codes, an image query suffix) and computes the folder downloads are written to. getDownloadPath
 * starts from the app's external files folder and walks up parent folders until the path no longer
 * contains /Android, then appends yuetu, under DCIM when the file is an image.
 */
package com.myapp.happy.config;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Objects;

public class AppConfig {
   public static final String EXTRA_INTEGER = "com.myapp.happy.extra_integer";

    //帮助中心
    public static final String HELP_CENTER_URL = "https://www.app-site.example/apph5/help.html";

    //关于我们
    public static final String ABOUT_SERVICE_URL = "https://www.app-site.example/apph5/about.html";

    //签到攻略
    public static final String QIANDAO_GONGLUE_URL = "https://www.app-site.example/apph5/intro.html";

    //邀请好友
    public static final String YAOQING_FRIEND_URL = "https://www.app-site.example/gg/gg.html";

    //安装权限的返回码
    public static final int INSTALL_PERMISS_CODE = 0x0555;

    /**
     * Appended to an image address as its query string; it starts with ?, so the address it is
     * added to should carry no query yet.
     */
    public static final String IMG_THUNMBNAIL="?imageMogr2/thumbnail/400x";

    public static final String JINGXUAN_DETAIL_BEAN="detailsBean";

    public static final String DOWNLOAD_IMG_URL="imgUrlString";

    public static final String ACTION_REFRESH_PROGRESSBAR =
            "com.myapp.happy.action_refresh_progressbar";
    public static final String EXTRA_STRING1 =
            "com.myapp.happy.extrastring1";
    public static final String ACTION_INSTALL =
            "com.myapp.happy.action_install";
    /**
     * DOWNLOADING and DOWNLOAD_COMPLETE are two distinct int codes, and code that switches on them
     * relies on their differing.
     */
    public static final int DOWNLOADING = 0x3333333;
    public static final int DOWNLOAD_COMPLETE = 0x4444444;

    public static String getDownloadPath(Context context, boolean isImg){
        // getExternalFilesDir(null) can return null when shared storage is unavailable; the first
        // requireNonNull then throws NullPointerException instead of a path being returned.
        File rootFile = context.getExternalFilesDir(null);
        // 向上查找到 /Android 目录之外的外部存储根目录
        do {
            Objects.requireNonNull(rootFile);
            // Each pass moves one folder up, e.g. /storage/emulated/0/Android/data/pkg/files
            // becomes .../data/pkg, .../data, .../Android, then /storage/emulated/0, where the
            // loop ends because /Android no longer appears.
            rootFile = rootFile.getParentFile();
            // getParentFile returns null above the filesystem root, so if every ancestor contains
            // /Android this throws rather than looping forever.
            Objects.requireNonNull(rootFile);
        } while (rootFile.getAbsolutePath().contains("/Android"));
        Objects.requireNonNull(rootFile);
        String downloadPath = rootFile.getAbsolutePath();
        // Images give <root>/DCIM/yuetu, anything else <root>/yuetu; no folder is created here.
        return isImg ? downloadPath + "/" + Environment.DIRECTORY_DCIM + "/"  + "yuetu" : downloadPath + "/"  + "yuetu";
    }
}
