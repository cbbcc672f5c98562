/*
 * Holds one shared list of activities: add and remove keep it current, and finishAll finishes each
 * one and empties the list.
 */
package com.example.baselib.base_module.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities, kept by BrivaRelApplication's lifecycle callbacks.
 */
public class ActivityTaskManager {

    private static final ActivityTaskManager instance = new ActivityTaskManager();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityTaskManager getInstance() {
        return instance;
    }

    public void add(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    public void finishAll() {
        // Iterates over a copy so a remove made during the loop cannot disturb the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
