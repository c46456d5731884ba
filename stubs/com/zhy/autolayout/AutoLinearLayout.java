/*
 * Stand-in for the unserved AutoLayout SDK (com.zhy:autolayout): a plain LinearLayout. The real one
 * scales its children's px sizes to the screen; this stand-in does no scaling.
 */
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AutoLinearLayout extends LinearLayout {

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
