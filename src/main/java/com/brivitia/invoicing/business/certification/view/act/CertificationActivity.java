/*
 * Collects a company's qualification details and submits them: company name, legal representative,
 * mobile, credit code, address, three dates, shareholder rows and two photos. On start it asks the
 * presenter for the saved record, rebuilds the form and the shareholder rows from it, and locks
 * everything if that record already has an id. Reactive text watchers keep deciding whether the
 * CheckedTextView save button is checked, and only a checked button lets a tap submit. Tapping a
 * photo area records the slot in currentIndex and opens the picker; the chosen image is uploaded
 * and responseUpLoad stores its URL in mQualification. Saving copies every field and row into
 * mQualification, sends it as JSON, and closes the screen on success.
 */
package com.brivitia.invoicing.business.certification.view.act;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.example.baselib.utils.utils.GlideUtils;
import com.example.baselib.utils.utils.TokenUtils;
import com.example.baselib.widget.TitleBar;
import com.jakewharton.rxbinding4.view.RxView;
import com.jakewharton.rxbinding4.widget.RxTextView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopupext.listener.TimePickerListener;
import com.brivitia.invoicing.R;
import com.brivitia.invoicing.business.certification.bean.Qualification;
import com.brivitia.invoicing.business.certification.bean.ShareholdersProportion;
import com.brivitia.invoicing.business.certification.contract.CertificationContract;
import com.brivitia.invoicing.business.certification.presenter.CertificationPresenter;
import com.brivitia.invoicing.business.signedhotel.bean.UploadBean;
import com.brivitia.invoicing.utils.DateUtils;
import com.brivitia.invoicing.utils.TimePickerPopupZhiDing;
import com.brivitia.invoicing.utils.Util;
import com.brivitia.invoicing.view.GlideEngine;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mvp.ljb.kt.act.BaseMvpAppCompatActivity;

/**
 * 用户认证用户界面
 */
public class CertificationActivity extends BaseMvpAppCompatActivity<CertificationContract.IPresenter> implements CertificationContract.IView {
    private EditText mEdCompanyName, mEdCompanyUserName, mEdCompanyUserMobile,
            mEdCompanyUnifiedSocialCreditCode, mEdCompanyAddress;
    /**
     * The three date fields are TextViews filled only by the date pickers. Their text is parsed
     * back as year-month-day separated by "-".
     */
    private TextView mTvEstablishmentData, mTvBusinessStartData, mTvBusinessEndData;
    private TextView mTvAddShareholder;
    /**
     * Starts true and turns false once the loaded qualification has a non-empty id. From then on
     * the form and the shareholder rows are locked read-only.
     */
    private boolean isSubmit = true;
    /**
     * Its checked state serves as the enable flag for saving. The click handler returns at once
     * while it is unchecked.
     */
    private CheckedTextView mTvSaveInfo;
    private LinearLayout mLlShareholderList;
    /**
     * mIvExample1 and mIvExample2 are hidden as soon as a licence or office photo is shown in
     * mMIvBusiness or mMIvContract.
     */
    private ImageView mMIvBusiness, mMIvContract, mIvExample1, mIvExample2;
    private RelativeLayout mMRlBusiness, mMRlContract;
    /**
     * Set on tap before the picker opens. onActivityResult reads it to choose the image view, and
     * responseUpLoad reads it to choose the URL slot.
     */
    private int currentIndex;//1:营业执照,2:办公场地
    /**
     * Null until responseGetQualification runs. After that it receives the upload URLs and, on
     * save, every form value before it is serialized.
     */
    private Qualification mQualification;

    @Override
    protected void initCommonTitleBar(TitleBar titleBar) {
        super.initCommonTitleBar(titleBar);
        titleBar.setTitle("公司资质信息完善");
        titleBar.setBackgroundResource(R.drawable.bg_mine_sign);
        titleBar.setTitleColor(Color.WHITE);
    }

    @Override
    public Class<? extends CertificationContract.IPresenter> registerPresenter() {
        return CertificationPresenter.class;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification;
    }

    @Override
    public boolean isBlackTitleBar() {
        return true;
    }

    @Override
    public void initView() {
        mEdCompanyName = findViewById(R.id.ed_company_name);
        mIvExample1 = findViewById(R.id.mIvExample1);
        mIvExample2 = findViewById(R.id.mIvExample2);
        mEdCompanyUserName = findViewById(R.id.ed_company_user_name);
        mEdCompanyUserMobile = findViewById(R.id.ed_company_user_mobile);
        mEdCompanyUnifiedSocialCreditCode = findViewById(R.id.ed_company_unified_social_credit_code);
        mTvEstablishmentData = findViewById(R.id.tv_establishment_data);
        mTvBusinessStartData = findViewById(R.id.tv_business_start_data);
        mTvBusinessEndData = findViewById(R.id.tv_business_end_data);
        mLlShareholderList = findViewById(R.id.ll_shareholder_list);
        mTvAddShareholder = findViewById(R.id.tv_add_shareholder);
        mEdCompanyAddress = findViewById(R.id.ed_company_address);
        mMRlBusiness = findViewById(R.id.mRlBusiness);
        mMIvBusiness = findViewById(R.id.mIvBusiness);
        mMRlContract = findViewById(R.id.mRlContract);
        mMIvContract = findViewById(R.id.mIvContract);
        mTvSaveInfo = findViewById(R.id.tv_save_info);
        // Listeners are attached before the load is requested. Filling the fields from the
        // response then goes through the same form check as typing does.
        initListener();
        initEditListener();
        getPresenter().getQualification();
    }

    /**
     * 监听输入框
     */
    private void initEditListener() {
        // combineLatest waits until every source has emitted once. The lambda ignores the emitted
        // text and rereads the views through areMainFieldsFilled. The end date is observed only so that
        // changing it re-runs the check.
        Observable.combineLatest(RxTextView.textChanges(mEdCompanyName), RxTextView.textChanges(mEdCompanyUserName),
                RxTextView.textChanges(mEdCompanyUserMobile), RxTextView.textChanges(mEdCompanyUnifiedSocialCreditCode),
                RxTextView.textChanges(mEdCompanyAddress), RxTextView.textChanges(mTvEstablishmentData),
                RxTextView.textChanges(mTvBusinessStartData), RxTextView.textChanges(mTvBusinessEndData), (charSequence, charSequence2, charSequence3, charSequence4,
                                                                                                           charSequence5, charSequence6, charSequence7, charSequence8) -> {
                    return areMainFieldsFilled();
                }).subscribe((aBoolean) -> {
            if (aBoolean) {
                // mQualification is read only after all seven fields are filled; until
                // responseGetQualification has set it, there is no licence photo yet.
                if (mQualification != null && !TextUtils.isEmpty(mQualification.getLicenseImgUrl())) {
                    verificationStockholder(null, false);
                } else
                    mTvSaveInfo.setChecked(false);
            } else
                mTvSaveInfo.setChecked(false);
        });
    }

    /**
     * The seven required fields are checked after trimming, so input made only of spaces counts as
     * empty. The end date is not among them; the save handler checks it separately.
     */
    private boolean areMainFieldsFilled() {
        return !TextUtils.isEmpty(mEdCompanyName.getText().toString().trim()) && !TextUtils.isEmpty(mEdCompanyUserName.getText().toString().trim()) &&
                !TextUtils.isEmpty(mEdCompanyUserMobile.getText().toString().trim()) && !TextUtils.isEmpty(mEdCompanyUnifiedSocialCreditCode.getText().toString().trim()) &&
                !TextUtils.isEmpty(mEdCompanyAddress.getText().toString().trim()) && !TextUtils.isEmpty(mTvEstablishmentData.getText().toString().trim()) &&
                !TextUtils.isEmpty(mTvBusinessStartData.getText().toString().trim());
    }

    /**
     * 监听
     */
    private void initListener() {
        // throttleFirst keeps only the first tap in each one-second window, so a double tap opens
        // one picker instead of two.
        RxView.clicks(mMRlBusiness).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            currentIndex = 1;
            photo();
        });
        RxView.clicks(mMRlContract).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            currentIndex = 2;
            photo();
        });
        RxView.clicks(mTvEstablishmentData).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            showEstablishmentData(1);
        });
        RxView.clicks(mTvBusinessStartData).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            showEstablishmentData(2);
        });
        RxView.clicks(mTvBusinessEndData).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            showEstablishmentData(3);
        });
        RxView.clicks(mTvAddShareholder).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            // A new row is tagged 0. verificationStockholder therefore reads it through the
            // free-row branch, using edit_name and edit_percent.
            View inflate = LayoutInflater.from(this).inflate(R.layout.item_stockholder, null);
            inflate.setTag(0);
            EditText edit_percent = inflate.findViewById(R.id.edit_percent);
            EditText edit_name = inflate.findViewById(R.id.edit_name);
            TextView tv_delete = inflate.findViewById(R.id.tv_delete);
            mLlShareholderList.addView(inflate);
            // Reads the ratio field from the row at index 1. If it still shows the percent loaded
            // from the server, it is blanked so that the ratio has to be entered again after the
            // shares change.
            EditText ed_shareholders_ratio = mLlShareholderList.getChildAt(1).findViewById(R.id.ed_shareholders_ratio);
            if (!TextUtils.isEmpty(ed_shareholders_ratio.getText().toString()) && ed_shareholders_ratio.getText().toString().equals(defaultPercent)) {
                ed_shareholders_ratio.setText("");
            }
            // The new row starts empty, so saving stays off until its watcher below reports it
            // filled.
            mTvSaveInfo.setChecked(false);
            // Watches this row's percent, this row's name and the ratio field. restrictions trims
            // the percent to two decimals on each change. Save is checked only when all three are
            // non-empty and areMainFieldsFilled holds.
            Observable.combineLatest(RxTextView.textChanges(edit_percent), RxTextView.textChanges(edit_name),
                    RxTextView.textChanges(ed_shareholders_ratio), (charSequence, charSequence2, charSequence3) -> {
                        restrictions(edit_percent, charSequence);
                        return !TextUtils.isEmpty(edit_percent.getText().toString().trim()) && !TextUtils.isEmpty(edit_name.getText().toString().trim()) &&
                                !TextUtils.isEmpty(ed_shareholders_ratio.getText().toString().trim());
                    }).subscribe((aBoolean) -> {
                if (aBoolean) {
                    if (areMainFieldsFilled()) {
                        mTvSaveInfo.setChecked(true);
                    } else
                        mTvSaveInfo.setChecked(false);
                } else
                    mTvSaveInfo.setChecked(false);
            });
            // Removing a row also blanks the ratio field if it still holds the loaded percent,
            // just as adding a row does.
            RxView.clicks(tv_delete).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                mLlShareholderList.removeView(inflate);
                if (!TextUtils.isEmpty(ed_shareholders_ratio.getText().toString()) && ed_shareholders_ratio.getText().toString().equals(defaultPercent)) {
                    ed_shareholders_ratio.setText("");
                }
            });
        });
        // Uses a two-second throttle, so a quick second tap cannot send the same qualification
        // twice.
        RxView.clicks(mTvSaveInfo).throttleFirst(2, TimeUnit.SECONDS).subscribe(unit -> {
            if (!mTvSaveInfo.isChecked()) {
                return;
            }
            // The checks run in form order. Each stops at the first empty value and shows one
            // toast naming the missing item. Unlike areMainFieldsFilled, these checks do not trim.
            if (isEmpty(mEdCompanyName.getText().toString())) {
                ToastUtils.showShort("请输入公司名称");
                return;
            }
            if (isEmpty(mEdCompanyUserName.getText().toString())) {
                ToastUtils.showShort("请输入法定代表人姓名");
                return;
            }
            if (isEmpty(mEdCompanyUserMobile.getText().toString())) {
                ToastUtils.showShort("请输入负责人手机号");
                return;
            }
            if (isEmpty(mEdCompanyUnifiedSocialCreditCode.getText().toString())) {
                ToastUtils.showShort("请输入统一社会信用代码");
                return;
            }
            if (isEmpty(mEdCompanyAddress.getText().toString())) {
                ToastUtils.showShort("请输入注册地址");
                return;
            }

            if (isEmpty(mTvEstablishmentData.getText().toString())) {
                ToastUtils.showShort("请选择成立日期");
                return;
            }
            if (isEmpty(mTvBusinessStartData.getText().toString())) {
                ToastUtils.showShort("请选择营业开始期限");
                return;
            }
            if (isEmpty(mTvBusinessEndData.getText().toString())) {
                ToastUtils.showShort("请选择营业结束期限");
                return;
            }
            if (isEmpty(mQualification.getLicenseImgUrl())) {
                ToastUtils.showShort("请选择营业执照照片");
                return;
            }
            // The account id comes from the stored login token and is not entered on this screen.
            mQualification.setAccountId(TokenUtils.getInstance().getUserId());
            mQualification.setName(mEdCompanyName.getText().toString());
            mQualification.setCorporation(mEdCompanyUserName.getText().toString());
            mQualification.setBusinessAddress(mEdCompanyAddress.getText().toString());
            mQualification.setPhone(mEdCompanyUserMobile.getText().toString());
            mQualification.setUnifiedSocialUserCode(mEdCompanyUnifiedSocialCreditCode.getText().toString());
            mQualification.setEstablishDate(mTvEstablishmentData.getText().toString());
            mQualification.setBusinessStartDate(mTvBusinessStartData.getText().toString());
            mQualification.setBusinessEndDate(mTvBusinessEndData.getText().toString());
            // With isAdd true, verificationStockholder appends one entry per on-screen row in
            // display order. Each entry carries that row's tag as its identity.
            List<ShareholdersProportion> shareholdersList = new ArrayList<>();
            verificationStockholder(shareholdersList, true);
            mQualification.setShareholdersProportion(shareholdersList);
            // Serializing to a JSON string and parsing it back gives the presenter a JSONObject
            // with the same fields as mQualification.
            JSONObject jsonParam = JSONObject.parseObject(JSON.toJSONString(mQualification));
            getPresenter().addQualification(jsonParam);
        });
    }

    /**
     * Has two modes. With isAdd true it appends one entry per row to shareholdersList in on-screen
     * order. With isAdd false the list is never touched (null is passed) and only the save button
     * changes: it is checked while every row has a name and a percent, and the first row lacking
     * either unchecks it and stops the loop. With no rows the button keeps its state.
     */
    private void verificationStockholder(List<ShareholdersProportion> shareholdersList, boolean isAdd) {
        int childCount = mLlShareholderList.getChildCount();
        for (int i = 0; i < childCount; i++) {
            String edName, edPercent;
            View childAt = mLlShareholderList.getChildAt(i);
            // Every row gets an Integer tag when it is added: the identity from the server in
            // addView, or 0 from the add button. The cast depends on that tag.
            int identity = (int) childAt.getTag();
            if (identity == 1) {
                TextView tv_zhi_ding_ratio_name = childAt.findViewById(R.id.tv_zhi_ding_ratio_name);
                TextView tv_zhi_ding_ratio = childAt.findViewById(R.id.tv_zhi_ding_ratio);
                edName = tv_zhi_ding_ratio_name.getText().toString();
                edPercent = tv_zhi_ding_ratio.getText().toString();
            } else if (identity == 2) {
                TextView tv_corporation_ratio_name = childAt.findViewById(R.id.tv_shareholders_ratio_name);
                EditText ed_shareholders_ratio = childAt.findViewById(R.id.ed_shareholders_ratio);
                edName = tv_corporation_ratio_name.getText().toString();
                edPercent = ed_shareholders_ratio.getText().toString();
            } else {
                EditText edit_name = childAt.findViewById(R.id.edit_name);
                EditText edit_percent = childAt.findViewById(R.id.edit_percent);
                edName = edit_name.getText().toString();
                edPercent = edit_percent.getText().toString();
            }
            if (isAdd) {
                addList(shareholdersList, identity, edName, edPercent);
            } else {
                // A row counts as filled only with both a name and a percent, as in the row's own
                // check.
                if (!TextUtils.isEmpty(edName) && !TextUtils.isEmpty(edPercent)) {
                    mTvSaveInfo.setChecked(true);
                } else {
                    mTvSaveInfo.setChecked(false);
                    break;
                }
            }
        }
    }

    private void addList(List<ShareholdersProportion> shareholdersList, int identity, CharSequence edName,
                         CharSequence edPercent) {
        // Keeps the row's identity together with its name and percent, so a reload can rebuild the
        // same kind of row.
        shareholdersList.add(new ShareholdersProportion(identity, edName.toString(), edPercent.toString()));
    }

    private void editListener(EditText edit_percent1) {
        RxTextView.textChanges(edit_percent1).subscribe(charSequence -> restrictions(edit_percent1, charSequence));
    }

    /**
     * The index picks the target field: 1 for establishment date, 2 for business start and 3 for
     * business end. Start and end are built by getStartEndData, so each can be bounded by the
     * other.
     */
    private void showEstablishmentData(int index) {
        int lastYear = 1900;//开始年份
        int currentYear = 2100;//结束年份
        Calendar calendar = Calendar.getInstance();
        TimePickerPopupZhiDing timePickerPopupZhiDing = null;
        if (index == 1) {
            /*
            设置自定义成立日期
             */
            String currentDate = mTvEstablishmentData.getText().toString();
            // A stored date such as "2020-03-15" becomes the picker's default. With no "-" in the
            // text, the default is today and the range ends at today, so the establishment date
            // cannot lie in the future.
            if (currentDate.contains("-")) {
                String[] split = currentDate.split("-");
                Calendar instance = Calendar.getInstance();
                // Calendar months count from zero, so "2020-03-15" is set as (2020, 2, 15).
                instance.set(Integer.parseInt(split[0]), Integer.parseInt(split[1]) - 1, Integer.parseInt(split[2]));
                timePickerPopupZhiDing = new TimePickerPopupZhiDing(this)
                        .setDefaultDate(instance);
            } else
                timePickerPopupZhiDing = new TimePickerPopupZhiDing(this)
                        .setDefaultDate(calendar)
                        .setDateRange(null, calendar);
        } else if (index == 2) {
            timePickerPopupZhiDing = getStartEndData(calendar, lastYear, currentYear, mTvBusinessStartData, mTvBusinessEndData);
        } else if (index == 3) {
            timePickerPopupZhiDing = getStartEndData(calendar, lastYear, currentYear, mTvBusinessEndData, mTvBusinessStartData);
        }
        // On confirm, the formatted date goes into the field chosen by index. That text change
        // re-runs the form check in initEditListener.
        timePickerPopupZhiDing.setTimePickerListener(new TimePickerListener() {
            @Override
            public void onTimeConfirm(Date date, View v) {
                if (index == 1) {
                    mTvEstablishmentData.setText(DateUtils.getInstance().format(date));
                } else if (index == 2) {
                    mTvBusinessStartData.setText(DateUtils.getInstance().format(date));
                } else if (index == 3) {
                    mTvBusinessEndData.setText(DateUtils.getInstance().format(date));
                }
            }

            @Override
            public void onTimeChanged(Date date) {
            }
        });
        // The picker is shown as a custom XPopup. Cancelling it leaves the field unchanged.
        new XPopup.Builder(this)
                .asCustom(timePickerPopupZhiDing)
                .show();
    }

    /**
     * Passing the start field first gives the start picker, and passing the end field first gives
     * the end picker. isStart is found by comparing the passed field with mTvBusinessStartData.
     */
    private TimePickerPopupZhiDing getStartEndData(Calendar calendar, int lastYear, int currentYear,
                                                   TextView mTvStartData, TextView mTvEndData) {
        TimePickerPopupZhiDing timePickerPopupZhiDing;
        // Only an empty field is bounded by the other field's date. Once the field has a value,
        // the picker opens at that value with years from 1900 to currentYear and no bound from the
        // other field.
        if (isEmpty(mTvStartData.getText().toString())) {
            timePickerPopupZhiDing = getTimePickerPopup(lastYear, currentYear, mTvEndData.getText().toString(), mTvStartData == mTvBusinessStartData);
        } else {
            String currentStartDate = mTvStartData.getText().toString();
            // A value without "-" cannot be parsed, so the picker falls back to today's date.
            if (currentStartDate.contains("-")) {
                String[] split = currentStartDate.split("-");
                Calendar instance = Calendar.getInstance();
                instance.set(Integer.parseInt(split[0]), Integer.parseInt(split[1]) - 1, Integer.parseInt(split[2]));
                timePickerPopupZhiDing = initTimePicker(instance, currentYear);
            } else {
                timePickerPopupZhiDing = initTimePicker(calendar, currentYear);
            }
        }
        return timePickerPopupZhiDing;
    }

    /*
     设置自定义开始结束时间
     */
    private TimePickerPopupZhiDing initTimePicker(Calendar calendar, int currentYear) {
        // Sets only a default date and a year range from 1900 to currentYear, with no lower or
        // upper date bound.
        return new TimePickerPopupZhiDing(this)
                .setDefaultDate(calendar)
                .setYearRange(1900, currentYear);
    }

    /*
     未设置自定义开始结束时间
     */
    private TimePickerPopupZhiDing getTimePickerPopup(int lastYear, int currentYear, String mTvEndDate, boolean isStart) {
        Calendar instance;
        TimePickerPopupZhiDing timePickerSetting;
        // The other field's date becomes the default and, for the start field, the upper bound;
        // for the end field the lower bound, up to today with its year set to currentYear, e.g. 2100.
        if (mTvEndDate.contains("-")) {
            String[] split1 = mTvEndDate.split("-");
            instance = Calendar.getInstance();
            instance.set(Integer.parseInt(split1[0]), Integer.parseInt(split1[1]) - 1, Integer.parseInt(split1[2]));
            Calendar instance1 = Calendar.getInstance();
            instance1.set(Calendar.YEAR, currentYear);
            timePickerSetting = new TimePickerPopupZhiDing(this)
                    .setDefaultDate(instance)
                    .setDateRange(isStart ? null : instance, isStart ? instance : instance1)
                    .setYearRange(lastYear, currentYear);
        } else
            timePickerSetting = new TimePickerPopupZhiDing(this)
                    .setDefaultDate(Calendar.getInstance())
                    .setYearRange(lastYear, currentYear);
        return timePickerSetting;
    }

    private boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * Holds the percent of the last identity-2 row loaded by addView. Adding or deleting a row
     * compares the ratio field with it to decide whether to blank it.
     */
    private String defaultPercent = "";

    @Override
    public void responseGetQualification(Qualification qualification) {
        // A non-empty id means the record has already been saved, so the form turns read-only
        // below.
        if (!TextUtils.isEmpty(qualification.getId()))
            isSubmit = false;
        // Assigned before the fields are filled, because each setText below re-runs the form
        // check, and that check reads the licence URL from this object.
        mQualification = qualification;
        // Clearing first means a repeated load rebuilds the rows instead of adding duplicates.
        // addView runs before the setText calls, so the rows already exist when the form check
        // walks them.
        mLlShareholderList.removeAllViews();
        addView(qualification);
        mEdCompanyName.setText(qualification.getName());
        mEdCompanyUserName.setText(qualification.getCorporation());
        mEdCompanyUserMobile.setText(qualification.getPhone());
        mEdCompanyUnifiedSocialCreditCode.setText(qualification.getUnifiedSocialUserCode());
        mTvEstablishmentData.setText(qualification.getEstablishDate());
        mTvBusinessStartData.setText(qualification.getBusinessStartDate());
        mTvBusinessEndData.setText(qualification.getBusinessEndDate());
        mEdCompanyAddress.setText(qualification.getBusinessAddress());
        // Saved photos are shown from their URLs, and each matching example image is hidden.
        if (!isEmpty(qualification.getLicenseImgUrl())) {
            mIvExample1.setVisibility(View.GONE);
            GlideUtils.getInstance().with(mMIvBusiness.getContext()).displayImage(qualification.getLicenseImgUrl(), mMIvBusiness);
        }
        if (!isEmpty(qualification.getOfficeImgUrl())) {
            mIvExample2.setVisibility(View.GONE);
            GlideUtils.getInstance().with(mMIvBusiness.getContext()).displayImage(qualification.getOfficeImgUrl(), mMIvContract);
        }

        // Read-only mode hides save and add shareholder and makes the text fields unfocusable. It
        // also disables the date fields and makes the photo areas unclickable, so no pickers or
        // uploads can start.
        if (!isSubmit) {
            mTvSaveInfo.setVisibility(View.INVISIBLE);
            mTvAddShareholder.setVisibility(View.GONE);
            mEdCompanyName.setFocusable(false);
            mEdCompanyUserName.setFocusable(false);
            mEdCompanyUserMobile.setFocusable(false);
            mEdCompanyUnifiedSocialCreditCode.setFocusable(false);
            mTvEstablishmentData.setEnabled(false);
            mTvBusinessStartData.setEnabled(false);
            mTvBusinessEndData.setEnabled(false);
            mEdCompanyAddress.setFocusable(false);
            mMRlBusiness.setClickable(false);
            mMRlContract.setClickable(false);
        }
    }

    private void addView(Qualification qualification) {
        // Rows are built in list order. Identity 1 shows its name and percent as plain text,
        // identity 2 has a fixed name and an editable ratio, and any other identity gives a free
        // row with name, percent and delete.
        for (int i = 0; i < qualification.getShareholdersProportion().size(); i++) {
            View inflate;
            ShareholdersProportion shareholdersProportion = qualification.getShareholdersProportion().get(i);
            if (1 == shareholdersProportion.getIdentity()) {
                inflate = LayoutInflater.from(this).inflate(R.layout.item_zhiding_radio, null);
                TextView tv_zhi_ding_ratio_name = inflate.findViewById(R.id.tv_zhi_ding_ratio_name);
                TextView tv_zhi_ding_ratio = inflate.findViewById(R.id.tv_zhi_ding_ratio);
                tv_zhi_ding_ratio_name.setText(shareholdersProportion.getName());
                tv_zhi_ding_ratio.setText(shareholdersProportion.getPercent());
            } else if (2 == shareholdersProportion.getIdentity()) {
                inflate = LayoutInflater.from(this).inflate(R.layout.item_corporation_radio, null);
                TextView tv_corporation_ratio_name = inflate.findViewById(R.id.tv_shareholders_ratio_name);
                EditText ed_shareholders_ratio = inflate.findViewById(R.id.ed_shareholders_ratio);
                tv_corporation_ratio_name.setText(shareholdersProportion.getName());
                ed_shareholders_ratio.setText(shareholdersProportion.getPercent());
                // With several identity-2 rows, only the last one's percent is kept.
                defaultPercent = shareholdersProportion.getPercent();
                if (!isSubmit) {
                    ed_shareholders_ratio.setFocusable(false);
                    ed_shareholders_ratio.setEnabled(false);
                }
            } else {
                inflate = LayoutInflater.from(this).inflate(R.layout.item_stockholder, null);
                EditText edit_name = inflate.findViewById(R.id.edit_name);
                EditText edit_percent = inflate.findViewById(R.id.edit_percent);
                TextView tv_delete = inflate.findViewById(R.id.tv_delete);
                edit_name.setText(shareholdersProportion.getName());
                edit_percent.setText(shareholdersProportion.getPercent());
                if (!isSubmit) {
                    edit_percent.setFocusable(false);
                    edit_percent.setEnabled(false);
                    edit_name.setFocusable(false);
                    edit_name.setEnabled(false);
                    tv_delete.setVisibility(View.INVISIBLE);
                }
            }
            // The tag is how verificationStockholder later knows which view ids to read from this
            // row.
            inflate.setTag(shareholdersProportion.getIdentity());
            mLlShareholderList.addView(inflate);
        }
    }

    /**
     * Allows at most two decimal places and rejects a leading dot. For example, "12.345" splits
     * into "12" and "345", and the field is rewritten to "12.34". Input ".5" clears the field.
     */
    private void restrictions(EditText editText, CharSequence charSequence) {
        if (!isEmpty(charSequence.toString())) {
            String s = charSequence.toString();
            if (s.startsWith(".")) {
                editText.setText("");
                return;
            }
            // split takes a regex, so the dot is escaped to split on a literal "."; for "12.34"
            // this gives ["12", "34"].
            String[] split = s.split("\\.");
            if (split.length > 1) {
                String s1 = split[1];
                if (s1.length() > 2) {
                    String substring = s1.substring(0, 2);
                    String format = String.format("%s.%s", split[0], substring);
                    // setText fires textChanges again with "12.34", which already has two decimals
                    // and is left alone. setSelection moves the cursor to the end, after the
                    // trimmed text.
                    editText.setText(format);
                    editText.setSelection(format.length());
                }
            }
        }
    }

    //资质添加成功
    @Override
    public void responseAddQualification(Object result) {
        // Runs when the presenter reports that adding succeeded, and closes the screen.
        finish();
    }

    //上传成功
    @Override
    public void responseUpLoad(UploadBean uploadBean) {
        // Stores the uploaded URL in the slot chosen at tap time. The licence URL is one of the
        // conditions for enabling save. Without a loaded qualification there is nothing to store
        // it in.
        if (mQualification == null) return;
        if (currentIndex == 1) {
            mQualification.setLicenseImgUrl(uploadBean.getUrl());
        } else if (currentIndex == 2) {
            mQualification.setOfficeImgUrl(uploadBean.getUrl());
        }
        // After an upload the shareholder rows are re-checked only if the main fields are filled.
        // Otherwise the save state stays as it was.
        if (areMainFieldsFilled()) {
            verificationStockholder(null, false);
        }
    }

    private void photo() {
        // Opens the gallery for one compressed image, with the camera available. The result comes
        // back to onActivityResult under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .enableCrop(false)
                .compress(true)
                .hideBottomControls(false)
                .isCamera(true)
                .freeStyleCropEnabled(true)
                .withAspectRatio(16, 9)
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored.
        if (resultCode == RESULT_OK)
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // maxSelectNum(1) means the result holds a single item, so index 0 is the picked
                // image.
                List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                ArrayList<String> imageResult = Util.getImageResult(localMedia.get(0), true);
                switch (currentIndex) {
                    case 1:
                        // The local compressed file is shown at once, while the upload runs. The
                        // server URL reaches mQualification later through responseUpLoad, using
                        // the same currentIndex.
                        GlideUtils.getInstance().with(mMIvBusiness.getContext()).displayImage(localMedia.get(0).getCompressPath(), mMIvBusiness);
                        getPresenter().requestUpLoad(imageResult.get(0));
                        mIvExample1.setVisibility(View.GONE);
                        break;
                    case 2:
                        GlideUtils.getInstance().with(mMIvBusiness.getContext()).displayImage(localMedia.get(0).getCompressPath(), mMIvContract);
                        getPresenter().requestUpLoad(imageResult.get(0));
                        mIvExample2.setVisibility(View.GONE);
                        break;
                }
            }
    }
}
