/*
 * Counts down on the Android timer and drives one of two targets. The first is a TextView that
 * shows the seconds left and stays unclickable until the end. The second is a CallBackListener
 * that receives each tick and the finish.
 */
package com.example.baselib.utils.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

public class CountDownTimerUtils extends CountDownTimer {

    /**
     * Each constructor sets just one of listener and mbutton, leaving the other null, so the null
     * checks below decide which target is updated.
     */
    CallBackListener listener;

    public interface CallBackListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    private TextView mbutton;

    /**
     * 自定义倒计时class
     *
     * @param button          设置点击按钮的一些文本属性
     * @param millisInFuture    总的时长单位是毫秒
     * @param countDownInterval 间隔时常也就是一次倒计时的间隔时长单位也是毫秒
     */
    public CountDownTimerUtils(TextView button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mbutton = button;
    }

    public CountDownTimerUtils(CallBackListener listener,long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (mbutton != null) {
            mbutton.setClickable(false);
            // Integer division drops the fraction: 59500 ms left shows as 59s.
            mbutton.setText("  " + millisUntilFinished / 1000 + "s  ");
        }
        if (listener != null)
            listener.onTick(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        cancel();
        if (mbutton != null) {
            mbutton.setClickable(true);
            mbutton.setText("重新获取验证码");
        }
        if (listener != null)
            listener.onFinish();
    }
}
