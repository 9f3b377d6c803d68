/*
 * An ImageView with only the context constructor, so it is created in code.
 */
package velleno.xinshi.com.myapplication.view;

import android.content.Context;
import android.widget.ImageView;

/**
 * A banner page's image.
 */
public class MyImageView extends ImageView {

    public MyImageView(Context context) {
        super(context);
    }
}
