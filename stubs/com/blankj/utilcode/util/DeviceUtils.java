// Stand-in for blankj utilcode (com.blankj.utilcode.util.DeviceUtils).
package com.blankj.utilcode.util;

import android.os.Build;

public class DeviceUtils {
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }
}
