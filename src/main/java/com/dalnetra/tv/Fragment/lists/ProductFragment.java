/*
 * Shows a product list as an expandable list in which every group click opens NewsDetailActivity
 * for that group's first news item, and no group is ever expanded by a click. createContent gives
 * the base class a product-list URL ending at "page=". bindList parses the first response into
 * ProductBean, installs a ProductListAdapter and its click listener, and only then calls the base
 * bindList. appendList parses each later page and merges it into the adapter before calling the
 * base appendList. The adapter field, set in bindList, is what every append writes into.
 */
package com.dalnetra.tv.Fragment.lists;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dalnetra.tv.Bean.ProductBean;
import com.dalnetra.tv.Fragment.DetailFragments.NewsDetailActivity;
import com.dalnetra.tv.Fragment.base.ExpandableListFragment;
import com.dalnetra.tv.R;
import com.dalnetra.tv.DalneTraApplication;
import com.dalnetra.tv.adapter.ProductListAdapter;
import com.dalnetra.tv.view.AnimatedExpandableListView;

import java.util.List;

public class ProductFragment extends ExpandableListFragment {

    /**
     * Set in bindList when activity is present; appendItems writes later pages into it.
     */
    private ProductListAdapter adapter;

    /**
     * Unlike the other lists, super.bindList runs after the adapter and listener are set, and is
     * skipped entirely when activity is null.
     */
    @Override
    public void bindList(final AnimatedExpandableListView expandableListView, String response) {
        if (activity != null) {
            Gson gson = new Gson();
            ProductBean productBean = gson.fromJson(response, ProductBean.class);
            final List<ProductBean.DataBean> data = productBean.getData();
            adapter = new ProductListAdapter(activity, data);
            expandableListView.setAdapter(adapter);
            expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                                            long id) {
                    String nId;
                    String kId;
                    String pId;
                    boolean shouldExpand = true;
                    // Splits off the last group, but both branches build and send the same intent.
                    if (adapter.getGroupCount() - 1 != groupPosition) {
                        nId = data.get(groupPosition).getList().getNews().get(0).getN_id();
                        kId = data.get(groupPosition).getK_id();
                        pId = data.get(groupPosition).getP_id();
                        // An empty n_id becomes "0"; any other value is sent unchanged.
                        if (nId.equals("")) {
                            nId = "0";
                        }
                        Intent intent = new Intent(activity, NewsDetailActivity.class);
                        intent.putExtra("tag", 1);
                        intent.putExtra("n_id", nId);
                        intent.putExtra("k_id", kId);
                        intent.putExtra("pid", pId);
                        // This second put under "tag" replaces the integer 1 in the extras, so the
                        // detail screen receives the string "product". p_id is sent under the key
                        // "pid".
                        intent.putExtra("tag", "product");
                        if (DalneTraApplication.getInstance().isTest) {
                            Toast.makeText(activity, "" + nId, Toast.LENGTH_SHORT).show();
                        }
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    } else {
                        nId = data.get(groupPosition).getList().getNews().get(0).getN_id();
                        kId = data.get(groupPosition).getK_id();
                        pId = data.get(groupPosition).getP_id();
                        if (nId.equals("")) {
                            nId = "0";
                        }
                        Intent intent = new Intent(activity, NewsDetailActivity.class);
                        intent.putExtra("tag", 1);
                        intent.putExtra("n_id", nId);
                        intent.putExtra("k_id", kId);
                        intent.putExtra("pid", pId);
                        intent.putExtra("tag", "product");
                        if (DalneTraApplication.getInstance().isTest) {
                            Toast.makeText(activity, "" + nId, Toast.LENGTH_SHORT).show();
                        }
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    }
                    // Always true, so the click is consumed and ExpandableListView never expands a
                    // product group.
                    return shouldExpand;
                }
            });
            super.bindList(expandableListView, response);
        }
    }

    @Override
    public void appendList(String response) {
        // The page is merged into the adapter before the base class sees the response, the reverse
        // of the order in the other lists.
        ProductBean productBean = new Gson().fromJson(response, ProductBean.class);
        appendItems(productBean);
        super.appendList(response);
    }

    @Override
    public View createContentView(View header) {
        return null;
    }

    @Override
    public void createContent() {
        super.createContent();
        // getCategory() supplies in_id, and the URL ends at "page=".
        setUrl("https://news.example/product/getList?in_id=" + getCategory() + "&page=");
    }

    private void appendItems(ProductBean model) {
        // "1000" appends and redraws. "1005" shows a no-more-data toast. Other codes leave the
        // list unchanged.
        if (model.getErrorcode().equals("1000")) {
            List<ProductBean.DataBean> data = model.getData();
            adapter.addData(data);
            adapter.notifyDataSetChanged();
        } else if (model.getErrorcode().equals("1005")) {
            Toast.makeText(activity, "没有更多数据了!", Toast.LENGTH_SHORT).show();
        }
    }
}
