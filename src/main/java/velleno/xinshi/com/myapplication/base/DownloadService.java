/*
 * Started service that fetches an APK on a background thread. Back on the main thread, it either
 * opens the installer or shows a failure toast, and then stops itself. The download goes to the
 * app's external Downloads folder under one fixed file name, so each run overwrites the previous
 * file. install hands that file to the installer as a content URI.
 */
package velleno.xinshi.com.myapplication.base;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import velleno.xinshi.com.myapplication.utils.CommUtil;

/**
 * Downloads the APK at the extra "downUrl" and hands it to the package installer.
 */
public class DownloadService extends Service {

    public static final String APK_TYPE = "application/vnd.android.package-archive";

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // A null intent or a missing extra ends this start at once. START_NOT_STICKY means the
        // service is not recreated to retry if it is killed.
        final String downUrl = intent == null ? null : intent.getStringExtra("downUrl");
        if (downUrl == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        final File apk = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean done = download(downUrl, apk);
                CommUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (done) {
                            install(apk);
                        } else {
                            Toast.makeText(DownloadService.this, "下载失败", Toast.LENGTH_SHORT).show();
                        }
                        // stopSelf with this startId ends the service only if no later start has
                        // arrived, so an overlapping download keeps going.
                        stopSelf(startId);
                    }
                });
            }
        }).start();
        return START_NOT_STICKY;
    }

    private boolean download(String downUrl, File apk) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(downUrl).openConnection();
            try {
                // Any status other than 200 counts as failure. Exceptions are logged and also
                // return false.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return false;
                }
                // The Downloads folder may not exist yet, so it is created before the file is
                // opened.
                apk.getParentFile().mkdirs();
                InputStream in = connection.getInputStream();
                OutputStream out = new FileOutputStream(apk);
                CommUtil.copy(in, out);
                out.close();
                in.close();
                return true;
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            Log.e("VUE", "download failed", e);
            return false;
        }
    }

    private void install(File apk) {
        // The authority must match a FileProvider declared for the app. The read grant lets the
        // installer open the URI, and NEW_TASK is needed to start an activity from a service.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, APK_TYPE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
