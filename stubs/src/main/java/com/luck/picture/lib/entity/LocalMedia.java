// Stand-in for PictureSelector 2.x's LocalMedia (library not served): one picked item. The
// stand-in compresses nothing, so the compressed path is the picked file's own path.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return path;
    }
}
