/*
 * Shows a paged grid of news items fetched over HTTP, with pull-to-refresh and pull-up load-more.
 * The refresh listener sets page and the loadingMore flag, then calls onActivityReady.
 * onActivityReady requests that page, parses the JSON with Gson and hands the result to showNews.
 * The callbacks then close whichever gesture the flag names. showNews builds the adapter and click
 * handling on the first parsed response and appends items on later ones, and onHiddenChanged
 * starts loading when the fragment is shown before any load has succeeded.
 */
package com.dalnetra.tv.Fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.dalnetra.tv.Bean.HomeNewsBean;
import com.dalnetra.tv.Custom.LoadingView;
import com.dalnetra.tv.Fragment.DetailFragments.NewsDetailActivity;
import com.dalnetra.tv.Fragment.base.BaseFragment;
import com.dalnetra.tv.R;
import com.dalnetra.tv.adapter.NewsListAdapter;
import com.dalnetra.tv.net.HttpClient;
import com.dalnetra.tv.view.PullToRefreshLayout;

import java.util.List;

public class HomeNewsFragment extends BaseFragment {
    private GridView gridView;
    private PullToRefreshLayout refreshLayout;
    private LoadingView loadingView;
    /**
     * True while the current request was started by load-more. Both HTTP callbacks read it to pick
     * loadMoreFinish or refreshFinish, and onFailure reads it to decide whether to roll page back.
     */
    private boolean loadingMore;
    private NewsListAdapter adapter;
    /**
     * Page number sent in the request URL: starts at 1, is reset to 1 by refresh and is raised by
     * one on each load-more.
     */
    private int page = 1;
    /**
     * Set after the first response is parsed and shown, and never cleared, so onHiddenChanged
     * stops fetching once one load has got that far.
     */
    private boolean loaded = false;

    @Override
    public View createContent() {
        View view = View.inflate(activity, R.layout.home_grid_view, null);
        gridView = (GridView) view.findViewById(R.id.grid_view);
        refreshLayout = (PullToRefreshLayout) view.findViewById(R.id.refresh_gridView);
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                loadingMore = false;
                page = 1;
                // The adapter is kept across refreshes. Emptying it here means the new page 1
                // reaches showNews with a non-null adapter and is appended to an empty list
                // through the errorcode branch.
                if (adapter != null) {
                    adapter.clearNews();
                }
                onActivityReady();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // page is raised before the request and lowered again on failure, so a failed
                // load-more asks for that page again on the next try.
                page++;
                loadingMore = true;
                onActivityReady();
            }
        });
        loadingView = (LoadingView) view.findViewById(R.id.loading);
        return view;
    }

    @Override
    public void onActivityReady() {
        // page is read when the URL is built, so callers must change it before calling this
        // method. For example, two load-mores from a fresh state give a URL ending in page=3.
        String url = "https://videosite.example/Index/index?page=" + page;
        HttpClient httpClient = new HttpClient();
        httpClient.request(url, null);
        httpClient.setCallback(new HttpClient.Callback() {
            @Override
            public void onSuccess(String data) {
                Logger.json(data);
                try {
                    Gson gson = new Gson();

                    HomeNewsBean bean = gson.fromJson(data, HomeNewsBean.class);
                    showNews(bean);
                    // Set before the finish calls, so an exception thrown by them still lands in
                    // the catch and reports a failure while loaded stays true.
                    loaded = true;
                    if (loadingMore) {
                        // This class passes 0 to the layout's finish calls on success and 1 in
                        // onFailure.
                        refreshLayout.loadMoreFinish(0);
                    } else {
                        refreshLayout.refreshFinish(0);
                    }
                    loadingView.setVisibility(View.GONE);
                } catch (Exception e) {
                    // Failures finish the refresh or the load-more that was in progress with a
                    // failure code.
                    onFailure(e);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // The same flag chooses the branch here. A failed refresh leaves page at 1 and
                // only closes the refresh header.
                if (loadingMore) {
                    page--;
                    refreshLayout.loadMoreFinish(1);
                } else {
                    refreshLayout.refreshFinish(1);
                }
                loadingView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 设置新闻列表的数据
     */
    private void showNews(final HomeNewsBean bean) {
        // This list is also captured by the item click listener below, which reads clicked items
        // from it by position.
        final List<HomeNewsBean.DataBean> list = bean.getData();
        // On the first parsed response the adapter is created from this page without checking
        // errorcode. Every later response, including page 1 after a refresh, goes through the
        // errorcode branches instead.
        if (adapter == null) {
            //创建适配器
            adapter = new NewsListAdapter(list, activity);
            gridView.setAdapter(adapter);
            //GridView条目点击事件
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // nvg_t picks how the detail screen opens. With 1, only position, nvg_t and
                    // n_id go in a Bundle. With 2, the whole item is also passed as
                    // HomePageListItem with TAG 2. Any other value does nothing on click.
                    if (list.get(position).getNvg_t() == 1) {
                        Intent intent = new Intent(activity, NewsDetailActivity.class);
                        Bundle data = new Bundle();
                        data.putInt("position", position);
                        data.putInt("nvg_t", list.get(position).getNvg_t());
                        data.putString("n_id", list.get(position).getN_id());
                        intent.putExtras(data);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    } else if (list.get(position).getNvg_t() == 2) {
                        Intent intent = new Intent(activity, NewsDetailActivity.class);
                        intent.putExtra("HomePageListItem", list.get(position));
                        intent.putExtra("position", position);
                        intent.putExtra("TAG", 2);
                        intent.putExtra("nvg_t", list.get(position).getNvg_t());
                        intent.putExtra("n_id", list.get(position).getN_id());
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    }
                }
            });
        } else if (bean.getErrorcode().equals("1000")) {
            List<HomeNewsBean.DataBean> data = bean.getData();
            adapter.addNews(data);
            adapter.notifyDataSetChanged();
        } else if (bean.getErrorcode().equals("1005")) {
            Toast.makeText(activity, "没有更多数据了!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A show triggers a fetch only until one load has succeeded. After that, showing the
        // fragment again does not refetch.
        if (!hidden && !loaded) {
            onActivityReady();
        }
    }

}
