/*
 * Reads the current display width in pixels from the given context's display metrics.
 */
package velleno.xinshi.com.myapplication.utils;

import android.content.Context;

public class DensityUtils {

    /**
     * Screen width in pixels.
     */
    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
