package velleno.xinshi.com.myapplication.base;

import android.app.Application;
import android.content.Context;

import org.litepal.LitePal;

/**
 * The app's Application. It keeps the application context for the helpers that have no other one
 * and sets up LitePal's database at start.
 */
public class BaseApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        LitePal.initialize(this);
    }

    public static Context getContext() {
        return context;
    }
}
