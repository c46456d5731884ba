package com.dalnetra.tv;

import static com.dalnetra.tv.NewsDetailTest.article8001;
import static com.dalnetra.tv.NewsDetailTest.clickNested;
import static com.dalnetra.tv.NewsDetailTest.left;
import static com.dalnetra.tv.NewsDetailTest.open;
import static com.dalnetra.tv.NewsDetailTest.right;
import static com.dalnetra.tv.NewsDetailTest.settle;
import static com.dalnetra.tv.NewsDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.dalnetra.tv.Bean.DetaileRightInfo;
import com.dalnetra.tv.Bean.MessageEvent;
import com.dalnetra.tv.Fragment.DetailFragments.NewsDetailActivity;
import com.dalnetra.tv.adapter.DetailRightAdapter;
import com.dalnetra.tv.adapter.InvestorSonAdapter;
import com.dalnetra.tv.adapter.ProductAdapter;
import com.dalnetra.tv.adapter.SonListAdapter;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The right pane of the detail screen and the left panes its rows and buttons swap in through EventBus. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class DetailEventsTest {

    @After
    public void unregister() {
        NewsDetailTest.unregisterAll();
    }

    /** The expandable list of the newest left pane, laid out. */
    static ExpandableListView expandable(NewsDetailActivity a) throws Exception {
        ExpandableListView list = left(a).findViewById(R.id.expand_datedeti);
        settle();
        return list;
    }

    static void clickGroup(ExpandableListView list, int group) {
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
        list.performItemClick(list.getChildAt(flat - list.getFirstVisiblePosition()), flat, group);
        settle();
    }

    /** Job 3: the right pane's rows; a row with an n_id swaps the left pane to that article (event 0). */
    @Test
    public void rightPane() throws Exception {
        NewsDetailActivity a = article8001();
        right(a, 0);
        List<String> rows = NewsDetailTest.rows(NewsDetailTest.list(a.getSupportFragmentManager().findFragmentByTag("RightFragment").getView()));
        assertEquals(Arrays.asList("",
                "澜芯科技|Lanxin Technology|创立于:2012|来自:中国|专注低功耗边缘AI芯片与射频前端的设计公司",
                "信息块|全部新闻|投资项目",
                "母公司|北溟半导体|特色工艺晶圆代工企业",
                "子公司|澜芯微系统|MEMS传感器子公司|澜芯欧洲|欧洲销售与支持中心",
                "产品|LX-A7 边缘AI芯片|LX-R2 射频前端模组",
                "科技|存算一体架构|芯粒互连",
                "项目|12英寸晶圆产线|智能工厂示范项目",
                "关键人物|首席执行官|林远航|Lin Yuanhang|首席技术官|苏明哲|Su Mingzhe",
                "投资者|澄湖创投|Chenghu Ventures|栖梧资本|Qiwu Capital|鹭屿投资|Luyu Investment",
                ""), rows);
        AppRun.until(() -> ((ImageView) right(a, 0).findViewById(R.id.iv_detial_logo)).getDrawable() != null);

        clickNested(right(a, 4), 1);
        assertTrue(NewsDetailTest.rows(NewsDetailTest.list(left(a))).get(0).contains("射频前端模组完成车规认证"));

        // the running application's test flag: a row click shows its position
        ((DalneTraApplication) RuntimeEnvironment.getApplication()).isTest = true;
        right(a, 1).performClick();
        assertEquals("1", ShadowToast.getTextOfLatestToast());
    }

    /** The right pane's list showing a DetailRightAdapter on the given detail data. */
    static RecyclerView rightPane(NewsDetailActivity a, String json) throws Exception {
        right(a, 0);
        RecyclerView list = NewsDetailTest.list(a.getSupportFragmentManager().findFragmentByTag("RightFragment").getView());
        list.setAdapter(new DetailRightAdapter(new Gson().fromJson(json, DetaileRightInfo.class), a));
        return list;
    }

    /** Detail data without basic info, or basic info without a Chinese name, still shows its rows. */
    @Test
    public void rightPaneWithoutNames() throws Exception {
        NewsDetailActivity a = article8001();
        RecyclerView list = rightPane(a, "{\"data\":{\"investor\":\"0\"}}");
        assertEquals("", text(NewsDetailTest.row(list, 0)));
        assertEquals("信息块|全部新闻", text(NewsDetailTest.row(list, 2)));
        list = rightPane(a, "{\"data\":{\"basic\":{\"k_en\":\"Lanxin Technology\",\"info_birth\":\"2012\",\"kinfo_country\":\"中国\"}}}");
        assertEquals("Lanxin Technology|创立于:2012|来自:中国", text(NewsDetailTest.row(list, 1)));
    }

    /** The parent company row without news (n_id "0") shows the parent's key info (event 8); one with no n_id only takes the selection. */
    @Test
    public void parentRow() throws Exception {
        NewsDetailActivity a = article8001();
        right(a, 3).findViewById(R.id.detial_right_parent_item).performClick();
        settle();
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.rv_left_layout).getArguments().getString("path").endsWith("k_id=105"));
        View parent = NewsDetailTest.row(rightPane(a, "{\"data\":{\"parent\":{\"k_id\":\"105\",\"k_cn\":\"北溟半导体\"}}}"), 3).findViewById(R.id.detial_right_parent_item);
        parent.performClick();
        assertTrue(parent.isSelected());
    }

    /** A click on a second detail screen leaves the first screen's selected button selected. */
    @Test
    public void selectionPerScreen() throws Exception {
        View info = right(article8001(), 2).findViewById(R.id.rl_info);
        info.performClick();
        right(article8001(), 2).findViewById(R.id.rl_info).performClick();
        assertTrue(info.isSelected());
    }

    /** Records the rows long-pressed in the nested lists it listens to. */
    static class LongPresses extends ArrayList<Integer> implements SonListAdapter.SonItemClickListener,
            ProductAdapter.ProductItemListener, InvestorSonAdapter.InvestorSonItemListener {
        public void onItemClick(int position, View view) {
        }

        public boolean onItemLongClick(int position) {
            return add(position);
        }
    }

    /** A long press on a row of the son, product and investor lists reaches the list's listener. */
    @Test
    public void nestedLongPress() throws Exception {
        NewsDetailActivity a = article8001();
        LongPresses pressed = new LongPresses();
        RecyclerView sons = right(a, 4).findViewById(R.id.rv_product_list);
        ((SonListAdapter) sons.getAdapter()).setOnItemClickListener(pressed);
        sons.getChildAt(1).performLongClick();
        RecyclerView products = right(a, 5).findViewById(R.id.rv_product_list);
        ((ProductAdapter) products.getAdapter()).setListener(pressed);
        products.getChildAt(1).performLongClick();
        RecyclerView investors = ((RecyclerView) right(a, 9).findViewById(R.id.rv_product_list)).getChildAt(0).findViewById(R.id.rv_investor_son_list);
        ((InvestorSonAdapter) investors.getAdapter()).setListener(pressed);
        investors.getChildAt(1).performLongClick();
        assertEquals(Arrays.asList(1, 1, 1), pressed);
    }

    /** Job 5: 信息块 shows the company's key info (event 8). */
    @Test
    public void keyInfo() throws Exception {
        NewsDetailActivity a = article8001();
        right(a, 2).findViewById(R.id.rl_info).performClick();
        assertTrue(text(expandable(a)).startsWith("信息块|Lanxin Technology|澜芯科技|关于:|公司概况|成立于2012年，总部位于上海。|员工约六百人，其中研发人员占七成。|关于:|主要产品|LX-A7 边缘AI芯片|"));
    }

    /** Job 6: 投资项目 (event 3): one company open at a time; an investor row opens its detail screen. */
    @Test
    public void investments() throws Exception {
        NewsDetailActivity a = article8001();
        right(a, 2).findViewById(R.id.rl_touzixiangmu).performClick();
        ExpandableListView list = expandable(a);
        assertEquals("澜芯微系统|Lanxin Microsystems|MEMS传感器|中国上海上海|3亿元|A轮|启衡智造|Qiheng Smart Manufacturing|协作机器人|中国上海上海|8000|天使轮", text(list));
        clickGroup(list, 0);
        assertTrue(text(list).contains("澄湖创投|Chenghu Ventures|投资：1亿元 ,占股：15 %|栖梧资本|Qiwu Capital|未知"));
        clickGroup(list, 1);
        assertFalse(list.isGroupExpanded(0));
        assertTrue(text(list).endsWith("天使轮|投资方|英文名|投资信息|澜芯科技|Lanxin Technology|投资：800万元 ,占股：10 %"));

        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 1));
        list.performItemClick(list.getChildAt(flat - list.getFirstVisiblePosition()), flat, 1);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertTrue(NewsDetailTest.rows(NewsDetailTest.list(left(NewsDetailTest.start(next)))).get(0).contains("澜芯科技发布第二代边缘AI芯片"));
    }

    /** A pane whose request fails stops loading and shows the no-network view. */
    @Test
    public void failedPane() throws Exception {
        NewsDetailActivity a = article8001();
        View info = right(a, 2).findViewById(R.id.rl_info);
        View pane;
        try {
            AppRun.failRequests(true);
            info.performClick();
            pane = left(a);
        } finally {
            AppRun.failRequests(false);
        }
        assertEquals(View.VISIBLE, pane.findViewById(R.id.include_no_net).getVisibility());
    }

    /** The screen closed before a pane's answer arrives: the answer is dropped. */
    @Test
    public void answerAfterLeaving() throws Exception {
        AppRun.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("n_id", "8001");
        ActivityController<NewsDetailActivity> screen = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup();
        NewsDetailActivity a = screen.get();
        right(a, 2).findViewById(R.id.rl_touzixiangmu).performClick();
        a.getSupportFragmentManager().executePendingTransactions();
        screen.pause().stop().destroy();
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A company whose investor is not "1" has no 投资项目 button. */
    @Test
    public void noInvestments() throws Exception {
        NewsDetailActivity a = open("position", 2, "nvg_t", 1, "n_id", "8003");
        assertEquals("信息块|全部新闻", text(right(a, 2)));
    }

    /** Job 7: an investor with ic_kid (event 7): its investments, the first open, one open at a time. */
    @Test
    public void investor() throws Exception {
        NewsDetailActivity a = article8001();
        RecyclerView groups = right(a, 9).findViewById(R.id.rv_product_list);
        ((RecyclerView) groups.getChildAt(0).findViewById(R.id.rv_investor_son_list)).getChildAt(0).performClick();
        ExpandableListView list = expandable(a);
        assertTrue(list.isGroupExpanded(0));
        assertTrue(text(list).startsWith("澜芯科技|Lanxin Technology|边缘AI芯片设计公司|中国上海浦东|5亿元|C轮|投资方|英文名|投资信息|澄湖创投|Chenghu Ventures|投资：2亿元 ,占股：12 %|"));
        clickGroup(list, 1);
        assertFalse(list.isGroupExpanded(0));
        assertTrue(text(list).endsWith("8000万|投资方|英文名|投资信息|澄湖创投|Chenghu Ventures|投资：8000万元 ,占股：20 %"));
    }

    /** Job 8: a product row without news (n_id "0", event 9) shows the product's key info. */
    @Test
    public void keyPtp() throws Exception {
        NewsDetailActivity a = article8001();
        clickNested(right(a, 5), 0);
        assertEquals("信息块|LX-A7 边缘AI芯片|LX-A7 Edge AI Chip|关于:|产品参数|算力4 TOPS|典型功耗0.8瓦|关于:|应用场景|工业相机|门禁终端", text(expandable(a)));
    }

    /** Job 9: data (event 2, posted as the hidden 数据捕手 button would): records of types 14, 15 and 17. */
    @Test
    public void data() throws Exception {
        NewsDetailActivity a = article8001();
        right(a, 2);
        EventBus.getDefault().post(new MessageEvent(2, "8001", "101"));
        ExpandableListView list = expandable(a);
        assertTrue(text(list).startsWith("LX-A7 边缘AI芯片|地区： 全球|时间:2018Q4|季度出货量|120万颗|主要产品能效比|地区：实验室 / 时间：2018 / 单位:TOPS/W|LX-A7 边缘AI芯片|5.0|LX-R2 射频前端模组|—|产品参数对比|"));
        list.setSelection(list.getCount() - 1);
        settle();
        assertTrue(text(list).endsWith("产品参数对比|地区：全球 / 时间：2018 / 单位:见各列|项目|工艺|功耗|封装|LX-A7 边缘AI芯片|12nm|0.8W|BGA|LX-R2 射频前端模组|28nm|1.5W|LGA|项目|温度范围|LX-A7 边缘AI芯片|-40~85℃|LX-R2 射频前端模组|-40~125℃"));
    }
}
