package com.example.baselib.utils.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads images with Glide, bound to the ImageView they go into.
 */
public class GlideUtils {

    public static RequestOptions requestOptions = new RequestOptions();

    private static final GlideUtils instance = new GlideUtils();

    public static GlideUtils getInstance() {
        return instance;
    }

    /**
     * Callers name a context or a view here; Glide takes its context from the ImageView given to
     * displayImage, so every form gives this helper.
     */
    public GlideUtils with(Object... ignored) {
        return this;
    }

    public void displayImage(String url, ImageView imageView) {
        displayImage(url, imageView, requestOptions);
    }

    public void displayImage(String url, ImageView imageView, RequestOptions options) {
        Glide.with(imageView).load(url).apply(options).into(imageView);
    }
}
