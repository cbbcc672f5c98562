/*
 * The layout sits in its own FrameLayout, which wrapContent may wrap further, and the state view
 * is injected into that container on first request. Three callbacks, onResume, onHiddenChanged and
 * setUserVisibleHint, lead to the same first-visible check. onDestroyView undoes registration,
 * presenter and binding, and resets the check so a new view loads again.
 */
package com.example.baselib.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.example.baselib.middel.MiddleLazyFragment;
import com.example.baselib.state.YsStateView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.ObservableTransformer;

/**
 * A fragment with a presenter: shows getLayoutId(), binds its views, lets the subclass create its
 * presenter (initInjector), attaches it and calls initView. onFirstVisiableLoad runs the first
 * time the fragment is seen: shown among hidden tabs, or the current page of a pager. A subclass
 * with @Subscribe methods is registered with EventBus while its view lives.
 */
public abstract class BaseMVPFragment<P extends BaseContract.BasePresenter> extends MiddleLazyFragment implements BaseContract.BaseView {
    protected P mPresenter;
    protected Activity mActivity;
    private FrameLayout content;
    private YsStateView stateView;
    private Unbinder unbinder;
    private boolean firstLoaded;

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        // getStateView injects into this container, not into the root wrapContent returns, so a
        // title bar added there stays outside it.
        content = new FrameLayout(inflater.getContext());
        inflater.inflate(getLayoutId(), content, true);
        View root = wrapContent(content);
        // Binding against root, after wrapContent, lets ButterKnife find views in a title bar as
        // well as in the layout.
        unbinder = ButterKnife.bind(this, root);
        initInjector();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initView(root);
        if (hasSubscriber(this)) {
            EventBus.getDefault().register(this);
        }
        return root;
    }

    View wrapContent(View layout) {
        return layout;
    }

    static boolean hasSubscriber(Object screen) {
        for (Method method : screen.getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) return true;
        }
        return false;
    }

    protected abstract int getLayoutId();

    protected abstract void initInjector();

    protected abstract void initView(View view);

    protected void onFirstVisiableLoad() {
    }

    @Override
    public void onResume() {
        super.onResume();
        checkFirstVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) checkFirstVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // In a pager the hint can arrive before the fragment is resumed; that case is left to
        // onResume, which checks again.
        if (isVisibleToUser && isResumed()) checkFirstVisible();
    }

    /**
     * Loads once seen, then lets the pages nested in this fragment check, since they are not told
     * when their parent is shown.
     */
    private void checkFirstVisible() {
        // getView() != null keeps the load from running before onCreateView has built the view;
        // firstLoaded makes it once per view.
        if (!firstLoaded && getView() != null && isSeen()) {
            firstLoaded = true;
            onFirstVisiableLoad();
        }
        // Only resumed children are checked, and each applies its own isSeen, which walks up
        // through this fragment too.
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof BaseMVPFragment && child.isResumed()) {
                ((BaseMVPFragment<?>) child).checkFirstVisible();
            }
        }
    }

    private boolean isSeen() {
        // One hidden ancestor, or one with a false user-visible hint, means not seen: a visible
        // page inside a hidden tab gives false.
        for (Fragment f = this; f != null; f = f.getParentFragment()) {
            if (f.isHidden() || !f.getUserVisibleHint()) return false;
        }
        return true;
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

    public void hideLoading() {
        if (stateView != null) {
            stateView.showContent();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        unbinder.unbind();
        // The old state view belonged to the destroyed container; the next getStateView injects
        // into the new one.
        stateView = null;
        // A view created again for this fragment then loads again the next time it is seen.
        firstLoaded = false;
    }
}
