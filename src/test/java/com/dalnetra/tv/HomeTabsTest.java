/*
 * Tests the home page of MainActivity in a landscape 960x540 configuration. MainMenuTest.startMain
 * opens it against the server; grid finds a page fragment's GridView inside the fragment tagged
 * "home" and waits for its first page. The helpers then drive it with item clicks, synthetic drags
 * on the pull layout and alert-dialog buttons. Clicks are judged by the next started activity's
 * intent, loading by adapter counts and toasts, and the tabs by label colours, typefaces and the
 * pixels the indicator draws. MainMenuTest.network sets the connection type before a video click,
 * because the click's outcome depends on it.
 */
package com.dalnetra.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dalnetra.tv.Activity.MainActivity;
import com.dalnetra.tv.Activity.SplashActivity;
import com.dalnetra.tv.Activity.VideoPlayerActivity;
import com.dalnetra.tv.Bean.HomeNewsBean;
import com.dalnetra.tv.Fragment.DetailFragments.NewsDetailActivity;
import com.dalnetra.tv.Fragment.home.HomeNewsFragment;
import com.dalnetra.tv.Fragment.home.HomePixelFragment;
import com.dalnetra.tv.Fragment.home.HomeXcFragment;
import com.dalnetra.tv.view.Indicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Issue 3, jobs 4-7: the three home grids, their paging and clicks, and the tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class HomeTabsTest {

    /**
     * Compared with getCurrentTextColor and with indicator pixels; a bar slot that is not selected
     * reads 0, fully transparent.
     */
    private static final int BLUE = 0xff1a96fd;
    private static final int GREY = 0xff4a4a4a;

    /** The home page's grid of the given page fragment, once its first page has arrived. */
    private static GridView grid(MainActivity main, Class<? extends Fragment> type) throws Exception {
        GridView grid = null;
        // Page fragments are children of the fragment tagged "home"; if several match the type,
        // the last one's grid is kept.
        for (Fragment f : main.getSupportFragmentManager().findFragmentByTag("home").getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                grid = f.getView().findViewById(R.id.grid_view);
            }
        }
        // The message names the fragment type when no page of it is found.
        assertNotNull(type.getSimpleName(), grid);
        // A final copy, because the lambda can only capture an effectively final local and grid is
        // reassigned in the loop.
        GridView shown = grid;
        AppRun.until(() -> shown.getAdapter() != null && shown.getAdapter().getCount() > 0);
        return grid;
    }

    /** Drags a finger over the grid's pull layout, from one height to another, and lets go. */
    private static void pull(GridView grid, float fromY, float toY) {
        // Events go to the grid's parent, the pull layout, so it decides between scrolling the
        // grid and pulling.
        View layout = (View) grid.getParent();
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        // Ten moves 10 ms apart split the drag evenly, e.g. from 400 to 50 each step is 35 px; the
        // UP at 110 ms follows the last move at 100 ms.
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, toY, 0));
    }

    private static MainActivity main(View view) {
        return (MainActivity) view.getContext();
    }

    private static void loadMore(GridView grid) {
        // Selecting the last item scrolls the grid to its bottom before the upward pull; settle
        // lets that scroll finish first.
        grid.setSelection(grid.getAdapter().getCount() - 1);
        MainMenuTest.settle();
        pull(grid, 400, 50);
    }

    private static Intent click(GridView grid, int position) {
        MainActivity main = main(grid);
        // getChildAt takes an index among visible children, so the position is shifted by the
        // first visible one, e.g. position 7 with first visible 4 is child 3; the position also
        // serves as the id.
        grid.performItemClick(grid.getChildAt(position - grid.getFirstVisiblePosition()), position, position);
        // Idling runs the posted click handling before the started activity is read; when a dialog
        // is shown instead, nothing has started and null is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    private static void press(int button) {
        // Acts only on the most recently shown dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertPlays(String videoId, Intent intent) {
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        // The player receives a video id, not a full link, in its "url" extra.
        assertEquals(videoId, intent.getStringExtra("url"));
    }

    @Test
    public void newsGridOpensArticlesAndVideoItemsOnTheVideoPage() throws Exception {
        MainActivity main = MainMenuTest.startMain();
        GridView grid = grid(main, HomeNewsFragment.class);
        assertEquals(6, grid.getAdapter().getCount());

        // Row 0 is an article, opened with TAG 0 and its id in "n_id"; row 2 is a video item, sent
        // with TAG 2 and its whole bean, and the detail screen then adds its "leftFragmentVideo"
        // fragment.
        Intent article = click(grid, 0);
        assertEquals(NewsDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("8001", article.getStringExtra("n_id"));
        assertEquals(0, article.getIntExtra("TAG", 0));

        Intent video = click(grid, 2);
        assertEquals(2, video.getIntExtra("TAG", 0));
        assertEquals("8003", ((HomeNewsBean.DataBean) video.getSerializableExtra("HomePageListItem")).getN_id());
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, video).setup().get();
        assertNotNull(detail.getSupportFragmentManager().findFragmentByTag("leftFragmentVideo"));
    }

    @Test
    public void newsGridLoadsMorePagesUntil1005AndRefreshGoesBackToPageOne() throws Exception {
        MainActivity main = MainMenuTest.startMain();
        GridView grid = grid(main, HomeNewsFragment.class);

        loadMore(grid);
        // The second page adds two items, 6 to 8, and no toast shows, as more data was found.
        AppRun.until(() -> grid.getAdapter().getCount() == 8);
        MainMenuTest.settle();
        assertNull(ShadowToast.getTextOfLatestToast());

        loadMore(grid);
        // The next request brings nothing new: the count stays at 8 and the no-more-data toast
        // shows.
        AppRun.until(() -> "没有更多数据了!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(8, grid.getAdapter().getCount());
        MainMenuTest.settle();

        grid.setSelection(0);
        MainMenuTest.settle();
        // From the top, a downward drag refreshes; the adapter is emptied at once, before page one
        // returns.
        pull(grid, 50, 400);
        assertEquals("refresh empties the grid first", 0, grid.getAdapter().getCount());
        AppRun.until(() -> grid.getAdapter().getCount() == 6);
        assertEquals("8001", ((HomeNewsBean.DataBean) grid.getAdapter().getItem(0)).getN_id());
    }

    @Test
    public void videoGridPlaysTheLinksVideoIdOnWifi() throws Exception {
        MainActivity main = MainMenuTest.startMain();
        main.findViewById(R.id.tab_2).performClick();
        GridView grid = grid(main, HomePixelFragment.class);
        // On Wi-Fi a click starts the player directly, without a dialog.
        MainMenuTest.network(ConnectivityManager.TYPE_WIFI);

        assertPlays("XMzk2NTUw", click(grid, 0));
        assertPlays("XMzk2NTUx", click(grid, 1));
    }

    @Test
    public void videoGridAsksFirstOnMobileDataAndOffersTheSettingsWithoutNetwork() throws Exception {
        MainActivity main = MainMenuTest.startMain();
        main.findViewById(R.id.tab_2).performClick();
        GridView grid = grid(main, HomePixelFragment.class);

        MainMenuTest.network(ConnectivityManager.TYPE_MOBILE);
        // On mobile data the click starts nothing and asks first; the positive button then starts
        // the player with row 2's id.
        assertNull(click(grid, 2));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("当前使用的是4G网路,是否继续观看？", shadowOf(ask).getMessage().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        assertPlays("XMzk2NTUy", shadowOf(main).getNextStartedActivity());

        // With network(-1) the click shows the not-connected dialog instead, whose negative button
        // opens the wireless settings.
        MainMenuTest.network(-1);
        assertNull(click(grid, 3));
        AlertDialog offline = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("网络未连接，请设置网络", shadowOf(offline).getMessage().toString());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void channelGridPagesAndPlays() throws Exception {
        MainActivity main = MainMenuTest.startMain();
        main.findViewById(R.id.tab_3).performClick();
        GridView grid = grid(main, HomeXcFragment.class);
        assertEquals(6, grid.getAdapter().getCount());

        // Failing is turned on only inside the try, and finally turns it off even if the wait
        // times out, so later requests succeed.
        try {
            AppRun.failRequests(true);
            loadMore(grid);
            AppRun.until(() -> AppRun.texts((View) grid.getParent()).contains("加载失败"));
        } finally {
            AppRun.failRequests(false);
        }
        // The retry loads the page that failed, adding one item, 6 to 7.
        loadMore(grid);
        AppRun.until(() -> grid.getAdapter().getCount() == 7);
        MainMenuTest.network(ConnectivityManager.TYPE_WIFI);
        assertPlays("XMzk2NjAy", click(grid, 1));
    }

    /** The screen made again (a change it does not take itself): the home page on top shows its grid again. */
    @Test
    public void homePagesComeBackWhenTheScreenIsMadeAgain() throws Exception {
        AppRun.server();
        // MainActivity is built from the intent the splash screen starts, so it gets the same
        // extras the app passes it.
        Intent start = shadowOf(Robolectric.buildActivity(SplashActivity.class).setup().get()).getNextStartedActivity();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, start).setup();
        Callable<Boolean> newsOnTop = () -> {
            ViewGroup right = screen.get().findViewById(R.id.home_right);
            // The last child of home_right is drawn on top, so its grid is the visible one.
            GridView grid = right.getChildAt(right.getChildCount() - 1).findViewById(R.id.grid_view);
            return grid != null && grid.getCount() == 6;
        };
        AppRun.until(newsOnTop);
        // recreate destroys and rebuilds the activity; the news grid on top must again show its 6
        // items.
        screen.recreate();
        AppRun.until(newsOnTop);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void labelsAndSwipesMoveThePagerAndTheLabelsAndIndicatorFollow() throws Exception {
        MainActivity main = MainMenuTest.startMain();
        ViewPager pager = main.findViewById(R.id.home_viewPager);
        TextView[] tabs = {main.findViewById(R.id.tab_1), main.findViewById(R.id.tab_2), main.findViewById(R.id.tab_3)};
        Indicator indicator = main.findViewById(R.id.home_tabLayout);

        tabs[1].performClick();
        frames(main);
        assertTabs(1, pager, tabs, indicator);

        long t = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        // Ten moves of 50 px every 20 ms drag from x 600 to 100, a 500 px swipe to the left that
        // should carry the pager from page 1 to page 2.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, y, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 600 - i * 50, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, 100, y, 0));
        frames(main);
        assertTabs(2, pager, tabs, indicator);
    }

    /** Draws the screen frame by frame for a second, as the device would while the pager scrolls. */
    private static void frames(MainActivity main) {
        View root = main.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Drawing after each looper step lets scroll-driven callbacks update the labels and
            // the indicator before they are checked.
            root.draw(canvas);
        }
    }

    /** The pager is on the page, its label alone is blue and bold, and the indicator bar sits under it. */
    private static void assertTabs(int page, ViewPager pager, TextView[] tabs, Indicator indicator) {
        assertEquals(page, pager.getCurrentItem());
        for (int i = 0; i < tabs.length; i++) {
            assertEquals(i == page ? BLUE : GREY, tabs[i].getCurrentTextColor());
            // Compared by identity, so the label must hold the application's shared BOLD or
            // REGULAR typeface instance.
            assertSame(i == page ? DalneTraApplication.BOLD : DalneTraApplication.REGULAR, tabs[i].getTypeface());
        }
        Bitmap bar = Bitmap.createBitmap(indicator.getWidth(), indicator.getHeight(), Bitmap.Config.ARGB_8888);
        indicator.draw(new Canvas(bar));
        // Each label's slot is sampled at its middle on pixel row 1, e.g. a 900 px indicator gives
        // third 300 and x 150, 450 and 750.
        int third = indicator.getWidth() / 3;
        for (int i = 0; i < tabs.length; i++) {
            assertEquals("bar under label " + i, i == page ? BLUE : 0, bar.getPixel(third * i + third / 2, 1));
        }
    }
}
