// Stand-in for MvpKotlin's BaseMvpAppCompatActivity (the library is not served), built on the
// project's MedialActivity, YsStateView and TitleBar. Java, so that Kotlin screens can override
// initCommonTitleBar with TitleBar or TitleBar? and call both presenter and getPresenter().
package mvp.ljb.kt.act;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.baselib.middel.MedialActivity;
import com.example.baselib.state.YsStateView;
import com.example.baselib.utils.utils.ToastUtils;
import com.example.baselib.widget.TitleBar;

import butterknife.ButterKnife;
import io.reactivex.ObservableTransformer;
import mvp.ljb.kt.contract.IPresenterContract;
import mvp.ljb.kt.contract.IViewContract;

/**
 * onCreate shows the title bar above getLayoutId(), binds the views, takes the ARouter extras,
 * creates the presenter from registerPresenter() and registers this view with it, then calls
 * initCommonTitleBar and initView.
 */
public abstract class BaseMvpAppCompatActivity<P extends IPresenterContract> extends MedialActivity implements IViewContract {
    private P presenter;
    private FrameLayout content;
    private YsStateView stateView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        content = new FrameLayout(this);
        getLayoutInflater().inflate(getLayoutId(), content, true);
        TitleBar titleBar = TitleBar.create(this, isBlackTitleBar());
        titleBar.setLeftClickListener(v -> finish());
        setContentView(TitleBar.stack(titleBar, content));
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        try {
            presenter = registerPresenter().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create the presenter", e);
        }
        presenter.registerMvpView(this);
        initCommonTitleBar(titleBar);
        initView();
    }

    public abstract Class<? extends P> registerPresenter();

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initCommonTitleBar(TitleBar titleBar) {
    }

    public boolean isBlackTitleBar() {
        return false;
    }

    /**
     * The screen itself, as the context popups and dialogs are built with.
     */
    public Activity getActivity() {
        return this;
    }

    public P getPresenter() {
        return presenter;
    }

    @Override
    public void showToast(int resId) {
        ToastUtils.show(this, getString(resId));
    }

    @Override
    public void showToast(String text) {
        ToastUtils.show(this, text);
    }

    @Override
    public void showLoading() {
        getStateView().showLoading();
    }

    @Override
    public void hideLoading() {
        getStateView().showContent();
    }

    @Override
    public <T> ObservableTransformer<T, T> bindToLife() {
        return bindToLifecycle();
    }

    @Override
    public YsStateView getStateView() {
        if (stateView == null) {
            stateView = YsStateView.inject(content);
        }
        return stateView;
    }
}
