/*
 * Dp-to-pixel conversion with the app's screen density, main-thread posting and a buffered stream
 * copy, shared by the views and network code.
 */
package velleno.xinshi.com.myapplication.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import velleno.xinshi.com.myapplication.base.BaseApplication;

public class CommUtil {

    public static int dp2px(int dp) {
        float density = BaseApplication.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 15 dp at density 1.5 is 22.5 + 0.5, which gives
        // 23.
        return (int) (dp * density + 0.5f);
    }

    public static void runOnMainThread(Runnable runnable) {
        // This always posts, even from the main thread, so the runnable runs later and not inline.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Copies in to out until in ends; closes neither. */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
