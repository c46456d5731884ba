package com.dalnetra.tv;

/**
 * 自定义控件的属性数组（res/values/attrs.xml里的declare-styleable）
 */
public class StyleableIds {

    public static final class TextStyleables {
        //awt_paddingLeft, awt_paddingTop, awt_paddingRight, awt_paddingBottom, awt_textSize, awt_textColor, awt_lineSpacing
        public static final int[] AutoWrapTextViewStyle = R.styleable.AutoWrapTextView;
    }
}
