/*
 * String keys that select which YsStateView view a loading subscriber shows after a non-200 body.
 */
package com.example.baselib.subscriber;

public final class ResultState {
    public static final String RESULT_EMPTY = "1";
    public static final String RESULT_CONTENT = "2";
    public static final String RESULT_RETRY = "3";
    public static final String RESULT_CONTENT_IS_SHOW_LOADING = "4";
}
