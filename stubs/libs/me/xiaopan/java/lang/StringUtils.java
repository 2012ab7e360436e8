/*
 * Stand-in for the StringUtils class of the me.xiaopan Java utility library, which no registry
 * serves: the two members the app calls.
 */
package me.xiaopan.java.lang;

import java.util.regex.Pattern;

public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** The parts of s between the separators, empty parts kept; null for a null string. */
    public static String[] split(String s, char separator) {
        return s == null ? null : s.split(Pattern.quote(String.valueOf(separator)), -1);
    }
}
