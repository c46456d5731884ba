/*
 * Tests for the five expandable list pages of the first category, plus tests that build each
 * adapter directly from records of the stub JSON. `open` starts MainActivity, turns to one page
 * and returns its list. `group` and `children` turn rows into lists of strings. `clickChild`
 * clicks a shown child row and reads the intent that click started. `open` stores the activity in
 * `main`, and both `clickChild` and `started` read it, so each test calls `open` first. For the
 * direct adapter tests, `record` reads one record from the stub file and `emptyAndTwoNews` builds
 * copies of it whose news lists are altered.
 */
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
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.dalnetra.tv.Activity.MainActivity;
import com.dalnetra.tv.Bean.CompanyBean;
import com.dalnetra.tv.Bean.InvestmentInfo;
import com.dalnetra.tv.Bean.OrgnizationBean;
import com.dalnetra.tv.Bean.PersonageBean;
import com.dalnetra.tv.Bean.ProductBean;
import com.dalnetra.tv.Bean.ScienceBean;
import com.dalnetra.tv.adapter.CompanyAdapter;
import com.dalnetra.tv.adapter.CompanyListAdapter;
import com.dalnetra.tv.adapter.InvestmentExpandableAdapter;
import com.dalnetra.tv.adapter.OrganizationAdapter;
import com.dalnetra.tv.adapter.ProductListAdapter;
import com.dalnetra.tv.adapter.ScienceExpandableAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The five expandable list pages of a category (产品 科技 公司 机构 人物) with the stub server's in_id 10 data. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land")
public class ExpandableListsTest {

    /**
     * Set by open(); it is null until open() has run in the current test.
     */
    private MainActivity main;

    /** Starts the app, opens in_id 10 and turns to the page's list. */
    private ExpandableListView open(int page) throws Exception {
        main = MainMenuTest.startMain();
        // Page indices 1 to 5 are the product, science, company, organization and person pages, in
        // the order the tests below use them.
        return page(openCategory(main, 0), page).findViewById(R.id.ev_company_fragment_list);
    }

    private static int flat(ExpandableListView list, int group) {
        // Turns a group index into its position in the flat list, counting the children of any
        // expanded group. For example, while group 0 shows 12 children, group 1 sits at flat
        // position 13.
        return list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
    }

    /** The texts of a group row as shown. */
    private static List<String> group(ExpandableListView list, int group) throws Exception {
        return AppRun.texts(row(list, flat(list, group)));
    }

    /** One line per child of an open group: a section header "title /N", else the row's title. */
    private static List<String> children(ExpandableListView list, int group) {
        // Reads views straight from the adapter, with no convertView, so every child is counted,
        // including rows scrolled off screen or in a list that has never been laid out.
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        List<String> lines = new ArrayList<>();
        for (int c = 0; c < adapter.getChildrenCount(group); c++) {
            List<String> texts = AppRun.texts(adapter.getChildView(group, c, false, null, list));
            // A section header has two texts, so "科技" and "/2" become "科技 /2". A news row has
            // three texts (category, title, summary), and only the title is kept.
            lines.add(texts.size() == 2 ? texts.get(0) + " " + texts.get(1).trim() : texts.size() == 3 ? texts.get(1) : String.join(" ", texts));
        }
        return lines;
    }

    /** Clicks the shown child row and returns the detail screen it starts. */
    private Intent clickChild(ExpandableListView list, int group, int child) throws Exception {
        // row() finds the child at its flat position. started(main) then takes the intent the
        // click launched.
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
        // A product without news opens with n_id "0", which the detail screen uses to choose the
        // key-info view.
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

        // click() takes a flat position. With no group expanded, position 1 is the second science
        // group, which carries news 8007.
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
        // Flat position 1 is group 0's first child, its news row: category, title, summary.
        assertEquals(Arrays.asList("半导体", "澜芯科技发布第二代边缘AI芯片", "新品采用存算一体架构，典型功耗低于1瓦。"), AppRun.texts(row(list, 1)));

        assertEquals("8001", clickChild(list, 0, 0).getStringExtra("n_id"));
        // Child 10 is 林远航: news 0, 科技 header 1 with rows 2 and 3, 产品 header 4 with rows 5 and 6,
        // 项目 header 7 with row 8, 关键人物 header 9. A person row gives TAG 0, and the product row at
        // child 5 gives TAG 1.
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
        // Child 5 is 设计工具实验室: news 0, 科技 header 1 and row 2, 下属机构 header 3, then rows 4 and 5.
        Intent son = clickChild(list, 0, 5);
        assertEquals("8002", son.getStringExtra("n_id"));
        assertEquals(0, son.getIntExtra("TAG", -1));
        assertEquals(5, son.getIntExtra("currentChildPos", -1));
        assertEquals("201", ((OrgnizationBean.DataBean) son.getSerializableExtra("object")).getK_id());

        click(list, flat(list, 1));
        Intent news = started(main);
        assertEquals("8008", news.getStringExtra("n_id"));
        assertEquals("202", news.getStringExtra("k_id"));

        // Opening group 2 closes group 0. Group 2 has no news title, so its first child is
        // "查看更多信息条".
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
        // Child 4 is LX-A7 under the 产品 header at child 3, after news 0 and the 科技 header and row
        // at children 1 and 2.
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
        // 7 = 3 groups + 4 child rows, which shows that group 0 collapsed when group 2 opened.
        assertEquals("the last group open once: 3 groups and its 4 rows", 7, list.getCount());
        assertEquals(Arrays.asList("查看更多信息条", "产品 /2", "TF-200 储能柜", "LX-A7 边缘AI芯片"), children(list, 2));
    }

    /** A content block's title and item rows, measured as the company and organization adapters measure them (0, 0), are as high as their lines. */
    @Test
    public void contentRowsAreAsHighAsTheirLines() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        for (int[] layout : new int[][] {{R.layout.xc_key4_listview_title, R.id.tv_title_news}, {R.layout.xc_key4_listview_item, R.id.tv_news_content}}) {
            View row = View.inflate(activity, layout[0], null);
            TextView text = row.findViewById(layout[1]);
            text.setText("诊断评估\n改造方案");
            // A MeasureSpec of 0 means UNSPECIFIED with size 0, so each text is measured at its
            // natural height, with no width limit.
            row.measure(0, 0);
            Paint.FontMetrics metrics = text.getPaint().getFontMetrics();
            // Two lines should each take descent − ascent. Compound padding is removed, and a 1 px
            // tolerance absorbs rounding.
            assertEquals(2 * (metrics.descent - metrics.ascent), text.getMeasuredHeight() - text.getCompoundPaddingTop() - text.getCompoundPaddingBottom(), 1);
        }
    }

    /** The rules of ExpandableListFragment, shared by the five pages. */
    @Test
    public void listPagesLoadMoreUntil1005RefreshToPageOneAndShowNoContent() throws Exception {
        ExpandableListView list = open(3);
        View refresh = (View) list.getParent();
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());

        // A negative drag pulls up to load the next page, which adds the fourth company.
        pull(refresh, -400);
        assertEquals(4, list.getExpandableListAdapter().getGroupCount());
        assertEquals("启衡智造 Qiheng Smart Manufacturing", group(list, 3).get(1));

        // Scrolling to the last group lets the second pull-up reach the end of the data. That
        // brings the "no more data" toast and leaves the group count unchanged.
        list.setSelection(3);
        pull(refresh, -400);
        assertEquals("没有更多数据了!", ShadowToast.getTextOfLatestToast());
        assertEquals(4, list.getExpandableListAdapter().getGroupCount());

        list.setSelection(0);
        // A positive drag at the top refreshes, and the list goes back to page one's three groups.
        pull(refresh, 400);
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());

        // in_id 12 has no companies: the no-content view
        View empty = page(openCategory(main, 2), 3);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.include_no_content).getVisibility());
    }

    /** A record of a list in the stub data. */
    private static JsonObject record(String list, int index) throws Exception {
        // The relative path resolves against the test's working directory. Each call parses the
        // file again, so callers may change the returned object without affecting later reads.
        try (Reader in = new FileReader("stubs/data/api.json")) {
            return JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray(list).get(index).getAsJsonObject();
        }
    }

    /** Two groups of a record: its news list present but empty, then holding its first news item twice. */
    private static <T> List<T> emptyAndTwoNews(String list, int index, Class<T> type) throws Exception {
        List<T> groups = new ArrayList<>();
        // Runs twice: copies = 0 for an empty news list, then copies = 2 for two news items.
        for (int copies = 0; copies <= 2; copies += 2) {
            JsonObject record = record(list, index);
            JsonArray news = new JsonArray();
            for (int i = 0; i < copies; i++) {
                news.add(record.getAsJsonObject("list").getAsJsonArray("news").get(0));
            }
            // JsonObject.add replaces the existing "news" member with the rebuilt array.
            record.getAsJsonObject("list").add("news", news);
            groups.add(new Gson().fromJson(record, type));
        }
        return groups;
    }

    private static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Empty news gives no news row, so the first section's header leads; several news give the one news row. */
    private static void assertNewsRows(BaseExpandableListAdapter adapter, String news, String... sections) {
        // This list is never attached to a window. That is enough here, because children() reads
        // views from the adapter.
        ExpandableListView list = new ExpandableListView(host());
        list.setAdapter(adapter);
        // Group 0 has empty news, so its children are the sections alone. Group 1 has two news
        // items but still shows exactly one news row in front of the same sections.
        assertEquals(Arrays.asList(sections), children(list, 0));
        List<String> rows = new ArrayList<>(Arrays.asList(sections));
        rows.add(0, news);
        assertEquals(rows, children(list, 1));
    }

    @Test
    public void companyAdapterNewsRows() throws Exception {
        assertNewsRows(new CompanyAdapter(emptyAndTwoNews("companies", 0, CompanyBean.DataBean.class), host()), "澜芯科技发布第二代边缘AI芯片",
                "科技 /2", "存算一体架构", "芯粒互连", "产品 /2", "LX-A7 边缘AI芯片", "LX-R2 射频前端模组", "项目 /1", "12英寸晶圆产线", "关键人物 /2", "林远航", "苏明哲");
        // Without news or sections the group expands to its empty row instead of opening a news item.
        assertFalse(new CompanyAdapter(Arrays.asList(new Gson().fromJson("{\"list\":{}}", CompanyBean.DataBean.class)), host()).isNewsOnly(0));
    }

    @Test
    public void companyListAdapterNewsRows() throws Exception {
        assertNewsRows(new CompanyListAdapter(emptyAndTwoNews("people", 0, PersonageBean.DataBean.class), host()), "林远航：边缘推理芯片要算好功耗账",
                "科技 /1", "存算一体架构", "产品 /1", "LX-A7 边缘AI芯片", "项目 /1", "12英寸晶圆产线");
    }

    @Test
    public void organizationAdapterNewsRows() throws Exception {
        assertNewsRows(new OrganizationAdapter(emptyAndTwoNews("organizations", 0, OrgnizationBean.DataBean.class), host()), "研究院与澜芯科技共建存算一体实验室",
                "科技 / 1", "芯粒互连", "下属机构 / 2", "先进封装测试中心", "设计工具实验室", "项目 / 1", "12英寸晶圆产线", "人物 / 1", "陈柏川");
    }

    @Test
    public void productListAdapterNewsRows() throws Exception {
        // Products and sciences use their third stub record (index 2). The other adapters use
        // index 0.
        assertNewsRows(new ProductListAdapter(host(), emptyAndTwoNews("products", 2, ProductBean.DataBean.class)), "TF-200储能柜完成并网测试",
                "涉及科技 / 1", "固态电解质");
    }

    @Test
    public void scienceAdapterNewsRows() throws Exception {
        assertNewsRows(new ScienceExpandableAdapter(emptyAndTwoNews("sciences", 2, ScienceBean.DataBean.class), host()), "固态电解质中试线建成",
                "产品 / 1", "TF-200 储能柜");
    }

    /** A recycled company row bound to a company with only a Chinese name shows that name. */
    @Test
    public void companyListRowWithOneNameShowsIt() throws Exception {
        // Removing k_en from a fresh parse leaves only the Chinese name.
        JsonObject chineseOnly = record("people", 1);
        chineseOnly.remove("k_en");
        Activity host = host();
        CompanyListAdapter adapter = new CompanyListAdapter(Arrays.asList(new Gson().fromJson(record("people", 0), PersonageBean.DataBean.class),
                new Gson().fromJson(chineseOnly, PersonageBean.DataBean.class)), host);
        ExpandableListView list = new ExpandableListView(host);
        // Group 0's row is passed back as convertView for group 1. This exercises the recycled-row
        // path, where an English name from the earlier binding could otherwise remain.
        View row = adapter.getGroupView(0, false, null, list);
        assertEquals("苏明哲", AppRun.texts(adapter.getGroupView(1, false, row, list)).get(1));
    }

    /** Child slot 0 is the header, so the last slot is the last investor. */
    @Test
    public void investmentChildIsTheInvestorOfItsSlot() throws Exception {
        InvestmentInfo.DataBean company = new Gson().fromJson(record("investorInfo", 0), InvestmentInfo.DataBean.class);
        InvestmentExpandableAdapter adapter = new InvestmentExpandableAdapter(host(), Arrays.asList(company));
        // The last slot is count − 1, and it must be the same object as investor index 1. So slot
        // n maps to investor n − 1, and this record has two investors.
        assertSame(company.getInvestor().get(1), adapter.getChild(0, adapter.getChildrenCount(0) - 1));
    }

    /** A failed load-more ends as a failure and keeps its page; a refresh after one rebinds the list. */
    @Test
    public void failedLoadMoreEndsAndKeepsItsPage() throws Exception {
        ExpandableListView list = open(3);
        View refresh = (View) list.getParent();
        try {
            // The finally block turns failures off again even if an assertion fails, so later
            // tests get normal answers.
            AppRun.failRequests(true);
            pull(refresh, -400);
            assertTrue(AppRun.texts(refresh).contains("加载失败"));
            AppRun.failRequests(false);
            // The retry after a failure loads the same next page, which shows that the failed load
            // did not advance the page counter.
            pull(refresh, -400);
            assertEquals("启衡智造 Qiheng Smart Manufacturing", group(list, 3).get(1));

            AppRun.failRequests(true);
            list.setSelection(3);
            pull(refresh, -400);
            AppRun.failRequests(false);
            list.setSelection(0);
            // A refresh after a failed load at the end rebinds the list to page one's three
            // groups.
            pull(refresh, 400);
            assertEquals(3, list.getExpandableListAdapter().getGroupCount());
        } finally {
            AppRun.failRequests(false);
        }
    }
}
