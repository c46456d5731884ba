/*
 * A JZVideoPlayerStandard whose fullscreen button notifies an optional listener and whose own
 * switch to a fullscreen window is turned into a no-op.
 */
package com.dalnetra.tv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dalnetra.tv.R;

import cn.jzvd.JZVideoPlayerStandard;

public class JZplayerXC extends JZVideoPlayerStandard {

    public JZplayerXC(Context context) {
        super(context);
    }

    public JZplayerXC(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClick(View view) {
        // The listener hears the fullscreen click before the superclass handles the same click;
        // with no listener set, only the superclass runs.
        if (view.getId() == R.id.fullscreen) {
            if (uiListener != null) {
                uiListener.onFullscreenClick();
            }
        }
        super.onClick(view);
    }

    @Override
    public void startWindowFullscreen() {
        // 覆盖为空操作，不执行父类逻辑
    }


    private FullscreenListener uiListener;

    public interface FullscreenListener {
        void onFullscreenClick();
    }

    public void setUIListener(FullscreenListener listener) {
        uiListener = listener;
    }

}
