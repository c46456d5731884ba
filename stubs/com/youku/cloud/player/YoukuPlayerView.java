/*
 * Stand-in for the unserved Youku cloud player SDK: the player view. It decodes nothing; it shows
 * the video id it was asked to play and the player state ("playing", "paused", "released") that
 * the activity's lifecycle calls lead to.
 */
package com.youku.cloud.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Only the video id and the state text change what is shown; the activity, orientation flag,
 * definition and listener are stored but never read, so this stub never calls the listener's
 * onError.
 */
public class YoukuPlayerView extends FrameLayout {

    private final TextView stateText;
    private Activity activity;
    private boolean useOrientation;
    private VideoDefinition definition;
    private PlayerListener listener;
    private String videoId;
    private String state = "idle";

    public YoukuPlayerView(Context context) {
        this(context, null);
    }

    public YoukuPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        stateText = new TextView(context);
        stateText.setTextColor(Color.WHITE);
        stateText.setGravity(Gravity.CENTER);
        addView(stateText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showState();
    }

    public void attachActivity(Activity activity) {
        this.activity = activity;
    }

    public void setUseOrientation(boolean useOrientation) {
        this.useOrientation = useOrientation;
    }

    public void setPreferVideoDefinition(VideoDefinition definition) {
        this.definition = definition;
    }

    public void setPlayerListener(PlayerListener listener) {
        this.listener = listener;
    }

    public void playYoukuVideo(String vid) {
        videoId = vid;
        state = "playing";
        showState();
    }

    public void onPause() {
        if ("playing".equals(state)) {
            state = "paused";
            showState();
        }
    }

    public void onResume() {
        if ("paused".equals(state)) {
            state = "playing";
            showState();
        }
    }

    public void onDestroy() {
        state = "released";
        showState();
    }

    private void showState() {
        stateText.setText(videoId == null ? state : "Playing " + videoId + "\n" + state);
    }
}
