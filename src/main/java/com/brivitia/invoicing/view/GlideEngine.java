/*
 * Gives PictureSelector one shared image engine: the private constructor blocks other instances,
 * and createGlideEngine makes it on first call.
 */
package com.brivitia.invoicing.view;

import com.luck.picture.lib.engine.ImageEngine;

/**
 * PictureSelector 的图片加载引擎，全局一个实例
 */
public class GlideEngine implements ImageEngine {
    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }
}
