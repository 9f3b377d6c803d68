// Stands in for the UMeng share SDK (com.umeng.socialize); a replacement kept in stubs/.
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** One entry of the share board. */
public class SnsPlatform {

    public final SHARE_MEDIA platform;
    public final String displayName;

    public SnsPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        this.displayName = platform.getDisplayName();
    }
}
