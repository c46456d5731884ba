/*
 * Wraps a character array into lines by summing the width of each character, and draws those lines
 * itself with a paint built from custom attributes. The constructors read the attributes and then
 * build the paint. setText stores the characters and asks for a new layout. onMeasure lets the
 * superclass measure first, then breaks the text into lines, records each line's bounds and sets
 * the height. onDraw draws the stored lines from a baseline derived from the first line's bounds
 * and the font metrics. lines and lineBounds are filled only during measuring and read during
 * drawing, so nothing is drawn until a measure pass runs with text set.
 */
package com.dalnetra.tv.Custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.dalnetra.tv.R;
import com.dalnetra.tv.view.TextViewLight;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * This TextView will auto folding line
 * <p/>
 * You can set padding values, text color, text size
 */
public class AutoWTextView extends TextViewLight {
    //画笔
    private TextPaint textPaint;
    //整段文字
    private char[] text;
    //左侧padding
    private int paddingLeft;
    //右侧padding
    private int paddingRight;
    //顶部padding
    private int paddingTop;
    //底部padding
    private int paddingBottom;
    //文本颜色
    private int textColor;
    //文字大小
    private int textSize;
    //行间距
    private int lineSpacing;
    //保存每行的文本，方便重绘
    private List<String> lines;
    //折断后每行占的区域
    private Rect lineBounds[] = null;
    //文本内容的宽
    private int availableWidth;


    public AutoWTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AutoWTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Attributes must be read before the paint is built, because initPaint uses the text size and
     * color they set.
     */
    private void init(Context context, AttributeSet attrs) {
        readAttributes(context, attrs);
        initPaint();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoWrapTextView);

        paddingLeft = a.getDimensionPixelSize(R.styleable.AutoWrapTextView_awt_paddingLeft, 0);
        paddingRight = a.getDimensionPixelSize(R.styleable.AutoWrapTextView_awt_paddingRight, 0);
        paddingTop = a.getDimensionPixelSize(R.styleable.AutoWrapTextView_awt_paddingTop, 0);
        paddingBottom = a.getDimensionPixelSize(R.styleable.AutoWrapTextView_awt_paddingBottom, 0);
        textColor = a.getColor(R.styleable.AutoWrapTextView_awt_textColor, Color.BLACK);
        // With no attribute set, the default size is 50 pixels; lineSpacing below is read as a
        // plain integer and used directly as pixels.
        textSize = a.getDimensionPixelSize(R.styleable.AutoWrapTextView_awt_textSize, 50);
        lineSpacing = a.getInteger(R.styleable.AutoWrapTextView_awt_lineSpacing, 7);
        // release the TypedArray so that it can be reused.
        a.recycle();
    }

    private void initPaint() {

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.LEFT);

    }

    public void setText(String text) {
        // A null or empty string is ignored, so the previous text stays and no layout is
        // requested.
        if (!TextUtils.isEmpty(text)) {
            this.text = text.toCharArray();
            requestLayout();
        }
    }


    //折断文本
    private void measureWrappedText(int heightMode) {
        if(text != null){

            // Wrapped lines of the text
            lines = new ArrayList<>();

            // Width available for the text
            availableWidth = getMeasuredWidth() - paddingLeft - paddingRight;

            // 整行
            StringBuffer lineBuffer = new StringBuffer();

            //获取text每个字符的宽度并且累加,算出整段的长度
            float widthSoFar = 0;
            int totalLength = text.length;
            // Worked case: availableWidth 100 and characters 30 wide each. The fourth character
            // brings the sum to 120, so three characters form a line. i is stepped back and the
            // sum reset, so that character is measured again at the start of the next line.
            for (int i = 0; i < totalLength; i++) {
                char c = text[i];
                //获取每个字符的宽度
                float characterWidth = charWidth(c);
                //累加
                widthSoFar += characterWidth;
                //判断是否超过一行能否容纳的长度
                if (widthSoFar > availableWidth && lineBuffer.length() > 0) {

                    //添加行到容器中,退回循环,从新添加一行
                    // The overflowing character is not in this line. Stepping i back makes the
                    // next pass start a fresh line with it.
                    lines.add(lineBuffer.toString());
                    lineBuffer = new StringBuffer();
                    //退回当前i
                    i--;
                    widthSoFar = 0;
                } else {
                    lineBuffer.append(c);
                    // The last line is flushed only here, when the final character is added to
                    // the current line (alone, if it is wider than the line).
                    if (i == totalLength - 1) {
                        lines.add(lineBuffer.toString());
                    }
                }
            }
            //每行的行高
            lineBounds = new Rect[lines.size()];
            //总高度
            int actualHeight = 0;

            //算出行高
            int totalNumberOfLines = lines.size();
            for (int i = 0; i < totalNumberOfLines; i++) {
                String line = lines.get(i);
                Rect bounds = new Rect();
                //长度和高度
                textPaint.getTextBounds(line, 0, line.length(), bounds);
                // 如果规格模式是AT_MOST,自己算出其高度
                if (heightMode == MeasureSpec.AT_MOST) {

                    actualHeight += bounds.height();
                    actualHeight += lineSpacing;
                    //最后一行加上上下padding
                    if (i == totalNumberOfLines - 1) {

                        actualHeight += paddingBottom + paddingTop;
                    }
                } else if (actualHeight == 0) {
                    // In other modes the height the superclass measured is kept. It is taken once,
                    // while actualHeight is still zero.
                    actualHeight = getMeasuredHeight();
                }
                lineBounds[i] = bounds;
            }

            //设置高度
            setMeasuredDimension(getMeasuredWidth(), actualHeight);
        }

    }

    //每个文字的宽度
    public float charWidth(char character) {
        // Each character is measured on its own, so a line's width is the plain sum of
        // single-character widths.
        float[] widths = new float[1];
        char[] buffer = {character};
        textPaint.getTextWidths(buffer, 0, 1, widths);
        return widths[0];
    }

    //测量TextView的宽高
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //获取heightMeasureSpec,宽高规格的模式
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        //折断文本
        measureWrappedText(heightSpecMode);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLines(canvas);
    }

    /**
     * 绘制
     */
    public void drawLines(Canvas canvas) {
        // lines stays null until a measure pass has run with text set, so drawing before that is
        // skipped.
        if (lines == null || lines.size() == 0) {
            return;
        }
        int textPaddingTop = this.getTopTextMarginTop();
        int size = lines.size();
        for (int i = 0; i < size; i++) {
            String line = lines.get(i);
            // y is the text baseline. Each following line moves down by the previous line's bounds
            // height plus lineSpacing.
            canvas.drawText(line, paddingLeft, textPaddingTop, textPaint);
            Rect bounds = lineBounds[i];
            textPaddingTop += bounds.height() + lineSpacing;
        }
    }

    private int getTopTextMarginTop() {
        // The first baseline sits half the first line's bounds height, plus the top padding and
        // the font offset, below the top. This needs at least one measured line, which drawLines
        // checks first.
        return lineBounds[0].height() / 2 + paddingTop + getFontSpace();
    }

    private int getFontSpace() {
        Paint.FontMetricsInt metrics = textPaint.getFontMetricsInt();
        // ascent is negative, so with ascent -40 and descent 10 this gives 50/2 - 10 = 15 pixels.
        return (metrics.descent - metrics.ascent) / 2 - metrics.descent;
    }
}
