package com.dalnetra.tv.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.dalnetra.tv.DalneTraApplication;

/**
 * 使用常规字体(DalneTraApplication.REGULAR)的TextView
 */
public class TextViewRegular extends AppCompatTextView {

    public TextViewRegular(Context context) {
        super(context);
        applyTypeface();
    }

    public TextViewRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface();
    }

    public TextViewRegular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface();
    }

    /**
     * 字体没加载成功时保留原来的字体
     */
    private void applyTypeface() {
        if (DalneTraApplication.REGULAR != null) {
            setTypeface(DalneTraApplication.REGULAR);
        }
    }

}
