// Stand-in for blankj utilcode (com.blankj.utilcode.util.Utils): the application the helpers use.
package com.blankj.utilcode.util;

import android.app.Application;

public class Utils {
    private static Application app;

    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        return app;
    }
}
