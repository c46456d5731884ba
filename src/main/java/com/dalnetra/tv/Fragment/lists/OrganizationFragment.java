/*
 * Shows an organization list as an animated expandable list built from paged JSON responses.
 * createContent gives the base class a list URL ending at "page=". bindList parses the first
 * response into OrgnizationBean and installs an OrganizationAdapter with group and child
 * listeners. appendList parses each later page and adds its groups to that adapter. The adapter
 * field links the first bind to every append, so it must be set before an append arrives. A group
 * click opens NewsDetailActivity for a group that holds only news, and otherwise toggles the group
 * with animation. Expanding one group collapses all the others.
 */
package com.dalnetra.tv.Fragment.lists;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dalnetra.tv.Bean.OrgnizationBean;
import com.dalnetra.tv.Fragment.DetailFragments.NewsDetailActivity;
import com.dalnetra.tv.Fragment.base.ExpandableListFragment;
import com.dalnetra.tv.R;
import com.dalnetra.tv.DalneTraApplication;
import com.dalnetra.tv.adapter.OrganizationAdapter;
import com.dalnetra.tv.view.AnimatedExpandableListView;

import java.util.List;

public class OrganizationFragment extends ExpandableListFragment {
    /**
     * Created in bindList and used by the listeners and by appendItems; it stays null until a bind
     * runs with an attached activity.
     */
    private OrganizationAdapter adapter;

    @Override
    public void createContent() {
        super.createContent();
        // getCategory() supplies in_id; the base class appends the page number after "page=".
        String url = "https://news.example/Organize/getList?in_id=" + getCategory() + "&page=";
        setUrl(url);
    }

    @Override
    public View createContentView(View header) {
        // Returns null, so no content view is built from the header.
        return null;
    }

    @Override
    public void bindList(final AnimatedExpandableListView expandableListView, String response) {
        super.bindList(expandableListView, response);
        // This checks getActivity(), but the click handlers use activity, so both must be
        // non-null for navigation.
        if (getActivity() != null) {
            Gson gson = new Gson();
            // Gson maps the first page into OrgnizationBean. The data list is shared by the
            // adapter and by the click listener, which looks up groups by position.
            OrgnizationBean organizationBean = gson.fromJson(response, OrgnizationBean.class);
            final List<OrgnizationBean.DataBean> data = organizationBean.getData();
            adapter = new OrganizationAdapter(data, getActivity());
            expandableListView.setAdapter(adapter);
            // Keeps one group open at a time. For example, with 4 groups, expanding group 1
            // collapses groups 0, 2 and 3.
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
                    // Splits off the last group, but both branches behave the same.
                    if (adapter.getGroupCount() - 1 != groupPosition) {
                        // A news-only group opens the detail screen for its first news item with
                        // tag 1, n_id and k_id instead of expanding.
                        if (adapter.isOnlyNews(groupPosition)) {

                            OrgnizationBean.DataBean.ListBean list = data.get(groupPosition).getList();

                            String nId = list.getNews().get(0).getN_id();

                            String kId = data.get(groupPosition).getK_id();

                            Intent intent = new Intent(activity, NewsDetailActivity.class);
                            intent.putExtra("tag", 1);
                            intent.putExtra("n_id", nId);
                            intent.putExtra("k_id", kId);
                            // In test mode, a toast shows the n_id being opened.
                            if (DalneTraApplication.getInstance().isTest) {
                                Toast.makeText(activity, "" + nId, Toast.LENGTH_SHORT).show();
                            }
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        } else {
                            // Any other group is toggled by hand with animation.
                            if (expandableListView.isGroupExpanded(groupPosition)) {
                                expandableListView.collapseGroupWithAnimation(groupPosition);
                            } else {
                                expandableListView.expandGroupWithAnimation(groupPosition);
                            }
                        }
                    } else {
                        if (adapter.isOnlyNews(groupPosition)) {

                            OrgnizationBean.DataBean.ListBean list = data.get(groupPosition).getList();

                            String nId = list.getNews().get(0).getN_id();

                            String kId = data.get(groupPosition).getK_id();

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
                    }
                    // Always true, so ExpandableListView's own toggle never runs after the
                    // animated call.
                    return shouldExpand;
                }
            });
            // Child clicks return true and do nothing else, so a tap on a child row is consumed
            // with no action.
            expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                            int childPosition, long id) {

                    return true;
                }
            });
        }
    }

    @Override
    public void appendList(String response) {
        // The base class sees the response first; then the page's groups are merged into the
        // adapter.
        super.appendList(response);
        OrgnizationBean organizationBean = new Gson().fromJson(response, OrgnizationBean.class);
        appendItems(organizationBean);
    }

    private void appendItems(OrgnizationBean models) {
        // "1000" adds the groups and redraws. "1005" shows a no-more-data toast. Other codes
        // change nothing.
        if (models.getErrorcode().equals("1000")) {
            List<OrgnizationBean.DataBean> data = models.getData();
            adapter.addData(data);
            adapter.notifyDataSetChanged();
        } else if (models.getErrorcode().equals("1005")) {
            Toast.makeText(activity, "没有更多数据了!", Toast.LENGTH_SHORT).show();
        }
    }
}
