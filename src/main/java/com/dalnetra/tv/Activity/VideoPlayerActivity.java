/*
 * Fullscreen player for a Youku video whose id or link arrives in the "url" extra. The
 * YoukuPlayerView is attached to this activity, kept from changing orientation on its own and told
 * to prefer HD. The activity's pause, resume and destroy are forwarded to the player. Back closes
 * the screen with a slide-out animation, and player errors are logged before the default handling
 * runs.
 */
package com.dalnetra.tv.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.orhanobut.logger.Logger;
import com.dalnetra.tv.R;
import com.youku.cloud.module.PlayerErrorInfo;
import com.youku.cloud.player.PlayerListener;
import com.youku.cloud.player.VideoDefinition;
import com.youku.cloud.player.YoukuPlayerView;
import com.zhy.autolayout.AutoLayoutActivity;

/**
 * 实现优酷视频的播放
 */
public class VideoPlayerActivity extends AutoLayoutActivity {

	YoukuPlayerView playerView;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.video_player_layout);

		String videoUrl = getIntent().getStringExtra("url");
		getIntent().getStringExtra("video_name");
		playerView = (YoukuPlayerView) findViewById(R.id.youku_video_player);
		// The player must be attached and configured before playYoukuVideo starts playback.
		playerView.attachActivity(this);
		playerView.setUseOrientation(false);
		playerView.setPreferVideoDefinition(VideoDefinition.VIDEO_HD);
		playerView.setPlayerListener(new PlayerErrorListener());
		playerView.playYoukuVideo(videoUrl);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here, so the custom exit animation replaces the default transition.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Logs the error info, then passes the call to PlayerListener so its default error handling
	 * still runs.
	 */
	private class PlayerErrorListener extends PlayerListener {

		public PlayerErrorListener() {}

		@Override
		public void onError(int errMsgId, PlayerErrorInfo errorInfo) {
			Logger.d(errorInfo);
			super.onError(errMsgId, errorInfo);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The player follows the activity lifecycle so playback pauses and resources are released
		// with the screen.
		playerView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		playerView.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		playerView.onDestroy();
	}
}
