/*
 * A menu screen with two entries. One entry opens the "/card/home" route. The other opens the
 * "/main/ZdWebAct" web screen, passing a fixed title and page address as string extras. No
 * presenter is created, and the title bar gets a fixed title and background.
 */
package com.brivitia.invoicing.business.home.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.baselib.base.BaseTitleMVPActivity;
import com.example.baselib.widget.TitleBar;
import com.brivitia.invoicing.R;

public class ExchangeCodeManagementActivity extends BaseTitleMVPActivity {
    @BindView(R.id.ll_generate_member_card)
    LinearLayout mGenerateMemberCardBtn;
    @BindView(R.id.ll_generate_good_card)
    LinearLayout mGenerateGoodCardBtn;

    /**
     * Left empty because the screen only navigates and has no presenter to set up.
     */
    @Override
    protected void initInjector() {
    }

    @Override
    protected void initView() {
        mGenerateMemberCardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // greenChannel() makes ARouter skip its interceptors for this navigation.
                ARouter.getInstance().build("/card/home").greenChannel().navigation();
            }
        });

        mGenerateGoodCardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The web screen reads its title from the "title" extra and the page to load from
                // the "webUrl" extra.
                ARouter.getInstance().build("/main/ZdWebAct")
                        .withString("title", "生成商品兑换码")
                        .withString("webUrl", "https://jxc.vendor.example/h5/#/goodsExchangeCode/list")
                        .greenChannel().navigation();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_code_management;
    }

    @Override
    public boolean isBlackTitleBar() {
        return true;
    }

    @Override
    public void getCommonTitleBar(TitleBar titleBar) {
        titleBar.setTitle("兑换码管理");
        titleBar.setBackgroundResource(R.drawable.bg_mine_person);
    }
}
