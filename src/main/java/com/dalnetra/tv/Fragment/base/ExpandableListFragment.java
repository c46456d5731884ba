/*
 * Base for paged list screens built on an animated expandable list with pull-to-refresh and
 * load-more. onCreateView inflates the layout, wires the refresh listener, then calls
 * createContentView and createContent, where a subclass can set the URL; onActivityCreated then
 * sends the first request. Each request URL is url with the page number appended, sent together
 * with the category through HttpClient. A first load or refresh goes to bindList, or shows the
 * empty view when the JSON has no "data", while a load-more goes to appendList; the page counter
 * and loadingMore flag are shared by the listener and the callback.
 */
package com.dalnetra.tv.Fragment.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalnetra.tv.Custom.LoadingView;
import com.dalnetra.tv.R;
import com.dalnetra.tv.net.HttpClient;
import com.dalnetra.tv.view.AnimatedExpandableListView;
import com.dalnetra.tv.view.PullToRefreshLayout;

/**
 * Description: 公共的Fragment
 */
public abstract class ExpandableListFragment extends Fragment {

    /**
     * Host activity captured in onCreate; onCreateView uses it as the inflation context.
     */
    public Activity activity;

    private PullToRefreshLayout refreshLayout;

    private AnimatedExpandableListView listView;

    private LoadingView loadingView;

    private View noContentView;

    private View noNetView;

    /**
     * Base address that loadData completes by appending the page number, e.g. "...&page=" with
     * page 2 requests "...&page=2".
     */
    private String url;

    /**
     * Page index starting at 1: refresh resets it to 1, load-more raises it before requesting, and
     * a failed load-more lowers it again.
     */
    private int page = 1;

    /**
     * True only while a load-more request is pending; it sends the next response to appendList
     * instead of bindList.
     */
    private boolean loadingMore;

    /**
     * Sent as the second argument of HttpClient.request on every request.
     */
    private String category;

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(activity, R.layout.companyfragment_recyclerview, null);
        listView = (AnimatedExpandableListView) view.findViewById(R.id.ev_company_fragment_list);
        listView.setGroupIndicator(null);  //不显示组的倒三角图标
        loadingView = (LoadingView) view.findViewById(R.id.loading);
        refreshLayout = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        noContentView = view.findViewById(R.id.include_no_content);
        noNetView = view.findViewById(R.id.include_no_net);
        onRefreshLayoutReady(refreshLayout);
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Refresh restarts at page 1 and hides the empty view that an earlier response
                // without "data" may have shown.
                page = 1;
                noContentView.setVisibility(View.GONE);
                // Refresh leaves loadingMore false, so the response rebinds the whole list through
                // bindList.
                loadData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The page is raised and the flag set before loadData, so the URL carries the next
                // page and the callback routes the response to appendList.
                page++;
                loadingMore = true;
                loadData();
            }
        });
        // The view returned by createContentView is ignored; createContent runs after the listener
        // is set and before onActivityCreated, so a URL set there is in place for the first load.
        createContentView(view);
        createContent();
        return view;
    }

    /**
     * 设置下拉刷新控件
     */
    public void onRefreshLayoutReady(PullToRefreshLayout view) {
    }

    /**
     * Hook run at the end of onCreateView; empty by default.
     */
    public void createContent() {
    }

    /**
     * Receives the raw body of a successful load-more response; empty by default.
     */
    public void appendList(String response) {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData();
    }

    /**
     * 加载数据
     */
    public void loadData() {
        requestData(url + page);

    }

    public abstract View createContentView(View view);

    /**
     * 解析数据，由子类完成
     */
    public void bindList(AnimatedExpandableListView expandableListView, String response) {

    }

    /**
     * 请求服务器
     */
    public void requestData(final String requestUrl) {
        // A new client is made for each request, and the callback is registered after request has
        // been called.
        HttpClient client = new HttpClient();

        client.request(requestUrl, getCategory());

        client.setCallback(new HttpClient.Callback() {
            @Override
            public void onSuccess(String result) {
                com.orhanobut.logger.Logger.d(requestUrl);

                com.orhanobut.logger.Logger.json(result);

                if (loadingMore) {
                    // Cleared before appendList so a failure there does not leave later responses
                    // routed as load-more.
                    loadingMore = false;
                    appendList(result);
                    refreshLayout.loadMoreFinish(0);
                    loadingView.setVisibility(View.GONE);
                } else {
                    // Non-load-more responses are parsed with fastjson only to check for a "data"
                    // key; when it is missing or null the empty view appears and the list is left
                    // as it was, otherwise the raw text goes to bindList.
                    JSONObject jsonObject = JSON.parseObject(result);
                    Object data = jsonObject.get("data");
                    if (data == null) {
                        noContentView.setVisibility(View.VISIBLE);
                    } else {
                        bindList(listView, result);
                    }

                    // Both finish calls pass 0 on success here and 1 in onFailure.
                    refreshLayout.refreshFinish(0);
                    loadingView.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Exception e) {
                // A failed load-more ends the load-more state and rolls back page, so the next
                // pull asks for the same page again.
                if (loadingMore) {
                    loadingMore = false;
                    page--;
                    refreshLayout.loadMoreFinish(1);
                } else {
                    refreshLayout.refreshFinish(1);
                }
                loadingView.setVisibility(View.GONE);
                com.orhanobut.logger.Logger.e(e.getMessage());
            }
        });
    }
}
