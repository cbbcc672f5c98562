/*
 * Screen for editing one staff member: it loads the member's details by id, shows them, and lets
 * the user change the position text and active status before submitting. The id arrives through
 * ARouter injection, and initView requests the details. responseModify fills the views and seeds
 * status, and the radio group listener and submit click update and send it. After a successful
 * edit the screen shows a toast and closes.
 */
package com.brivitia.invoicing.business.staff.modify.view.act;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.example.baselib.base.BaseTitleMVPActivity;
import com.example.baselib.widget.TitleBar;
import com.brivitia.invoicing.R;
import com.brivitia.invoicing.business.staff.modify.bean.ModifyBean;
import com.brivitia.invoicing.business.staff.modify.contract.ModifyContract;
import com.brivitia.invoicing.business.staff.modify.presenter.ModifyPresenter;

public class ModifyActivity extends BaseTitleMVPActivity<ModifyPresenter> implements ModifyContract.View {
    @Autowired
    public String id;


    @BindView(R.id.photos_tv)
    TextView mPhotosTv;
    @BindView(R.id.names_tv)
    TextView mNamesTv;
    @BindView(R.id.codes_tv)
    TextView mCodesTv;
    @BindView(R.id.positions_et)
    EditText mPositionsEt;
    @BindView(R.id.times_tv)
    TextView mTimesTv;
    @BindView(R.id.sey_rb)
    RadioButton mSeyRb;
    @BindView(R.id.no_rb)
    RadioButton mNoRb;
    @BindView(R.id.rg)
    RadioGroup mRg;
    @BindView(R.id.submit_tv)
    TextView mSubmitTv;


    /**
     * Status code sent to the server: "1" for sey_rb and "2" for no_rb. It stays null until the
     * details load or a button is checked.
     */
    public String status;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_staff_modify;
    }

    @Override
    public void getCommonTitleBar(TitleBar titleBar) {
        titleBar.setBackgroundResource(R.drawable.bg_mine_sign);
        titleBar.setTitle("编辑员工信息");
    }

    @Override
    public boolean isBlackTitleBar() {
        return true;
    }

    @Override
    protected void initInjector() {
        mPresenter = new ModifyPresenter();
    }

    @Override
    protected void initView() {
        mSubmitTv.setOnClickListener(this);
        // The id must already be injected at this point, because it is passed straight into the
        // detail request.
        mPresenter.requestModify(id);
        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id, including -1 when the group is cleared, leaves status
                // unchanged.
                switch (checkedId) {
                    case R.id.sey_rb:
                        status = "1";
                        break;
                    case R.id.no_rb:
                        status = "2";
                        break;
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Within this class only submit_tv registers this listener; any other view routed here
        // closes the screen.
        switch (v.getId()) {
            case R.id.submit_tv:
                // The position is read from the edit field as typed, so a field the user emptied
                // is sent as an empty string.
                mPresenter.requestEdit(id,mPositionsEt.getText().toString(),status);
                break;
            default:
                finish();
                break;
        }
    }

    @Override
    public void onError(String msg) {

    }

    //查看请求数据
    @Override
    public void responseModify(ModifyBean response) {
        mPhotosTv.setText(response.getMobile());
        mNamesTv.setText(response.getName());
        mCodesTv.setText(response.getIdNumber());
        mPositionsEt.setText(response.getPosition());
        mTimesTv.setText(response.getCreateTime());

        // The loaded status must be non-null, since equals is called on it. Any value other than
        // "1" checks no_rb.
        status = response.getStatus();
        if (status.equals("1")) {
            // Checking a button fires the group listener, which sets status again to the matching
            // code.
            mSeyRb.setChecked(true);
            mNoRb.setChecked(false);
        } else {
            mSeyRb.setChecked(false);
            mNoRb.setChecked(true);
        }

    }

    @Override
    public void responseEdit() {
        Toast.makeText(this, "修改完成", Toast.LENGTH_SHORT).show();
        finish();
    }
}
