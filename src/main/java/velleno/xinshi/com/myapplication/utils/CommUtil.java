package velleno.xinshi.com.myapplication.utils;

import android.os.Handler;
import android.os.Looper;

import velleno.xinshi.com.myapplication.base.BaseApplication;

public class CommUtil {

    public static int dp2px(int dp) {
        float density = BaseApplication.getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
