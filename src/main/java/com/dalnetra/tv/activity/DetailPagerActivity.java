/*
 * Shows a detail screen as a ViewPager of seven DetailFragment pages, with a row of tab labels and
 * a ViewPagerIndicater above it. Each page is built from a page key plus the keyword, core id and
 * type read from the launching intent. initView must keep its order: tabViews and pageKeys are
 * sized from the type first, then the title views and tabs are bound, and only then are the pages
 * created and the start page chosen. With type "grjType" the pager opens on page 0 and the seventh
 * page is reached only through updateDetailPage; with any other type it opens on page 6 with the
 * indicator hidden. The forceLast and touchLocked flags are shared between the scroll callback and
 * the pager's touch listener.
 */
package com.dalnetra.tv.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnetra.tv.R;
import com.dalnetra.tv.DalneTraApplication;
import com.dalnetra.tv.base.BaseActivity;
import com.dalnetra.tv.ui.detail.DetailFragment;
import com.dalnetra.tv.adapter.TabPagerAdapter;
import com.dalnetra.tv.view.ViewPagerIndicater;

import java.util.ArrayList;

public class DetailPagerActivity extends BaseActivity implements View.OnClickListener {

	private ImageView backButton; // 标题栏
	private TextView titleView;

	private ViewPager viewPager; // 数据区
	private ViewPagerIndicater indicator;


	/**
	 * One DetailFragment per pageKeys entry, in the same order, so index 6 is the page that
	 * updateDetailPage fills.
	 */
	private ArrayList<Fragment> fragments;

	private TextView introTab, msgTab, newsTab, mapTab, personageTab, progressTab, newsDetailsTab;
	/**
	 * Index i is the tab for pager page i; in "grjType" mode there are only six slots, so page 6
	 * has no tab here.
	 */
	public TextView[] tabViews; // 存放文本集合
	private String[] pageKeys;

	private String keyword; // 项目关键字

	private String type;
	private String categoryCode;
	private int coreId;
    private ImageView finishButton;
    /**
     * While false, a drag from page 5 toward page 6 is cut off and sent back to page 0; it is true
     * from the start for types other than "grjType" and is set by updateDetailPage.
     */
    private boolean forceLast;
    /**
     * Returned by the pager's touch listener, so while true the ViewPager gets no touch events and
     * cannot be swiped.
     */
    private boolean touchLocked;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_detail_pager);

		keyword = getIntent().getStringExtra("keyword_code");
		categoryCode=getIntent().getStringExtra("keyword_category_code");
		coreId = getIntent().getIntExtra("core_id",0);

		type = getIntent().getStringExtra("key_type");
		// key_type must be present, since equals is called on it directly; the same check later
		// decides the indicator's tabs and the start page.
		if (type.equals("grjType")){
			tabViews = new TextView[6];
			// Both branches give the pager all seven page keys; only the number of tab labels
			// differs.
			pageKeys = new String[]{"detail_intro", "detail_msg",
					"detail_news", "detail_map", "detail_personage",
					"detail_progress", "detail_news_details"};
		}else {
			forceLast=true;
			tabViews = new TextView[7];
			pageKeys = new String[]{"detail_intro", "detail_msg",
					"detail_news", "detail_map", "detail_personage",
					"detail_progress", "detail_news_details"};
		}
		bindTitleViews();
		initIndicator();

		initViewPager();
	}

	private void bindTitleViews() {
		backButton = (ImageView) findViewById(R.id.icon_title_back);
		titleView = (TextView) findViewById(R.id.icon_title);
        finishButton= (ImageView) findViewById(R.id.icon_title_finish);
	}

	/**
	 * 初始化页卡指示灯
	 */
	private void initIndicator() {

		indicator = (ViewPagerIndicater) findViewById(R.id.detail_indicate);
		indicator.setRadius(7);
		// Hidden at first; it is shown when a tab is clicked, when a page is selected, or when
		// initViewPager opens on page 0.
		indicator.setVisible(false);
		if (type.equals("grjType")) {
			// Six in both branches, because the seventh label is always hidden.
			indicator.setTabCount(6);
			introTab = (TextView) findViewById(R.id.detail_intro);
			tabViews[0] = introTab;
			msgTab = (TextView) findViewById(R.id.detail_msg);
			tabViews[1] = msgTab;
			newsTab = (TextView) findViewById(R.id.detail_news);
			tabViews[2] = newsTab;
			mapTab = (TextView) findViewById(R.id.detail_map);
			tabViews[3] = mapTab;
			personageTab = (TextView) findViewById(R.id.detail_personage);
			tabViews[4] = personageTab;
			progressTab = (TextView) findViewById(R.id.detail_progress);
			tabViews[5] = progressTab;

			newsDetailsTab = (TextView) findViewById(R.id.detail_news_details);
			// In this mode the detail tab is hidden and left out of tabViews, so the click loop
			// and the typeface loop never touch it.
			newsDetailsTab.setVisibility(View.GONE);

		} else {
			indicator.setTabCount(6);
			introTab = (TextView) findViewById(R.id.detail_intro);
			tabViews[0] = introTab;
			msgTab = (TextView) findViewById(R.id.detail_msg);
			tabViews[1] = msgTab;
			newsTab = (TextView) findViewById(R.id.detail_news);
			tabViews[2] = newsTab;
			mapTab = (TextView) findViewById(R.id.detail_map);
			tabViews[3] = mapTab;
			personageTab = (TextView) findViewById(R.id.detail_personage);
			tabViews[4] = personageTab;
			progressTab = (TextView) findViewById(R.id.detail_progress);
			tabViews[5] = progressTab;

			newsDetailsTab = (TextView) findViewById(R.id.detail_news_details);
			// Kept in slot 6 so initViewPager can make it bold when opening on page 6, even though
			// it stays hidden.
			tabViews[6] = newsDetailsTab;
			newsDetailsTab.setVisibility(View.GONE);
		}
		bindClicks();

	}

	private void bindClicks() {

		indicator.setOnClickListener(this);
		backButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);


		// Relies on initIndicator having filled every slot of tabViews; an empty slot would throw
		// here.
		for (int i = 0; i < tabViews.length; i++) {
			tabViews[i].setOnClickListener(this);
		}
	}

	/**
	 * 初始化分页滑动控件
	 */
	private void initViewPager() {

		// 初始化pager
		viewPager = (ViewPager) findViewById(R.id.detail_vp);

		fragments = new ArrayList<>();

		for (int i = 0; i < pageKeys.length; i++) {
			DetailFragment fragment = DetailFragment.newInstance(pageKeys[i],
					keyword, coreId, type, titleView);
			fragments.add(fragment);
		}


		TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(),
				fragments);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new PageChangeListener());

		if (type.equals("grjType")) {
			viewPager.setCurrentItem(0);
			tabViews[0].setTypeface(DalneTraApplication.BOLD);
			indicator.setVisible(true);
		} else {
			// Types other than "grjType" open straight on the detail page, without the indicator.
			viewPager.setCurrentItem(6);
			tabViews[6].setTypeface(DalneTraApplication.BOLD);
			indicator.setVisible(false);
		}
		viewPager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true consumes the touch, so swipes are ignored while onPageScrolled
				// holds touchLocked set.
				return touchLocked;
			}
		});
	}

	@Override
	protected void initListener() {

	}


    @Override
    public void onClick(View v) {
        // Any click, including back and finish, shows the indicator before the switch runs.
        indicator.setVisible(true);

        switch (v.getId()) {
            case R.id.detail_intro:
                // Tab ids map to pages 0 to 6 in pageKeys order, with smooth scrolling.
                viewPager.setCurrentItem(0, true);
                break;
            case R.id.detail_msg:
                viewPager.setCurrentItem(1, true);
                break;
            case R.id.detail_news:
                viewPager.setCurrentItem(2, true);
                break;
            case R.id.detail_map:
                viewPager.setCurrentItem(3, true);
                break;
            case R.id.detail_personage:
                viewPager.setCurrentItem(4, true);
                break;
            case R.id.detail_progress:
                viewPager.setCurrentItem(5, true);
                break;
            case R.id.detail_news_details:
                viewPager.setCurrentItem(6, true);
                break;
            case R.id.icon_title_back:
                finish();
                break;
            case R.id.icon_title_finish:
                finish();
                break;
            default:
                break;
        }
    }


    public class PageChangeListener implements ViewPager.OnPageChangeListener {

		// ViewPager 滑动中的回调方法
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			/**
			 * 改变Indicator 滑动的百分比
			 */
			indicator.updateScrollOffset(position, positionOffset);


            // 详情页未打开时，滑过第6页后跳回第一页并暂时拦截触摸
            if(forceLast||position != 5||positionOffset <= 0.9) {
                // Also clears a lock left by an earlier scroll once the pager moves anywhere else.
                touchLocked = false;
            } else {
                // Example in "grjType" mode: a drag on page 5 reaching offset 0.95 locks touch and
                // jumps back to page 0 without animation; at 0.9 or less, on another page, or once
                // forceLast is true, touch stays unlocked.
                touchLocked = true;
                viewPager.setCurrentItem(0, false);
            }
		}

		// ViewPager 页面选中的回调方法
		@Override
		public void onPageSelected(int position) {

			indicator.setVisible(true);

			// Only the selected index gets the bold face; in "grjType" mode page 6 has no tab, so
			// selecting it leaves all six tabs regular.
			for (int i = 0; i < tabViews.length; i++) {
				if (position != i) {
					tabViews[i]
							.setTypeface(DalneTraApplication.REGULAR);
					CharSequence value = tabViews[i].getText();
					tabViews[i].setText(value);
				} else {
					tabViews[position]
							.setTypeface(DalneTraApplication.BOLD);
					CharSequence value = tabViews[position].getText();
					tabViews[position].setText(value);
				}
			}
		}

		// ViewPager 滚动状态 改变的回调方法
		@Override
		public void onPageScrollStateChanged(int state) {

		}

	}

	// 在最后一页加载详情数据
	public void updateDetailPage(int categoryCode , String title) {

        // The int categoryCode parameter hides the String field of the same name, and only the
        // parameter is passed on; the fragment is filled and refreshed before the pager moves to
        // it.
        DetailFragment fragment = (DetailFragment) fragments
                .get(6);
        fragment.setDetailContent(categoryCode,title);
        fragment.refresh();
        // Set before setCurrentItem so that the smooth scroll from page 5 to 6 is not sent back to
        // page 0, and page 6 stays reachable by swiping afterwards.
        forceLast = true;
        viewPager.setCurrentItem(6);
	}


}
