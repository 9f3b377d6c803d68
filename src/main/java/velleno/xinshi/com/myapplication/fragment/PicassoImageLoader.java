/*
 * Adapts the photo picker's load call to Picasso. The local file at path is decoded at width by
 * height and center-cropped to fill that box, and the launcher icon shows until it loads.
 */
package velleno.xinshi.com.myapplication.fragment;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.yancy.gallerypick.inter.ImageLoader;

import java.io.File;

import velleno.xinshi.com.myapplication.R;

/**
 * The photo picker's ImageLoader, through Picasso.
 */
public class PicassoImageLoader implements ImageLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView, int width, int height) {
        Picasso.with(context)
                .load(new File(path))
                .placeholder(R.mipmap.ic_launcher)
                .resize(width, height)
                .centerCrop()
                .into(imageView);
    }
}
