// Stands in for the GalleryPick library (com.yancy.gallerypick); a replacement kept in stubs/.
package com.yancy.gallerypick.config;

import com.yancy.gallerypick.inter.IHandlerCallBack;
import com.yancy.gallerypick.inter.ImageLoader;

import java.util.List;

/**
 * Picker settings. Each Builder owns one config and writes into it directly, so
 * getBuilder().isOpenCamera(true).build() changes the same config object.
 */
public class GalleryConfig {

    private final Builder builder;
    private ImageLoader imageLoader;
    private IHandlerCallBack iHandlerCallBack;
    private String provider;
    private boolean openCamera;

    private GalleryConfig(Builder builder) {
        this.builder = builder;
    }

    public Builder getBuilder() {
        return builder;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public IHandlerCallBack getIHandlerCallBack() {
        return iHandlerCallBack;
    }

    /** FileProvider authority used for the camera photo. */
    public String getProvider() {
        return provider;
    }

    public boolean isOpenCamera() {
        return openCamera;
    }

    public static class Builder {

        private final GalleryConfig config = new GalleryConfig(this);

        public Builder imageLoader(ImageLoader imageLoader) {
            config.imageLoader = imageLoader;
            return this;
        }

        public Builder iHandlerCallBack(IHandlerCallBack callBack) {
            config.iHandlerCallBack = callBack;
            return this;
        }

        public Builder provider(String authority) {
            config.provider = authority;
            return this;
        }

        public Builder isOpenCamera(boolean openCamera) {
            config.openCamera = openCamera;
            return this;
        }

        // The settings below are accepted for the caller but not used: this picker always
        // returns one photo, uncropped, and has no camera cell or custom folder.

        public Builder pathList(List<String> pathList) {
            return this;
        }

        public Builder multiSelect(boolean multiSelect) {
            return this;
        }

        public Builder multiSelect(boolean multiSelect, int maxSize) {
            return this;
        }

        public Builder maxSize(int maxSize) {
            return this;
        }

        public Builder crop(boolean crop) {
            return this;
        }

        public Builder isShowCamera(boolean showCamera) {
            return this;
        }

        public Builder filePath(String filePath) {
            return this;
        }

        public GalleryConfig build() {
            return config;
        }
    }
}
