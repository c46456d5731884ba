/*
 * Robolectric tests that start DetailPagerActivity from an intent carrying a keyword, a category,
 * a core id and a key_type, then check the tab labels, the page text, which tab label is bold and
 * where the indicator draws its white dot. `open` builds and resumes the screen. `frames` advances
 * the main looper in 16 ms steps and redraws the window after each one, so that smooth scrolls and
 * section animations make progress. `dotTab` paints the indicator into a bitmap and scans a single
 * pixel row for the dot. `page` finds the pager child that lines up with the current scroll
 * offset. Native graphics mode is needed so that measured sizes and pixel reads are real.
 */
package com.dalnetra.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnetra.tv.Custom.AutoWTextView;
import com.dalnetra.tv.activity.DetailPagerActivity;
import com.dalnetra.tv.view.ViewPagerIndicater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.Arrays;

/** activity.DetailPagerActivity, started by its intent: tabs over DetailFragment pages, a dot under the tab shown. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land")
public class DetailPagerTest {

    private static DetailPagerActivity open(String type) {
        Intent intent = new Intent().putExtra("keyword_code", "芯片").putExtra("keyword_category_code", "10")
                .putExtra("core_id", 101).putExtra("key_type", type);
        // setup() runs create, start and resume, so the views are laid out before any test reads
        // their sizes.
        return Robolectric.buildActivity(DetailPagerActivity.class, intent).setup().get();
    }

    /** Lets the given time pass frame by frame, drawing the window as the display does (scrolls and animations move on draws). */
    private static void frames(Activity activity, int millis) {
        View root = activity.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a zero width or height, so this call needs the decor view to
        // have been laid out already.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // Advances time in 16 ms steps until millis is reached. For example, 600 ms runs 38 steps
        // (t = 0, 16, …, 592), which is 608 ms in total.
        for (int t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
        }
    }

    /** The tab (of six, 160 px wide) under which the indicator draws its white dot; -1 when it draws none. */
    private static int dotTab(ViewPagerIndicater indicator) {
        Bitmap bitmap = Bitmap.createBitmap(indicator.getWidth(), indicator.getHeight(), Bitmap.Config.ARGB_8888);
        indicator.draw(new Canvas(bitmap));
        // Samples one row, a seventh of the height above the bottom. For a height of 70 px, that
        // is y = 60.
        int y = indicator.getHeight() - indicator.getHeight() / 7;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            // Only fully opaque white counts as the dot, and the scan stops at the leftmost
            // matching pixel.
            if (bitmap.getPixel(x, y) == 0xFFFFFFFF) {
                // Integer division maps the pixel to a tab. For example, a width of 960 gives 160
                // px per tab, so x = 350 falls under tab 2.
                return x / (indicator.getWidth() / 6);
            }
        }
        return -1;
    }

    /** The text of the page the pager shows. */
    private static String page(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // The pager keeps neighbouring pages as children too; only the page being shown has
            // its left edge at scrollX. During a scroll no child lines up, and the method returns
            // null.
            if (child.getLeft() == pager.getScrollX()) {
                return ((TextView) child.findViewById(R.id.tv_detail_page_content)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void grjTypeShowsSixTabsAndTheDotFollowsThePage() throws Exception {
        DetailPagerActivity activity = open("grjType");
        ViewPager pager = activity.findViewById(R.id.detail_vp);
        ViewPagerIndicater indicator = activity.findViewById(R.id.detail_indicate);
        TextView intro = activity.findViewById(R.id.detail_intro);
        TextView news = activity.findViewById(R.id.detail_news);
        // At start the first tab is active: its label is bold and the dot sits under tab 0.
        assertEquals(Arrays.asList("简介", "信息", "新闻", "地图", "人物", "进展"), AppRun.texts(indicator));
        assertEquals("页面：detail_intro\n关键字：芯片\n编号：101\n类型：grjType", page(pager));
        assertEquals(DalneTraApplication.BOLD, intro.getTypeface());
        assertEquals(0, dotTab(indicator));

        news.performClick();
        // 600 ms of frames lets the smooth scroll to page 2 finish before the page text and the
        // dot are read.
        frames(activity, 600);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(page(pager).startsWith("页面：detail_news\n"));
        assertEquals(DalneTraApplication.BOLD, news.getTypeface());
        assertEquals(DalneTraApplication.REGULAR, intro.getTypeface());
        assertEquals(2, dotTab(indicator));

        // the side sections open on a tap of their header
        View notes = activity.findViewById(R.id.p_ll);
        View video = activity.findViewById(R.id.content_ll);
        assertEquals(View.GONE, notes.getVisibility());
        // Both headers are tapped, and then 400 ms of frames lets each section grow to a non-zero
        // height.
        activity.findViewById(R.id.p_parent_ll).performClick();
        activity.findViewById(R.id.p_h_ll).performClick();
        frames(activity, 400);
        assertTrue(notes.isShown() && notes.getHeight() > 0);
        assertTrue(video.isShown() && video.getHeight() > 0);

        activity.findViewById(R.id.icon_title_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherTypesOpenOnTheLastPageWithoutTheDot() throws Exception {
        DetailPagerActivity activity = open("gsType");
        ViewPager pager = activity.findViewById(R.id.detail_vp);
        // Any type other than grjType starts on index 6, the seventh page. No tab covers that
        // page, so dotTab finds no dot.
        assertEquals(6, pager.getCurrentItem());
        assertEquals("页面：detail_news_details\n关键字：芯片\n编号：101\n类型：gsType", page(pager));
        assertEquals(-1, dotTab((ViewPagerIndicater) activity.findViewById(R.id.detail_indicate)));

        activity.findViewById(R.id.icon_title_finish).performClick();
        assertTrue(activity.isFinishing());
    }

    /** The notes' AutoWTextView wraps a text set on it at its width, and still ends on a width that holds no glyph (a first pass at 0). */
    @Test
    public void notesTextWrapsAtItsWidth() throws Exception {
        AutoWTextView notes = (AutoWTextView) ((ViewGroup) open("grjType").findViewById(R.id.p_ll)).getChildAt(0);
        int atMost = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST);
        notes.setText("芯片");
        // A wide exact width gives the height of a single line, which serves as the baseline for
        // comparison.
        notes.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), atMost);
        int oneLine = notes.getMeasuredHeight();
        // At an exact width of 0 no glyph fits on a line, yet measuring still completes and gives
        // a taller result, because the text is broken over more lines.
        notes.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY), atMost);
        assertTrue(notes.getMeasuredHeight() > oneLine);
    }
}
