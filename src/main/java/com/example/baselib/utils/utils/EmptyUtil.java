/*
 * Tests whether a string is null or holds only whitespace.
 */
package com.example.baselib.utils.utils;

public class EmptyUtil {

    public static boolean isEmpty(String s) {
        // Trimming first makes "  " count as empty.
        return s == null || s.trim().isEmpty();
    }
}
