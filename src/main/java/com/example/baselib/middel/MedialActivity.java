/*
 * Base activity that lets subclasses opt into EventBus delivery of AppCommonEvents and ask for
 * runtime permissions through AndPermission. A subclass returns true from isRegisterEventBus to be
 * registered in onCreate and unregistered in onDestroy. Events then reach the empty receiveEvent
 * and receiveStickyEvent hooks on the main thread. Permission requests end in the empty
 * requestPerMissionSuccess or showSettingDialog hooks, which subclasses override.
 */
package com.example.baselib.middel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.example.baselib.bean.AppCommonEvents;
import com.example.baselib.utils.utils.Constant;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MedialActivity extends RxAppCompatActivity {
    /**
     * Set to this activity in onCreate and later handed to showSettingDialog from the denial
     * callback.
     */
    Context context ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isRegisterEventBus is asked again in onDestroy, so its answer must not change over the
        // activity's life, or register and unregister will not pair up.
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
        context=this;
    }

    /**
     * 是否注册事件分发
     *
     * @return true绑定EventBus事件分发，默认不绑定，子类需要绑定的话复写此方法返回true.
     */
    public boolean isRegisterEventBus() {

        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Both subscribers take the same event type, so a plain post reaches both hooks. sticky = true
     * adds delivery of the latest sticky AppCommonEvents as soon as the activity registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEventBusCome(AppCommonEvents event) {
        if (event != null) {
            receiveStickyEvent(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(AppCommonEvents event) {
        if (event != null) {
            receiveEvent(event);
        }
    }

    /**
     * 接受到分发到事件
     *
     * @param event 事件
     */
    protected void receiveEvent(AppCommonEvents event) {
    }

    /**
     * 接受到分发的粘性事件
     *
     * @param event 粘性事件
     */
    protected void receiveStickyEvent(AppCommonEvents event) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result carrying Constant.REQUEST_CAMERA counts as success once the camera group is
        // granted, whatever resultCode is.
        if (requestCode == Constant.REQUEST_CAMERA && AndPermission.hasPermissions(this, Permission.Group.CAMERA)) {
            requestPerMissionSuccess();
        }
    }


    /**
     * requestCode is used only on denial; the grant path calls requestPerMissionSuccess with no
     * code and no list.
     */
    public void requestPermission(final int requestCode, String... permission) {
        AndPermission.with(this)
                .runtime()
                .permission(permission)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        requestPerMissionSuccess();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        showSettingDialog(context, permissions,requestCode);
                    }
                })
                .start();
    }

    public void requestPerMissionSuccess() {

    }

    public void showSettingDialog(final Context context, final List<String> permissions,final int requestCode) {

    }
}
