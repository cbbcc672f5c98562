/*
 * Loads an image from a URL as a Bitmap through Glide, sized to 150 by 150, and passes it to the
 * callback. Only onResourceReady is handled, so a failed load never reaches the callback.
 */
package com.brivitia.invoicing.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads a share card's picture with Glide and hands it over once it is there.
 */
public class WxSharePicUtils {

    public interface GlideLoadBitmapCallback {
        void getBitmapCallback(Bitmap bitmap);
    }

    public static void getBitmap(Context context, String url, GlideLoadBitmapCallback callback) {
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>(150, 150) {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                callback.getBitmapCallback(resource);
            }

            // Nothing to release, since the bitmap goes straight to the callback and is not kept
            // here.
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}
