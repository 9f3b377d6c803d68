// Stands in for the GalleryPick library (com.yancy.gallerypick); a replacement kept in stubs/.
package com.yancy.gallerypick.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;
import com.yancy.gallerypick.inter.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Album mode: a 3-column grid of the photos in the public Pictures folder; a tap returns that
 * photo. Camera mode: takes one photo into the app's external Pictures folder.
 */
public class GalleryPickActivity extends Activity {

    private static final int REQUEST_CAMERA = 1;

    private IHandlerCallBack callBack;
    private File photo;
    private boolean done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GalleryConfig config = GalleryPick.getInstance().getGalleryConfig();
        if (config == null) {
            finish();
            return;
        }
        callBack = config.getIHandlerCallBack();
        if (savedInstanceState != null) {
            // Recreated while the camera was open: keep waiting for its result.
            String saved = savedInstanceState.getString("photo");
            photo = saved != null ? new File(saved) : null;
        } else if (callBack != null) {
            callBack.onStart();
        }
        if (getIntent().getBooleanExtra("open_camera", false)) {
            if (savedInstanceState == null) {
                openCamera(config.getProvider());
            }
        } else {
            showAlbum(config.getImageLoader());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photo != null) {
            outState.putString("photo", photo.getAbsolutePath());
        }
    }

    private void showAlbum(final ImageLoader loader) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Only files directly in the public Pictures folder whose names end in .jpg, .jpeg or .png
        // are listed. The library's album queries MediaStore for the device's images instead, so
        // photos in subfolders, elsewhere or in other formats do not appear here.
        File[] found = dir == null ? null : dir.listFiles(f -> {
            String n = f.getName().toLowerCase(Locale.ROOT);
            return f.isFile() && (n.endsWith(".jpg") || n.endsWith(".jpeg") || n.endsWith(".png"));
        });
        final List<File> photos = found == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(found));
        if (photos.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("没有图片");
            empty.setGravity(Gravity.CENTER);
            setContentView(empty);
            return;
        }
        Collections.sort(photos, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        final int size = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public Object getItem(int position) {
                return photos.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView cell = (ImageView) convertView;
                if (cell == null) {
                    cell = new ImageView(GalleryPickActivity.this);
                    cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                }
                // The file name, so a photo can be told (and tapped) by name.
                cell.setContentDescription(photos.get(position).getName());
                if (loader != null) {
                    loader.displayImage(GalleryPickActivity.this, photos.get(position).getAbsolutePath(),
                            cell, size, size);
                }
                return cell;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) ->
                end(photos.get(position).getAbsolutePath(), false));
        setContentView(grid);
    }

    private void openCamera(String authority) {
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        try {
            if (dir == null || (!dir.isDirectory() && !dir.mkdirs())) {
                throw new IllegalStateException("No external files directory");
            }
            photo = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            Uri uri = FileProvider.getUriForFile(this, authority, photo);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (RuntimeException e) {
            // No camera app, a missing or misconfigured FileProvider, or a denied permission.
            e.printStackTrace();
            end(null, true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        if (resultCode == RESULT_OK && photo != null && photo.length() > 0) {
            end(photo.getAbsolutePath(), false);
        } else {
            if (photo != null) {
                photo.delete();
            }
            end(null, false);
        }
    }

    @Override
    public void onBackPressed() {
        end(null, false);
    }

    /** Reports once: success with path, else error or cancel; then onFinish and close. */
    private void end(String path, boolean error) {
        if (!done && callBack != null) {
            if (path != null) {
                callBack.onSuccess(new ArrayList<>(Collections.singletonList(path)));
            } else if (error) {
                callBack.onError();
            } else {
                callBack.onCancel();
            }
            callBack.onFinish();
        }
        done = true;
        finish();
    }
}
