package com.dalnetra.tv.Custom;

import android.app.Activity;
import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Replaces the measured height with an estimate: the line count of the text wrapped at the screen
 * width, times the font line height.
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
     * @param text 要测量的文本
     * @return 总的高度
     */
    private float measureTextHeight(String text) {
        // The context must be an Activity and the parent a LinearLayout, or these casts throw. The
        // width used is the whole screen minus the parent's padding, not this view's own width.
        float screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        float parentPaddingLeft = ((LinearLayout) getParent()).getPaddingLeft();
        float parentPaddingRight = ((LinearLayout) getParent()).getPaddingRight();
        // Line count is that of the text laid out over the available width, line breaks and word
        // wrapping included. For example, 3 lines at a line height of 30 give 90.
        return new StaticLayout(text, getPaint(), (int) (screenWidth  - parentPaddingLeft - parentPaddingRight),
                Layout.Alignment.ALIGN_NORMAL, 1, 0, false).getLineCount()
                * (getPaint().getFontMetrics().descent - getPaint()
                .getFontMetrics().ascent);
    }
}
