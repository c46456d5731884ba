/*
 * Tech list screen built on ExpandableListFragment. createContent builds the paged URL from the
 * category, bindList parses a first page into ScienceBean groups and installs the adapter and
 * listeners, and appendList parses later pages and adds them to that same adapter. Expanding a
 * group collapses every other group. Tapping a group header opens NewsDetailActivity for the first
 * news item of that group, and child taps are consumed without any action.
 */
package com.dalnetra.tv.Fragment.lists;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dalnetra.tv.Bean.ScienceBean;
import com.dalnetra.tv.Fragment.DetailFragments.NewsDetailActivity;
import com.dalnetra.tv.Fragment.base.ExpandableListFragment;
import com.dalnetra.tv.R;
import com.dalnetra.tv.DalneTraApplication;
import com.dalnetra.tv.adapter.ScienceExpandableAdapter;
import com.dalnetra.tv.view.AnimatedExpandableListView;

import java.util.List;

public class ScienceFragment extends ExpandableListFragment {

    /**
     * Created in bindList and used again by handleResult, so load-more results can only be added
     * after a first page has been bound.
     */
    private ScienceExpandableAdapter adapter;

    @Override
    public void bindList(final AnimatedExpandableListView listView, String response) {
        super.bindList(listView, response);
        // activity is set in onCreate; before that no parsing or listener setup happens, and the
        // adapter stays null.
        if (activity != null) {
            Gson gson = new Gson();
            // The raw response text is parsed again here into beans.
            final List<ScienceBean.DataBean> data = gson.fromJson(response, ScienceBean.class).getData();
            //解析获取科技所有数据
            adapter = new ScienceExpandableAdapter(data, activity);
            //适配器装载
            listView.setAdapter(adapter);
            //展开一组时收起其他组
            listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                @Override
                public void onGroupExpand(int groupPosition) {
                    // Example: with 4 groups and group 2 expanding, groups 0, 1 and 3 collapse
                    // with animation.
                    int groupCount = adapter.getGroupCount();
                    for (int i = 0; i < groupCount; i++) {
                        if (i != groupPosition) {
                            listView.collapseGroupWithAnimation(i);
                        }
                    }
                }
            });
            //监听一级列表点击事件
            listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    // Both branches build the same intent from the tapped group's data.
                    if (adapter.getGroupCount() - 1 != groupPosition) {
                        // Each group must hold at least one news item; the first item's n_id
                        // chooses which detail screen opens.
                        String n_id = data.get(groupPosition).getList().getNews().get(0).getN_id();
                        String k_id = data.get(groupPosition).getK_id();
                        String t_id = data.get(groupPosition).getT_id();
                        Intent intent = new Intent(activity, NewsDetailActivity.class);
                        intent.putExtra("tag", 1);
                        intent.putExtra("n_id", n_id);
                        intent.putExtra("k_id", k_id);
                        intent.putExtra("pid", t_id);//设置p_id
                        intent.putExtra("tag", "product");//设置tag
                        // In test mode the n_id is shown as a toast before the screen opens.
                        if (DalneTraApplication.getInstance().isTest) {
                            Toast.makeText(activity, "" + n_id, Toast.LENGTH_SHORT).show();
                        }
                        activity.startActivity(intent);
                        // The new screen slides in from the right while the list slides out to the
                        // left.
                        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    } else {
                        String n_id = data.get(groupPosition).getList().getNews().get(0).getN_id();
                        String k_id = data.get(groupPosition).getK_id();
                        String t_id = data.get(groupPosition).getT_id();
                        Intent intent = new Intent(activity, NewsDetailActivity.class);
                        intent.putExtra("tag", 1);
                        intent.putExtra("n_id", n_id);
                        intent.putExtra("k_id", k_id);
                        intent.putExtra("pid", t_id);//设置p_id
                        intent.putExtra("tag", "product");//设置tag
                        if (DalneTraApplication.getInstance().isTest) {
                            Toast.makeText(activity, "" + n_id, Toast.LENGTH_SHORT).show();
                        }
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    }
                    // Returning true consumes the click, so a header tap opens the detail screen
                    // and the list does not expand or collapse that group by default.
                    return true;
                }
            });
            //监听二级列表点击事件
            listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                    return true;//消费点击事件
                }
            });

        }


    }

    @Override
    public View createContentView(View view) {

        // Returns null; the base class does not use this value.
        return null;
    }

    @Override
    public void createContent() {
        super.createContent();

        // Example: category "5" gives "...in_id=5&page=", and the base class appends the page, so
        // the first request ends in "&page=1".
        setUrl("https://media-portal.example/Tech/techList?in_id=" + getCategory() + "&page=");
    }

    @Override
    public void appendList(String response) {
        // appendList is how the base class delivers load-more results as JSON.
        super.appendList(response);

        Gson gson = new Gson();
        // Parsed with Gson into the same ScienceBean shape that bindList uses.
        ScienceBean bean = gson.fromJson(response, ScienceBean.class);

        handleResult(bean);
    }

    //处理data的结果
    private void handleResult(ScienceBean bean) {
        // Error code "1000" appends the page's groups to the adapter and redraws it; "1005" means
        // there are no more pages and shows a toast; any other code changes nothing.
        if (bean.getErrorcode().equals("1000")) {
            List<ScienceBean.DataBean> data = bean.getData();
            adapter.addData(data);
            adapter.notifyDataSetChanged();

        } else if (bean.getErrorcode().equals("1005")) {
            Toast.makeText(activity, "没有更多数据了!", Toast.LENGTH_SHORT).show();
        }
    }


}
