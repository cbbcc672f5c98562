/*
 * Keeps a process-wide stack of activities, ordered as add is called so the last entry is the top,
 * and finishes entries from that end. Instances come only through the lazily created singleton in
 * getInstance. Separately, a weak reference tracks whatever activity setCurrentActivity last
 * received; it is not tied to the list and serves only as the toast context in closeN.
 */
package com.example.baselib.utils.utils;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CommonActivityManager {

    private static CommonActivityManager mInstance;

    private final List<Activity> mList = new ArrayList<>();

    private CommonActivityManager() {

    }

    /**
     * Double-checked locking: the class lock is taken only while no instance exists, and the
     * second null check stops two threads from creating two instances.
     */
    public static CommonActivityManager getInstance() {
        if (null == mInstance) {
            synchronized (CommonActivityManager.class) {
                if (null == mInstance) {
                    mInstance = new CommonActivityManager();
                }
            }
        }
        return mInstance;
    }

    private WeakReference<Activity> sCurrentActivityWeakRef;

    public Activity getCurrentActivity() {
        synchronized (this) {
            Activity currentActivity = null;
            if (sCurrentActivityWeakRef != null) {
                currentActivity = sCurrentActivityWeakRef.get();
            }
            return currentActivity;
        }
    }

    public void setCurrentActivity(Activity activity) {
        synchronized (this) {
            sCurrentActivityWeakRef = new WeakReference<>(activity);
        }
    }

    public void add(Activity activity) {
        mList.add(activity);
    }

    /**
     * Removes by equality, and only the first match if an activity was added twice.
     */
    public void remove(Activity activity) {
        if (mList.contains(activity)) {
            mList.remove(activity);
        }
    }

    /**
     * Passes size minus one, leaving only the first-added activity; with one or zero entries the
     * count is 0 or -1, and closeN does nothing.
     */
    public void closeToMainPage() {
        closeN(mList.size() - 1);
    }

    public void close() {
        if (mList.size() > 0) {
            Activity activity = mList.get(mList.size() - 1);
            if (activity != null) {
                mList.remove(activity);
                activity.finish();
            }
        }
    }

    public void closeTargetActivity(Activity activity) {
        Log.e("navigator", "======closeTargetActivity1111111========");
        if (mList.contains(activity)) {
            Log.e("navigator", "======closeTargetActivity2222222========");
            Log.e("navigator", "======closeTargetActivity3333333========" + mList.indexOf(activity));
            mList.remove(activity);
            activity.finish();
        }
    }

    public void closeN(int closeNum) {
        if (closeNum <= 0) {
            return;
        }
        try {
            if (closeNum > mList.size()) {
                Toast.makeText(getCurrentActivity(), "关闭页面数量超出上限:当前:" + mList.size() + "  关闭:" + closeNum, Toast.LENGTH_LONG).show();
            } else {
                // Walks down from the top so lower indices stay valid as entries are removed; with
                // 5 entries and closeNum 2, closeIndex is 3 and i runs 4 then 3.
                int closeIndex = mList.size() - closeNum;
                for (int i = mList.size() - 1; i >= closeIndex; i--) {
                    Log.e("closeN", "" + i);
                    Activity activity = mList.get(i);
                    if (activity != null) {
                        mList.remove(activity);
                        activity.finish();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Activity getActivityAtIndex(int index) {
        Log.e("navigator", "======getActivityAtIndex1111111========");
        // Indices at or past the size give null instead of throwing.
        if (mList.size() > index) {
            Log.e("navigator", "======getActivityAtIndex222222222========");
            return mList.get(index);
        }
        return null;
    }

    public void closePreActivity() {
        Log.e("navigator", "======closePreActivity1111111========");
        // Needs two entries so that size - 2 points at the one just below the top.
        if (mList.size() >= 2) {
            Log.e("navigator", "======closePreActivity22222222========");
            closeTargetActivity(getActivityAtIndex(mList.size() - 2));
        }
    }

}
