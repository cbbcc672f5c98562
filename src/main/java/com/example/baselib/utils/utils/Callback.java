/*
 * Generic one-method listener that delivers one value of type T.
 */
package com.example.baselib.utils.utils;

/**
 * 回调方法
 */
public interface Callback<T> {
    void callback(T t);
}
