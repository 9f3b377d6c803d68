// Stands in for the UMeng share SDK (com.umeng.socialize); a replacement kept in stubs/.
package com.umeng.socialize.media;

import android.content.Context;

/** A thumbnail from an app resource. The plain-text share sheet does not send it. */
public class UMImage {

    private final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
