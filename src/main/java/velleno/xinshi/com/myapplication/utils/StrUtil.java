package velleno.xinshi.com.myapplication.utils;

import java.util.regex.Pattern;

public class StrUtil {

    /**
     * True when the whole text matches regex.
     */
    public static boolean check(String text, String regex) {
        return text != null && Pattern.matches(regex, text);
    }
}
