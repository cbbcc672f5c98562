/*
 * Shows a web page in a CycWebView under a title bar, and puts the stored user's id, token and
 * member id into the user agent. The page's JavaScript can call the inner JsMessage through a
 * bridge named "NativeMethod". The title and URL come from intent extras through ARouter injection
 * in initView, which must run before they are read. A file input on the page goes to the chrome
 * client, which stores the page's callback and opens a camera-or-gallery dialog. onActivityResult
 * then hands back the chosen URI and clears the callback. Bridge calls can navigate, open other
 * screens, show a closing countdown dialog, clear the login or record an order number.
 */
package com.brivitia.invoicing.view.custom;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.example.baselib.base.BaseWebViewMVPActivity;
import com.example.baselib.base.LibApp;
import com.example.baselib.base_module.utils.ActivityTaskManager;
import com.example.baselib.base_module.utils.DialogUtils;
import com.example.baselib.base_module.view.DialogView;
import com.example.baselib.event.Message;
import com.example.baselib.utils.utils.Constant;
import com.example.baselib.utils.utils.CommonActivityManager;
import com.example.baselib.utils.utils.SPUtils;
import com.example.baselib.utils.utils.TokenUtils;
import com.example.baselib.widget.CycWebView;
import com.example.baselib.widget.TitleBar;
import com.yanzhenjie.permission.AndPermission;
import com.brivarel.router.config.AppApiConstant;
import com.brivitia.invoicing.MainActivity;
import com.brivitia.invoicing.R;
import com.brivitia.invoicing.business.home.activity.WholesaleNquiryActivity;
import com.brivitia.invoicing.business.home.bean.WebBannerBean;
import com.brivitia.invoicing.pay.PayBody;
import com.brivitia.invoicing.pay.PayContract;
import com.brivitia.invoicing.pay.PayPresenter;
import com.brivitia.invoicing.utils.CountDownUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * The presenter is a PayPresenter created in initInjector. The PayContract and page-load callbacks
 * are left empty here.
 */
public class ZdWebAct extends BaseWebViewMVPActivity<PayPresenter> implements PayContract.View, CycWebView.OnPageLoadTitleListener {

    @BindView(R.id.webview)
    CycWebView webview;

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    /**
     * Filled from the "title" extra by the generated injector. When it is empty, the title bar is
     * not set from it.
     */
    public String title;

    /**
     * Filled from the "webUrl" extra and loaded into the web view in initView.
     */
    public String webUrl;
    /**
     * The countdown text inside the close-screen dialog. It is only set after the bridge's
     * onDialog has built that dialog.
     */
    private TextView mTv;
    JsMessage jsMessage;
    /**
     * The order number last passed by the page through againPay or appPay. onRestart appends it to
     * the results URL.
     */
    String ordSn;

    /**
     * Lets onActivityResult tell gallery picks (128) apart from camera shots (129).
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 128;   //定义请求对象
    private static final int FILE_CAMERA_RESULT_CODE = 129;
    /**
     * Callback from the older openFileChooser hooks, which take a single Uri. It is answered with
     * one URI or null and then set to null.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Callback from onShowFileChooser, which takes an array. Each result path answers it with URIs
     * or null and then sets it to null, so the page can open the chooser again.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * The path the camera is told to write to. onActivityResult reads it back when the camera
     * result carries no data URI.
     */
    private String cameraFilePath;

    /**
     * The countdown dialog built by the bridge's goSigndHotel. The countdown's finish checks it
     * for null before dismissing.
     */
    private DialogView loading;
    /**
     * The running countdown. The dialog's close button cancels it and sets it to null.
     */
    private CountDownUtil mCountDownUtil;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected CycWebView getWebview() {
        return webview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns webview and titleBar through the generated ZdWebAct_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void initInjector() {
        // This bridge object is registered with the web view under "NativeMethod" in initView.
        jsMessage = new JsMessage(this);
        mPresenter = new PayPresenter();
    }

    @Override
    protected void initView() {
        // Must come before title and webUrl are read below, because it fills them from the intent
        // extras.
        ARouter.getInstance().inject(this);
        webview.setOnPageLoadTitleListener(this);

        String oldUA = webView.getSettings().getUserAgentString();
        // Appends ";id$token$member_id" of the stored user to the existing UA. For example
        // "...;42$abc$7" lets the page read the session.
        String currentUserAgent = oldUA + ";" + SPUtils.getUser(LibApp.getInstance()).getId() + "$" + SPUtils.getUser(LibApp.getInstance()).getToken() + "$" + SPUtils.getUser(LibApp.getInstance()).getMember_id();
        //替换UA信息
        webView.getSettings().setUserAgentString(currentUserAgent);

        // Page script calls window.NativeMethod.name(), and only JsMessage methods marked
        // @JavascriptInterface are reachable.
        webView.addJavascriptInterface(jsMessage, getJsBridgeName());
        addWebChrome();
        // Keeps the layout's title when no title extra was passed. onReceivedTitle may replace it
        // later.
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        }

        titleBar.setLeftVisible(true);
        titleBar.setTitleColor(Color.WHITE);
        titleBar.setLeftImageResource(R.mipmap.baifan);
        webview.loadUrl(webUrl);
        // A tap anywhere on the title bar acts as back: it goes back in web history or finishes
        // the activity.
        titleBar.setOnClickListener(v -> {
            canFinish();
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }
    }


    @Override
    protected void updateTitle(String newTitle) {
    }

    @Override
    protected String getJsBridgeName() {
        return "NativeMethod";
    }

    @Override
    public void onGetPageTitle(String pageTitle) {
        // Shows every page title as a toast, even an empty one, but only a non-empty title reaches
        // the title bar.
        ToastUtils.showLong(pageTitle);
        if (!TextUtils.isEmpty(pageTitle)) {
            titleBar.setTitle(pageTitle);
            titleBar.setTitleColor(Color.WHITE);
        }
    }


    /**
     * Gates the results-page reload in onRestart. It is cleared when the user goes back in web
     * history or once the reload runs.
     */
    private boolean isPayClick = false;

    @Override
    protected void onRestart() {
        super.onRestart();
        // Cleared before loading, so the results page loads at most once each time the flag is
        // set.
        if (isPayClick) {
            isPayClick = false;
            // For example BASE_H5URL + "Results?ordersn=A12". A null ordSn gives "ordersn=null".
            webview.loadUrl(AppApiConstant.BASE_H5URL + "Results?ordersn=" + ordSn);
        }
    }

    @Override
    public void onPayResult(PayBody body) {

    }

    @Override
    public void onPageFinished(String url) {

    }

    @Override
    public void onPageLoading(String url) {

    }


    /**
     * 页面前进后退键处理
     */
    private void canFinish() {
        if (webview.canGoBack()) {
            webview.goBack();
            // Going back cancels any pending results reload.
            isPayClick = false;
        } else {
            finish();
        }
    }

    /**
     * 获取网页中的文件上传要手动触发的位
     */
    private void addWebChrome() {


        // The three openFileChooser overloads are not overrides. Older WebView versions call them
        // by name, while onShowFileChooser serves API 21 and above.
        webview.setWebChromeClient(new WebChromeClient() {

            // js上传文件的<input type="file" name="fileField" id="fileField" />事件捕获
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                // Returning true tells WebView that the callback will be answered later, from
                // onActivityResult or the dialog's cancel button.
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Every received page title replaces the title bar text, including one set from
                // the "title" extra.
                titleBar.setTitle(title);
            }
        });
    }

    /**
     * 上传图片,启动拍照或图库是创建者
     */
    private void openImageChooserActivity() {

        // The dialog cannot be cancelled, so the user must pick an item or press the button. The
        // button answers the pending callback with null through dismiss.
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setItems(new String[]{"拍照", "相册"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the item index: 0 is the first item, the camera, and 1 is the
                        // second, the gallery.
                        if (which == 0) {
                            takeCamera();
                        } else if (which == 1) {
                            takePhoto();
                        }
                    }
                }).setCancelable(false).setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss(dialog);
            }
        }).show();
    }

    /**
     * Answers whichever upload callback is pending with null so the page's file input is released,
     * then closes the dialog.
     */
    private void dismiss(DialogInterface dialog) {
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(null);
            uploadMessageAboveL = null;
        }
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
        dialog.dismiss();
    }

    /**
     * 启动相册
     */
    private void takePhoto() {
        // CATEGORY_OPENABLE limits the pick to images that can be opened as streams, and the
        // chooser lets the user pick the app.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i,
                "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    /**
     * 启动相机
     */
    private void takeCamera() {
        // Camera and storage permissions are both requested because the photo is written to
        // external storage. If they are denied, the app's permission settings screen opens with
        // request code Constant.REQUEST_CAMERA.
        if (!AndPermission.hasPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {//查询权限
            AndPermission.with(this)
                    .runtime()
                    .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .onGranted(permissions -> {
                        camera();
                    })
                    .onDenied(permissions -> {
                        AndPermission.with(CommonActivityManager.getInstance().getCurrentActivity())
                                .runtime()
                                .setting()
                                .start(Constant.REQUEST_CAMERA);
                    })
                    .start();
        } else {
            camera();
        }

    }

    /**
     * 相机
     */
    private void camera() {
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file name is fixed, so each capture overwrites the previous upload.jpg in the
        // external storage root.
        cameraFilePath = Environment.getExternalStorageDirectory() + "/upload.jpg";
        Uri imageUri = Uri.fromFile(new File(cameraFilePath));
        i.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(i, FILE_CAMERA_RESULT_CODE);
    }

    /**
     * 获取页面响应执行结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results that arrive with no pending upload callback are ignored.
        if (uploadMessage == null && uploadMessageAboveL == null)
            return;

        // A cancel or failure answers every pending callback with null so the page can open the
        // chooser again.
        if (resultCode != RESULT_OK) {

            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
            return;
        }

        if (requestCode == FILE_CAMERA_RESULT_CODE) {
            // With no data URI, the file at cameraFilePath is used if it exists. If it does not,
            // null is passed on, which the array callback receives as [null].
            Uri result = (data != null && data.getData() != null) ? data.getData() : null;
            if (result == null && hasFile(cameraFilePath)) {
                result = Uri.fromFile(new File(cameraFilePath));
            }
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(new Uri[]{result});
                uploadMessageAboveL = null;
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        } else if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            Uri result = data != null ? data.getData() : null;
            // The array callback gets every picked URI through onActivityResultAboveL, while the
            // single callback gets only getData().
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(data);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    /**
     * 判断uri路径是否存在
     *
     * @param path
     * @return
     */
    public static boolean hasFile(String path) {
        // new File(null) throws NullPointerException, and it is caught here, so a null path gives
        // false.
        try {
            File file = new File(path);
            if (!file.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Builds the array from the ClipData items of a multi-select, then replaces it with the data
     * string when one is present. For example, two clip items and no data string give a
     * two-element array, and a null intent sends null.
     */
    private void onActivityResultAboveL(Intent intent) {
        Uri[] results = null;
        if (intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            if (dataString != null)
                results = new Uri[]{Uri.parse(dataString)};
        }
        // The caller only reaches here when uploadMessageAboveL is non-null.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    @Override
    public void onBackPressed() {
        // Back walks the web history first, so the activity closes only from the first page.
        if (webview.canGoBack()) {
            webview.goBack();
            return;
        }
        super.onBackPressed();
    }

    public class JsMessage {
        private ZdWebAct mContext;


        public JsMessage(ZdWebAct context) {
            mContext = context;
        }

        @JavascriptInterface
        public void goHome() {
            // greenChannel skips ARouter interceptors for this route.
            ARouter.getInstance().build("/main/mainApp").greenChannel().navigation();
            mContext.finish();
        }

        @JavascriptInterface
        public void finish() {
            // Posts "SigndHotel" to EventBus subscribers before closing, as the dialog's close
            // button and the countdown's finish also do.
            EventBus.getDefault().post(new Message("SigndHotel"));
            ZdWebAct.this.finish();
        }

        @JavascriptInterface
        public void goSigndHotel() {
            // The dialog is built on the UI thread because this method is called from the bridge
            // thread.
            runOnUiThread(this::onDialog);
        }

        private void onDialog() {
            // Builds a centered dialog that cannot be dismissed by back or an outside touch. It
            // can only be closed by its close button or by the countdown.
            ZdWebAct.this.loading = new DialogUtils(ZdWebAct.this).loading(R.layout.dialog_activity_signed_hotel_third_step);
            ZdWebAct.this.loading.setCancelable(false);
            ZdWebAct.this.loading.setCanceledOnTouchOutside(false);
            ZdWebAct.this.loading.setGravity(Gravity.CENTER);
            mTv = ZdWebAct.this.loading.findViewById(R.id.mTv);
            ZdWebAct.this.loading.findViewById(R.id.mIvClose).setOnClickListener(v -> {
                ZdWebAct.this.loading.dismiss();
                if (ZdWebAct.this.mCountDownUtil != null) {
                    ZdWebAct.this.mCountDownUtil.cancel();
                    ZdWebAct.this.mCountDownUtil = null;
                }
                EventBus.getDefault().post(new Message("SigndHotel"));
                mContext.finish();
            });
            onCountDown();
        }

        private void onCountDown() {
            // Counts 5000 ms in 1000 ms ticks, so 3400 ms left shows "3". A tick under one second
            // leaves the last number shown until onFinish.
            ZdWebAct.this.mCountDownUtil = CountDownUtil.getCountDownTimer().setMillisInFuture(5000).setCountDownInterval(1000).setTickDelegate(new CountDownUtil.TickDelegate() {
                @Override
                public void onTick(long millisUntilFinished) {
                    long second = millisUntilFinished / 1000;
                    if (second >= 1) {
                        mTv.setText(second + "s后页面自动关闭返回首页");
                    }
                }
            }).setFinishDelegate(new CountDownUtil.FinishDelegate() {
                @Override
                public void onFinish() {
                    // Does nothing if the dialog was never built. Otherwise it closes, notifies
                    // and finishes the same way as the close button.
                    if (ZdWebAct.this.loading != null) {
                        ZdWebAct.this.loading.dismiss();
                        EventBus.getDefault().post(new Message("SigndHotel"));
                        mContext.finish();
                    }
                }
            });
            ZdWebAct.this.mCountDownUtil.start();
        }

        /**
         * 再次支付
         *
         * @param ordSn
         */
        @JavascriptInterface
        public void againPay(String ordSn) {
            // Only stores the order number for onRestart's results URL.
            ZdWebAct.this.ordSn = ordSn;
        }

        @JavascriptInterface
        public void appPay(String ordSn) {
            ZdWebAct.this.ordSn = ordSn;
        }

        @JavascriptInterface
        public void wholesaleQuery(String memberId) {
            // Opens the wholesale inquiry screen with the page-supplied memberId in the "memberId"
            // extra.
            Intent intent = new Intent(ZdWebAct.this, WholesaleNquiryActivity.class);
            intent.putExtra("memberId", memberId);
            startActivity(intent);
        }

        @JavascriptInterface
        public void bannerJump(String webBannerBeanString) {
            // A two-step parse: the outer JSON's obj field holds JSON text that is parsed into
            // BannerBeanInfo. Type "1" picks an in-app target by inside (1 shop list page, 2 hotel
            // list page, 3 inquiry screen, 4 main screen with position 1), and type "2" loads
            // info's url. Other values do nothing, and a null type or inside throws
            // NullPointerException.
            WebBannerBean.BannerBeanInfo info = JSON.parseObject(JSON.parseObject(webBannerBeanString, WebBannerBean.class).getObj(), WebBannerBean.BannerBeanInfo.class);
            if (info.getType().equals("1")) {
                if (info.getInside().equals("1")) {
                    // Web loads go through runOnUiThread because the WebView must be used from the
                    // UI thread.
                    runOnUiThread(() -> webview.loadUrl(AppApiConstant.BASE_H5URL + "shopList"));
                } else if (info.getInside().equals("2")) {
                    runOnUiThread(() -> webview.loadUrl(AppApiConstant.BASE_H5URL + "hotelList"));
                } else if (info.getInside().equals("3")) {
                    Intent intent = new Intent(ZdWebAct.this, WholesaleNquiryActivity.class);
                    startActivity(intent);
                } else if (info.getInside().equals("4")) {
                    Intent intent = new Intent(ZdWebAct.this, MainActivity.class);
                    intent.putExtra("position", 1);
                    startActivity(intent);
                }
            } else if (info.getType().equals("2")) {
                runOnUiThread(() -> webview.loadUrl(info.getUrl()));
            }

        }

        @JavascriptInterface
        public void tokenInvalid() {
            // Clears the stored authorization, finishes every tracked activity and then opens the
            // password login route.
            ToastUtils.showShort("登录过期请重新登录");
            TokenUtils.getInstance().clearAuthorization();
            ActivityTaskManager.getInstance().finishAll();
            ARouter.getInstance().build("/login/PswLogin").greenChannel().navigation();
        }
    }
}
