package com.myapp.happy.util;

import java.util.Random;

public class RandomUtil {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final Random RANDOM = new Random();

    /** A random 8-digit nonce. */
    public static long getNum() {
        return 10000000L + RANDOM.nextInt(90000000);
    }

    /** length random letters and digits. */
    public static String getRandomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /** A random int between the two bounds, both included, whichever order they come in. */
    public static int getRandomBetween(int a, int b) {
        int min = Math.min(a, b);
        return min + RANDOM.nextInt(Math.abs(a - b) + 1);
    }
}
