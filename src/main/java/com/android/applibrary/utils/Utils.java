/*
 * True for a null or zero-length string; spaces count as text.
 */
package com.android.applibrary.utils;

public class Utils {
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
