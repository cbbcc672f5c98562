/*
 * Edits a signed hotel record's contact name and phone and its docking contact name and phone, and
 * saves them by record id through the presenter. The activity is the text watcher for all four
 * fields, and afterTextChanged works out after every edit which of the two buttons is enabled.
 * Both buttons send the same map through request. isSave records which button was tapped, so
 * response either shows a saved toast (1) or opens the next step with the id and finishes (any
 * other value).
 */
package com.brivitia.invoicing.business.signedhotel.view.act;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.baselib.base.BaseTitleMVPActivity;
import com.example.baselib.utils.utils.SPUtils;
import com.example.baselib.utils.utils.ToastUtils;
import com.example.baselib.widget.TitleBar;
import com.brivitia.invoicing.R;
import com.brivitia.invoicing.business.signedhotel.bean.ProvinceBean;
import com.brivitia.invoicing.business.signedhotel.bean.SignedHotelUpdateBean;
import com.brivitia.invoicing.business.signedhotel.bean.UploadBean;
import com.brivitia.invoicing.business.signedhotel.contract.SignedHotelStepContract;
import com.brivitia.invoicing.business.signedhotel.presenter.SignedHotelStepPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 签约酒店第二步
 */
public class SignedHotelTwoStepActivity extends BaseTitleMVPActivity<SignedHotelStepPresenter> implements SignedHotelStepContract.View, TextWatcher {
    @BindView(R.id.address_tv)
    TextView mAddress;
    @BindView(R.id.mEtName)
    EditText mEtName;
    @BindView(R.id.mEtPhone)
    EditText mEtPhone;
    @BindView(R.id.mEtDockName)
    EditText mEtDockName;
    @BindView(R.id.mEtDockPhone)
    EditText mEtDockPhone;
    @BindView(R.id.mCvNowSave)
    CardView mCvNowSave;
    @BindView(R.id.mCvNextSave)
    CardView mCvNextSave;
    @BindView(R.id.mTvSave)
    TextView mTvSave;
    @BindView(R.id.mTvNextSave)
    TextView mTvNextSave;
    /**
     * Public so the ARouter injector can assign it from the "id" extra. It is sent in every
     * request and passed on to the next step.
     */
    public String id;
    /**
     * -1 before any tap, 1 for Save, 2 for Save and next.
     */
    private int isSave = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_singed_hotel_two_step;
    }

    @Override
    protected void initInjector() {
        mPresenter = new SignedHotelStepPresenter();
    }

    @Override
    protected void initView() {
        mAddress.setText("" + SPUtils.getParam(this, "region", ""));
        mEtName.addTextChangedListener(this);
        mEtPhone.addTextChangedListener(this);
        mEtDockName.addTextChangedListener(this);
        mEtDockPhone.addTextChangedListener(this);
        // setOnClickListener marks a card clickable, so each setClickable(false) must come after
        // it. afterTextChanged enables the cards once the fields qualify.
        mCvNowSave.setOnClickListener(this);
        mCvNowSave.setClickable(false);
        mCvNextSave.setOnClickListener(this);
        mCvNextSave.setClickable(false);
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
        if (bean != null) {
            // The toast reads "saved successfully", and the page stays open for further edits.
            if (isSave == 1) {
                ToastUtils.show(this, "保存成功");
            } else {
                // greenChannel skips ARouter interceptors for this navigation. The finish that
                // follows removes this step, so going back does not return here.
                ARouter
                        .getInstance()
                        .build("/signed/hotel/SignedHotelNewThirdStepActivity")
                        .withString("id", id)
                        .greenChannel()
                        .navigation();
                finish();
            }
        }
    }

    @Override
    public void responseUpLoad(UploadBean bean) {

    }

    @Override
    public void responseSubmit() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mCvNowSave://保存
                // Both cards send the same request and differ only in isSave. isSave must be set
                // before onRequest because response reads it.
                isSave = 1;
                onRequest();
                break;
            case R.id.mCvNextSave://保存并下一步
                isSave = 2;
                onRequest();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // First chain: all four fields non-empty and both phones exactly 11 characters enables
        // both buttons in red. Only the length is checked here, not the content.
        if (TextUtils.isEmpty(mEtName.getText().toString())) {

        } else {
            if (TextUtils.isEmpty(mEtPhone.getText().toString())) {

            } else {
                if (mEtPhone.getText().toString().length() != 11) {

                } else {
                    if (TextUtils.isEmpty(mEtDockName.getText().toString())) {

                    } else {
                        if (TextUtils.isEmpty(mEtDockPhone.getText().toString())) {

                        } else if (mEtDockPhone.getText().toString().length() != 11) {

                        } else {
                            mCvNowSave.setCardBackgroundColor(Color.parseColor("#FE0135"));
                            mCvNextSave.setCardBackgroundColor(Color.parseColor("#FE0135"));
                            mTvSave.setTextColor(Color.parseColor("#FFFFFF"));
                            mTvNextSave.setTextColor(Color.parseColor("#FFFFFF"));
                            mCvNowSave.setClickable(true);
                            mCvNextSave.setClickable(true);
                            return;
                        }
                    }
                }
            }
        }

        // Fallback: a filled docking name and an 11-character docking phone enable Save only and
        // grey out Save and next. For example, with the name filled, a 10-character phone and
        // valid docking fields, the first chain stops at the phone length and only Save becomes
        // active.
        if (TextUtils.isEmpty(mEtDockName.getText().toString())) {

        } else {
            if (TextUtils.isEmpty(mEtDockPhone.getText().toString())) {

            } else if (mEtDockPhone.getText().toString().length() != 11) {

            } else {
                mCvNowSave.setCardBackgroundColor(Color.parseColor("#FE0135"));
                mTvSave.setTextColor(Color.parseColor("#FFFFFF"));
                mCvNowSave.setClickable(true);
                mCvNextSave.setCardBackgroundColor(Color.parseColor("#E5E5E5"));
                mTvNextSave.setTextColor(Color.parseColor("#999999"));
                mCvNextSave.setClickable(false);
                return;
            }
        }

        // Every other combination greys out and disables both buttons. Because this runs after
        // each edit, deleting one character re-disables buttons that the previous edit enabled.
        mCvNowSave.setCardBackgroundColor(Color.parseColor("#E5E5E5"));
        mCvNextSave.setCardBackgroundColor(Color.parseColor("#E5E5E5"));
        mTvSave.setTextColor(Color.parseColor("#999999"));
        mTvNextSave.setTextColor(Color.parseColor("#999999"));
        mCvNowSave.setClickable(false);
        mCvNextSave.setClickable(false);
    }

    /**
     * Sends the raw field text under name, mobile, dockingName and dockingMobile together with id.
     * The result comes back in response.
     */
    public void onRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("name", mEtName.getText().toString());
        map.put("mobile", mEtPhone.getText().toString());
        map.put("dockingName", mEtDockName.getText().toString());
        map.put("dockingMobile", mEtDockPhone.getText().toString());
        mPresenter.request(map);
    }
}
