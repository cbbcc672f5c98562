/*
 * Drives the home tab. In initView it sets up the banner, the article list and the menu grid, then
 * asks the presenter for user location, home data, menu and notice. The answers come back through
 * the HomeContract.View callbacks, which fill the two adapters and the banner, save location ids
 * to preferences, or show a popup. A sticky account-switch event reruns three of those four
 * requests. Taps on articles, menu items and banners lead to web pages, other activities or
 * another tab of the host MainActivity. A dialog behind the scan icon, which initView hides, can
 * change the HTTP base URL or scan a QR code to open a mini program.
 */
package com.brivitia.invoicing.business.home;

import android.content.Intent;
import android.graphics.Outline;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.scancode.export.ScanCallback;
import com.alipay.android.phone.scancode.export.ScanRequest;
import com.alipay.android.phone.scancode.export.adapter.MPScan;
import com.bumptech.glide.Glide;
import com.example.baselib.base.BaseMVPFragment;
import com.example.baselib.base.LibApp;
import com.example.baselib.base_module.utils.DialogUtils;
import com.example.baselib.base_module.view.DialogView;
import com.example.baselib.bean.UserBean;
import com.example.baselib.event.Message;
import com.example.baselib.net.YsHttpUtil;
import com.example.baselib.utils.utils.SPUtils;
import com.example.baselib.utils.utils.TokenUtils;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.mpaas.nebula.adapter.api.MPTinyHelper;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.brivarel.router.config.AppApiConstant;
import com.brivitia.invoicing.MainActivity;
import com.brivitia.invoicing.R;
import com.brivitia.invoicing.business.Personal.bean.MineList;
import com.brivitia.invoicing.business.Personal.bean.MineListBean;
import com.brivitia.invoicing.business.home.activity.AdvisoryActivity;
import com.brivitia.invoicing.business.home.activity.WholesaleNquiryActivity;
import com.brivitia.invoicing.business.home.adapter.HomeAdapter;
import com.brivitia.invoicing.business.home.adapter.MenuAdapter;
import com.brivitia.invoicing.business.home.bean.HomeBean;
import com.brivitia.invoicing.business.home.bean.UserInfoBean;
import com.brivitia.invoicing.business.home.contract.HomeContract;
import com.brivitia.invoicing.business.home.presenter.HomePresenter;
import com.brivitia.invoicing.dialog.BankCardBindDialog;
import com.brivitia.module_mpaas.util.OpenAnyWhere;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseMVPFragment<HomePresenter> implements HomeContract.View {
    /**
     * Request code passed to the permission settings screen from the menu-click prompt.
     */
    private static final int REQ_CODE_PERMISSION = 1;

    @BindView(R.id.xbanner)
    Banner banner;

    @BindView(R.id.tv_More)
    TextView mTvMore;
    @BindView(R.id.rv_hotel)
    RecyclerView rvcontent;
    @BindView(R.id.rv_menu)
    RecyclerView rvMenu;
    @BindView(R.id.iv_scan)
    ImageView iv_scan;

    /**
     * Host activity, cast once in initView; the cast throws if the fragment is hosted by anything
     * other than MainActivity.
     */
    private MainActivity mContext;

    HomeAdapter homeAdapter;
    private MenuAdapter menuAdapter;

    @Override
    protected void initInjector() {
        // initView calls mPresenter directly, so the presenter has to be set here before that
        // runs; quanxian has an empty body and adds nothing.
        mPresenter = new HomePresenter();
        quanxian();
    }

    public static HomeFragment newInstance() {
        // Empty arguments: the fragment reads nothing from its Bundle.
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // The scan icon starts hidden, so the environment dialog wired to it below can only open
        // if the icon is made visible elsewhere.
        iv_scan.setVisibility(View.GONE);
        mContext = (MainActivity) getActivity();

        LinearLayoutManager rvContentlayoutManager = new LinearLayoutManager(mContext);
        rvContentlayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvcontent.setLayoutManager(rvContentlayoutManager);

        homeAdapter = new HomeAdapter(R.layout.homa_article_item);
        rvcontent.setAdapter(homeAdapter);
        // Builds the article URL from the clicked row's id, e.g. id 42 gives BASE_H5URL +
        // "article?id=42", and opens it through the router path /main/ZdWebAct; greenChannel skips
        // router interceptors.
        homeAdapter.setOnItemClickListener((adapter, view1, position) -> {
            ARouter.getInstance().build("/main/ZdWebAct")
                    .withString("title", "文章详情")
                    .withString("webUrl", AppApiConstant.BASE_H5URL + "article?id=" + homeAdapter.getData().get(position).getId())
                    .greenChannel()
                    .navigation();
        });


        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext);
        flexboxLayoutManager.setFlexDirection(FlexDirection.COLUMN);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);  //水平方向
        // Items wrap onto new rows and are spread with equal space around them, so menu entries
        // form a grid whose width per row follows the screen.
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setAlignItems(AlignItems.CENTER);
        flexboxLayoutManager.setJustifyContent(JustifyContent.SPACE_AROUND);//设置主轴排列方式
        rvMenu.setLayoutManager(flexboxLayoutManager);
        menuAdapter = new MenuAdapter(R.layout.item_home_menu);
        rvMenu.setAdapter(menuAdapter);


        // Four separate requests, each answered through its own callback: isShowPurchase,
        // onHomeSucceed, onMenu and getNoticeSuccess.
        mPresenter.isShowPurchase();
        mPresenter.getHomeData();
        mPresenter.getMenu();
        mPresenter.getNotice();

        menuAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            // Without storage permission the user is asked first. Confirm only opens the app's
            // permission settings with REQ_CODE_PERMISSION and does not open the item, while
            // cancel opens the item's android_url anyway. With permission the URL opens at once.
            if (!AndPermission.hasPermissions(getActivity(), Permission.Group.STORAGE)) {

                new XPopup.Builder(getActivity())
                        .asConfirm("提示", "您拒绝了存储权限是否去开启？",
                                new OnConfirmListener() {

                                    @Override
                                    public void onConfirm() {
                                        AndPermission.with(HomeFragment.this)
                                                .runtime()
                                                .setting()
                                                .start(REQ_CODE_PERMISSION);
                                    }
                                }, new OnCancelListener() {
                                    @Override
                                    public void onCancel() {
                                        OpenAnyWhere.open(((MineList) adapter.getData().get(position)).getAndroid_url());
                                    }
                                })
                        .show();
            } else {
                OpenAnyWhere.open(((MineList) adapter.getData().get(position)).getAndroid_url());
            }
        });
        iv_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onTextDialog();

            }
        });
    }

    @OnClick({R.id.tv_More})
    public void onBindClick(View view) {
        // Only tv_More is bound to this handler, and it starts AdvisoryActivity.
        switch (view.getId()) {
            case R.id.tv_More:
                startActivity(new Intent(getActivity(), AdvisoryActivity.class));
                break;
        }
    }

    private void initLiveBanner(List<HomeBean.BannerBean> homeBannerBeans) {
        // imgs collects each banner's url only to decide visibility, because the adapter below
        // loads getImage instead. A null list throws in the loop.
        List<String> imgs = new ArrayList<>();
        if (imgs.size() > 0) {
            imgs.clear();
        } else {
            for (HomeBean.BannerBean imgbean : homeBannerBeans) {
                imgs.add(imgbean.getUrl());
            }
        }
        // An empty list hides the banner, but the adapter is still set and the banner still
        // started.
        if (imgs.size() == 0) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
        }

        // Each page loads its bean's image with Glide; the lifecycle observer ties autoplay to
        // this fragment's lifecycle.
        banner.setAdapter(new BannerImageAdapter<HomeBean.BannerBean>(homeBannerBeans) {
            @Override
            public void onBindView(BannerImageHolder holder, HomeBean.BannerBean data, int position, int size) {
                Glide.with(holder.itemView)
                        .load(data.getImage())
                        .into(holder.imageView);
            }
        }).addBannerLifecycleObserver(this)//添加生命周期观察者
                .setIndicator(new RectangleIndicator(getActivity()));

        // Corner radius 0f keeps square corners, and clipToOutline clips the images to the
        // banner's bounds.
        banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 0f);
            }
        });
        banner.setClipToOutline(true);

        banner.start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Routes by type, then inside. Type 1 with inside 1 shows a centered toast, 2
                // opens the fixed hotelList web page, 3 starts WholesaleNquiryActivity and 4
                // switches MainActivity to tab 1. Type 2 opens the banner's own url, titled with
                // its title. Any other value does nothing. E.g. type 1 with inside 3 starts the
                // wholesale screen.
                if (homeBannerBeans.get(position).getType() == 1) {
                    if (homeBannerBeans.get(position).getInside() == 1) {
                        Toast toast = Toast.makeText(getContext(), "暂不支持线上采购\n请联系业务经理进货", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else if (homeBannerBeans.get(position).getInside() == 2) {
                        ARouter.getInstance().build("/main/ZdWebAct")
                                .withString("title", "签约酒店")
                                .withString("webUrl", AppApiConstant.BASE_H5URL + "hotelList")
                                .greenChannel()
                                .navigation();
                    } else if (homeBannerBeans.get(position).getInside() == 3) {
                        Intent intent = new Intent(getContext(),
                                WholesaleNquiryActivity.class);
                        startActivity(intent);
                    } else if (homeBannerBeans.get(position).getInside() == 4) {
                        ((MainActivity) getActivity()).selectTab(1);
                    }
                } else if (homeBannerBeans.get(position).getType() == 2) {
                    ARouter.getInstance().build("/main/ZdWebAct")
                            .withString("title", homeBannerBeans.get(position).getTitle())
                            .withString("webUrl", homeBannerBeans.get(position).getUrl())
                            .greenChannel()
                            .navigation();
                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onFirstVisiableLoad() {
        super.onFirstVisiableLoad();
    }

    @Override
    public void onHomeSucceed(HomeBean homeBean) {
        // The articles replace the list's data, and the banner is rebuilt from scratch on every
        // call.
        homeAdapter.setNewData(homeBean.getArticle());
        initLiveBanner(homeBean.getBanner());
    }

    @Override
    public void isShowPurchase(UserInfoBean userInfoBean) {
        // Each location id is stored only when non-empty, so an empty value leaves the previously
        // saved one in preferences.
        if (!TextUtils.isEmpty(userInfoBean.getJxc_province_id())) {
            SPUtils.putParam(getActivity(), "province_id", userInfoBean.getJxc_province_id());
        }
        if (!TextUtils.isEmpty(userInfoBean.getJxc_city_id())) {
            SPUtils.putParam(getActivity(), "city_id", userInfoBean.getJxc_city_id());
        }
        if (!TextUtils.isEmpty(userInfoBean.getJxc_area_id())) {
            SPUtils.putParam(getActivity(), "area_id", userInfoBean.getJxc_area_id());
        }
    }

    @Override
    public void onMenu(MineListBean mineListBean) {
        // The menu size is handed over before the data, and both come from the same list; a null
        // menu list throws here.
        menuAdapter.setMenuSize(mineListBean.getMenu().size());
        menuAdapter.setNewData(mineListBean.getMenu());
    }

    @Override
    public void getNoticeSuccess(NoticeBean data) {
        // Only a true flag shows the dialog, which cannot be closed with back or an outside tap.
        if (data.is_popup) {
            new XPopup.Builder(requireActivity()).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(new BankCardBindDialog(requireActivity())).show();

        }
    }

    /**
     * As a sticky subscriber on the main thread, it also receives the last sticky Message posted
     * before it registered. It reruns every home request except the notice, so the popup is not
     * re-checked after an account switch.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSwitchAccount(Message message) {
        if ("SWITCH_ACCOUNT".equals(message.getMessage())) {
            mPresenter.isShowPurchase();
            mPresenter.getHomeData();
            mPresenter.getMenu();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void onTextDialog() {
        // A cancelable dialog with four actions: close, two base-URL switches, and QR scan.
        DialogView dialog = new DialogUtils(mContext).loading(R.layout.dialog_home_debg);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setGravity(Gravity.CENTER_VERTICAL);
        dialog.findViewById(R.id.mIvsClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.tv_formal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Changes the shared HTTP client's base URL, then logs out, so the user signs in
                // again after the switch.
                YsHttpUtil.getInstance().setBaseUrl("https://prod.example/");
                exitLogin();
            }
        });

        dialog.findViewById(R.id.tv_testaddress).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                YsHttpUtil.getInstance().setBaseUrl("https://staging.example/");
                exitLogin();
            }
        });
        dialog.findViewById(R.id.tv_scancode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // 1. 准备扫码请求
                ScanRequest request = new ScanRequest();
                // 2. 指定所需的扫码类型，此处以扫二维码为例
                request.setScanType(ScanRequest.ScanType.QRCODE);
                // 3. 启动MPass内置扫码Activity
                MPScan.startMPaasScanActivity(getActivity(), request, new ScanCallback() {
                    @Override
                    public void onScanResult(boolean success, Intent result) {
                        // 处理扫码结果
                        OpenAnyWhere.initCustomTitle();
                        OpenAnyWhere.initRightMenu();
                        // The mini program receives the current token and the stored user as JSON
                        // in one query string, shaped token=...&userInfo={...}; the scanned code's
                        // data selects what launchIdeQRCode opens.
                        Bundle extraParams = new Bundle();
                        extraParams.putString("query", "token=" + TokenUtils.getInstance().getAuthorization() + "&userInfo=" + (JSON.toJSONString(SPUtils.getUser(LibApp.getInstance()))));
                        // 其中，result为扫码结果。
                        MPTinyHelper.getInstance().launchIdeQRCode(result.getData(), extraParams);
                    }
                });
            }
        });

    }

    private void exitLogin() {
        // Overwrites the saved user with an empty UserBean and clears the token before it opens
        // the password login screen and finishes the host activity.
        UserBean userBean = new UserBean();
        SPUtils.putUser(getContext(), userBean);
        //清除token
        TokenUtils.getInstance().clearAuthorization();
        ARouter.getInstance().build("/login/PswLogin").greenChannel().navigation();
        getActivity().finish();
    }

    public void quanxian() {
    }

    @Override
    public void onError(String message) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
