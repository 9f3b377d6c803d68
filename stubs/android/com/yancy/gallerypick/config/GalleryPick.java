// Stands in for the GalleryPick library (com.yancy.gallerypick); a replacement kept in stubs/.
package com.yancy.gallerypick.config;

import android.app.Activity;
import android.content.Intent;

import com.yancy.gallerypick.activity.GalleryPickActivity;

/** Entry point: set a config, then open the album or the camera. */
public class GalleryPick {

    private static final GalleryPick INSTANCE = new GalleryPick();

    private GalleryConfig config;

    private GalleryPick() {
    }

    public static GalleryPick getInstance() {
        return INSTANCE;
    }

    public GalleryPick setGalleryConfig(GalleryConfig config) {
        this.config = config;
        return this;
    }

    /** Internal: the config GalleryPickActivity reads. */
    public GalleryConfig getGalleryConfig() {
        return config;
    }

    /** Opens the album, or the camera if the config says isOpenCamera(true). */
    public void open(Activity activity) {
        start(activity, config != null && config.isOpenCamera());
    }

    public void openCamera(Activity activity) {
        start(activity, true);
    }

    private void start(Activity activity, boolean camera) {
        if (config == null) {
            throw new IllegalStateException("GalleryPick.setGalleryConfig must be called first");
        }
        // The key is read by GalleryPickActivity.
        activity.startActivity(new Intent(activity, GalleryPickActivity.class).putExtra("open_camera", camera));
    }
}
