/*
 * Replaces the measured height with the line count of the text times the font height, plus
 * compound padding. The line count comes from laying the text out with StaticLayout over the
 * screen width minus the parent's left and right padding. It casts its context to Activity and its
 * parent to RelativeLayout, so it only works when both hold.
 */
package com.dalnetra.tv.Custom;

import android.app.Activity;
import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MyTextViewRe extends TextView {

    private Context context;

    public MyTextViewRe(Context context) {
        this(context, null);
    }

    public MyTextViewRe(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyTextViewRe(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The estimate is applied only once the superclass has built a layout; until then its
        // measurement stands.
        if (getLayout() != null) {
            int height = (int) Math.ceil(measureTextHeight(getText()
                    .toString()))
                    + getCompoundPaddingTop() + getCompoundPaddingBottom();
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    /**
     * @param text 要测量的文本
     * @return 总的高度
     */
    private float measureTextHeight(String text) {
        // The width comes from the display, not from the measure spec, so the result ignores the
        // width this view was actually given.
        float screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        float parentPaddingLeft = ((RelativeLayout) getParent()).getPaddingLeft();
        float parentPaddingRight = ((RelativeLayout) getParent()).getPaddingRight();
        // For example, a text that lays out in 3 lines over the available width gives 3 times
        // descent minus ascent.
        return new StaticLayout(text, getPaint(), (int) (screenWidth  - parentPaddingLeft - parentPaddingRight),
                Layout.Alignment.ALIGN_NORMAL, 1, 0, false).getLineCount()
                * (getPaint().getFontMetrics().descent - getPaint()
                .getFontMetrics().ascent);
    }
}
