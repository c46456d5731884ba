/*
 * Drives the two fullscreen program screens under Robolectric in a landscape 960x540
 * configuration. Each test builds a screen from an intent carrying the row to play and the start
 * position, then waits for the title the server reply fills in. It then checks which episode link
 * the shared JZ media manager has started. The @Before step registers every episode link as 1 s
 * long, so running the main looper past that length ends an episode and the screen moves on.
 * Assertions read shared static state (JZMediaManager's texture view and player, the latest
 * toast), so they only hold after the screen's setup.
 */
package com.dalnetra.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.TextView;

import com.dalnetra.tv.activity.FullscreenXCActivity;
import com.dalnetra.tv.activity.FullscreenXSActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandardFull;

/**
 * activity.FullscreenXCActivity / FullscreenXSActivity, started by their intents: the program list
 * of the stub server, the JZ player on Robolectric's MediaPlayer (each episode 1 s long).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class FullscreenProgramTest {

    /**
     * Every link is this prefix, the program folder and id, then ".mp4"; media and assertPlays
     * build links the same way, so a mismatch leaves a link without registered media info.
     */
    private static final String LINK = "http://v.videoapp.example/program/";

    @Before
    public void media() throws Exception {
        AppRun.server();
        for (String episode : new String[]{"1/9101", "1/9102", "1/9103", "1/9104", "2/9201", "2/9202", "2/9203"}) {
            // MediaInfo(1000, 0) gives each link a 1000 ms duration and no preparation delay,
            // which is what lets playToTheEnd finish one episode.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(LINK + episode + ".mp4"),
                    new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
    }

    /**
     * current picks the list row to play and position the millisecond offset to resume from; setup
     * runs create, start and resume, and waiting for a non-empty title keeps assertions from
     * running before the reply is bound.
     */
    private static <T extends Activity> ActivityController<T> start(Class<T> screen, int current, int position) throws Exception {
        Intent intent = new Intent().putExtra("Current", current).putExtra("PlayCurrentPosition", position);
        final ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        AppRun.until(() -> title(controller.get()).getText().length() > 0);
        return controller;
    }

    private static TextView title(Activity activity) {
        return activity.findViewById(R.id.tv_detial_video_title3);
    }

    /** The episode shown: its issue and title. */
    private static String episode(Activity activity) {
        // Joins issue label and title with one space, e.g. "第2期" and "一粒沙的旅程" give "第2期 一粒沙的旅程".
        return ((TextView) activity.findViewById(R.id.tv_detial_video_title1)).getText() + " " + title(activity).getText();
    }

    /** Hands the player's TextureView its surface (the display does that on a device), then waits until the link plays. */
    private static void assertPlays(String episode) throws Exception {
        JZMediaManager.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 660, 540);
        final DataSource link = DataSource.toDataSource(LINK + episode + ".mp4");
        // STARTED alone could still belong to the previous episode's link, so the data source must
        // match too.
        AppRun.until(() -> {
            MediaPlayer player = JZMediaManager.instance().mediaPlayer;
            return shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED && link.equals(shadowOf(player).getDataSource());
        });
    }

    /** Lets the 1 s episode play to its end. */
    private static void playToTheEnd() {
        // 1200 ms passes the registered 1000 ms duration by 200 ms, so the completion is
        // delivered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
    }

    private static void click(Activity activity, int row) {
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so only
        // rows on screen can be clicked this way.
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    @Test
    public void xcPlaysTheChosenEpisodeThenWrapsToTheFirstSharesAndCloses() throws Exception {
        FullscreenXCActivity activity = start(FullscreenXCActivity.class, 1, 0).get();
        assertEquals("第2期 一粒沙的旅程", episode(activity));
        RecyclerView list = activity.findViewById(R.id.rv_list);
        assertEquals(4, list.getAdapter().getItemCount());
        assertTrue(list.findViewHolderForAdapterPosition(1).itemView.isSelected());
        assertPlays("1/9102");

        // Row 3 is the last of four; when it ends the screen goes back to row 0 (1/9101) instead
        // of stopping.
        click(activity, 3);
        assertEquals("第4期 未来的算力", episode(activity));
        assertPlays("1/9104");
        playToTheEnd();
        AppRun.until(() -> title(activity).getText().toString().equals("芯片里的城市"));
        assertPlays("1/9101");

        activity.findViewById(R.id.share_tv).performClick();
        assertEquals("未安装该应用，无法分享到该平台", ShadowToast.getTextOfLatestToast());

        JZVideoPlayerStandardFull player = activity.findViewById(R.id.youku_video_player);
        // The cancel button both resets the player to CURRENT_STATE_NORMAL and finishes the
        // screen.
        activity.findViewById(R.id.ll_cancle_btn_layout).performClick();
        assertEquals(JZVideoPlayer.CURRENT_STATE_NORMAL, player.currentState);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void xsPlaysTheNextEpisodeAtTheEndSharesAndBackCloses() throws Exception {
        // Row 0 of the three-row program, so its end moves on to row 1 (2/9202) rather than
        // wrapping.
        ActivityController<FullscreenXSActivity> controller = start(FullscreenXSActivity.class, 0, 0);
        FullscreenXSActivity activity = controller.get();
        assertEquals("第1期 电池的秘密", episode(activity));
        assertPlays("2/9201");
        playToTheEnd();
        AppRun.until(() -> title(activity).getText().toString().equals("风与光的储存"));
        assertPlays("2/9202");

        click(activity, 2);
        assertEquals("第3期 会思考的机械臂", episode(activity));
        assertPlays("2/9203");

        activity.findViewById(R.id.share_tv).performClick();
        assertEquals("未安装该应用，无法分享到该平台", ShadowToast.getTextOfLatestToast());

        JZVideoPlayerStandardFull player = activity.findViewById(R.id.youku_video_player);
        // Back only finishes here; the player state is checked after the controller runs through
        // destroy.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        assertEquals(JZVideoPlayer.CURRENT_STATE_NORMAL, player.currentState);
    }

    @Test
    public void bothScreensContinueFromThePassedPosition() throws Exception {
        // Each call registers its starting link again as 10 s long, replacing the 1 s info from
        // media, so a 6000 ms start lies inside the video.
        continuesFrom(FullscreenXCActivity.class, 1, "1/9102");
        continuesFrom(FullscreenXSActivity.class, 0, "2/9201");
    }

    private static void continuesFrom(Class<? extends Activity> screen, int current, String episode) throws Exception {
        // a 10 s episode whose picture starts after 1 ms, as a device reports it (the player seeks then)
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(10000, 0);
        // The 1 ms offset matches the idleFor of 1 ms after assertPlays, which delivers this info
        // event.
        info.scheduleInfoAtOffset(1, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(LINK + episode + ".mp4"), info);
        ActivityController<? extends Activity> controller = start(screen, current, 6000);
        final JZVideoPlayerStandardFull player = controller.get().findViewById(R.id.youku_video_player);
        assertPlays(episode);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        AppRun.until(() -> player.currentState == JZVideoPlayer.CURRENT_STATE_PLAYING);
        int position = JZMediaManager.instance().mediaPlayer.getCurrentPosition();
        // The lower bound shows playback resumed at or past 6000 ms; the upper bound keeps it
        // inside the 10000 ms duration.
        assertTrue("at " + position, position >= 6000 && position < 10000);
        // Destroying the first screen ends its playback before the second call starts the other
        // screen on the same static media manager.
        controller.pause().stop().destroy();
    }
}
