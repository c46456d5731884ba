/*
 * Stand-in for the unserved AutoLayout SDK (com.zhy:autolayout): AutoUtils. The real methods scale a
 * view's px sizes (and text size) from the design size to the screen; here they leave the view
 * unchanged (no scaling).
 */
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {

    public static void auto(View view) {
    }

    public static void autoSize(View view) {
    }
}
