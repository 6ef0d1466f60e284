package com.myapp.happy.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

import javax.net.ssl.SSLContext;

public class CommUtils {
    public static boolean listNotEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }

    /** Package info read from an APK file, or null if it is not a readable APK. */
    public static PackageInfo getPackageInfo(String apkPath, Context context) {
        return context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
    }

    /** versionCode of the installed app, 0 if unknown. */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * TLS context for the https downloads. It keeps the platform's default trust checks, so
     * certificates are still verified.
     */
    public static SSLContext defaultSSLContext() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, null, null);
            return context;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
