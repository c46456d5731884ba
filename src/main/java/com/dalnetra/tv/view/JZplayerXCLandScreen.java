/*
 * A JZVideoPlayerStandard that adds a holder for a fullscreen-click listener; the setter only
 * stores it, and all playback behaviour comes from the superclass.
 */
package com.dalnetra.tv.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZVideoPlayerStandard;

public class JZplayerXCLandScreen extends JZVideoPlayerStandard {

    public JZplayerXCLandScreen(Context context) {
        super(context);
    }

    public JZplayerXCLandScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private LandScreenFullscreenListener uiListener;

    public interface LandScreenFullscreenListener {
        void onFullscreenClick();
    }

    public void setUIListener(LandScreenFullscreenListener listener) {
        uiListener = listener;
    }
}
