/*
 * A TextView whose three constructors all call justify, which turns on inter-word justification
 * only where the platform supports it.
 */
package com.dalnetra.tv.Custom;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 两端对齐的TextView（系统支持时按词两端对齐）
 */
public class CBAlignTextView extends TextView {

    public CBAlignTextView(Context context) {
        super(context);
        justify();
    }

    public CBAlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        justify();
    }

    public CBAlignTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        justify();
    }

    private void justify() {
        // setJustificationMode exists from API 26 (Android O); older devices skip the call and
        // keep the default alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }
    }
}
