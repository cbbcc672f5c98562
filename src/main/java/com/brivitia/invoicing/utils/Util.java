/*
 * Two stateless photo helpers: one reads a picked LocalMedia image and encodes it as Base64, the
 * other checks camera and storage permissions and asks for any that are missing.
 */
package com.brivitia.invoicing.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

public class Util {

    /**
     * 图片转 Base64（isCompressed 为 true 时取压缩图），第 0 项作为 v1/upload/uploadBase64V2 的 file 上传
     */
    public static ArrayList<String> getImageResult(LocalMedia media, boolean isCompressed) {
        ArrayList<String> result = new ArrayList<>();
        // With isCompressed true the compressed copy's path is read; the list always holds exactly
        // one string.
        String path = isCompressed ? media.getCompressPath() : media.getPath();
        // The whole file is read into memory and encoded in one go.
        result.add(EncodeUtils.base64Encode2String(FileIOUtils.readFile2BytesByStream(path)));
        return result;
    }

    /**
     * 相机和存储权限都已授予时返回 true，否则申请缺少的权限并返回 false
     */
    public static boolean checkPublishPermission(Activity activity) {
        ArrayList<String> permissions = new ArrayList<>();
        for (String permission : new String[]{Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}) {
            // Only missing permissions are collected: with the camera already granted, only the
            // two storage permissions are requested.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(permission);
            }
        }
        if (permissions.isEmpty()) {
            return true;
        }
        // Request code 100 identifies this request in the activity's onRequestPermissionsResult;
        // false tells the caller to wait for that result.
        ActivityCompat.requestPermissions(activity, permissions.toArray(new String[0]), 100);
        return false;
    }
}
