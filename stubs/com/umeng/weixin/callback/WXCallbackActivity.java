/*
 * Stand-in for the unserved Umeng WeChat SDK: the WeChat callback screen. Without WeChat there is no
 * result to hand on, so it just closes.
 */
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
