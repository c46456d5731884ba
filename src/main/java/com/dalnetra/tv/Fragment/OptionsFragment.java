/*
 * Shows six category list pages for one in_id in a ViewPager, with a row of six labels that switch
 * pages when clicked and restyle when pages change. onCreate reads in_id from the arguments, and
 * onCreateView hands it to each page fragment before adding that fragment to the adapter.
 * onActivityCreated attaches the page listener that moves the highlight between labels.
 * currentPage is the only state shared across calls; it records which label is currently styled as
 * selected. Whenever the fragment is shown again, the pager returns to the first page.
 */
package com.dalnetra.tv.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnetra.tv.Fragment.lists.CompanyFragment;
import com.dalnetra.tv.Fragment.lists.NewsListFragment;
import com.dalnetra.tv.Fragment.lists.OrganizationFragment;
import com.dalnetra.tv.Fragment.lists.PersonageFragment;
import com.dalnetra.tv.Fragment.lists.ProductFragment;
import com.dalnetra.tv.Fragment.lists.ScienceFragment;
import com.dalnetra.tv.R;
import com.dalnetra.tv.DalneTraApplication;
import com.dalnetra.tv.adapter.FragmentListPagerAdapter;
import com.dalnetra.tv.view.Indicator;

//选项卡的fragment
public class OptionsFragment extends Fragment implements View.OnClickListener{

	private ViewPager viewPager;
	private Indicator indicator;
	private LinearLayout tabLayout;
	private TextView tabZixun;
	private TextView tabChanpin;
	private TextView tabKeji;
	private TextView tabGongsi;
	private TextView tabJigou;
	private TextView tabRenwu;
	private String inId;
	private FragmentListPagerAdapter adapter;

	private int currentPage = 0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fragment must be created with arguments; without them getArguments() returns null
		// here.
		inId = getArguments().getString("in_id");
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.right_page_options, container, false);
		viewPager = (ViewPager) view.findViewById(R.id.options_viewPager);
		tabLayout = (LinearLayout) view.findViewById(R.id.ll_all_tab);
		tabZixun = (TextView) view.findViewById(R.id.zixun);
		tabChanpin = (TextView) view.findViewById(R.id.chanpin);
		tabKeji = (TextView) view.findViewById(R.id.keji);
		tabGongsi = (TextView) view.findViewById(R.id.gongsi);
		tabJigou = (TextView) view.findViewById(R.id.jigou);
		tabRenwu = (TextView) view.findViewById(R.id.renwu);
		tabZixun.setOnClickListener(this);
		tabChanpin.setOnClickListener(this);
		tabKeji.setOnClickListener(this);
		tabGongsi.setOnClickListener(this);
		tabJigou.setOnClickListener(this);
		// All six labels share onClick below, which maps each view id to a fixed page index.
		tabRenwu.setOnClickListener(this);
		//为viewpager设置适配器
		adapter = new FragmentListPagerAdapter(getChildFragmentManager());
		
		NewsListFragment newsListFragment = new NewsListFragment();
		// Adapter order fixes page indexes 0 to 5: news, product, science, company, organization,
		// personage. onClick and the child order of ll_all_tab must match this order.
		newsListFragment.setTitle(inId);
		adapter.addFragment(newsListFragment);
		ProductFragment productFragment = new ProductFragment();
		productFragment.setCategory(inId);
		adapter.addFragment(productFragment);
		ScienceFragment scienceFragment = new ScienceFragment();
		scienceFragment.setCategory(inId);
		adapter.addFragment(scienceFragment);
		CompanyFragment companyFragment = new CompanyFragment();
		companyFragment.setCategory(inId);
		adapter.addFragment(companyFragment);
		OrganizationFragment organizationFragment = new OrganizationFragment();
		organizationFragment.setCategory(inId);
		adapter.addFragment(organizationFragment);
		PersonageFragment personageFragment = new PersonageFragment();
		personageFragment.setCategory(inId);
		adapter.addFragment(personageFragment);		
		viewPager.setAdapter(adapter);
		indicator = (Indicator) view.findViewById(R.id.options_tabLayout);
		indicator.setViewPager(viewPager);		
	
		return view;
	}
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			@Override
			public void onPageSelected(int position) {
				// This assumes the children of ll_all_tab are exactly the six TextViews in page
				// order. Any other child type or order would style the wrong label or fail the
				// cast.
				TextView tab = (TextView) tabLayout.getChildAt(position);
				tab.setTextColor(0xff1a96fd);
				tab.setTypeface(DalneTraApplication.BOLD);
				// Example: on page 0, selecting page 3 highlights child 3, resets child 0 and
				// stores 3 as currentPage. Reselecting the same page skips the reset, so its label
				// stays highlighted.
				if(currentPage != position){
					TextView lastTab = (TextView)tabLayout.getChildAt(currentPage);
					lastTab.setTextColor(0xff4a4a4a);
					lastTab.setTypeface(DalneTraApplication.REGULAR);
				}				
				currentPage = position;
			}
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// On each reshow the pager jumps to page 0 without animation. If the page really changed,
		// onPageSelected moves the highlight.
		if(!hidden)
			viewPager.setCurrentItem(0,false);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.zixun:
				// Passing false switches the page without the scroll animation.
				viewPager.setCurrentItem(0,false);
				break;
			case R.id.chanpin:
				viewPager.setCurrentItem(1,false);
				break;
			case R.id.keji:
				viewPager.setCurrentItem(2,false);
				break;
			case R.id.gongsi:
				viewPager.setCurrentItem(3,false);
				break;
			case R.id.jigou:
				viewPager.setCurrentItem(4,false);
				break;
			case R.id.renwu:
				viewPager.setCurrentItem(5,false);
				break;
		}
	}
}
