/*
 * After the parent's onCreate, sets the subclass's layout as content and then runs init, so views
 * exist when init runs.
 */
package com.example.baselib.base;

import android.os.Bundle;

import com.example.baselib.middel.MedialActivity;

/**
 * A screen without presenter: shows getLayoutId(), then init().
 */
public abstract class BaseActivity extends MedialActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        init();
    }

    protected abstract int getLayoutId();

    protected abstract void init();
}
