package com.example.baselib.base;

import com.example.baselib.state.YsStateView;

import io.reactivex.ObservableTransformer;

public class BaseContract {

    public interface BaseView {
        /**
         * Ends a request with the view's life, so no answer reaches a destroyed screen.
         */
        <T> ObservableTransformer<T, T> bindToLife();

        YsStateView getStateView();
    }

    public interface BasePresenter<V> {
        void attachView(V view);

        void detachView();
    }
}
