/*
 * Shows a paged news grid with pull-to-refresh and load-more, and fetches each page itself with
 * HttpClient. createContent inflates the grid, the refresh layout, a no-data view and a loading
 * view. The refresh listener resets or advances pageIndex and calls onActivityReady, which
 * requests that page and passes the parsed HomeNewsBean to showNews. showNews creates the
 * NewsGridAdapter on the first non-empty page and appends later pages to it. The loadingMore flag
 * is set by the listener and read in the callbacks. It picks which finish call the refresh layout
 * gets, and whether an empty result shows a toast or the no-data view.
 */
package com.dalnetra.tv.Fragment.lists;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dalnetra.tv.Bean.HomeNewsBean;
import com.dalnetra.tv.Custom.LoadingView;
import com.dalnetra.tv.Fragment.DetailFragments.NewsDetailActivity;
import com.dalnetra.tv.Fragment.base.BaseFragment;
import com.dalnetra.tv.R;
import com.dalnetra.tv.adapter.NewsGridAdapter;
import com.dalnetra.tv.net.HttpClient;
import com.dalnetra.tv.view.PullToRefreshLayout;
import com.dalnetra.tv.view.PullableGridView;

import java.util.ArrayList;
import java.util.List;

public class NewsListFragment extends BaseFragment {


    private PullableGridView gridView;

    private NewsGridAdapter adapter;
    /**
     * 1-based page number sent in the URL. It is reset to 1 on refresh, raised on load-more, and
     * lowered again when a load-more fails.
     */
    private int pageIndex = 1;


    /**
     * Set after any successful response, including an empty one. onHiddenChanged fetches only
     * while it is false.
     */
    private boolean loaded = false;
    private View noDataView;


    /**
     * True for a load-more request and false for a refresh or first load. It chooses the finish
     * call and the empty-result message.
     */
    private boolean loadingMore;
    /**
     * Holds only the data list of the latest response and is overwritten on each success.
     */
    private List<HomeNewsBean.DataBean> items = new ArrayList<>();
    private PullToRefreshLayout refreshLayout;
    private LoadingView loadingView;

    @Override
    public View createContent() {
        View view = View.inflate(activity, R.layout.home_grid_view, null);
        gridView = (PullableGridView) view.findViewById(R.id.grid_view);
        refreshLayout = (PullToRefreshLayout) view.findViewById(R.id.refresh_gridView);
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A refresh empties the adapter and restarts at page 1, so the next "1000"
                // response is appended into an empty grid instead of replacing it.
                loadingMore = false;
                noDataView.setVisibility(View.GONE);
                pageIndex = 1;
                if (adapter != null) {
                    adapter.clearNews();
                }
                onActivityReady();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Incremented before the request; a failed request rolls it back, but after
                // "1005" the next load-more asks for the page after it.
                pageIndex++;
                loadingMore = true;
                onActivityReady();
            }
        });
        noDataView = view.findViewById(R.id.no_data);
        loadingView = (LoadingView) view.findViewById(R.id.loading);
        return view;
    }

    @Override
    public void onActivityReady() {
        // getTitle() fills in_id and is also passed to request. For example, page 3 builds a URL
        // ending in "&page=3".
        String url = "https://news.example/News/index?in_id=" + getTitle() + "&page=" + pageIndex;
        HttpClient httpClient = new HttpClient();
        httpClient.request(url, getTitle());
        httpClient.setCallback(new HttpClient.Callback() {
            @Override
            public void onSuccess(String result) {
                // Pretty-prints the raw JSON through the Logger library.
                com.orhanobut.logger.Logger.json(result);
                Gson gson = new Gson();
                HomeNewsBean homeNewsBean = gson.fromJson(result, HomeNewsBean.class);
                items = homeNewsBean.getData();
                // A null data field means there is nothing to show; an empty list goes on to
                // showNews, which shows the no-data view or the load-more toast.
                if (items != null) {
                    showNews(homeNewsBean);
                } else {
                    // With no data list, only a "1005" code or a grid that was never built leads
                    // to an empty-result message. Otherwise the current items stay as they are.
                    if (homeNewsBean.getErrorcode().equals("1005") || adapter == null) {
                        if (loadingMore) {
                            Toast.makeText(activity, "没有更多数据", Toast.LENGTH_SHORT).show();
                        } else {
                            noDataView.setVisibility(View.VISIBLE);

                        }
                    }
                }
                // Set even when nothing was shown, so showing the fragment again does not fetch
                // again.
                loaded = true;
                // Finishes whichever gesture started this request, passing 0 on success; onFailure
                // passes 1.
                if (!loadingMore) {
                    refreshLayout.refreshFinish(0);
                } else {
                    refreshLayout.loadMoreFinish(0);
                }
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Exception error) {
                if (!loadingMore) {
                    refreshLayout.refreshFinish(1);
                } else {
                    // Undoes the increment from onLoadMore, so the next attempt asks for the same
                    // page. For example, if page 2 fails, pageIndex returns to 1 and the next
                    // load-more asks for page 2 again.
                    pageIndex--;
                    refreshLayout.loadMoreFinish(1);
                }
                loadingView.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Binds one parsed page. An empty page ends in a message. The first non-empty page builds the
     * adapter and the click handler. Later pages are appended only when the code is "1000".
     */
    public void showNews(HomeNewsBean newsBean) {
        final List<HomeNewsBean.DataBean> list = newsBean.getData();
        // An empty page shows the no-data view, or a toast when it answers a load-more.
        if (list.size() == 0) {
            if (loadingMore) {
                Toast.makeText(activity, "没有更多数据", Toast.LENGTH_SHORT).show();
            } else {
                noDataView.setVisibility(View.VISIBLE);
            }
        } else {
            if (adapter == null) {
                adapter = new NewsGridAdapter(list, activity);
                gridView.setAdapter(adapter);
                loaded = true;
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // nvg_t 1 sends position, nvg_t and n_id in a Bundle. nvg_t 2 also sends
                        // the whole item under "HomePageListItem" and TAG 2. Any other nvg_t does
                        // nothing. Items are looked up in the first page's list by position.
                        if (list.get(position).getNvg_t() == 1) {
                            Intent intent = new Intent(activity, NewsDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("position", position);
                            bundle.putInt("nvg_t", list.get(position).getNvg_t());
                            bundle.putString("n_id", list.get(position).getN_id());
                            intent.putExtras(bundle);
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
            } else {
                // Items from pages after the first reach the grid only with code "1000"; other
                // codes leave the grid unchanged.
                if (newsBean.getErrorcode().equals("1000")) {
                    List<HomeNewsBean.DataBean> data = newsBean.getData();
                    adapter.addNews(data);
                    adapter.notifyDataSetChanged();
                }

            }

        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fetches only the first time the fragment is shown. Once loaded is true, showing it again
        // keeps the current contents.
        if (!hidden) {
            if (!loaded) {
                onActivityReady();
            }
        }
    }

}
