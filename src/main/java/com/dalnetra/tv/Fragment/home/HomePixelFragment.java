/*
 * Shows a paged grid of videos from the /Index/pixel endpoint, with pull-to-refresh and load-more,
 * and opens a player when an item is tapped. The refresh listener sets page and the loadMore flag
 * and calls onActivityReady. onActivityReady fetches that page, parses it into a HomeXCBean and
 * passes it to showPixel, and both callbacks use loadMore to close the right gesture. showPixel
 * creates the adapter and the click handler on the first parsed response and appends items
 * afterwards. A tap checks the network first: on Wi‑Fi the video plays at once, on mobile data a
 * dialog asks for confirmation, and with no connection a dialog offers the network settings.
 */
package com.dalnetra.tv.Fragment.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.dalnetra.tv.Activity.VideoPlayerActivity;
import com.dalnetra.tv.Bean.HomeXCBean;
import com.dalnetra.tv.Custom.LoadingView;
import com.dalnetra.tv.Fragment.base.BaseFragment;
import com.dalnetra.tv.R;
import com.dalnetra.tv.adapter.VideoListAdapter;
import com.dalnetra.tv.net.HttpClient;
import com.dalnetra.tv.util.NetworkUtils;
import com.dalnetra.tv.view.PullToRefreshLayout;
import com.dalnetra.tv.view.PullableGridView;
import com.dalnetra.tv.view.TipDialog;

import java.util.List;

public class HomePixelFragment extends BaseFragment {
    private PullableGridView gridView;
    private PullToRefreshLayout refreshLayout;
    private LoadingView loadingView;
    /**
     * True while the running request came from load-more. The success and failure callbacks read
     * it to choose the finish call, and onFailure reads it to decide whether to lower page.
     */
    private boolean loadMore;
    private VideoListAdapter adapter;
    private View noDataView;
    /**
     * Page number put in the URL. It is 1 at start and after refresh, and load-more raises it by
     * one.
     */
    private int page = 1;
    /**
     * Becomes true after the first response is parsed and shown, and is never reset.
     * onHiddenChanged uses it to stop reloading on later shows.
     */
    private boolean loaded = false;

    @Override
    public View createContent() {
        View view = View.inflate(activity, R.layout.home_grid_view, null);
        gridView = (PullableGridView) view.findViewById(R.id.grid_view);
        refreshLayout = (PullToRefreshLayout) view.findViewById(R.id.refresh_gridView);
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                loadMore = false;
                page = 1;
                // The adapter survives a refresh. Clearing it makes the fresh page 1 land through
                // the errorcode 1000 append branch of showPixel into an empty list.
                if (adapter != null) {
                    adapter.clearVideos();
                }
                onActivityReady();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Load-more raises page before the request; a failure lowers it again.
                page++;
                loadMore = true;
                onActivityReady();
            }
        });
        loadingView = (LoadingView) view.findViewById(R.id.loading);
        noDataView = view.findViewById(R.id.no_data);
        return view;
    }

    @Override
    public void onActivityReady() {
        // page must already hold the wanted value when this runs. For example, refresh sets 1 and
        // the URL ends in page=1, then one load-more gives page=2.
        String url = "https://www.videosite.example/Index/pixel?page=" + page;
        HttpClient httpClient = new HttpClient();
        httpClient.request(url, null);
        httpClient.setCallback(new HttpClient.Callback() {
            @Override
            public void onSuccess(String data) {
                Logger.json(data);
                try {
                    Gson gson = new Gson();

                    HomeXCBean bean = gson.fromJson(data, HomeXCBean.class);
                    showPixel(bean);
                    loaded = true;
                    if (loadMore) {
                        // The layout gets 0 here for success and 1 from onFailure for failure.
                        refreshLayout.loadMoreFinish(0);
                    } else {
                        refreshLayout.refreshFinish(0);
                    }
                    loadingView.setVisibility(View.GONE);
                } catch (Exception e) {
                    // Only errors thrown while parsing or showing are logged here. Failures that
                    // reach onFailure directly from HttpClient are not logged in this class.
                    Logger.e(e.toString());
                    // Errors finish the refresh or the load-more that was in progress with a
                    // failure.
                    onFailure(e);
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (loadMore) {
                    // Only a failed load-more changes page. A failed refresh keeps page at 1.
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
     * 设置视频列表的数据
     */
    private void showPixel(final HomeXCBean bean) {
        // The click listener below captures this list and reads the tapped item from it by
        // position.
        final List<HomeXCBean.DataBean> list = bean.getData();
        // The first parsed response creates the adapter without looking at errorcode. Later
        // responses, including refreshed page 1, go through the errorcode checks.
        if (adapter == null) {
            //创建适配器
            adapter = new VideoListAdapter(list, activity);
            gridView.setAdapter(adapter);
            //GridView条目点击事件
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
                    //播放视频
                    //判断网络情况
                    boolean connected = NetworkUtils.isNetworkConnected(activity);
                    if (NetworkUtils.isWifiConnected(activity)) {//如果处于wifi网络
                        //打开播放页
                        Intent intent = new Intent(activity, VideoPlayerActivity.class);
                        String vb_link = list.get(position).getVb_link();
                        if (vb_link.contains("http:")) {
                            String temp = vb_link.substring(vb_link.indexOf("http:"), (vb_link.contains("==") ? vb_link.indexOf("==") : vb_link.length()));
                            vb_link = temp.substring(temp.lastIndexOf("/") + 1);
                        }
                        intent.putExtra("url", vb_link);
                        // Every item opens with the same fixed title. Only url depends on the
                        // tapped item.
                        intent.putExtra("video_name", "高科技");
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    } else if (NetworkUtils.isMobileConnected(activity)) {//如果是4G网络
                        // On mobile data nothing plays until the user presses the positive button
                        // of this dialog.
                        final TipDialog.AlertDialogBuilder dialogBuilder = new TipDialog.AlertDialogBuilder(activity);
                        dialogBuilder
                                .setIcon(R.drawable.icon_tanchuang_wenhao)
                                .setTitle("提示")
                                .setMessage("当前使用的是4G网路,是否继续观看？")
                                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int which) {
                                        //打开播放页面进行播放视频
                                        Intent intent = new Intent(activity, VideoPlayerActivity.class);
                                        // The same trimming happens inside the confirm callback.
                                        // The final position lets this callback read the clicked item.
                                        String vb_link = list.get(position).getVb_link();
                                        if (vb_link.contains("http:")) {
                                            String temp = vb_link.substring(vb_link.indexOf("http:"), (vb_link.contains("==") ? vb_link.indexOf("==") : vb_link.length()));
                                            vb_link = temp.substring(temp.lastIndexOf("/") + 1);
                                        }
                                        intent.putExtra("url", vb_link);
                                        intent.putExtra("video_name", "高科技");
                                        startActivity(intent);
                                        getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                                    }
                                })
                                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The negative button only closes the dialog, through the
                                        // builder that created it.
                                        dialogBuilder.getDialog().dismiss();

                                    }
                                }).show();
                    } else if (!connected) {//无网络连接
                        final TipDialog.AlertDialogBuilder dialogBuilder = new TipDialog.AlertDialogBuilder(activity);
                        dialogBuilder.setIcon(R.drawable.icon_tanchuang_tanhao)
                                .setTitle("提示")
                                .setMessage("网络未连接，请设置网络")
                                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialogBuilder.getDialog().dismiss();
                                    }
                                }).setNegativeButton("设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                NetworkUtils.openNetworkSettings(activity);
                            }
                        }).show();
                    } else {
                        // This branch is reached when connected is true but neither Wi‑Fi nor
                        // mobile is reported. There is no playback, only a toast asking to switch
                        // networks.
                        Toast.makeText(activity, "下载速度可能过慢，请切换网络！", Toast.LENGTH_SHORT).show();
                    }

                }
            });
        } else if (bean.getErrorcode().equals("1000")) {
            // With errorcode 1000 the new page is appended and the grid is redrawn. A null
            // errorcode throws above and ends in onFailure through the catch in onSuccess.
            List<HomeXCBean.DataBean> data = bean.getData();
            adapter.addVideos(data);
            adapter.notifyDataSetChanged();
        } else if (bean.getErrorcode().equals("1005")) {
            // 1005 means no further pages. Only a toast is shown, page stays raised, and the
            // load-more is still closed with the success code. Other codes leave the list
            // unchanged.
            Toast.makeText(activity, "没有更多数据了!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each show fetches again until one load has succeeded. After that, showing the fragment
        // again does nothing here.
        if (!hidden && !loaded) {
            onActivityReady();
        }
    }

}
