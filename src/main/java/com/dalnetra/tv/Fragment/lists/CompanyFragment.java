/*
 * Shows a company list as an animated expandable list built from paged JSON responses.
 * createContent gives the base class a list URL that ends at "page=". bindList parses the first
 * response with Gson into CompanyBean, installs a CompanyAdapter, and attaches the group
 * listeners. appendList parses each later response and adds its groups to that same adapter. The
 * adapter field is the state shared between the first bind and every append, so bindList must have
 * run with a non-null activity before any append. A group click either opens NewsDetailActivity
 * for a news-only group or toggles the group with animation, and at most one group stays open.
 */
package com.dalnetra.tv.Fragment.lists;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dalnetra.tv.Bean.CompanyBean;
import com.dalnetra.tv.Fragment.DetailFragments.NewsDetailActivity;
import com.dalnetra.tv.Fragment.base.ExpandableListFragment;
import com.dalnetra.tv.R;
import com.dalnetra.tv.DalneTraApplication;
import com.dalnetra.tv.adapter.CompanyAdapter;
import com.dalnetra.tv.view.AnimatedExpandableListView;

import java.util.List;

/**
 * 企業列表
 */
public class CompanyFragment extends ExpandableListFragment {

    private CompanyAdapter adapter;

    @Override
    public void createContent() {
        super.createContent();
        // getCategory() is concatenated into the URL, so its value becomes in_id; the URL ends
        // at "page=" with no number.
        String url = "https://news.example/Company/getList?in_id=" + getCategory() + "&page=";
        Log.e("TAG",url);
        setUrl(url);
    }

    @Override
    public View createContentView(View header) {
        // Supplies null, so this list adds no content view built from the header.
        return null;
    }

    /**
     * Builds the list from the first response; later pages come through appendList and appendItems,
     * which need the adapter set here.
     */
    @Override
    public void bindList(final AnimatedExpandableListView expandableListView, String response) {
        super.bindList(expandableListView, response);
        Gson gson = new Gson();
        // Without activity nothing is bound and adapter stays null, so a later appendItems would
        // throw a NullPointerException.
        if (activity != null) {
            // The response is parsed twice in effect: the adapter gets the list, and the click
            // listener below keeps the same data reference to look up groups by position.
            final CompanyBean companyBean = gson.fromJson(response, CompanyBean.class);
            final List<CompanyBean.DataBean> data = companyBean.getData();
            adapter = new CompanyAdapter(data, activity);
            expandableListView.setAdapter(adapter);
            // When any group expands, every other group is collapsed, so at most one stays open.
            // For example, with 5 groups, expanding group 2 collapses groups 0, 1, 3 and 4.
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
                    // The last group, index getGroupCount() - 1, takes the else branch, but both
                    // branches run the same two paths.
                    if (adapter.getGroupCount() - 1 != groupPosition) {
                        // A news-only group does not expand. It opens the detail screen for its
                        // first news item and passes tag 1, n_id and k_id as extras.
                        if (adapter.isNewsOnly(groupPosition)) {
                            String nId = data.get(groupPosition).getList().getNews().get(0).getN_id();
                            String kId = data.get(groupPosition).getK_id();
                            Intent intent = new Intent(activity, NewsDetailActivity.class);
                            intent.putExtra("tag", 1);
                            intent.putExtra("n_id", nId);
                            intent.putExtra("k_id", kId);
                            // In test mode, the n_id is also shown in a toast before navigating.
                            if (DalneTraApplication.getInstance().isTest) {
                                Toast.makeText(activity, "" + nId, Toast.LENGTH_SHORT).show();
                            }
                            activity.startActivity(intent);
                            // Replaces the default activity transition with a slide in from the
                            // right.
                            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        } else {
                            // Groups that hold more than news are toggled by hand with animation,
                            // based on their current state.
                            if (expandableListView.isGroupExpanded(groupPosition)) {
                                expandableListView.collapseGroupWithAnimation(groupPosition);
                            } else {
                                expandableListView.expandGroupWithAnimation(groupPosition);
                            }
                        }
                    } else {
                        if (adapter.isNewsOnly(groupPosition)) {
                            String nId = data.get(groupPosition).getList().getNews().get(0).getN_id();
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
                    // Always true. Returning true tells ExpandableListView the click is handled,
                    // so its own expand or collapse does not run on top of the animated call.
                    return shouldExpand;
                }
            });
        }
    }

    @Override
    public void appendList(String response) {
        // The base class handles the response first; then the parsed page is merged into the
        // adapter.
        super.appendList(response);
        CompanyBean companyBean = new Gson().fromJson(response, CompanyBean.class);
        appendItems(companyBean);
    }

    private void appendItems(CompanyBean models) {
        // Code "1000" appends the page's groups and redraws the list. Code "1005" only shows a
        // toast saying there is no more data. Any other code leaves the list unchanged.
        if (models.getErrorcode().equals("1000")) {
            List<CompanyBean.DataBean> data = models.getData();
            adapter.addData(data);
            adapter.notifyDataSetChanged();
        } else if (models.getErrorcode().equals("1005")) {
            Toast.makeText(activity, "没有更多数据了!", Toast.LENGTH_SHORT).show();
        }
    }
}
