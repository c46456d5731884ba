/*
 * Shows three home pages in a ViewPager and keeps three text labels in step with the selected
 * page. createContent inflates the layout and stores the views, and onActivityReady uses those
 * fields to build the adapter, the page listener and the label clicks. Index and label are tied by
 * position: tab1 is page 0 (HomeNewsFragment), tab2 is page 1 (HomePixelFragment) and tab3 is page
 * 2 (HomeXcFragment). A label click only calls setCurrentItem, and all restyling happens in
 * onPageSelected.
 */
package com.dalnetra.tv.Fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dalnetra.tv.Fragment.base.BaseFragment;
import com.dalnetra.tv.Fragment.home.HomeNewsFragment;
import com.dalnetra.tv.Fragment.home.HomePixelFragment;
import com.dalnetra.tv.Fragment.home.HomeXcFragment;
import com.dalnetra.tv.R;
import com.dalnetra.tv.DalneTraApplication;
import com.dalnetra.tv.adapter.TabPagerAdapter;
import com.dalnetra.tv.view.Indicator;

import java.util.ArrayList;

public class HomeRightFragment extends BaseFragment{
    private ViewPager viewPager;
    private Indicator indicator;
    private TextView tab1;
    private TextView tab2;
    private TextView tab3;
    @Override
    public View createContent() {
        View view = View.inflate(activity, R.layout.home_right_page, null);
        viewPager = (ViewPager) view.findViewById(R.id.home_viewPager);
        indicator = (Indicator) view.findViewById(R.id.home_tabLayout);
        tab1 = (TextView) view.findViewById(R.id.tab_1);
        tab2 = (TextView) view.findViewById(R.id.tab_2);
        tab3 = (TextView) view.findViewById(R.id.tab_3);
        return view;
    }

    @Override
    public void onActivityReady() {
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        HomeNewsFragment newsFragment = new HomeNewsFragment();
        HomePixelFragment pixelFragment = new HomePixelFragment();
        HomeXcFragment xcFragment = new HomeXcFragment();
        // List order is page order. The three click handlers and onPageSelected hard-code indexes
        // 0 to 2, so any reordering must change all of them together.
        fragmentList.add(newsFragment);
        fragmentList.add(pixelFragment);
        fragmentList.add(xcFragment);
        // The pages are child fragments of this fragment, so they live and are restored with its
        // pager.
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each branch gives the selected label the highlight colour and the bold typeface,
                // and gives the other two labels the normal colour and the regular typeface. Any
                // position other than 0 or 1 is treated as the third tab.
                if(position==0){
                    tab1.setTextColor(0xff1a96fd);
                    tab2.setTextColor(0xff4a4a4a);
                    tab3.setTextColor(0xff4a4a4a);
                    tab1.setTypeface(DalneTraApplication.BOLD);
                    tab2.setTypeface(DalneTraApplication.REGULAR);
                    tab3.setTypeface(DalneTraApplication.REGULAR);
                }
                else if(position == 1){
                    tab3.setTextColor(0xff4a4a4a);
                    tab2.setTextColor(0xff1a96fd);
                    tab1.setTextColor(0xff4a4a4a);
                    tab2.setTypeface(DalneTraApplication.BOLD);
                    tab1.setTypeface(DalneTraApplication.REGULAR);
                    tab3.setTypeface(DalneTraApplication.REGULAR);
                }
                else{
                    tab1.setTextColor(0xff4a4a4a);
                    tab2.setTextColor(0xff4a4a4a);
                    tab3.setTextColor(0xff1a96fd);
                    tab1.setTypeface(DalneTraApplication.REGULAR);
                    tab2.setTypeface(DalneTraApplication.REGULAR);
                    tab3.setTypeface(DalneTraApplication.BOLD);
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // If the pager is already at page 0, ViewPager does not fire onPageSelected here, so the
        // first label keeps the style the layout gives it until the first page change.
        viewPager.setCurrentItem(0);
        indicator.setViewPager(viewPager);
        tab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
            }
        });
        tab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });
        tab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(2);
            }
        });
    }
    /**
     * viewPager is assigned in createContent, so this must not be called before that method has
     * run.
     */
    public void resetToFirstPage(){
        viewPager.setCurrentItem(0);
    }
}
