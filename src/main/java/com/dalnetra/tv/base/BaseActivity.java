package com.dalnetra.tv.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Base screen: onCreate builds the views through initView, then attaches the listeners through
 * initListener.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
    }

    protected abstract void initView();

    protected abstract void initListener();
}
