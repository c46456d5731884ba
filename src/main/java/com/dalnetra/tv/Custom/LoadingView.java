/*
 * A loading indicator whose children are built in code: a vertical, centered LinearLayout holding
 * a spinner above a grey label. It keeps no state of its own, so callers only change its
 * visibility.
 */
package com.dalnetra.tv.Custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载数据时显示的进度圈和"加载中..."，加载完成后由调用者隐藏
 */
public class LoadingView extends LinearLayout {

    public LoadingView(Context context) {
        // The shorter constructors chain to the three-argument one, so inflating from XML also
        // adds both children.
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        addView(new ProgressBar(context));
        TextView textView = new TextView(context);
        textView.setText("加载中...");
        textView.setTextColor(0xff9b9b9b);
        addView(textView);
    }
}
