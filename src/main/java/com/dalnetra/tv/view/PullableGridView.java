/*
 * A GridView that answers PullToRefreshLayout from its own scroll limits.
 */
package com.dalnetra.tv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 可在PullToRefreshLayout中下拉刷新、上拉加载的GridView
 */
public class PullableGridView extends GridView implements Pullable {

    public PullableGridView(Context context) {
        super(context);
    }

    public PullableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean canPullDown() {
        // canScrollList(-1) is false at the top, and both checks are false when all rows fit, so
        // either pull can start.
        return !canScrollList(-1);
    }

    @Override
    public boolean canPullUp() {
        return !canScrollList(1);
    }
}
