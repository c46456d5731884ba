package com.dalnetra.tv;

import static com.dalnetra.tv.CategoryPagesTest.click;
import static com.dalnetra.tv.CategoryPagesTest.openCategory;
import static com.dalnetra.tv.CategoryPagesTest.page;
import static com.dalnetra.tv.CategoryPagesTest.pull;
import static com.dalnetra.tv.CategoryPagesTest.row;
import static com.dalnetra.tv.CategoryPagesTest.settle;
import static com.dalnetra.tv.CategoryPagesTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.dalnetra.tv.Activity.MainActivity;
import com.dalnetra.tv.Bean.CompanyBean;
import com.dalnetra.tv.Bean.OrgnizationBean;
import com.dalnetra.tv.Bean.PersonageBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The five expandable list pages of a category (产品 科技 公司 机构 人物) with the stub server's in_id 10 data. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land")
public class ExpandableListsTest {

    private MainActivity main;

    /** Starts the app, opens in_id 10 and turns to the page's list. */
    private ExpandableListView open(int page) throws Exception {
        main = MainMenuTest.startMain();
        return page(openCategory(main, 0), page).findViewById(R.id.ev_company_fragment_list);
    }

    private static int flat(ExpandableListView list, int group) {
        return list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
    }

    /** The texts of a group row as shown. */
    private static List<String> group(ExpandableListView list, int group) throws Exception {
        return AppRun.texts(row(list, flat(list, group)));
    }

    /** One line per child of an open group: a section header "title /N", else the row's title. */
    private static List<String> children(ExpandableListView list, int group) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        List<String> lines = new ArrayList<>();
        for (int c = 0; c < adapter.getChildrenCount(group); c++) {
            List<String> texts = AppRun.texts(adapter.getChildView(group, c, false, null, list));
            lines.add(texts.size() == 2 ? texts.get(0) + " " + texts.get(1).trim() : texts.size() == 3 ? texts.get(1) : String.join(" ", texts));
        }
        return lines;
    }

    /** Clicks the shown child row and returns the detail screen it starts. */
    private Intent clickChild(ExpandableListView list, int group, int child) throws Exception {
        row(list, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child))).performClick();
        return started(main);
    }

    @Test
    public void productGroupOpensItsDetail() throws Exception {
        ExpandableListView list = open(1);
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());
        assertEquals(Arrays.asList("澜芯科技 Lanxin Technology", "LX-A7 边缘AI芯片: LX-A7 Edge AI Chip", "半导体", "科技", " / 2", "人物", " / 1"),
                group(list, 0));
        assertEquals(Arrays.asList("澜芯科技", "LX-R2 射频前端模组: LX-R2 RF Front-end Module", "半导体"), group(list, 1));

        click(list, 0);
        Intent intent = started(main);
        assertEquals("0", intent.getStringExtra("n_id"));
        assertEquals("101", intent.getStringExtra("k_id"));
        assertEquals("501", intent.getStringExtra("pid"));
        assertEquals("product", intent.getStringExtra("tag"));
    }

    @Test
    public void scienceGroupOpensItsDetail() throws Exception {
        ExpandableListView list = open(2);
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());
        assertEquals(Arrays.asList("澜芯科技", "存算一体架构: Compute-in-Memory Architecture", "半导体", "产品", " / 1", "关键人物", " / 1"),
                group(list, 0));

        click(list, 1);
        Intent intent = started(main);
        assertEquals("8007", intent.getStringExtra("n_id"));
        assertEquals("101", intent.getStringExtra("k_id"));
        assertEquals("602", intent.getStringExtra("pid"));
        assertEquals("product", intent.getStringExtra("tag"));
    }

    @Test
    public void companyGroupsOpenOneAtATimeWithTheirSectionsAndRowsOpenDetails() throws Exception {
        ExpandableListView list = open(3);
        assertEquals(Arrays.asList("中国 上海", "澜芯科技 Lanxin Technology", "Lanxin Technology", "专注低功耗边缘AI芯片与射频前端的设计公司",
                "科技", " / 2", "产品", " / 2", "项目", " / 1", "关键人物", " / 2"), group(list, 0));
        assertEquals(Arrays.asList("中国 江苏", "汀帆储能 Tingfan Energy Storage", "Tingfan Energy Storage", "储能系统集成与电池管理方案供应商",
                "科技", " / 1", "关键人物", " / 1"), group(list, 2));

        // one group open at a time; a group opens animated (one stand-in row grows until the rows replace it)
        click(list, flat(list, 2));
        assertEquals(Arrays.asList("查看更多信息条", "科技 /1", "固态电解质", "关键人物 /1", "何静怡"), children(list, 2));
        list.performItemClick(row(list, 0), 0, 0);
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(0));
        settle();
        assertFalse(list.isGroupExpanded(2));
        assertEquals(Arrays.asList("澜芯科技发布第二代边缘AI芯片", "科技 /2", "存算一体架构", "芯粒互连", "产品 /2", "LX-A7 边缘AI芯片", "LX-R2 射频前端模组",
                "项目 /1", "12英寸晶圆产线", "关键人物 /2", "林远航", "苏明哲"), children(list, 0));
        assertEquals(Arrays.asList("半导体", "澜芯科技发布第二代边缘AI芯片", "新品采用存算一体架构，典型功耗低于1瓦。"), AppRun.texts(row(list, 1)));

        assertEquals("8001", clickChild(list, 0, 0).getStringExtra("n_id"));
        Intent keyword = clickChild(list, 0, 10);
        assertEquals("8001", keyword.getStringExtra("n_id"));
        assertEquals(0, keyword.getIntExtra("TAG", -1));
        assertEquals(10, keyword.getIntExtra("currentChildPos", -1));
        assertEquals("101", ((CompanyBean.DataBean) keyword.getSerializableExtra("object")).getK_id());
        assertEquals(1, clickChild(list, 0, 5).getIntExtra("TAG", -1));

        // the group with news only opens its news
        click(list, flat(list, 1));
        Intent news = started(main);
        assertEquals("8003", news.getStringExtra("n_id"));
        assertEquals("102", news.getStringExtra("k_id"));
        assertFalse(list.isGroupExpanded(1));
    }

    @Test
    public void organizationGroupShowsItsNewsAndSectionsAndRowsOpenDetails() throws Exception {
        ExpandableListView list = open(4);
        assertEquals(Arrays.asList("中国", "东岚集成电路研究院 Donglan IC Research Institute", "面向产业的集成电路共性技术研究机构",
                "科技", " / 1", "人物", " / 1", "项目", " / 1", "机构", " / 2"), group(list, 0));
        assertEquals(Arrays.asList("中国", "汀州新能源产业联盟 Tingzhou New Energy Alliance", "储能与动力电池企业的行业组织"), group(list, 1));

        click(list, flat(list, 0));
        assertEquals(Arrays.asList("研究院与澜芯科技共建存算一体实验室", "科技 / 1", "芯粒互连", "下属机构 / 2", "先进封装测试中心", "设计工具实验室",
                "项目 / 1", "12英寸晶圆产线", "人物 / 1", "陈柏川"), children(list, 0));
        assertEquals("8001", clickChild(list, 0, 0).getStringExtra("n_id"));
        Intent son = clickChild(list, 0, 5);
        assertEquals("8002", son.getStringExtra("n_id"));
        assertEquals(0, son.getIntExtra("TAG", -1));
        assertEquals(5, son.getIntExtra("currentChildPos", -1));
        assertEquals("201", ((OrgnizationBean.DataBean) son.getSerializableExtra("object")).getK_id());

        click(list, flat(list, 1));
        Intent news = started(main);
        assertEquals("8008", news.getStringExtra("n_id"));
        assertEquals("202", news.getStringExtra("k_id"));

        click(list, flat(list, 2));
        assertFalse(list.isGroupExpanded(0));
        assertEquals(Arrays.asList("查看更多信息条", "下属机构 / 1", "工业软件适配中心"), children(list, 2));
    }

    @Test
    public void personageGroupShowsItsNewsAndSectionsAndRowsOpenDetails() throws Exception {
        ExpandableListView list = open(5);
        assertEquals(Arrays.asList("首席执行官 ( 来自：中国 )", "林远航 Lin Yuanhang", "澜芯科技创始人，长期从事低功耗芯片设计",
                "科技", " / 1", "产品", " / 1", "项目", " / 1"), group(list, 0));
        assertEquals(Arrays.asList("研究院院长 ( 来自：中国 )", "何静怡 He Jingyi", "汀帆储能研究院院长，研究方向为固态电解质", "产品", " / 2"),
                group(list, 2));

        click(list, flat(list, 0));
        assertEquals(Arrays.asList("林远航：边缘推理芯片要算好功耗账", "科技 /1", "存算一体架构", "产品 /1", "LX-A7 边缘AI芯片", "项目 /1", "12英寸晶圆产线"),
                children(list, 0));
        assertEquals("半导体", AppRun.texts(row(list, 1)).get(0));
        assertEquals("8001", clickChild(list, 0, 0).getStringExtra("n_id"));
        Intent product = clickChild(list, 0, 4);
        assertEquals("8002", product.getStringExtra("n_id"));
        assertEquals(1, product.getIntExtra("TAG", -1));
        assertEquals(4, product.getIntExtra("currentChildPos", -1));
        assertEquals("301", ((PersonageBean.DataBean) product.getSerializableExtra("object")).getK_id());

        click(list, flat(list, 1));
        Intent news = started(main);
        assertEquals("8002", news.getStringExtra("n_id"));
        assertEquals("302", news.getStringExtra("k_id"));

        click(list, flat(list, 2));
        assertFalse(list.isGroupExpanded(0));
        assertEquals("the last group open once: 3 groups and its 4 rows", 7, list.getCount());
        assertEquals(Arrays.asList("查看更多信息条", "产品 /2", "TF-200 储能柜", "LX-A7 边缘AI芯片"), children(list, 2));
    }

    /** The rules of ExpandableListFragment, shared by the five pages. */
    @Test
    public void listPagesLoadMoreUntil1005RefreshToPageOneAndShowNoContent() throws Exception {
        ExpandableListView list = open(3);
        View refresh = (View) list.getParent();
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());

        pull(refresh, -400);
        assertEquals(4, list.getExpandableListAdapter().getGroupCount());
        assertEquals("启衡智造 Qiheng Smart Manufacturing", group(list, 3).get(1));

        list.setSelection(3);
        pull(refresh, -400);
        assertEquals("没有更多数据了!", ShadowToast.getTextOfLatestToast());
        assertEquals(4, list.getExpandableListAdapter().getGroupCount());

        list.setSelection(0);
        pull(refresh, 400);
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());

        // in_id 12 has no companies: the no-content view
        View empty = page(openCategory(main, 2), 3);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.include_no_content).getVisibility());
    }

    /** A failed load-more ends as a failure and keeps its page; a refresh after one rebinds the list. */
    @Test
    public void failedLoadMoreEndsAndKeepsItsPage() throws Exception {
        ExpandableListView list = open(3);
        View refresh = (View) list.getParent();
        try {
            AppRun.failRequests(true);
            pull(refresh, -400);
            assertTrue(AppRun.texts(refresh).contains("加载失败"));
            AppRun.failRequests(false);
            pull(refresh, -400);
            assertEquals("启衡智造 Qiheng Smart Manufacturing", group(list, 3).get(1));

            AppRun.failRequests(true);
            list.setSelection(3);
            pull(refresh, -400);
            AppRun.failRequests(false);
            list.setSelection(0);
            pull(refresh, 400);
            assertEquals(3, list.getExpandableListAdapter().getGroupCount());
        } finally {
            AppRun.failRequests(false);
        }
    }
}
