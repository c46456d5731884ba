/*
 * Drives the main screen under Robolectric in a landscape 960x540 dp configuration. startMain
 * launches SplashActivity, feeds the intent it started to MainActivity, and waits until the stub
 * server's menu fills the left ExpandableListView. The tests then click menu groups and children
 * through click, read row colours through row, and check through shown that exactly one page of
 * the home_right container is visible. settle advances the main looper so animations and delayed
 * posts finish before each check. network replaces the active connection before start, and the
 * back-key test swaps the JVM security manager to catch the exit call.
 */
package com.dalnetra.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnetra.tv.Activity.MainActivity;
import com.dalnetra.tv.Activity.SplashActivity;
import com.dalnetra.tv.Fragment.OptionsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;

/** Issue 3, jobs 1-3: the left menu, the no-network dialog at start, back twice to leave. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class MainMenuTest {

    /**
     * Text colours compared with getCurrentTextColor as ARGB ints: BLUE for the selected menu row
     * or home entry, GREY for an unselected one.
     */
    private static final int BLUE = 0xff1a96fd;
    private static final int GREY = 0xff9b9b9b;

    /** Starts the app as its launcher does and waits for the menu from the stub server. */
    static MainActivity startMain() throws Exception {
        // Called only so the stub server is up before the activities start; the returned address
        // is ignored.
        AppRun.server();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Robolectric records started activities instead of launching them, so the intent
        // SplashActivity asked for is taken from its shadow and used to build MainActivity with
        // the same extras as a real launch.
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ExpandableListView menu = main.findViewById(R.id.list);
        // The menu loads asynchronously; waiting for an adapter and at least one row keeps later
        // clicks from hitting an empty list.
        AppRun.until(() -> menu.getExpandableListAdapter() != null && menu.getChildCount() > 0);
        return main;
    }

    /** The active network: a ConnectivityManager type, or -1 for none. */
    static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A negative type sets no active network (null), so the app sees itself offline; any other
        // type becomes a connected NetworkInfo of that type. For example, network(-1) before
        // startMain brings up the no-network dialog.
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Lets animations and delayed posts run. */
    static void settle() {
        // Runs every main-looper task due within the next 600 ms of virtual time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static void click(ExpandableListView menu, long packed) {
        // ExpandableListView works on flat positions: a packed group or child position becomes an
        // index among all shown group and child rows. Subtracting the first visible position turns
        // that index into the on-screen child view. For example, with group 0 collapsed, child (1,
        // 1) is flat 3: group 0, group 1, child 0, then child 1.
        int flat = menu.getFlatListPosition(packed);
        menu.performItemClick(menu.getChildAt(flat - menu.getFirstVisiblePosition()), flat, menu.getItemIdAtPosition(flat));
        settle();
    }

    /**
     * Same flat-position lookup as click, returning the child row's label so its colour can be
     * checked.
     */
    private static TextView row(ExpandableListView menu, int group, int child) {
        int flat = menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        return menu.getChildAt(flat - menu.getFirstVisiblePosition()).findViewById(R.id.tv_left_child);
    }

    private static Fragment shown(MainActivity main) {
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only visible fragments in the right-hand container count, and the assertion fails as
            // soon as a second one is found.
            if (f.getId() == R.id.home_right && !f.isHidden()) {
                assertEquals("one right-hand page at a time", null, shown);
                shown = f;
            }
        }
        return shown;
    }

    @Test
    public void menuOpensOneGroupAndItsPagesAndHomeBringsBackTheFirstTab() throws Exception {
        MainActivity main = startMain();
        ExpandableListView menu = main.findViewById(R.id.list);
        TextView home = main.findViewById(R.id.home_page);
        ViewPager pager = main.findViewById(R.id.home_viewPager);
        // Starts from the third tab so the later home click can be seen to switch the pager back
        // to item 0.
        main.findViewById(R.id.tab_3).performClick();
        assertEquals("[半导体, 新能源, 智能制造]", AppRun.texts(menu).toString());

        int flat = menu.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(0));
        menu.performItemClick(menu.getChildAt(flat), flat, menu.getItemIdAtPosition(flat));
        // Right after the group click, the adapter reports a single child for group 0 while the
        // expand animation runs; the real children appear only after settle.
        assertEquals("animating: one placeholder row", 1, menu.getExpandableListAdapter().getChildrenCount(0));
        settle();
        // The expanded group repeats its own name as its first child row, followed by its
        // sub-items.
        assertEquals("[半导体, 半导体, 芯片设计, 晶圆制造, 新能源, 智能制造]", AppRun.texts(menu).toString());
        assertEquals(GREY, home.getCurrentTextColor());

        // Opening group 1 collapses group 0, so only one group is open at a time.
        click(menu, ExpandableListView.getPackedPositionForGroup(1));
        assertFalse(menu.isGroupExpanded(0));
        assertEquals("[半导体, 新能源, 新能源, 储能电池, 智能制造]", AppRun.texts(menu).toString());

        // Child 1 of group 1 opens a page whose in_id argument is that item's id; the clicked row
        // turns blue and its sibling grey.
        click(menu, ExpandableListView.getPackedPositionForChild(1, 1));
        Fragment battery = shown(main);
        assertEquals("21", battery.getArguments().getString("in_id"));
        assertEquals(BLUE, row(menu, 1, 1).getCurrentTextColor());
        assertEquals(GREY, row(menu, 1, 0).getCurrentTextColor());

        click(menu, ExpandableListView.getPackedPositionForChild(1, 0));
        Fragment energy = shown(main);
        assertTrue(energy instanceof OptionsFragment);
        assertEquals("20", energy.getArguments().getString("in_id"));
        assertEquals(BLUE, row(menu, 1, 0).getCurrentTextColor());

        click(menu, ExpandableListView.getPackedPositionForChild(1, 1));
        // Returning to an item already opened shows its earlier fragment instance again.
        assertSame("the cached page is shown again", battery, shown(main));

        // The home entry shows the fragment tagged home, collapses the open group, resets the
        // pager to item 0 and takes the highlight.
        main.findViewById(R.id.home_ll).performClick();
        settle();
        assertSame(main.getSupportFragmentManager().findFragmentByTag("home"), shown(main));
        assertFalse(menu.isGroupExpanded(1));
        assertEquals(0, pager.getCurrentItem());
        assertEquals(BLUE, home.getCurrentTextColor());

        click(menu, ExpandableListView.getPackedPositionForGroup(0));
        assertEquals("a group click takes the highlight from home", GREY, home.getCurrentTextColor());
    }

    @Test
    public void homeWhileTheMenuIsStillLoadingStaysOnTheHomePage() throws Exception {
        AppRun.server();
        // Builds MainActivity without the splash intent and without waiting for the menu, so the
        // home click can happen while the menu request is still pending.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
        main.findViewById(R.id.home_ll).performClick();
        assertSame(main.getSupportFragmentManager().findFragmentByTag("home"), shown(main));
        assertEquals(BLUE, ((TextView) main.findViewById(R.id.home_page)).getCurrentTextColor());
    }

    @Test
    public void withoutNetworkTheStartAsksToOpenTheNetworkSettings() throws Exception {
        network(-1);
        MainActivity main = startMain();
        // The dialog appears during start because network(-1) removed the active connection first.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("网络未连接，请设置网络", shadowOf(dialog).getMessage().toString());
        ImageView icon = dialog.findViewById(android.R.id.icon);
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertNotNull(icon.getDrawable());
        assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals("设置", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        // The positive button, labelled 设置, must start the system wireless settings screen; idle
        // lets the click's posted work run first.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesTheApp() throws Exception {
        MainActivity main = startMain();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows a toast and keeps the activity open.
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // Waits past the two-second window, so the next press counts as a first press again.
        Thread.sleep(2100);
        main.dispatchKeyEvent(back);
        assertEquals("too late: the toast again", 2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());

        SecurityManager before = System.getSecurityManager();
        // This security manager turns the app's System.exit call into an exception carrying the
        // status. checkPermission is left empty so every other check passes, including restoring
        // the old manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        String exit = null;
        try {
            main.dispatchKeyEvent(back);
        } catch (SecurityException e) {
            exit = e.getMessage();
        } finally {
            // Restored in finally so later tests run with the previous manager even if the back
            // press throws something else.
            System.setSecurityManager(before);
        }
        // The third press, right after the second, calls exit with status 0 and finishes the
        // activity.
        assertEquals("exit 0", exit);
        assertTrue(main.isFinishing());
    }
}
