// Stands in for the UMeng share SDK (com.umeng.socialize); a replacement kept in stubs/.
package com.umeng.socialize.bean;

/** Share targets. toString() stays the enum name; getDisplayName() is the label shown to users. */
public enum SHARE_MEDIA {
    WEIXIN("微信"),
    WEIXIN_CIRCLE("微信朋友圈"),
    MORE(null),
    SMS(null),
    EMAIL(null),
    FLICKR(null),
    FOURSQUARE(null),
    TUMBLR(null),
    POCKET(null),
    PINTEREST(null),
    INSTAGRAM(null),
    GOOGLEPLUS(null),
    YNOTE(null),
    EVERNOTE(null);

    private final String displayName;

    SHARE_MEDIA(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName != null ? displayName : name();
    }
}
