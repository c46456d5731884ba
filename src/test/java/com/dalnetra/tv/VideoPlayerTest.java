/*
 * Reaches the video grid through MainMenuTest's helpers, clicks an item, and builds
 * VideoPlayerActivity from the intent MainActivity started. It then reads the player view's text
 * through pause, resume, Back and destroy, and each lifecycle step has to change the state shown
 * after the video id.
 */
package com.dalnetra.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.GridView;

import com.dalnetra.tv.Activity.MainActivity;
import com.dalnetra.tv.Activity.VideoPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Issue 3, job 8: the player plays the id the video grid gave it, follows the screen's lifecycle, Back closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class VideoPlayerTest {

    @Test
    public void playsTheGivenVideoThroughTheLifecycleAndBackClosesIt() throws Exception {
        MainActivity main = MainMenuTest.startMain();
        main.findViewById(R.id.tab_2).performClick();
        // "android:switcher:<pager id>:1" is the tag FragmentPagerAdapter gives its page 1, here
        // the video page of home_viewPager.
        GridView grid = main.getSupportFragmentManager().findFragmentByTag("home").getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.home_viewPager + ":1")
                .getView().findViewById(R.id.grid_view);
        // The grid fills asynchronously, so the test waits for at least one entry.
        AppRun.until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        // The network is set to Wi-Fi before the click, so the click runs with that connection
        // state.
        MainMenuTest.network(ConnectivityManager.TYPE_WIFI);
        // Clicks the item at position 1, with id 1.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        Intent play = shadowOf(main).getNextStartedActivity();

        ActivityController<VideoPlayerActivity> controller = Robolectric.buildActivity(VideoPlayerActivity.class, play).setup();
        VideoPlayerActivity player = controller.get();
        // The view shows the id it plays, then its state.
        assertEquals("[Playing XMzk2NTUx\nplaying]", AppRun.texts(player.findViewById(R.id.youku_video_player)).toString());
        controller.pause();
        assertEquals("[Playing XMzk2NTUx\npaused]", AppRun.texts(player.findViewById(R.id.youku_video_player)).toString());
        controller.resume();
        assertEquals("[Playing XMzk2NTUx\nplaying]", AppRun.texts(player.findViewById(R.id.youku_video_player)).toString());

        assertFalse(player.isFinishing());
        // A Back key press only marks the activity as finishing, so the lifecycle is driven to
        // destroy below.
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(player.isFinishing());
        controller.pause().stop().destroy();
        // After destroy the player reports "released".
        assertEquals("[Playing XMzk2NTUx\nreleased]", AppRun.texts(player.findViewById(R.id.youku_video_player)).toString());
    }
}
