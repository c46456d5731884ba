package com.dalnetra.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.dalnetra.tv.Activity.VideoPlayerActivity;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.dalnetra.tv.Bean.CompanyBean;
import com.dalnetra.tv.Bean.DetaileLeftInfo;
import com.dalnetra.tv.Bean.HomeNewsBean;
import com.dalnetra.tv.Bean.MessageEvent;
import com.dalnetra.tv.Bean.NewsBean;
import com.dalnetra.tv.Bean.ProductBean;
import com.dalnetra.tv.Fragment.DetailFragments.NewsDetailActivity;
import com.dalnetra.tv.adapter.NewsAdapter;
import com.dalnetra.tv.adapter.VideoAdapter;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The news detail screen (NewsDetailActivity) started the way its callers start it, on the stub server's data. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class NewsDetailTest {

    private static final List<NewsDetailActivity> opened = new ArrayList<>();

    /** Screens of a test stop listening to the bus, so the next test's events reach only its own. */
    @After
    public void unregister() {
        unregisterAll();
    }

    static void unregisterAll() {
        for (NewsDetailActivity a : opened) {
            if (EventBus.getDefault().isRegistered(a)) EventBus.getDefault().unregister(a);
        }
        opened.clear();
    }

    /** Starts the detail screen with the extras a caller puts: key, value, key, value ... */
    static NewsDetailActivity open(Object... extras) throws Exception {
        AppRun.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra((String) extras[i], (Serializable) extras[i + 1]);
        return start(intent);
    }

    static NewsDetailActivity start(Intent intent) {
        NewsDetailActivity a = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        opened.add(a);
        return a;
    }

    /** The newest left pane once its answer is shown. */
    static View left(final NewsDetailActivity a) throws Exception {
        AppRun.until(() -> {
            Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.rv_left_layout);
            return f != null && f.getView() != null && f.getView().findViewById(R.id.loading).getVisibility() == View.GONE;
        });
        return a.getSupportFragmentManager().findFragmentById(R.id.rv_left_layout).getView();
    }

    static RecyclerView list(View pane) {
        return pane.findViewById(R.id.rv_fragment_list);
    }

    /** The right pane's row at pos (company 101 for article 8001: 2 buttons, 4 son, 5 product, 9 investors). */
    static View right(final NewsDetailActivity a, int pos) throws Exception {
        AppRun.until(() -> list(a.getSupportFragmentManager().findFragmentByTag("RightFragment").getView()).getAdapter() != null);
        return row(list(a.getSupportFragmentManager().findFragmentByTag("RightFragment").getView()), pos);
    }

    /** Clicks item i of the nested list in a right-pane row. */
    static void clickNested(View row, int i) {
        ((RecyclerView) row.findViewById(R.id.rv_product_list)).getChildAt(i).performClick();
    }

    /** Lets posted work and animations run (pull-to-refresh stays busy 500 ms after a load, list animations 300 ms). */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    /** Each row's texts, scrolled into sight one by one ("" for a row that is hidden or not laid out). */
    static List<String> rows(RecyclerView list) throws Exception {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            rows.add(row == null ? "" : text(row));
        }
        row(list, 0);
        return rows;
    }

    /** The row at pos, scrolled into sight and laid out at once (null if it is hidden). */
    static View row(RecyclerView list, int pos) {
        ((android.support.v7.widget.LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(pos, 0);
        list.forceLayout();
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(pos);
        return holder == null ? null : holder.itemView;
    }

    /** A bean of the app parsed from the stub server's answer, as the list screens that start the detail screen hold it. */
    static <T> T bean(String path, Class<T> type) throws Exception {
        try (InputStream in = new URL(AppRun.server() + path).openStream()) {
            return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), type);
        }
    }

    static String text(View row) {
        return String.join("|", AppRun.texts(row));
    }

    /** Drags the list's pull-to-refresh layout by dy (down > 0 refreshes, up < 0 loads more). */
    static void pull(View pane, float dy) {
        settle();
        View layout = pane.findViewById(R.id.refresh_view);
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 200 + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 200 + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets the connection the app's network check sees (null: offline). */
    static void network(android.app.Activity a, Integer type) {
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(type == null ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Article 8001 opened from the home grid (position, nvg_t 1, n_id). */
    static NewsDetailActivity article8001() throws Exception {
        return open("position", 0, "nvg_t", 1, "n_id", "8001");
    }

    /** Job 1: the article's header, content rows (text, image, gallery, video list) and footer; pull to refresh reloads it. */
    @Test
    public void article() throws Exception {
        NewsDetailActivity a = article8001();
        View pane = left(a);
        List<String> rows = rows(list(pane));
        assertEquals(9, rows.size());
        assertEquals("半导体|芯片设计|澜芯科技发布第二代边缘AI芯片|第二代边缘AI芯片发布|澜芯科技 林远航 |新品能效比提升约40%。|首批客户来自工业相机与门禁终端。", rows.get(0));
        assertTrue(rows.get(1).startsWith("澜芯科技近日发布第二代边缘AI芯片LX-A7。"));
        assertTrue(rows.get(3).startsWith("与上一代相比"));
        assertEquals("发布会现场", rows.get(4));
        assertEquals("视频|走进Keelson Lab的封装实验室|第 3 期|2018-12-27|视频|储能电站的一天|第 5 期|2018-12-18", rows.get(6));
        assertEquals("公司表示，LX-A7 将于下季度开始批量供货。", rows.get(7));
        assertTrue(rows.get(8), rows.get(8).startsWith("撰稿/行业研究员:周编辑(editor@newsroom.example)|边缘AI芯片设计公司|澜芯科技   Lanxin Technology|"));
        assertEquals(3, ((RecyclerView) row(list(pane), 4).findViewById(R.id.rv_right_content_image_list)).getChildCount());
        for (int image : new int[] {2, 5}) assertTrue(row(list(pane), image).findViewById(R.id.iv_image_item).isShown());

        Object shown = list(pane).getAdapter();
        row(list(pane), 0);
        pull(pane, 400);
        AppRun.until(() -> list(pane).getAdapter() != shown);
        assertEquals(rows, rows(list(pane)));
    }

    /** Job 2: from a company's tech row (object + currentChildPos) the article lists the company's related rows with that row hidden; a related row opens another detail screen. */
    @Test
    public void relatedRows() throws Exception {
        CompanyBean.DataBean company = bean("/Company/getList?in_id=10&page=1", CompanyBean.class).getData().get(0);
        // CompanyAdapter's rows of company 101: news 0, tech header 1, tech 601 at 2, tech 602 (n_id 8007) at 3
        NewsDetailActivity a = open("n_id", "8007", "currentChildPos", 3, "object", company, "TAG", 1);
        RecyclerView list = list(left(a));
        List<String> rows = rows(list);
        assertEquals(Arrays.asList("科技|/2", "半导体|存算一体架构|把乘加运算放进存储阵列，减少数据搬运。", "", "产品|/2"), rows.subList(2, 6));
        assertEquals("半导体|LX-R2 射频前端模组|支持多频段的车规级射频前端模组。", rows.get(7));
        assertEquals(Arrays.asList("关键人物|/2", "Lin Yuanhang|林远航|澜芯科技创始人兼首席执行官"), rows.subList(10, 12));

        row(list, 7).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("8002", next.getStringExtra("n_id"));
        assertEquals(1, next.getIntExtra("TAG", -1));
        NewsDetailActivity b = start(next);
        List<String> related = rows(list(left(b)));
        assertTrue(related.get(0).contains("射频前端模组完成车规认证"));
        assertEquals(Arrays.asList("半导体|LX-A7 边缘AI芯片|面向工业相机与门禁终端的推理芯片。", ""), related.subList(7, 9));
    }

    /** A detail screen with a product's related rows opened over one with a company's: the first still binds its own rows. */
    @Test
    public void relatedRowsOfTwoScreens() throws Exception {
        CompanyBean.DataBean company = bean("/Company/getList?in_id=10&page=1", CompanyBean.class).getData().get(0);
        RecyclerView list = list(left(open("n_id", "8007", "currentChildPos", 3, "object", company, "TAG", 1)));
        List<String> rows = rows(list);
        ProductBean.DataBean product = bean("/product/getList?in_id=10&page=1", ProductBean.class).getData().get(0);
        left(open("n_id", "8002", "currentChildPos", 0, "object", product, "TAG", 1));
        assertEquals(rows, rows(list));
    }

    /** Job 4: 全部新闻 (event 4): a 3-column grid of the company's news with load-more; an item opens another detail screen. */
    @Test
    public void allNews() throws Exception {
        NewsDetailActivity a = article8001();
        right(a, 2).findViewById(R.id.rl_quanbuxinwen).performClick();
        View pane = left(a);
        RecyclerView grid = list(pane);
        assertEquals(3, ((android.support.v7.widget.GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        List<String> items = rows(grid);
        assertEquals(6, items.size());
        assertEquals("澜芯科技发布第二代边缘AI芯片|能效比提升约40%|公司新闻|2019-01-01", items.get(0));
        row(grid, 5);
        try {
            AppRun.failRequests(true);
            pull(pane, -400);
            AppRun.until(() -> AppRun.texts(pane.findViewById(R.id.refresh_view)).contains("加载失败"));
        } finally {
            AppRun.failRequests(false);
        }
        pull(pane, -400);
        AppRun.until(() -> grid.getAdapter().getItemCount() != 6);
        List<String> more = rows(grid);
        assertEquals(items, more.subList(0, 6));
        assertEquals(Arrays.asList("澜芯科技欧洲中心启用|面向欧洲客户的技术支持|公司新闻|2018-11-01"), more.subList(6, more.size()));
        row(grid, 6);
        pull(pane, -400);
        AppRun.until(() -> "没有更多数据了!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(7, grid.getAdapter().getItemCount());

        row(grid, 1).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("8002", next.getStringExtra("n_id"));
        assertTrue(rows(list(left(start(next)))).get(0).contains("射频前端模组完成车规认证"));
    }

    /** 全部新闻 rows bound again to news without a picture show the placeholder, neither the earlier picture nor one still loading. */
    @Test
    public void allNewsRowReused() throws Exception {
        NewsDetailActivity a = article8001();
        right(a, 2).findViewById(R.id.rl_quanbuxinwen).performClick();
        RecyclerView grid = list(left(a));
        View image = row(grid, 0).findViewById(R.id.iv_grid);
        AppRun.until(() -> image.getBackground() instanceof GlideDrawable);
        NewsAdapter adapter = (NewsAdapter) grid.getAdapter();
        for (String logo : new String[] {",\"n_logo\":\"" + AppRun.server() + "/img/late.png\"", ""}) {
            NewsBean.DataBean news = new Gson().fromJson("{\"n_id\":\"8002\",\"n_date\":\"1546300800\"" + logo + "}", NewsBean.DataBean.class);
            adapter.setItems(new ArrayList<>(Collections.nCopies(6, news)));
            grid.measure(View.MeasureSpec.makeMeasureSpec(grid.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(grid.getHeight(), View.MeasureSpec.EXACTLY));
            grid.layout(grid.getLeft(), grid.getTop(), grid.getRight(), grid.getBottom());
        }
        Thread.sleep(1000);
        settle();
        assertTrue(row(grid, 0).findViewById(R.id.iv_grid).getBackground() instanceof ColorDrawable);
    }

    /** TAG 3: the left pane asks for the key info of the given pid and k_id. */
    @Test
    public void keyPtpPane() throws Exception {
        NewsDetailActivity a = open("n_id", "", "pid", "501", "k_id", "101", "TAG", 3);
        String path = a.getSupportFragmentManager().findFragmentById(R.id.rv_left_layout).getArguments().getString("path");
        assertTrue(path, path.contains("?pid=501&&") && path.endsWith("&&k_id=101"));
    }

    /** Job 10: Back hides the newest pane of the history, then closes; a save toast adds no step; the close icon closes every open detail screen. */
    @Test
    public void backAndClose() throws Exception {
        NewsDetailActivity a = article8001();
        Fragment article = a.getSupportFragmentManager().findFragmentById(R.id.rv_left_layout);
        clickNested(right(a, 4), 1);
        left(a);
        Fragment other = a.getSupportFragmentManager().findFragmentById(R.id.rv_left_layout);
        right(a, 2).findViewById(R.id.rl_info).performClick();
        left(a);
        Fragment info = a.getSupportFragmentManager().findFragmentById(R.id.rv_left_layout);
        assertNotSame(other, info);
        EventBus.getDefault().post(new MessageEvent(5, "/saved.png"));

        a.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(info.isHidden());
        assertTrue(!other.isHidden() && !a.isFinishing());
        a.findViewById(R.id.iv_back_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(other.isHidden());
        assertTrue(!article.isHidden() && !a.isFinishing());
        a.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        assertTrue(a.isFinishing());

        NewsDetailActivity b = article8001();
        NewsDetailActivity c = open("n_id", "8002");
        c.findViewById(R.id.iv_cancle_btn).performClick();
        assertTrue(b.isFinishing() && c.isFinishing());
    }

    /** Opens the video page as the home grid does for a video item (nvg_t 2): HomePageListItem, position, TAG 2. */
    static NewsDetailActivity videoPage() throws Exception {
        HomeNewsBean.DataBean item = bean("/Index/index?page=1", HomeNewsBean.class).getData().get(2);
        return open("HomePageListItem", item, "position", 2, "TAG", 2, "nvg_t", 2, "n_id", "8003");
    }

    /** Clicks a button of the latest dialog, checking it is labelled for the user. */
    static void answer(int which, String label) {
        android.widget.Button button = ShadowAlertDialog.getLatestAlertDialog().getButton(which);
        assertEquals(label, button.getText().toString());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Job 12: the video page (TAG 2) asks first on 4G; an article's video row plays at once on Wi-Fi; the player gets the link's video id. */
    @Test
    public void video() throws Exception {
        NewsDetailActivity a = videoPage();
        View page = a.getSupportFragmentManager().findFragmentById(R.id.rv_left_layout).getView();
        assertEquals("半导体|视频｜走进Keelson Lab的封装实验室|一条先进封装样线的日常", text(page));
        network(a, ConnectivityManager.TYPE_MOBILE);
        page.findViewById(R.id.iv_video_play).performClick();
        assertEquals("当前使用的是4G网路,是否继续观看？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        answer(android.content.DialogInterface.BUTTON_POSITIVE, "是");
        Intent player = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("XMzk2NTQ4", player.getStringExtra("url"));

        NewsDetailActivity b = article8001();
        RecyclerView videos = row(list(left(b)), 6).findViewById(R.id.rv_right_content_video_list);
        network(b, ConnectivityManager.TYPE_WIFI);
        videos.getChildAt(1).findViewById(R.id.play_iv).performClick();
        assertEquals("XMzk2NTQ5", shadowOf(b).getNextStartedActivity().getStringExtra("url"));
    }

    /** A video link without the closing "==" plays the id after its last slash, on Wi-Fi and after the 4G question. */
    @Test
    public void videoLinkWithoutEnd() throws Exception {
        NewsDetailActivity b = article8001();
        RecyclerView videos = row(list(left(b)), 6).findViewById(R.id.rv_right_content_video_list);
        videos.setAdapter(new VideoAdapter(Arrays.asList(new Gson().fromJson("{\"n_date\":\"1545868800\",\"n_link\":\"http://player.youku.example/embed/XMzk2NTQ4\"}",
                DetaileLeftInfo.DataBean.ContentBean.VideoBean.class)), b));
        row(list(left(b)), 6);
        network(b, ConnectivityManager.TYPE_WIFI);
        videos.getChildAt(0).findViewById(R.id.play_iv).performClick();
        assertEquals("XMzk2NTQ4", shadowOf(b).getNextStartedActivity().getStringExtra("url"));
        network(b, ConnectivityManager.TYPE_MOBILE);
        videos.getChildAt(0).findViewById(R.id.play_iv).performClick();
        answer(android.content.DialogInterface.BUTTON_POSITIVE, "是");
        assertEquals("XMzk2NTQ4", shadowOf(b).getNextStartedActivity().getStringExtra("url"));
    }

    /** A link with the http scheme but no "==" plays its last path segment. */
    @Test
    public void videoLinkWithoutMarker() throws Exception {
        HomeNewsBean.DataBean item = bean("/Index/index?page=1", HomeNewsBean.class).getData().get(2);
        item.setN_link("http://player.youku.example/embed/XMzk2NTQ4");
        NewsDetailActivity a = open("HomePageListItem", item, "position", 2, "TAG", 2, "nvg_t", 2, "n_id", "8003");
        network(a, ConnectivityManager.TYPE_WIFI);
        a.getSupportFragmentManager().findFragmentById(R.id.rv_left_layout).getView().findViewById(R.id.iv_video_play).performClick();
        assertEquals("XMzk2NTQ4", shadowOf(a).getNextStartedActivity().getStringExtra("url"));
    }

    /** The network check's other branches: offline the video page offers the network settings; another connection only toasts. */
    @Test
    public void videoNetworkChecks() throws Exception {
        NewsDetailActivity a = videoPage();
        View play = a.getSupportFragmentManager().findFragmentById(R.id.rv_left_layout).getView().findViewById(R.id.iv_video_play);
        network(a, null);
        play.performClick();
        assertEquals("网络未连接，请设置网络", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        answer(android.content.DialogInterface.BUTTON_NEGATIVE, "设置");
        assertEquals(android.provider.Settings.ACTION_WIRELESS_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
        network(a, ConnectivityManager.TYPE_ETHERNET);
        play.performClick();
        assertEquals("下载速度可能过慢，请切换网络！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }
}
