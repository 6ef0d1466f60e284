// Stand-in for blankj utilcode (com.blankj.utilcode.util.StringUtils).
package com.blankj.utilcode.util;

public class StringUtils {
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
