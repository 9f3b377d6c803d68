// Stands in for the GalleryPick library (com.yancy.gallerypick); a replacement kept in stubs/.
package com.yancy.gallerypick.inter;

import android.content.Context;
import android.widget.ImageView;

/** Loads a photo file into a grid cell; supplied by the app. */
public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView, int width, int height);
}
