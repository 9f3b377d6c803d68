// Stands in for the GalleryPick library (com.yancy.gallerypick); a replacement kept in stubs/.
package com.yancy.gallerypick.utils;

import android.support.v4.content.FileProvider;

/** The picker's own FileProvider, so that its authority does not clash with the app's. */
public class GalleryFileProvider extends FileProvider {
}
