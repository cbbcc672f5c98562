/*
 * Collects four images for a hotel signing record, uploads each one, and sends the returned URLs
 * with the record id before confirming and closing. Tapping a row stores its slot number (1–4) in
 * currentIndex and opens a single-image picker. onActivityResult previews the picked image and
 * uploads it, and responseUpLoad files the returned URL under that slot. The submit card stays
 * unclickable until all four URLs are non-empty; a non-null response then triggers
 * requestSubmit(id), and responseSubmit opens a dialog with a five-second countdown. The dialog's
 * close button or the end of the countdown posts a "SigndHotel" event and finishes the activity.
 */
package com.brivitia.invoicing.business.signedhotel.view.act;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.baselib.base.BaseTitleMVPActivity;
import com.example.baselib.base_module.view.DialogView;
import com.example.baselib.event.Message;
import com.example.baselib.utils.utils.GlideUtils;
import com.example.baselib.utils.utils.SPUtils;
import com.example.baselib.widget.TitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.brivitia.invoicing.R;
import com.brivitia.invoicing.business.signedhotel.bean.ProvinceBean;
import com.brivitia.invoicing.business.signedhotel.bean.SignedHotelUpdateBean;
import com.brivitia.invoicing.business.signedhotel.bean.UploadBean;
import com.brivitia.invoicing.business.signedhotel.contract.SignedHotelStepContract;
import com.brivitia.invoicing.business.signedhotel.presenter.SignedHotelStepPresenter;
import com.brivitia.invoicing.utils.CountDownUtil;
import com.brivitia.invoicing.utils.Util;
import com.brivitia.invoicing.view.GlideEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SignedHotelThirdStepActivity extends BaseTitleMVPActivity<SignedHotelStepPresenter> implements SignedHotelStepContract.View {
    /**
     * Filled from the "id" intent extra by the ARouter injector, which is why it is public. It is
     * sent with the image URLs and sent again to requestSubmit.
     */
    public String id;
    @BindView(R.id.address_tv)
    TextView mAddress;
    @BindView(R.id.mIvBusiness)
    ImageView mIvBusiness;
    @BindView(R.id.mIvExample1)
    ImageView mIvExample1;
    @BindView(R.id.mIvContract)
    ImageView mIvContract;
    @BindView(R.id.mIvExample2)
    ImageView mIvExample2;
    @BindView(R.id.mIvContractSettlement)
    ImageView mIvContractSettlement;
    @BindView(R.id.mIvExample3)
    ImageView mIvExample3;
    @BindView(R.id.mIvSignature)
    ImageView mIvSignature;
    @BindView(R.id.mIvExample4)
    ImageView mIvExample4;
    @BindView(R.id.mTvSubmit)
    TextView mTvSubmit;
    @BindView(R.id.mCvSubmit)
    CardView mCvSubmit;
    /**
     * Slot being filled: 1 business licence row, 2 contract row, 3 settlement row, 4 signature
     * row, and -1 until a row is tapped. onActivityResult and responseUpLoad both read it only
     * when their result arrives, so a result is filed under whichever row was tapped last.
     */
    private int currentIndex = -1;
    /**
     * Uploaded URLs for slots 1–4, each empty until its upload returns. Submit stays disabled
     * while any of them is empty.
     */
    private String url1 = "", url2 = "", url3 = "", url4 = "";
    /**
     * Confirmation dialog. It is null before submission and after onDestroy, and a null value
     * makes the countdown's finish handler do nothing.
     */
    private DialogView loading;
    private TextView mTv;
    private CountDownUtil mCountDownUtil;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_singed_hotel_third_step;
    }

    @Override
    protected void initInjector() {
        mPresenter = new SignedHotelStepPresenter();
    }

    @Override
    protected void initView() {
        // The "" + prefix turns whatever SPUtils returns into text, so a stored value that is not
        // a string still displays.
        mAddress.setText("" + SPUtils.getParam(this, "region", ""));
        mCvSubmit.setOnClickListener(v -> onRequest());
        // setOnClickListener makes a view clickable, so the disable has to come after it.
        // responseUpLoad re-enables the card once all four URLs exist.
        mCvSubmit.setClickable(false);
    }

    @Override
    public boolean isBlackTitleBar() {
        return true;
    }

    @Override
    public void getCommonTitleBar(TitleBar titleBar) {
        titleBar.setBackgroundResource(R.drawable.bg_mine_sign);
        titleBar.setTitle("签约酒店");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the picker opened in photo() is handled. A cancelled pick
        // leaves the slot's URL and preview unchanged.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // The picker runs in single-selection mode with maxSelectNum 1, so only the first item
            // is used.
            List<LocalMedia> mList = PictureSelector.obtainMultipleResult(data);
            ArrayList<String> mImages = Util.getImageResult(mList.get(0), true);
            // Each case hides that slot's example image, previews the compressed file in the
            // slot's ImageView, and uploads the first path from Util.getImageResult. A
            // currentIndex outside 1–4, such as the initial -1, does nothing.
            switch (currentIndex) {
                case 1:
                    mIvExample1.setVisibility(View.GONE);
                    GlideUtils.getInstance().with().displayImage(mList.get(0).getCompressPath(), mIvBusiness);
                    mPresenter.requestUpLoad(mImages.get(0));
                    break;
                case 2:
                    mIvExample2.setVisibility(View.GONE);
                    GlideUtils.getInstance().with().displayImage(mList.get(0).getCompressPath(), mIvContract);
                    mPresenter.requestUpLoad(mImages.get(0));
                    break;
                case 3:
                    mIvExample3.setVisibility(View.GONE);
                    GlideUtils.getInstance().with().displayImage(mList.get(0).getCompressPath(), mIvContractSettlement);
                    mPresenter.requestUpLoad(mImages.get(0));
                    break;
                case 4:
                    mIvExample4.setVisibility(View.GONE);
                    GlideUtils.getInstance().with().displayImage(mList.get(0).getCompressPath(), mIvSignature);
                    mPresenter.requestUpLoad(mImages.get(0));
                    break;
            }
        }

    }

    @Override
    public void codeError(String msg) {

    }

    @Override
    public void responseProvince(List<ProvinceBean> mList) {

    }

    @Override
    public void responseCity(List<ProvinceBean> mList) {

    }

    @Override
    public void response(SignedHotelUpdateBean bean) {
        // Only a non-null result of request moves on to submitting the same id. responseSubmit
        // then shows the dialog.
        if (bean != null) {
            mPresenter.requestSubmit(id);
        }
    }

    @Override
    public void responseUpLoad(UploadBean bean) {
        if (bean != null) {
            // The URL goes to the row tapped most recently. For example, tapping row 2, picking an
            // image and getting the upload result fills url2.
            switch (currentIndex) {
                case 1:
                    url1 = bean.getUrl();
                    break;
                case 2:
                    url2 = bean.getUrl();
                    break;
                case 3:
                    url3 = bean.getUrl();
                    break;
                case 4:
                    url4 = bean.getUrl();
                    break;
            }
            // The card is enabled only when all four URLs are non-empty. Nothing here disables it
            // again, so re-uploading one slot leaves it enabled.
            if (!TextUtils.isEmpty(url1) && !TextUtils.isEmpty(url2) && !TextUtils.isEmpty(url3) && !TextUtils.isEmpty(url4)) {
                mCvSubmit.setClickable(true);
                mTvSubmit.setTextColor(Color.parseColor("#FFFFFF"));
                mCvSubmit.setCardBackgroundColor(Color.parseColor("#FE0135"));
            }
        }
    }

    @Override
    public void responseSubmit() {
        onDialog();
    }

    @OnClick({R.id.mRlBusiness, R.id.mRlContract, R.id.mRlContractSettlement, R.id.mRlSignature})
    @Override
    public void onClick(View v) {
        // Each row first calls Util.checkPublishPermission. When that returns false, currentIndex
        // stays unchanged and no picker opens. Any other id goes to the base class handler.
        switch (v.getId()) {
            case R.id.mRlBusiness://营业执照
                if (Util.checkPublishPermission(this)) {
                    currentIndex = 1;
                    photo();
                }
                break;
            case R.id.mRlContract:
                if (Util.checkPublishPermission(this)) {
                    currentIndex = 2;
                    photo();
                }
                break;
            case R.id.mRlContractSettlement:
                if (Util.checkPublishPermission(this)) {
                    currentIndex = 3;
                    photo();
                }
                break;
            case R.id.mRlSignature:
                if (Util.checkPublishPermission(this)) {
                    currentIndex = 4;
                    photo();
                }
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown so it does not hold the finished screen.
        if (mCountDownUtil != null) {
            mCountDownUtil.cancel();
            mCountDownUtil = null;
        }
        // Dismissing and clearing the dialog keeps it from outliving the activity and turns a late
        // countdown finish into a no-op.
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }

    private void onDialog() {
        loading = loading(R.layout.dialog_activity_signed_hotel_third_step);
        // Back and outside taps cannot close the dialog, so it closes only through mIvClose or the
        // end of the countdown.
        loading.setCancelable(false);
        loading.setCanceledOnTouchOutside(false);
        loading.setGravity(Gravity.CENTER);
        // mTv must be looked up before onCountDown starts, because every tick writes to it.
        mTv = loading.findViewById(R.id.mTv);
        // Closing cancels the countdown, so its finish handler cannot post the event and finish a
        // second time.
        loading.findViewById(R.id.mIvClose).setOnClickListener(v -> {
            loading.dismiss();
            if (mCountDownUtil != null) {
                mCountDownUtil.cancel();
                mCountDownUtil = null;
            }
            // The message text is passed exactly as written. Any receiver that compares it must
            // use the same spelling.
            EventBus.getDefault().post(new Message("SigndHotel"));
            finish();
        });
        onCountDown();
    }

    /**
     * 提交成功后倒计时5秒，结束时关闭弹窗并退出页面
     */
    private void onCountDown() {
        mCountDownUtil = CountDownUtil.getCountDownTimer()
                .setMillisInFuture(5000)
                .setCountDownInterval(1000)
                .setTickDelegate(new CountDownUtil.TickDelegate() {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Integer division truncates, so 3999 ms shows "3s". A tick under 1000 ms
                        // gives 0, which the check skips, leaving the previous text in place.
                        long time = millisUntilFinished / 1000;
                        if (time >= 1) {
                            mTv.setText(time + "s后页面自动关闭返回首页");
                        }
                    }
                })
                .setFinishDelegate(new CountDownUtil.FinishDelegate() {
                    @Override
                    public void onFinish() {
                        // loading is null only before onDialog or after onDestroy, so this avoids
                        // dismissing and finishing a screen that is already gone.
                        if (loading != null) {
                            loading.dismiss();
                            EventBus.getDefault().post(new Message("SigndHotel"));
                            finish();
                        }
                    }
                });
        mCountDownUtil.start();
    }

    /**
     * Opens the gallery, with a camera option, for one image, with compression on and cropping
     * off. The result comes back to onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    private void photo() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .enableCrop(false)
                .compress(true)
                .hideBottomControls(true)
                .isCamera(true)
                .freeStyleCropEnabled(true)
                .withAspectRatio(16,9)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .imageFormat(PictureMimeType.ofPNG())
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .glideOverride(160, 160)
                .openClickSound(false)
                .synOrAsy(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Sends the URLs under fixed keys: slot 1 as businessLicense, 2 as hotelRealScene, 3 as
     * legalPersonImgJust and 4 as legalPersonImgBack. The result arrives in response, and this is
     * reached only through mCvSubmit once all four URLs exist.
     */
    public void onRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("businessLicense", url1);
        map.put("hotelRealScene", url2);
        map.put("legalPersonImgJust", url3);
        map.put("legalPersonImgBack", url4);
        mPresenter.request(map);
    }
}
