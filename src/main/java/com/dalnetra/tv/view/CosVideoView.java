/*
 * A VideoView that ignores the video's own size when measuring and takes whatever size its parent
 * offers; its other overrides only call the superclass.
 */
package com.dalnetra.tv.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.VideoView;

public class CosVideoView extends VideoView {


    public CosVideoView(Context context) {
        super(context);
    }

    public CosVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public CosVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * getDefaultSize(0, spec) returns the spec size for EXACTLY and AT_MOST and 0 for UNSPECIFIED,
     * e.g. an exact 1920x1080 spec measures 1920x1080 whatever the video is.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 不保持视频宽高比，直接使用父布局给出的尺寸铺满
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        super.setOnPreparedListener(l);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
