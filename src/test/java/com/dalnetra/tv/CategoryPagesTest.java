/*
 * Robolectric tests, rendered natively on a landscape 960 by 540 dp screen, of the pages reached
 * from a main menu child. Helpers click rows, turn the pager, drag the pull-to-refresh layout and
 * run the main looper, each waiting on visible state before the test asserts. One test checks the
 * six tabs, each page's first entry, the tab and indicator colors, and returning to the same pager
 * on page 0. The other covers load-more failure, success and end, refresh, opening an item and the
 * empty view.
 */
package com.dalnetra.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.dalnetra.tv.Activity.MainActivity;
import com.dalnetra.tv.Fragment.DetailFragments.NewsDetailActivity;
import com.dalnetra.tv.adapter.FragmentListPagerAdapter;
import com.dalnetra.tv.view.Indicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/** A menu child opens the six category pages of its in_id (issue 4); the 资讯 page is NewsListFragment. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land")
public class CategoryPagesTest {

    /** Opens menu group 0 and clicks its child row (row 0: in_id 10, row 1: 11, row 2: 12); returns the pager. */
    static ViewPager openCategory(MainActivity main, int childRow) throws Exception {
        ExpandableListView menu = main.findViewById(R.id.list);
        // Clicking an open group would close it, so the group is clicked only when closed; its
        // child rows then follow at flat positions 1 to 3.
        if (!menu.isGroupExpanded(0)) {
            click(menu, 0);
        }
        click(menu, 1 + childRow);
        // The child's fragment is found by its in_id as tag, so rows 0 to 2 map to tags 10, 11 and
        // 12.
        return (ViewPager) main.getSupportFragmentManager().findFragmentByTag(new String[] {"10", "11", "12"}[childRow])
                .getView().findViewById(R.id.options_viewPager);
    }

    /** Turns the pager to a page and waits for its first answer; returns the page's view. */
    static View page(ViewPager pager, int position) throws Exception {
        pager.setCurrentItem(position, false);
        settle();
        View view = ((FragmentListPagerAdapter) pager.getAdapter()).getItem(position).getView();
        View loading = view.findViewById(R.id.loading);
        // The loading view turning GONE marks the page's first answer as handled.
        AppRun.until(() -> loading.getVisibility() == View.GONE);
        settle();
        return view;
    }

    /** Clicks a row of a list (or grid) the way a tap does. */
    static void click(AbsListView list, int flatPosition) throws Exception {
        list.performItemClick(row(list, flatPosition), flatPosition, list.getItemIdAtPosition(flatPosition));
        settle();
    }

    /** The shown view of a list row, scrolled into view first when it is off screen. */
    static View row(AbsListView list, int flatPosition) throws Exception {
        // The last visible row may be cut off, so it also counts as off screen and is scrolled to
        // first.
        if (flatPosition < list.getFirstVisiblePosition() || flatPosition > list.getLastVisiblePosition() - 1) {
            list.setSelection(flatPosition);
            settle();
        }
        // Example: a first visible position of 3 and a flat position of 5 give child index 2.
        return list.getChildAt(flatPosition - list.getFirstVisiblePosition());
    }

    /** A finger drag on the pull-to-refresh layout: dy > 0 pulls down (refresh), dy < 0 pulls up (load more). */
    static void pull(View refreshLayout, float dy) throws Exception {
        settle();
        long t = SystemClock.uptimeMillis();
        float y = 270;
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten equal moves are sent. The layout halves each one, so a dy of -400 ends in an
            // offset of -200 if the pull starts on the first move.
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, 300, y + dy * i / 10, 0));
        }
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 300, y + dy, 0));
        // This is true at once if no refresh or load started, so a pull that never triggers does
        // not wait out the timeout.
        AppRun.until(() -> !AppRun.texts(refreshLayout).contains(dy > 0 ? "正在刷新..." : "正在加载..."));
        settle();
    }

    /** Lets answers, animations and delayed posts of the main looper run. */
    static void settle() throws Exception {
        // Four rounds of 300 ms give 1200 ms of looper time, enough for the layout's 500 ms result
        // delay and its 200 ms return move. The real sleeps let background answers arrive.
        for (int i = 0; i < 4; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
    }

    static Intent started(MainActivity main) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Only the detail screen is expected as the next started activity.
        assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void menuChildOpensSixPagesOfItsInIdAndComesBackOnPageZero() throws Exception {
        MainActivity main = MainMenuTest.startMain();
        ViewPager pager = openCategory(main, 0);
        ViewGroup tabs = main.findViewById(R.id.ll_all_tab);
        assertEquals(Arrays.asList("资讯", "产品", "科技", "公司", "机构", "人物"), AppRun.texts(tabs));
        assertEquals(6, pager.getAdapter().getCount());

        // every page asks for in_id 10: its first entry is the in_id 10 record
        assertEquals("澜芯科技发布第二代边缘AI芯片", AppRun.texts(page(pager, 0)).get(2));
        String[] firstGroups = {"LX-A7 边缘AI芯片: LX-A7 Edge AI Chip", "存算一体架构: Compute-in-Memory Architecture",
                "澜芯科技 Lanxin Technology", "东岚集成电路研究院 Donglan IC Research Institute", "林远航 Lin Yuanhang"};
        for (int p = 1; p < 6; p++) {
            ExpandableListView list = page(pager, p).findViewById(R.id.ev_company_fragment_list);
            // Child 0 of each list is its first group row, which must show that page's first
            // entry.
            assertEquals(true, AppRun.texts(list.getChildAt(0)).contains(firstGroups[p - 1]));
        }

        // a label click turns the pager; the label and the indicator follow it
        tabs.getChildAt(3).performClick();
        settle();
        assertEquals(3, pager.getCurrentItem());
        assertEquals(0xff1a96fd, ((TextView) tabs.getChildAt(3)).getCurrentTextColor());
        // The chosen label takes the indicator's color 0xff1a96fd, while an unchosen one stays
        // 0xff4a4a4a.
        assertEquals(0xff4a4a4a, ((TextView) tabs.getChildAt(5)).getCurrentTextColor());
        Indicator indicator = main.findViewById(R.id.options_tabLayout);
        Bitmap bar = Bitmap.createBitmap(indicator.getWidth(), indicator.getHeight(), Bitmap.Config.ARGB_8888);
        indicator.draw(new Canvas(bar));
        // Example: at 960 px wide, each tab is 160, so page 3's bar spans 480 to 640; x 560 falls
        // inside it and x 80 does not.
        int tab = indicator.getWidth() / 6;
        assertEquals(0xff1a96fd, bar.getPixel(tab * 3 + tab / 2, 1));
        assertNotEquals(0xff1a96fd, bar.getPixel(tab / 2, 1));

        // another child, then back: the same pages again, on page 0
        openCategory(main, 1);
        ViewPager again = openCategory(main, 0);
        // The same pager instance comes back, so the fragment for in_id 10 is kept, not rebuilt.
        assertEquals(pager, again);
        assertEquals(0, again.getCurrentItem());
        assertEquals(0xff1a96fd, ((TextView) tabs.getChildAt(0)).getCurrentTextColor());
    }

    @Test
    public void newsPageLoadsMoreRefreshesAndOpensAnItem() throws Exception {
        MainActivity main = MainMenuTest.startMain();
        View page = page(openCategory(main, 0), 0);
        GridView grid = page.findViewById(R.id.grid_view);
        View refresh = page.findViewById(R.id.refresh_gridView);
        assertEquals(6, grid.getCount());

        // Scrolling to the last row lets the grid report that it can pull up.
        grid.setSelection(5);
        try {
            // Reset in finally so a failed pull cannot leave requests failing for later code.
            AppRun.failRequests(true);
            pull(refresh, -400);
        } finally {
            AppRun.failRequests(false);
        }
        assertTrue("a failed load-more ends as one", AppRun.texts(refresh).contains("加载失败"));
        assertEquals(6, grid.getCount());
        pull(refresh, -400);
        // The retried load-more appends one item to the six.
        assertEquals(7, grid.getCount());
        assertEquals("智能工厂示范项目通过验收", ((com.dalnetra.tv.Bean.HomeNewsBean.DataBean) grid.getItemAtPosition(6)).getN_title1());
        grid.setSelection(6);
        pull(refresh, -400);
        // With nothing left, the load-more shows a toast and adds nothing.
        assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
        assertEquals(7, grid.getCount());

        grid.setSelection(0);
        // Back at the top, a refresh replaces the seven items with the first six again.
        pull(refresh, 400);
        assertEquals(6, grid.getCount());

        click(grid, 0);
        Intent intent = started(main);
        // Item 0's id and a type of 1 are passed to the detail screen.
        assertEquals("8001", intent.getStringExtra("n_id"));
        assertEquals(1, intent.getIntExtra("nvg_t", 0));

        // in_id 12 has no news: the empty view
        assertEquals(View.VISIBLE, page(openCategory(main, 2), 0).findViewById(R.id.no_data).getVisibility());
    }
}
