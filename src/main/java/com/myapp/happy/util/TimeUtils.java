package com.myapp.happy.util;

public class TimeUtils {
    /** Current Unix time in seconds, as sent in the Timestamp field. */
    public static String timeStamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
