/*
 * Reads and writes strings in one private preferences file named config, through the application
 * context.
 */
package velleno.xinshi.com.myapplication.utils;

import android.content.Context;
import android.content.SharedPreferences;

import velleno.xinshi.com.myapplication.base.BaseApplication;

/**
 * Strings kept in the app's SharedPreferences; a missing key reads as "".
 */
public class SpUtil {

    private static SharedPreferences preferences() {
        return BaseApplication.getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static String readString(String key) {
        return preferences().getString(key, "");
    }

    public static void writeString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // it already sees the value.
        preferences().edit().putString(key, value).apply();
    }
}
