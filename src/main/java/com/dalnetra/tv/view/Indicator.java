/*
 * Draws a bar one tab wide that follows a ViewPager. The pager's page count at setViewPager sets
 * the tab width and its scroll callbacks move the bar, so the pager needs its adapter before this
 * is called. Until then, one tab fills the whole width.
 */
package com.dalnetra.tv.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 选项卡下面的指示条：宽度是一个tab的宽度（自身宽度 / 页数），跟着ViewPager的滑动移动
 */
public class Indicator extends View {
    private Paint paint;
    //ViewPager的页数，即tab个数
    private int tabCount = 1;
    //当前页和滑动的比例
    private int position;
    private float positionOffset;

    public Indicator(Context context) {
        this(context, null);
    }

    public Indicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Indicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xff1a96fd);
    }

    public void setViewPager(ViewPager viewPager) {
        // Kept at least 1, so onDraw never divides by zero for an empty adapter.
        tabCount = Math.max(1, viewPager.getAdapter().getCount());
        position = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Indicator.this.position = position;
                Indicator.this.positionOffset = positionOffset;
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float tabWidth = (float) getWidth() / tabCount;
        // Example: a width of 960 and 6 tabs give a tabWidth of 160; page 2 scrolled halfway
        // places the bar from 400 to 560.
        float left = (position + positionOffset) * tabWidth;
        canvas.drawRect(left, 0, left + tabWidth, getHeight(), paint);
    }
}
