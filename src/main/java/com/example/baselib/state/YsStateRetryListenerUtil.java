package com.example.baselib.state;

import java.util.ArrayList;
import java.util.List;

/**
 * The retry listeners that NetworkCallbackImpl replays when a network comes back.
 */
public class YsStateRetryListenerUtil {

    private static final YsStateRetryListenerUtil instance = new YsStateRetryListenerUtil();

    private final List<YsStateView.OnRetryClickListener> listeners = new ArrayList<>();

    public static YsStateRetryListenerUtil getInstance() {
        return instance;
    }

    public List<YsStateView.OnRetryClickListener> getOnRetryClickListeners() {
        return listeners;
    }
}
