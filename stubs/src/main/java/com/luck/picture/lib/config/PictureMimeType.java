// Stand-in for PictureSelector 2.x's PictureMimeType (library not served): the kind of media to
// pick and the image file format.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static int ofImage() {
        return 1;
    }

    public static String ofPNG() {
        return ".png";
    }
}
