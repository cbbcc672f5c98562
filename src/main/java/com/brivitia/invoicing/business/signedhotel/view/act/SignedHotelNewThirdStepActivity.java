/*
 * Collects a hotel's business-license, legal-person and bank-account details in one form step and
 * sends them through SignedHotelStepPresenter, whose replies come back through the View callbacks
 * here. Every text edit and every province or city pick reruns onButton, which enables both action
 * cards only when all eight inputs and both region ids are non-empty. Province and city are chosen
 * from a bottom dialog filled by the presenter's province or city reply, and isCity tells the
 * shared item listener which one it is filling. The isLeft flag is set just before a request and
 * decides whether a successful reply only confirms the save or moves on to the next step with the
 * same id.
 */
package com.brivitia.invoicing.business.signedhotel.view.act;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.baselib.base.BaseTitleMVPActivity;
import com.example.baselib.base_module.utils.DialogUtils;
import com.example.baselib.base_module.view.DialogView;
import com.example.baselib.utils.utils.SPUtils;
import com.example.baselib.utils.utils.ToastUtils;
import com.example.baselib.widget.TitleBar;
import com.brivitia.invoicing.R;
import com.brivitia.invoicing.business.signedhotel.adapter.SignedHotelNewThirdAdapter;
import com.brivitia.invoicing.business.signedhotel.bean.ProvinceBean;
import com.brivitia.invoicing.business.signedhotel.bean.SignedHotelUpdateBean;
import com.brivitia.invoicing.business.signedhotel.bean.UploadBean;
import com.brivitia.invoicing.business.signedhotel.contract.SignedHotelStepContract;
import com.brivitia.invoicing.business.signedhotel.presenter.SignedHotelStepPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignedHotelNewThirdStepActivity extends BaseTitleMVPActivity<SignedHotelStepPresenter> implements SignedHotelStepContract.View, TextWatcher {
    @BindView(R.id.address_tv)
    TextView mAddress;
    @BindView(R.id.mEtLicenseName)
    EditText mEtLicenseName;
    @BindView(R.id.mEtCreditCode)
    EditText mEtCreditCode;
    @BindView(R.id.mEtName)
    EditText mEtName;
    @BindView(R.id.mEtCardNumber)
    EditText mEtCardNumber;
    @BindView(R.id.mEtAccountName)
    EditText mEtAccountName;
    @BindView(R.id.mEtBankName)
    EditText mEtBankName;
    @BindView(R.id.mEtBankBranchName)
    EditText mEtBankBranchName;
    @BindView(R.id.mTvProvince)
    TextView mTvProvince;
    @BindView(R.id.mTvCity)
    TextView mTvCity;
    @BindView(R.id.mEtBankNumber)
    EditText mEtBankNumber;
    @BindView(R.id.mTvSave)
    TextView mTvSave;
    @BindView(R.id.mCvNowSave)
    CardView mCvNowSave;
    @BindView(R.id.mTvNextSave)
    TextView mTvNextSave;
    @BindView(R.id.mCvNext)
    CardView mCvNext;
    /**
     * Hotel record id, filled from the "id" Intent extra by ARouter injection; it is sent under
     * the "id" request key and passed on to the next step.
     */
    public String id;
    private List<String> mArrayList = new ArrayList<>();
    /**
     * Chooses what a dialog pick sets: true for city, false for province; each list reply sets it
     * before the dialog opens.
     */
    private boolean isCity = true;
    /**
     * Empty until a province is picked, and a city list can only be requested once it is set.
     */
    private String provinceId = "";
    /**
     * Empty until a city is picked, and reset to empty whenever the province changes.
     */
    private String cityId = "";
    /**
     * Set by whichever card was clicked and read in response when the request returns: true means
     * save and stay, false means save and advance.
     */
    private boolean isLeft = false;

    @Override
    protected void initInjector() {
        mPresenter = new SignedHotelStepPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_singed_hotel_new_third_step;
    }

    @Override
    protected void initView() {
        // Prefixing "" turns the stored preference value, whatever its type, into a String for
        // setText.
        mAddress.setText("" + SPUtils.getParam(this, "region", ""));
        // All eight inputs share this activity as their watcher, so any edit re-checks the form in
        // afterTextChanged.
        mEtLicenseName.addTextChangedListener(this);
        mEtCreditCode.addTextChangedListener(this);
        mEtName.addTextChangedListener(this);
        mEtCardNumber.addTextChangedListener(this);
        mEtAccountName.addTextChangedListener(this);
        mEtBankName.addTextChangedListener(this);
        mEtBankBranchName.addTextChangedListener(this);
        mEtBankNumber.addTextChangedListener(this);
        // Both cards start off and stay off until onButton finds the form complete.
        mCvNowSave.setClickable(false);
        mCvNext.setClickable(false);
    }

    @Override
    public void getCommonTitleBar(TitleBar titleBar) {
        titleBar.setBackgroundResource(R.drawable.bg_mine_sign);
        titleBar.setTitle("签约酒店");
    }

    @Override
    public boolean isBlackTitleBar() {
        return true;
    }

    /**
     * One handler serves the two action cards and the province and city rows; each row's card and
     * its text view both lead to the same branch.
     */
    @OnClick({R.id.mCvCity, R.id.mTvCity, R.id.mCvNext, R.id.mCvNowSave, R.id.mCvProvince, R.id.mTvProvince})
    public void onJump(View view) {
        switch (view.getId()) {
            case R.id.mCvNowSave:
                isLeft = true;
                onRequest();
                break;
            case R.id.mCvNext:
                isLeft = false;
                onRequest();
                break;
            case R.id.mCvCity:
            case R.id.mTvCity:
                // Without a province there is no id to ask cities for, so a toast is shown instead
                // of a request.
                if (!TextUtils.isEmpty(provinceId))
                    mPresenter.requestCity(provinceId);
                else ToastUtils.show(this, "请选开户省");
                break;
            case R.id.mCvProvince:
            case R.id.mTvProvince:
                mPresenter.requestProvince();
                break;
        }
    }

    /**
     * A null reply does nothing, so neither the toast nor the navigation happens.
     */
    @Override
    public void response(SignedHotelUpdateBean data) {
        if (data != null) {
            if (isLeft) {
                ToastUtils.show(this, "保存成功");
            } else {
                // Hands the same id to the next step's route, then finish removes this step from
                // the back stack.
                ARouter.getInstance().build("/signed/hotel/SignedHotelThirdStepActivity").withString("id", id).greenChannel().navigation();
                finish();
            }

        }
    }

    @Override
    public void responseUpLoad(UploadBean data) {

    }

    @Override
    public void responseProvince(List<ProvinceBean> data) {
        if (data != null) {
            // Set before the dialog is built, so that picks from this list are treated as
            // provinces.
            isCity = false;
            onDialog(data);
        }
    }

    @Override
    public void responseCity(List<ProvinceBean> data) {
        if (data != null) {
            isCity = true;
            onDialog(data);
        }
    }

    @Override
    public void responseSubmit() {

    }

    @Override
    public void codeError(String msg) {

    }

    /**
     * Builds a bottom-anchored list dialog that can only be closed by its close icon or by picking
     * an item; back presses and outside touches are ignored.
     */
    private void onDialog(List<ProvinceBean> mArray) {
        DialogView dialog = new DialogUtils(this).loading(R.layout.dialog_hotel_step);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setGravity(Gravity.BOTTOM);
        dialog.findViewById(R.id.mIvClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        RecyclerView mRv = dialog.findViewById(R.id.mRv);

        mRv.setLayoutManager(new LinearLayoutManager(this));
        SignedHotelNewThirdAdapter adapter = new SignedHotelNewThirdAdapter(mArray);
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // isCity is read when an item is tapped, not when the dialog was built.
                if (isCity) {
                    mTvCity.setText(mArray.get(position).getName());
                    cityId = mArray.get(position).getId();
                    onButton();
                    dialog.dismiss();
                }
                else {
                    provinceId = mArray.get(position).getId();
                    mTvProvince.setText(mArray.get(position).getName());
                    // A new province makes any chosen city stale, so the city text and id are
                    // cleared. The form then counts as incomplete until a city is picked again.
                    mTvCity.setText("");
                    cityId = "";
                    onButton();
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Sends the form as one flat map. Text goes as typed, without trimming, and the region keys
     * carry the picked ids rather than the shown names.
     */
    public void onRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("businessLicenseName", mEtLicenseName.getText().toString());
        map.put("creditCode", mEtCreditCode.getText().toString());
        map.put("legalPersonName", mEtName.getText().toString());
        map.put("idNumber", mEtCardNumber.getText().toString());
        map.put("accountName", mEtAccountName.getText().toString());
        map.put("accountBank", mEtBankName.getText().toString());
        map.put("accountBranch", mEtBankBranchName.getText().toString());
        map.put("accountProvinceId", provinceId);
        map.put("accountCityId", cityId);
        map.put("accountBankAccount", mEtBankNumber.getText().toString());
        mPresenter.request(map);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Only the after-change hook acts; the other two TextWatcher methods are left empty.
     */
    @Override
    public void afterTextChanged(Editable s) {
        onButton();
    }

    /**
     * TextUtils.isEmpty only checks for null or zero length, so a field holding just spaces counts
     * as filled. Example: all eight fields are filled and a province is picked, but the city was
     * cleared by a later province change. cityId is then empty, so both cards turn grey and
     * unclickable.
     */
    private void onButton() {
        if (!TextUtils.isEmpty(mEtLicenseName.getText().toString()) && !TextUtils.isEmpty(mEtCreditCode.getText().toString())
                && !TextUtils.isEmpty(mEtName.getText().toString()) && !TextUtils.isEmpty(mEtCardNumber.getText().toString())
                && !TextUtils.isEmpty(mEtAccountName.getText().toString()) && !TextUtils.isEmpty(mEtBankName.getText().toString())
                && !TextUtils.isEmpty(mEtBankBranchName.getText().toString()) && !TextUtils.isEmpty(mEtBankNumber.getText().toString())
                && !TextUtils.isEmpty(provinceId) && !TextUtils.isEmpty(cityId)) {
            // Clickability and colours change together, so an enabled card always shows red with
            // white text and a disabled one grey.
            mCvNowSave.setClickable(true);
            mCvNext.setClickable(true);
            mCvNowSave.setCardBackgroundColor(Color.parseColor("#FE0135"));
            mTvSave.setTextColor(Color.parseColor("#FFFFFF"));
            mCvNext.setCardBackgroundColor(Color.parseColor("#FE0135"));
            mTvNextSave.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            mCvNowSave.setClickable(false);
            mCvNext.setClickable(false);
            mCvNowSave.setCardBackgroundColor(Color.parseColor("#E5E5E5"));
            mTvSave.setTextColor(Color.parseColor("#999999"));
            mCvNext.setCardBackgroundColor(Color.parseColor("#E5E5E5"));
            mTvNextSave.setTextColor(Color.parseColor("#999999"));
        }
    }
}
