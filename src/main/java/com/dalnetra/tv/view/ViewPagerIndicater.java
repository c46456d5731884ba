/*
 * Draws one filled white dot behind this layout's children to mark the current ViewPager tab.
 * onSizeChanged centres it under the first tab, and updateScrollOffset shifts it by tab widths and
 * redraws. It shows only after setVisible(true), and the tab count must be set before sizing.
 */
package com.dalnetra.tv.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.zhy.autolayout.AutoLinearLayout;

/**
 * ViewPager介绍content的圆圈
 */
public class ViewPagerIndicater extends AutoLinearLayout {
    private Paint circlePaint;
    private float radius;
    //每个tab宽度的一半
    private int indicatorHalfWidth;
    //偏移量
    private int scrollOffset;
    //ViewPager的tab个数
    private int tabCount = 1;
    //是否显示
    private boolean visible;

    public ViewPagerIndicater(Context context) {
        this(context, null);
    }

    public ViewPagerIndicater(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPagerIndicater(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(Color.WHITE);
        circlePaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 设置ViewPager中tab的个数
     *
     * @param tabCount 个数
     */
    public void setTabCount(int tabCount) {
        this.tabCount = tabCount;
    }

    /**
     * 设置圆点半径
     *
     * @param radius 半径
     */
    public void setRadius(float radius) {
        this.radius = radius;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        if (visible) {
            // Shifting to the bottom edge plus half a tab and the offset centres the dot under the
            // current tab: 1080 px, three tabs gives 180 plus the offset.
            canvas.translate(indicatorHalfWidth + scrollOffset, getHeight());
            // A negative seventh of the height (integer division) lifts the dot above the bottom
            // edge.
            canvas.drawCircle(0, -getHeight() / 7, radius, circlePaint);
        }
        canvas.restore();
        // Drawing the dot first lets children paint over it.
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        indicatorHalfWidth = w / tabCount / 2;
    }
    /**
     * 滑动时改变位置偏移量
     * @param position                  当前item的position
     * @param positionOffset            相对position的偏移比例
     */
    public void updateScrollOffset(int position, float positionOffset) {
        // Tab width is integer-divided before scaling: 1080 px, three tabs, position 1, offset 0.5
        // gives 360 × 1.5 = 540.
        scrollOffset = (int) (getWidth() / tabCount * (position + positionOffset));
        invalidate();
    }

}
