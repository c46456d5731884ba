/*
 * Shows a list of people as an animated expandable list built from paged JSON responses.
 * createContent gives the base class a people-list URL ending at "page=". bindList parses the
 * first response into PersonageBean, creates a CompanyListAdapter over its groups, and attaches
 * the group listeners. appendList parses later pages and appends them through the same adapter, so
 * bindList must have created it first. A news-only group opens NewsDetailActivity for its first
 * news item, with an empty n_id sent as "0". Other groups toggle with animation, and expanding one
 * collapses the rest.
 */
package com.dalnetra.tv.Fragment.lists;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dalnetra.tv.Bean.PersonageBean;
import com.dalnetra.tv.Fragment.DetailFragments.NewsDetailActivity;
import com.dalnetra.tv.Fragment.base.ExpandableListFragment;
import com.dalnetra.tv.R;
import com.dalnetra.tv.DalneTraApplication;
import com.dalnetra.tv.adapter.CompanyListAdapter;
import com.dalnetra.tv.view.AnimatedExpandableListView;

import java.util.List;

/**
 * 人物列表
 */
public class PersonageFragment extends ExpandableListFragment {

    /**
     * Holds the people groups despite its adapter type. Set in bindList and used by the listeners
     * and by appendItems.
     */
    private CompanyListAdapter adapter;

    @Override
    public View createContentView(View header) {
        // Returns null, so no content view is built from the header.
        return null;
    }

    @Override
    public void createContent() {
        super.createContent();
        // in_id comes from getCategory(); the page number is appended by the base class.
        setUrl("https://news.example/people/index?in_id=" + getCategory() + "&page=");
    }

    @Override
    public void bindList(final AnimatedExpandableListView expandableListView, String response) {
        super.bindList(expandableListView, response);
        // Without activity no adapter is created, and appendItems would then fail on null.
        if (activity != null) {
            Gson gson = new Gson();
            // The first response becomes PersonageBean. The data list is given to the adapter and
            // kept by the click listener for lookups by group position.
            PersonageBean personageBean = gson.fromJson(response, PersonageBean.class);
            final List<PersonageBean.DataBean> data = personageBean.getData();
            adapter = new CompanyListAdapter(data, activity);
            expandableListView.setAdapter(adapter);
            // Collapses every group except the one just expanded. For example, with 3 groups,
            // expanding group 0 collapses groups 1 and 2.
            expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

                @Override
                public void onGroupExpand(int groupPosition) {
                    int count = adapter.getGroupCount();
                    for (int i = 0; i < count; i++) {
                        if (i != groupPosition) {
                            expandableListView.collapseGroupWithAnimation(i);
                        }
                    }
                }
            });
            expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                                            long id) {
                    boolean shouldExpand = true;
                    // This branch handles every group except the last; both branches act the same
                    // way.
                    if (adapter.getGroupCount() - 1 != groupPosition) {
                        // Groups that hold only news navigate instead of expanding.
                        if (adapter.isOnlyNewsGroup(groupPosition)) {
                            PersonageBean.DataBean.ListBean list = data.get(groupPosition).getList();
                            String nId = list.getNews().get(0).getN_id();
                            String kId = data.get(groupPosition).getK_id();
                            // An empty n_id is replaced with "0" before it is sent, so "" becomes
                            // "0" and any other value passes unchanged.
                            if (nId.equals("")) {
                                nId = "0";
                            }
                            Intent intent = new Intent(activity, NewsDetailActivity.class);
                            intent.putExtra("tag", 1);
                            intent.putExtra("n_id", nId);
                            intent.putExtra("k_id", kId);
                            // In test mode, the n_id is also shown in a toast.
                            if (DalneTraApplication.getInstance().isTest) {
                                Toast.makeText(activity, "" + nId, Toast.LENGTH_SHORT).show();
                            }
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        } else {
                            // Other groups are toggled by hand with animation, based on whether
                            // they are open.
                            if (expandableListView.isGroupExpanded(groupPosition)) {
                                expandableListView.collapseGroupWithAnimation(groupPosition);
                            } else {
                                expandableListView.expandGroupWithAnimation(groupPosition);
                            }
                        }
                        // Reassigns true, the value shouldExpand already holds.
                        shouldExpand = true;
                    } else {
                        if (adapter.isOnlyNewsGroup(groupPosition)) {
                            PersonageBean.DataBean.ListBean list = data.get(groupPosition).getList();
                            String nId = list.getNews().get(0).getN_id();
                            String kId = data.get(groupPosition).getK_id();
                            if (nId.equals("")) {
                                nId = "0";
                            }
                            Intent intent = new Intent(activity, NewsDetailActivity.class);
                            intent.putExtra("tag", 1);
                            intent.putExtra("n_id", nId);
                            intent.putExtra("k_id", kId);
                            if (DalneTraApplication.getInstance().isTest) {
                                Toast.makeText(activity, "" + nId, Toast.LENGTH_SHORT).show();
                            }
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        } else {
                            if (expandableListView.isGroupExpanded(groupPosition)) {
                                expandableListView.collapseGroupWithAnimation(groupPosition);
                            } else {
                                expandableListView.expandGroupWithAnimation(groupPosition);
                            }
                        }
                        // The last group too consumes the click, so ExpandableListView does not
                        // toggle the group again after the animated call.
                        shouldExpand = true;
                    }
                    // Always true, so ExpandableListView treats every group click as handled.
                    return shouldExpand;
                }
            });
        }
    }

    @Override
    public void appendList(String response) {
        // The base class handles the response first; then the page is added to the adapter.
        super.appendList(response);
        PersonageBean personageBean = new Gson().fromJson(response, PersonageBean.class);
        appendItems(personageBean);
    }

    private void appendItems(PersonageBean model) {
        // "1000" appends the page's groups and redraws. "1005" shows a no-more-data toast. Any
        // other code is ignored.
        if (model.getErrorcode().equals("1000")) {
            List<PersonageBean.DataBean> data = model.getData();
            adapter.addData(data);
            adapter.notifyDataSetChanged();
        } else if (model.getErrorcode().equals("1005")) {
            Toast.makeText(activity, "没有更多数据了!", Toast.LENGTH_SHORT).show();
        }
    }
}
