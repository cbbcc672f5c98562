/*
 * Base fragment that logs every lifecycle callback, tagged with the concrete subclass name from
 * getClass().getSimpleName(). It also shows or hides one loading dialog through DialogUtils. Each
 * loading overload builds a new DialogUtils, keeps it in mDialogUtils and returns the DialogView
 * it produces; cancelLoading dismisses through that field and clears it.
 */
package com.example.baselib.middel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.example.baselib.base_module.utils.DialogUtils;
import com.example.baselib.base_module.view.DialogView;
import com.example.baselib.utils.utils.LogUtil;
import com.trello.rxlifecycle3.components.support.RxFragment;

public class MiddleLazyFragment extends RxFragment {
    /**
     * Holds only the most recent DialogUtils. Each loading call overwrites it without cancelling
     * the earlier one, so cancelLoading reaches only the latest dialog.
     */
    protected DialogUtils mDialogUtils;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        LogUtil.Log(getClass().getSimpleName() + "----onAttach");
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.Log(getClass().getSimpleName() + "----onCreate");
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtil.Log(getClass().getSimpleName() + "----onViewCreated");
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.Log(getClass().getSimpleName() + "----onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.Log(getClass().getSimpleName() + "----onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.Log(getClass().getSimpleName() + "----onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.Log(getClass().getSimpleName() + "----onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.Log(getClass().getSimpleName() + "----onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.Log(getClass().getSimpleName() + "----onDestroy");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogUtil.Log(getClass().getSimpleName() + "----onDetach");
    }

    /*****
     * 加载dialog
     */
    public DialogView loading(Context context, String msg) {
        mDialogUtils = new DialogUtils(context);
        return mDialogUtils.loading(msg);
    }

    public DialogView loading(String msg) {
        // Overloads without a Context use getActivity(), which is null while the fragment is not
        // attached, so call them only between onAttach and onDetach.
        mDialogUtils = new DialogUtils(getActivity());
        return mDialogUtils.loading(msg);
    }

    /**
     * The layoutId overloads hand a layout resource to DialogUtils instead of a message; the
     * listener variants also pass a DialogViewListener through.
     */
    public DialogView loading(Context context, int layoutId) {
        mDialogUtils = new DialogUtils(context);
        return mDialogUtils.loading(layoutId);
    }

    public DialogView loading(int layoutId) {
        mDialogUtils = new DialogUtils(getActivity());
        return mDialogUtils.loading(layoutId);
    }

    public DialogView loading(Context context, int layoutId, DialogView.DialogViewListener dialogViewListener) {
        mDialogUtils = new DialogUtils(context);
        return mDialogUtils.loading(layoutId, dialogViewListener);
    }

    public DialogView loading(int layoutId, DialogView.DialogViewListener dialogViewListener) {
        mDialogUtils = new DialogUtils(getActivity());
        return mDialogUtils.loading(layoutId, dialogViewListener);
    }

    /***
     * cancel 加载
     */
    public void cancelLoading() {
        // The null check and the reset to null make a second cancelLoading, or one with no dialog
        // shown, do nothing.
        if (mDialogUtils != null) {
            mDialogUtils.cancelLoading();
            mDialogUtils = null;
        }
    }
}
