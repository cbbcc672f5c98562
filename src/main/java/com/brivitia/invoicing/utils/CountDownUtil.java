/*
 * Wraps Android's CountDownTimer behind chained setters. start() builds a fresh timer from the
 * stored duration and interval, so changing those affects only the next start(). The delegates are
 * read on each callback, so setting one while a count runs takes effect at once.
 */
package com.brivitia.invoicing.utils;

import android.os.CountDownTimer;

/**
 * A CountDownTimer set up by chained calls; start() begins a new count with the values set.
 */
public class CountDownUtil {

    public interface TickDelegate {
        void onTick(long millisUntilFinished);
    }

    public interface FinishDelegate {
        void onFinish();
    }

    private long millisInFuture;
    /**
     * The interval defaults to one second; millisInFuture stays 0 until set.
     */
    private long countDownInterval = 1000;
    private TickDelegate tickDelegate;
    private FinishDelegate finishDelegate;
    private CountDownTimer timer;

    public static CountDownUtil getCountDownTimer() {
        return new CountDownUtil();
    }

    public CountDownUtil setMillisInFuture(long millisInFuture) {
        this.millisInFuture = millisInFuture;
        return this;
    }

    public CountDownUtil setCountDownInterval(long countDownInterval) {
        this.countDownInterval = countDownInterval;
        return this;
    }

    public CountDownUtil setTickDelegate(TickDelegate tickDelegate) {
        this.tickDelegate = tickDelegate;
        return this;
    }

    public CountDownUtil setFinishDelegate(FinishDelegate finishDelegate) {
        this.finishDelegate = finishDelegate;
        return this;
    }

    public void start() {
        // Cancels any running timer first, so calling start() twice restarts the count instead of
        // running two timers.
        cancel();
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each delegate is null-checked, so a count may run with only one of them, or
                // neither.
                if (tickDelegate != null) tickDelegate.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                if (finishDelegate != null) finishDelegate.onFinish();
            }
        }.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            // Cleared so that calling cancel() again does nothing.
            timer = null;
        }
    }
}
