// Stand-in for PictureSelector 2.x's PictureSelector (library not served): the gallery and camera
// are the device's. openGallery(...).forResult(requestCode) starts ACTION_GET_CONTENT for images
// with startActivityForResult(requestCode) (see PictureSelectionModel). obtainMultipleResult hands
// back what the result intent carries: the file paths in its string-list extra
// EXTRA_RESULT_PATHS ("com.luck.picture.lib.result_paths") - a test puts an image file's path
// there - or else the picked content's Uri: the path of a file: Uri; any other Uri's bytes are copied
// through the ContentResolver into a file in the app's cache, whose path is handed on, as the
// library hands the app a file path.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    public static final String EXTRA_RESULT_PATHS = "com.luck.picture.lib.result_paths";

    /** The app, whose ContentResolver and cache obtainMultipleResult use. */
    private static Context app;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        app = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType);
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        ArrayList<String> paths = data.getStringArrayListExtra(EXTRA_RESULT_PATHS);
        if (paths != null) {
            for (String path : paths) {
                result.add(new LocalMedia(path));
            }
        } else if (data.getData() != null) {
            Uri uri = data.getData();
            result.add(new LocalMedia("file".equals(uri.getScheme()) ? uri.getPath() : copy(uri)));
        }
        return result;
    }

    /** The path of a new file in the app's cache that holds the Uri's bytes. */
    private static String copy(Uri uri) {
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            File file = File.createTempFile("picked", null, app.getCacheDir());
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return file.getPath();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
