/*
 * A full-screen player built on the standard player: setSeekTo stores a start offset in an
 * inherited field, and onAutoCompletion runs the base completion handling before it tells the
 * listener set through setCompleteListener.
 */
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 全屏节目播放器：可设置续播位置，播放完成时回调（用于自动播放下一集）
 */
public class JZVideoPlayerStandardFull extends JZVideoPlayerStandard {

    private OnCompleteListener completeListener;

    public JZVideoPlayerStandardFull(Context context) {
        super(context);
    }

    public JZVideoPlayerStandardFull(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 下次开始播放时跳到该位置（毫秒）
     */
    public void setSeekTo(int position) {
        seekToInAdvance = position;
    }

    public void setCompleteListener(OnCompleteListener listener) {
        completeListener = listener;
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        // With no listener set, completion does only what the base player does.
        if (completeListener != null) {
            completeListener.onComplete();
        }
    }

    public interface OnCompleteListener {
        void onComplete();
    }
}
