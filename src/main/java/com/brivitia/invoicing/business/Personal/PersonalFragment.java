/*
 * A title-bar fragment that works through PersonalPresenter. initView wires the header views and
 * the menu list, then asks the presenter for the profile and the menu. The answers come back
 * through onPersonalSucceed and onMenu, which fill the header and replace the adapter's rows. A
 * "SWITCH_ACCOUNT" EventBus message repeats both requests. onSendSucceed and onError do nothing,
 * so a failed request leaves whatever was shown before.
 */
package com.brivitia.invoicing.business.Personal;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.baselib.base.BaseMVPTitleFragment;
import com.example.baselib.event.Message;
import com.example.baselib.utils.utils.GlideUtils;
import com.example.baselib.widget.TitleBar;
import com.brivitia.invoicing.R;
import com.brivitia.invoicing.business.Personal.adapter.MineAdapter;
import com.brivitia.invoicing.business.Personal.bean.MineListBean;
import com.brivitia.invoicing.business.Personal.bean.PersonalBean;
import com.brivitia.invoicing.business.Personal.contract.PersonalContract;
import com.brivitia.invoicing.business.Personal.presenter.PersonalPresenter;
import com.brivitia.module_mpaas.util.OpenAnyWhere;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的：会员信息，加上菜单（v1/menu?parent_id=2），点击菜单行按其 android_url 跳转。
 */
public class PersonalFragment extends BaseMVPTitleFragment<PersonalPresenter> implements PersonalContract.View {

    private ImageView mIvAvatar;
    private TextView mTvNickname;
    private TextView mTvMobile;
    private MineAdapter mineAdapter;

    /**
     * Sets an empty arguments Bundle; no values are passed in.
     */
    public static PersonalFragment newInstance() {
        Bundle args = new Bundle();
        PersonalFragment fragment = new PersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal;
    }

    @Override
    public boolean isBlackTitleBar() {
        return true;
    }

    @Override
    protected void initInjector() {
        // The presenter is constructed directly here; nothing is injected.
        mPresenter = new PersonalPresenter();
    }

    @Override
    public void getCommonTitleBar(TitleBar titleBar) {
        titleBar.getLeftLayout().setVisibility(View.GONE);
        titleBar.setTitle("我的");
        titleBar.setBackgroundResource(R.drawable.bg_mine_person);
    }

    @Override
    protected void initView(View root) {
        mIvAvatar = root.findViewById(R.id.iv_personal_avatar);
        mTvNickname = root.findViewById(R.id.tv_personal_nickname);
        mTvMobile = root.findViewById(R.id.tv_personal_mobile);
        RecyclerView rvMenu = root.findViewById(R.id.rv_personal_menu);
        rvMenu.setLayoutManager(new LinearLayoutManager(getActivity()));
        mineAdapter = new MineAdapter(R.layout.item_personal_menu);
        rvMenu.setAdapter(mineAdapter);
        // Looks the row up in the adapter's data at click time, so it always follows the list set
        // by the latest onMenu.
        mineAdapter.setOnItemClickListener((adapter, itemView, position) ->
                OpenAnyWhere.open(mineAdapter.getData().get(position).getAndroid_url()));

        // Apart from onSwitchAccount, this is the only place the profile and menu are requested.
        mPresenter.getPersonal();
        mPresenter.getMenu();
    }

    @Override
    public void onPersonalSucceed(PersonalBean bean) {
        mTvNickname.setText(bean.getNickname());
        mTvMobile.setText(bean.getMobile());
        GlideUtils.getInstance().with(mIvAvatar).displayImage(bean.getHeaderurl(), mIvAvatar, GlideUtils.requestOptions);
    }

    @Override
    public void onMenu(MineListBean bean) {
        // Replaces the adapter's list with the new menu, so a reload does not append to the old
        // rows.
        mineAdapter.setNewData(bean.getMenu());
    }

    @Override
    public void onSendSucceed(String message) {
    }

    @Override
    public void onError(String message) {
    }

    // 切换账号后重新加载
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchAccount(Message message) {
        // The message text is compared by exact string and any other value is ignored. Calling
        // equals on the constant keeps a null message text from throwing.
        if ("SWITCH_ACCOUNT".equals(message.getMessage())) {
            mPresenter.getPersonal();
            mPresenter.getMenu();
        }
    }
}
