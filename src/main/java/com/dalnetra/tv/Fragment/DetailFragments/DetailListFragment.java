/*
 * Shows a detail page's left-hand list in a pull-to-refresh RecyclerView, or posts the path
 * through EventBus instead of loading it. onActivityReady rereads the arguments on every run, and
 * refresh and load-more call it again after changing the shared page counter and isLoadingMore
 * flag. For type 4 the page number is appended to the path, and the news result either replaces
 * the list with a new three-column grid or is appended to the current adapter. Types 0 and 1 build
 * a linear list with DetailLeftAdapter. A failed load-more rolls the page counter back.
 */
package com.dalnetra.tv.Fragment.DetailFragments;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.dalnetra.tv.Bean.DetaileLeftInfo;
import com.dalnetra.tv.Bean.MessageEvent;
import com.dalnetra.tv.Bean.NewsBean;
import com.dalnetra.tv.Custom.LoadingView;
import com.dalnetra.tv.Fragment.base.BaseFragment;
import com.dalnetra.tv.R;
import com.dalnetra.tv.adapter.DetailLeftAdapter;
import com.dalnetra.tv.adapter.NewsAdapter;
import com.dalnetra.tv.net.HttpClient;
import com.dalnetra.tv.view.PullToRefreshLayout;
import com.dalnetra.tv.view.PullableRecyclerView;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;

/**
 * 用于加载左侧列表Fragment数据源
 */

public class DetailListFragment extends BaseFragment {


	private LoadingView loadingView;
	private PullableRecyclerView recyclerView;
	private View noContentView;
	private View noNetView;
	/**
	 * Created on the first news load only, so repeated loads do not stack extra spacing on the
	 * same RecyclerView.
	 */
	SpacingItemDecoration itemDecoration;
	private PullToRefreshLayout refreshLayout;
	/**
	 * True from onLoadMore until its response is handled. It decides between appending and
	 * replacing, and whether onError rolls back the page.
	 */
	boolean isLoadingMore;
	/**
	 * Starts at 1, is reset to 1 by a pull-down refresh and is raised by one for each pull-up.
	 */
	private int page = 1;


	@Override
	public View createContent() {
		View view = View.inflate(getActivity(), R.layout.fragment_left_layout, null);
		recyclerView = (PullableRecyclerView) view.findViewById(R.id.rv_fragment_list);
		loadingView = (LoadingView) view.findViewById(R.id.loading);
		noContentView = view.findViewById(R.id.include_no_content);
		noNetView = view.findViewById(R.id.include_no_net);
		refreshLayout = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
		//下拉刷新监听事件
		refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshLayout refreshView) {
				//处理刷新的代码
				page =1;
				// Rebuilding the request through onActivityReady picks up the reset page, so a
				// type-4 path is fetched with "&page=1".
				onActivityReady();
				// checkEmpty only ever shows the empty view, so this is where it is hidden again.
				noContentView.setVisibility(View.GONE);
			}

			//上拉加载更多
			@Override
			public void onLoadMore(PullToRefreshLayout refreshView) {

				// Raised before the request is built. From page 1, this fetches "&page=2"; if that
				// request fails, onError brings page back to 1.
				page ++;
				isLoadingMore = true;
				//处理加载的代码
				onActivityReady();
			}
		});
		return view;



	}

	@Override
	public void onActivityReady() {
		//获取Bundle, 并从Bundle中拿出数据
		Bundle bundle = getArguments();

		//获取url
		String path = bundle.getString("path");
		Serializable serializable = bundle.getSerializable("object");
		int childPos = bundle.getInt("childPos");
		int type = bundle.getInt("type");
		String Tag = bundle.getString("");
		String tag=bundle.getString("tag");
		// When the value under the empty-string key is "0", nothing is fetched. A MessageEvent
		// with code 11 is posted if a "tag" argument is present, otherwise code 10, both carrying
		// the path.
		if(Tag!=null&&Tag.equals("0")) {
			if(tag!=null){
			 EventBus.getDefault().post(new MessageEvent(11,path));
			}else {
				EventBus.getDefault().post(new MessageEvent(10,path));
			}
		}else {
			//新闻列表需要拼接页码
			fetchData(type, type == 4 ? path+"&page="+page : path, serializable, childPos);
		}
	}


	/**
	 * 联网请求数据
	 */
	private void fetchData(final int type, String path, Serializable serializable, final int childPos) {
		HttpClient httpClient = new HttpClient();
		//设置地址
		httpClient.setUrl(path,getTitle());
		httpClient.setCallback(new HttpClient.Callback() {
			@Override
			public void onSuccess(String result) {
				//打印返回结果

				Logger.json(result);

				// Only types 0, 1 and 4 render anything; any other type just hides the loading
				// view. The finish calls pass 0 here and 1 in onError.
				switch (type) {
					case 0:
						checkEmpty(result);
						showLeftListDefault(result);
						refreshLayout.refreshFinish(0);
						break;
					case 1:
						checkEmpty(result);
						//切换数据源刷新界面
						showLeftList(result, serializable, childPos);
						refreshLayout.refreshFinish(0);
						break;
					case 4:
						//父节点刷新新闻列表
						showNewsList(result);
						refreshLayout.refreshFinish(0);
						break;
				}
				//通用代码
				//请求数据成功了，隐藏进度条
				loadingView.setVisibility(View.GONE);

			}

			@Override
			public void onError(Exception e) {
				Logger.e(e.getMessage());
				// A failed load of page 3 puts page back to 2, so the next pull-up asks for page 3
				// again.
				if (isLoadingMore) {
					isLoadingMore = false;
					page--;
					refreshLayout.loadMoreFinish(1);
				} else {
					// A failed first load or refresh only ends the pull state; the current list
					// stays as it was.
					refreshLayout.refreshFinish(1);
				}
				loadingView.setVisibility(View.GONE);
			}
		});

	}

	/**
	 * 检查返回数据是否为空
	 */
	private void checkEmpty(String result) {
		// Parses the whole response a second time only to test for a null or missing "data" field.
		if (JSON.parseObject(result).get("data")==null) {
			noContentView.setVisibility(View.VISIBLE);
		}
	}


	//显示详情页面--公司、投资人、融资历史等点击列表，刷新显示
	private void showLeftList(String result, Serializable serializable, int childPos) {

		try {

			DetaileLeftInfo detaileLeftInfo = new Gson().fromJson(result, DetaileLeftInfo.class);
			//创建一个线性布局管理器
			LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
			//设置RecylcerView 布局管理器
			recyclerView.setLayoutManager(layoutManager);
			//设置RecylcerView 布局大小不固定
			recyclerView.setHasFixedSize(false);
			//设置默认的条目动画
			recyclerView.setItemAnimator(new DefaultItemAnimator());

			//设置适配器
			DetailLeftAdapter detailLeftAdapter = new DetailLeftAdapter(detaileLeftInfo, serializable, childPos, activity);
			recyclerView.setAdapter(detailLeftAdapter);

		} catch (Exception e) {
			Logger.e(e.getMessage());
		}
	}


	/**
	 * 详情页显示默认数据
	 * @param result
	 */
	private void showLeftListDefault(String result) {
		try {

			DetaileLeftInfo detaileLeftInfo = new Gson().fromJson(result,
					DetaileLeftInfo.class);

			//创建一个线性布局管理器
			LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

			recyclerView.setLayoutManager(layoutManager);

			recyclerView.setHasFixedSize(false);

			recyclerView.setItemAnimator(new DefaultItemAnimator());

			//设置适配器
			DetailLeftAdapter detailLeftAdapter = new DetailLeftAdapter(detaileLeftInfo, activity);

			recyclerView.setAdapter(detailLeftAdapter);

		} catch (Exception e) {
			Logger.e(e.getMessage());
		}

	}

	/**
	 * 详情页显示默认新闻列表数据
	 * @param result
	 */
	private void showNewsList(String result) {
		try {

			NewsBean newsBean = new Gson().fromJson(result,
					NewsBean.class);
			if (itemDecoration==null){
				itemDecoration = new SpacingItemDecoration(6);
				recyclerView.addItemDecoration(itemDecoration);
			}
			NewsAdapter newsAdapter = new NewsAdapter(newsBean.getData(), getActivity());
			// A new adapter is installed only for a first load or refresh that has data. During
			// load-more the current adapter is kept and this one is discarded.
			if (newsBean.getData()!=null&&!isLoadingMore){
				recyclerView.setAdapter(newsAdapter);
			}

			if (isLoadingMore) {
				isLoadingMore = false;
				// Assumes the RecyclerView already holds the NewsAdapter from an earlier type-4
				// load; otherwise the cast throws and the catch below logs it.
				appendNews(newsBean, (NewsAdapter) recyclerView.getAdapter());
				refreshLayout.loadMoreFinish(0);
				loadingView.setVisibility(View.GONE);
			} else {

				// Three columns, vertical, not reversed; a refresh rebuilds the layout manager
				// each time.
				GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);

				recyclerView.setLayoutManager(gridLayoutManager);
				recyclerView.setHasFixedSize(true);
				recyclerView.setItemAnimator(new DefaultItemAnimator());

				newsAdapter.setItems(newsBean.getData());

				refreshLayout.refreshFinish(0);

			}
		} catch (Exception e) {
			Logger.e(e.getMessage());
		}
	}

	private void appendNews(NewsBean newsBean, NewsAdapter adapter) {


		// Error code "1000" appends the page, "1005" shows a no-more-data toast, and any other
		// code adds nothing.
		if (newsBean.getErrorcode().equals("1000")) {
			adapter.addItems(newsBean.getData());
		} else if (newsBean.getErrorcode().equals("1005")) {
			Toast.makeText(activity, "没有更多数据了!", Toast.LENGTH_SHORT).show();
		}

	}


	//设置列表item的间距
	public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
		private int spacing;

		public SpacingItemDecoration(int spacing) {
			this.spacing = spacing;
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			super.getItemOffsets(outRect, view, parent, state);
			// Offsets are in pixels and apply only to the left and top of each item; right and
			// bottom keep the default from super.
			outRect.left = spacing;
			outRect.top = spacing;
		}
	}

}
