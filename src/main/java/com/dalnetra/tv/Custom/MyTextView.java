package com.dalnetra.tv.Custom;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Replaces the measured height with an estimate: the line count from the text width, times the
 * font line height.
 */
public class MyTextView extends TextView {

    private Context context;

    public MyTextView(Context context) {
        this(context, null);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Skipped until the layout exists, so the first pass keeps the height from super.
        if (getLayout() != null) {
            int height = (int) Math.ceil(measureTextHeight(getText()
                    .toString()))
                    + getCompoundPaddingTop() + getCompoundPaddingBottom();
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    /**
     * @param str 要测量的文本
     * @return 总的高度
     */
    private float measureTextHeight(String str) {
        // The context must be an Activity and the parent a LinearLayout, or these casts throw. The
        // width used is the whole screen minus the parent's padding, not this view's own width.
        float screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        float parentPaddingLeft = ((LinearLayout) getParent()).getPaddingLeft();
        float parentPaddingRight = ((LinearLayout) getParent()).getPaddingRight();
        // Line count is the ceiling of text width over available width. For example, 900 px over
        // 400 px gives 3 lines, and at a line height of 30 that is 90.
        return ((int) Math.ceil(getPaint().measureText(str)
                / (screenWidth  - parentPaddingLeft - parentPaddingRight)))
                * (getPaint().getFontMetrics().descent - getPaint()
                .getFontMetrics().ascent);
    }
}
