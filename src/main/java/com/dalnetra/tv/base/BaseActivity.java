package com.dalnetra.tv.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Base screen: onCreate builds the views through initView; a screen that has listeners to attach
 * calls its initListener itself (the fullscreen players do so at the end of initView).
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    protected abstract void initView();

    protected abstract void initListener();
}
