// Stand-in for mPaaS Nebula's H5ImageUtil (library not served): loads an image from a URL off the
// main thread and hands the bitmap to the listener on the main thread (nothing when it fails).
package com.alipay.mobile.nebula.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alipay.mobile.h5container.api.H5ImageListener;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class H5ImageUtil {

    public static void loadImage(String url, H5ImageListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    main.post(() -> listener.onImage(bitmap));
                }
            } catch (IOException e) {
                Log.w("H5ImageUtil", "cannot load " + url, e);
            }
        }).start();
    }
}
