/*
 * Wraps the WeChat open SDK for sharing, login and mini-program payment, plus helpers that turn
 * bitmaps and network streams into byte arrays. regToWx creates the shared static api that every
 * share and login method sends through, so it must run before any of them. Image shares load with
 * Glide on a new thread, encode an 80x80 thumbnail through bmpToByteArray and send with a
 * time-stamped transaction. getHtmlByteArray downloads bytes through inputStreamToByte and
 * recompresses anything over 32 KB with compressByQuality's binary search over JPEG quality.
 */
package com.brivitia.invoicing.utils;

import static com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.example.baselib.utils.utils.ToastUtils;
import com.example.baselib.utils.utils.Util;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.brivitia.invoicing.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class WxUtils {

    public static final String PACKAGE_WE_CHAT = "com.tencent.mm";

    /**
     * Returns null until regToWx has run.
     */
    public static IWXAPI getApi(){
        return WxUtils.api;
    }

    /**
     * Creates the api with signature checking off (the false argument) and registers the app id;
     * calling it again replaces the shared instance.
     */
    public static void regToWx(Context context) {
        api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID",false);
        // 将该app注册到微信
        api.registerApp("YOUR_WX_APP_ID");
    }
    /**
     * Public and static, so callers may read or replace it directly as well as through getApi.
     */
    public static IWXAPI api;//微信分享

    /**判断是否安装微信
     * @param context
     * @return
     */
    public static boolean isAvailableWeChat(Context context){
        boolean installed = isAvailable(context,PACKAGE_WE_CHAT);
        if(!installed){
            ToastUtils.show(context,"请先安装微信");
        }
        return installed;
    }
    /**
     * 检查app是否已安装，使用系统api
     * @param context
     * @param package_name
     * @return
     */
    public static boolean isAvailable(Context context,String package_name){
        PackageManager pm=context.getPackageManager();
        // Scans every installed package instead of looking up one name, and the match ignores
        // case; on Android 11 and later the list holds only packages visible to this app.
        List<PackageInfo> packages= pm.getInstalledPackages(0);
        for (int i=0;i<packages.size();i++){
            PackageInfo packageInfo=packages.get(i);
            if(packageInfo.packageName.equalsIgnoreCase(package_name)){
                return true;
            }
        }
        return false;
    }


    /**
     * Side length in pixels of the square launcher thumbnail built in wxToMiniPro.
     */
    private static final int THUMB_SIZE = 150;

    //分享小程序商品
    public static void wxToMiniPro(Context context, String webPageUrl, String userName, String pathUrl, String title, String descs, String imgUrl) {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = webPageUrl;
        //正式版
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgramObj.userName= "YOUR_SHARE_MINI_PROGRAM_ID";
        miniProgramObj.path =pathUrl;

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;
        msg.description = descs;
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
        bmp.recycle();
        // The request is built and sent only inside this callback, after WxSharePicUtils has
        // produced a bitmap for imgUrl; that bitmap is encoded into thumbData.
        WxSharePicUtils.getBitmap(context,imgUrl, new WxSharePicUtils.GlideLoadBitmapCallback() {
            @Override
            public void getBitmapCallback(Bitmap thumbBmp) {
                msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The transaction id starts with miniProgram.
                req.transaction = buildTransaction("miniProgram");
                req.message = msg;
                // WXSceneSession targets a chat, so this share always goes to a conversation
                // rather than the timeline.
                req.scene = SendMessageToWX.Req.WXSceneSession;
                api.sendReq(req);
            }
        });
    }

    //间接分享
    public static void shareToWxWeb(final Context context,String webpageUrl, String title, String description,String img,int status) {
        // Runs on a new thread because Glide's get() blocks until the image loads and must not be
        // called on the main thread.
        new Thread(() -> {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = webpageUrl;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = description;
            try {
                // SIZE_ORIGINAL loads the image at full size before it is scaled down.
                Bitmap bitmap = Glide.with(context).asBitmap()
                       .load(img)
                       .into(SIZE_ORIGINAL, SIZE_ORIGINAL)
                       .get();
               int h = 80; // 自定义缩略图的高度
               int w = 80;  // 自定义缩略图的宽度
               // Scales to 80x80 without filtering; bmpToByteArray then encodes it as JPEG at
               // quality 80 and recycles it.
               Bitmap bmp = Bitmap.createScaledBitmap(bitmap, w, h, false);
               msg.thumbData = bmpToByteArray(bmp, true);
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            // status is used directly as the scene, for example SendMessageToWX.Req.WXSceneSession
            // for a chat.
            req.scene = status;
            api.sendReq(req);

        }).start();

    }
    public static void shareImageToWx(final Context context, String url,int status){
        // An empty or null url shares nothing and starts no thread.
        if(!TextUtils.isEmpty(url)){
            new Thread(() -> {
                WXMediaMessage msg = new WXMediaMessage();
                try {
                        final Bitmap bitmap = Glide.with(context).asBitmap()
                                .load(url)
                                .into(SIZE_ORIGINAL, SIZE_ORIGINAL).get();
                    // The full bitmap goes into the image object; only the 80x80 copy below
                    // becomes the thumbnail.
                    WXImageObject imageObject = new WXImageObject(bitmap);
                    msg.mediaObject = imageObject;
                    //设置缩略图
                    int h = 80; // 自定义缩略图的高度
                    int w = 80;  // 自定义缩略图的宽度
                    Bitmap bmp = Bitmap.createScaledBitmap(bitmap, w, h, false);
                    msg.thumbData = bmpToByteArray(bmp, true);

                } catch (ExecutionException e) {
                    e.printStackTrace();
                    return;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
                // A caught load failure sends nothing, as msg would have no mediaObject.
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("img");
                req.message = msg;
                req.scene = status;
                api.sendReq(req);
            }).start();

        }
    }


    /**
     * Encodes as JPEG at quality 80. A recycled bitmap writes nothing and gives an empty array, as
     * does a null bitmap when needRecycle is false.
     */
    public static byte [] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        if(bmp != null) {
            if (!bmp.isRecycled()) {
                bmp.compress(Bitmap.CompressFormat.JPEG, 80, output);
            }
        }
        // Recycling invalidates the caller's bitmap, so it must not be drawn afterwards.
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    private static String buildTransaction(final String type) {
        // Appends the current epoch milliseconds to type, so img gives img followed by the
        // millisecond count; two shares in the same millisecond would get the same id.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Asks for the user-info scope; WeChat echoes state back in the auth response, which is how
     * this request differs from wxLoginBind.
     */
    public static void wxLogin() {
        //微信登录
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state =  "wechat_sdk_demo_test";
        api.sendReq(req);
    }

    /**
     * Same request as wxLogin except that state is bindwx.
     */
    public static void wxLoginBind() {
        //微信绑定

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state =  "bindwx";
        api.sendReq(req);
    }
    //网络连接
    public static byte[] getHtmlByteArray(final String url) {
        URL realUrl = null;
        byte[] byteArray = null;
        InputStream is = null;
        HttpURLConnection conn = null;
        try {
            realUrl = new URL(url);
            conn = (HttpURLConnection) realUrl.openConnection();

            // Only a 200 response opens the stream; otherwise is stays null.
            if(conn.getResponseCode() == HttpURLConnection.HTTP_OK){
                is = conn.getInputStream();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // When is is null, inputStreamToByte catches the resulting exception and returns null, so
        // every failure comes back as null.
        byteArray = inputStreamToByte(is);
        if (conn != null) {
            conn.disconnect();
        }
        //判断一下大小 限制在 32 KB之内
        if (byteArray != null && byteArray.length > 32*1024) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            byteArray = bitmap == null ? null : compressByQuality(bitmap, 32*1024, true);
        }
        return byteArray;
    }
    //质量压缩法
    public static byte[] compressByQuality(Bitmap image, long maxSize, boolean needRecycle) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bytes = null;
        if (baos.size() <= maxSize) {
            bytes = baos.toByteArray();
        } else {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, 0, baos);
            // A quality-0 result of maxSize or more is returned unchanged, since there is no lower
            // quality left to try.
            if (baos.size() >= maxSize) {
                bytes = baos.toByteArray();
            } else {
                // 二分法寻找最佳的压缩值
                int start = 0;
                int end = 100;
                int mid = 0;
                // Binary search over quality. From 0..100, mid is 50: an oversized result sets end
                // to 49, an undersized one sets start to 51. It ends with end on the highest quality
                // found to fit.
                while (start <= end) {
                    mid = (start + end) / 2;
                    baos.reset();
                    image.compress(Bitmap.CompressFormat.JPEG, mid, baos);
                    long len = baos.size();
                    // An exact hit stops early, leaving baos with that quality's bytes.
                    if (len == maxSize) {
                        break;
                    } else if (len > maxSize) {
                        end = mid - 1;
                    } else {
                        start = mid + 1;
                    }
                }
                // 最后一次压缩结果过大时，改用能放下的最高质量重新压缩
                if (end == mid - 1) {
                    baos.reset();
                    image.compress(Bitmap.CompressFormat.JPEG, end, baos);
                }
                // After an exact hit, or when the final probe fit, baos already holds that probe's
                // bytes and is used as is.
                bytes = baos.toByteArray();
            }
        }
        // Recycles only when asked and the bitmap is still valid, so the caller's bitmap is
        // unusable afterwards.
        if (needRecycle) {
            if (image != null && !image.isRecycled()) {
                image.recycle();
            }
        }
        return bytes;
    }

    //输入流转 byte 数组
    public static byte[] inputStreamToByte(final InputStream is) {
        try {
            ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
            int ch;
            while ((ch = is.read()) != -1) {
                bytestream.write(ch);
            }
            byte imgdata[] = bytestream.toByteArray();
            bytestream.close();
            return imgdata;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Builds its own api instance instead of the shared one, so regToWx is not needed first. It
     * launches the release mini program at the pay page, with order, type, uid and token joined
     * into the query string as given.
     */
    public static void goMiniProChatPay(Context context, String orderSn, String chargeTypePay,String uid,String token) {
            IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "YOUR_PAY_MINI_PROGRAM_ID";  // 原始ID
            req.path = "/pages/pay/index"+"?ordersn="+orderSn+"&type="+chargeTypePay+"&uid="+uid+"&token="+token;
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
            api.sendReq(req);
    }

}
