/*
 * Loads one detail section over the network and shows it in an animated expandable list, picking a
 * parser and adapter by the integer "type" argument. onActivityReady reads "path" and "type" from
 * the arguments and calls fetchData. The HttpClient callback logs the JSON, shows the empty view
 * when the top-level "data" field is null, then hands off to one show method. Each show method
 * builds a new adapter for the shared expandList, sets its background and replaces the group click
 * behavior. On a request error the loading view is hidden and the no-network view is shown.
 */
package com.dalnetra.tv.Fragment.DetailFragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.dalnetra.tv.Bean.DataFragmentBean;
import com.dalnetra.tv.Bean.InvestmentBean;
import com.dalnetra.tv.Bean.InvestmentInfo;
import com.dalnetra.tv.Bean.KeyInfoBean;
import com.dalnetra.tv.Bean.KeyPtpBean;
import com.dalnetra.tv.Custom.LoadingView;
import com.dalnetra.tv.Fragment.base.BaseFragment;
import com.dalnetra.tv.R;
import com.dalnetra.tv.DalneTraApplication;
import com.dalnetra.tv.adapter.DataExpandableAdapter;
import com.dalnetra.tv.adapter.DetailExpandableAdapter;
import com.dalnetra.tv.adapter.InvestmentExpandableAdapter;
import com.dalnetra.tv.adapter.InvestmentExpandableAdapter2;
import com.dalnetra.tv.adapter.KeyPtpExpandableAdapter;
import com.dalnetra.tv.net.HttpClient;
import com.dalnetra.tv.view.AnimatedExpandableListView;

import java.util.List;

/**
 * 用于加载数据源展开列表布局
 */


public class DetailExpandableFragment extends BaseFragment {

	/**
	 * Views looked up in createContent; every callback and show method below uses them, so they
	 * must be set before a request completes.
	 */
	private LoadingView loadingView;
	private AnimatedExpandableListView expandList;
	private View noContentView;
	private View noNetView;
	@Override
	public View createContent() {
		View view = View.inflate(getActivity(),
				R.layout.fragment_left_expandable_layout, null);
		loadingView = (LoadingView) view.findViewById(R.id.loading);
		expandList=(AnimatedExpandableListView) view.findViewById(R.id.expand_datedeti);
		noContentView=view.findViewById(R.id.include_no_content);
		noNetView=view.findViewById(R.id.include_no_net);	
		return view;

	}

	@Override
	public void onActivityReady() {
		//获取Bundle, 并从Bundle中拿出数据
		Bundle bundle=getArguments();		
		//获取url
		String path = bundle.getString("path");
		// The type picks the show method: 8, 2, 9, 7 or 3. Any other value only hides the loading
		// view.
		fetchData(bundle.getInt("type"), path,getTitle());
	}

	/**
	 * 联网请求数据
	 */
	private void fetchData(final int type, String path,String title) {	
		// The response comes back only through the callback registered below; no reference to the
		// client is kept.
		HttpClient httpClient = new HttpClient();
		//设置地址
		httpClient.setUrl(path,title);		
		httpClient.setCallback(new HttpClient.Callback() {
			@Override
			public void onSuccess(String result) {
				
				//界面已离开时不再显示
				if (!isAdded()) {
					return;
				}
				//打印返回结果
				Logger.json(result);
				// A null or missing "data" field only shows the empty view; the switch below still
				// runs for the same result.
				if (JSON.parseObject(result).get("data")==null) {
					noContentView.setVisibility(View.VISIBLE);
				}
				
				switch (type) {
				case 8:
					//详情页关键信息
					showKeyInfo(result);
					break;
				case 2:
					//详情页关键人物
					showDataFragment(result);
					break;
				case 9:
					//详情页股权结构
					showKeyPtp(result);
					break;
				case 7:
					//投资事件动态
					InvestmentInfo investmentInfo = new Gson().fromJson(result, InvestmentInfo.class);
						showInvestmentList(investmentInfo.getData());
					break;
				case 3:
					//投资事件动态
					InvestmentBean investmentBean = new Gson().fromJson(result, InvestmentBean.class);
						showInvestment(investmentBean);
					break;
				}
				//通用代码
				//请求数据成功了，隐藏进度条
				loadingView.setVisibility(View.GONE);
				
			}
			 
			@Override
			public void onError(Exception e) {
				// Hides the spinner and shows the no-network view; the empty view is left as it
				// was.
				Logger.e(e.getMessage());
				loadingView.setVisibility(View.GONE);
				noNetView.setVisibility(View.VISIBLE);
			}
			
		});
		
	}
	/**
	 * 显示vp关键信息界面
	 * @param result
	 */
	private void showKeyInfo(String result) {
		// Any parse or adapter failure is only logged, and the list keeps whatever adapter it had
		// before.
		try {

			KeyInfoBean keyInfo = new Gson().fromJson(result, KeyInfoBean.class);
			//设置适配器
			DetailExpandableAdapter adapter=new DetailExpandableAdapter(keyInfo.getData(),activity);
			expandList.setAdapter(adapter);
			expandList.setBackgroundColor(getResources().getColor(R.color.white));
			//除第一组外全部展开
			int counts = expandList.getCount();
			for (int i = 0; i < counts; i++) {
				if(i!=0)
				expandList.expandGroup(i);		
			}
			//默认不响应点击事件
			expandList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
	
				/**
				 * 组点击的监听
				 * @return 返回true,表示不让点击, 默认返回false
				 */
				@Override
				public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
					// Consuming every group click keeps the expansion chosen above fixed; the user
					// cannot toggle any group.
					return true;
				}
				});
		} catch (Exception e) {
			Logger.e(e.getMessage());
		}
	}

	/**
	 * 显示vp股权结构
	 * @param result
	 */
	private void showKeyPtp(String result) {
		try {

			KeyPtpBean keyPtpBean = new Gson().fromJson(result, KeyPtpBean.class);
			//设置适配器
			KeyPtpExpandableAdapter adapter=new KeyPtpExpandableAdapter(keyPtpBean.getData(),activity);
			// No group is expanded here, and group clicks are consumed, so the groups stay in
			// their initial collapsed state.
			expandList.setBackgroundColor(getResources().getColor(R.color.white));
			expandList.setAdapter(adapter);	
			//默认不响应点击事件
			expandList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
	
				/**
				 * 组点击的监听
				 * @return 返回true,表示不让点击, 默认返回false
				 */
				@Override
				public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
					return true;
				}
				});
		} catch (Exception e) {
			Logger.e(e.getMessage());
		}
	}

	/**
	 * 显示vp关键人物数据
	 * @param result
	 */
	private void showDataFragment(String result) {
		try {

			DataFragmentBean dataFragmentBean = new Gson().fromJson(result, DataFragmentBean.class);

			//设置适配器
			DataExpandableAdapter adapter=new DataExpandableAdapter(
					dataFragmentBean,getActivity());
			//设置适配器
			expandList.setAdapter(adapter);
			expandList.setBackgroundColor(getResources().getColor(R.color.bg_company));
			//展开所有组
			int count = expandList.getCount();
			// The count is read once before expanding, so it is the group count and every group
			// ends up open.
			for (int i = 0; i < count; i++) {
				expandList.expandGroup(i);
			}
			//默认不响应点击事件
			expandList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
				@Override
				public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
					return true;
				}
				});
		} catch (Exception e) {
			Logger.e(e.toString());
		}

	}
	/**
	 * 显示投资动态
	 * @param bean
	 */
	private void showInvestment(final InvestmentBean bean) {
		// The adapter is final so the listeners below can record the selected group and child in
		// it.
		final InvestmentExpandableAdapter2 adapter = new InvestmentExpandableAdapter2(getActivity(),bean);
		expandList.setAdapter(adapter);
		expandList.setBackgroundColor(getResources().getColor(R.color.bg_company));
		expandList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				//重置状态
				adapter.setSelection(-1, -1);
				if (expandList.isGroupExpanded(groupPosition)) {

					expandList.collapseGroupWithAnimation(groupPosition);

					// The selected group is -1 when none is open and the clicked group's index
					// once it opens, matching the single-open rule below.
					adapter.setSelectedGroup(-1);
				}else {
					expandList.expandGroupWithAnimation(groupPosition);

					adapter.setSelectedGroup(groupPosition);
				}
				// Returning true stops the list's own toggle, so only the animated collapse or
				// expand above takes effect.
				return true;
			}
			});
		
		//设置某一组展开，其他合上（只展开一组）
		expandList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			
			@Override
			public void onGroupExpand(int groupPosition) {
				// Only one group stays open: when group 2 of 4 expands, groups 0, 1 and 3 are
				// collapsed without animation.
				int groupCount = adapter.getGroupCount();
				for (int i = 0; i < groupCount; i++) {
					if (groupPosition!=i) {
						expandList.collapseGroup(i);
					}
				}
			}
		});
		
        //给子条目注册点击事件
		expandList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				//告诉适配器，当前点击了哪个条目
				adapter.setSelection(groupPosition, childPosition);
				//刷新数据，重新调用getView方法
				adapter.notifyDataSetInvalidated();
	
				//获取所点击投资机构的id
				if (childPosition > 0) {
				// Child 0 is excluded by the check above, so child n maps to investor n - 1. For
				// example, childPosition 3 reads investor index 2 of the company at groupPosition.
				String nId =bean.getData().getCompany().get(groupPosition).getInvestor().get(childPosition - 1).getN_id();
				// Opens the detail screen with the investor id under "n_id" and a "TAG" extra of
				// 0.
				Intent intent = new Intent(getActivity(),NewsDetailActivity.class);
				intent.putExtra("n_id", nId);
				intent.putExtra("TAG", 0);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				//点击子条目，弹吐司
				if (DalneTraApplication.getInstance().isTest) {
					// Shown only when the application instance has its isTest flag set.
					Toast.makeText(getActivity(), "childPosition="+childPosition, Toast.LENGTH_SHORT).show();
				}
				}
				// Every child click is consumed, including child 0, which only updates the
				// selection.
				return true;
			}
		});
		
	}
	/**
	 * 显示投资动态
	 * @param data
	 */
	private void showInvestmentList(List<InvestmentInfo.DataBean> data) {
		final InvestmentExpandableAdapter adapter=new InvestmentExpandableAdapter(getActivity(), data);
		expandList.setAdapter(adapter);
		expandList.setBackgroundColor(getResources().getColor(R.color.bg_company));
		//默认展开第一条
		expandList.expandGroup(0);
		// Registered after group 0 is expanded, so that first expansion does not collapse others.
		// From then on, each expansion collapses every other group with animation.
		expandList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {			
			@Override
			public void onGroupExpand(int groupPosition) {
				int groupCount = adapter.getGroupCount();
				for (int i = 0; i < groupCount; i++) {
					if (groupPosition!=i) {
						expandList.collapseGroupWithAnimation(i);
					}
				}
			}
		});
		expandList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				// Toggles the clicked group with animation and invalidates the adapter so its
				// views are rebuilt for the new state; returning true suppresses the list's
				// default toggle.
				if (expandList.isGroupExpanded(groupPosition)) {
					expandList.collapseGroupWithAnimation(groupPosition);
					adapter.notifyDataSetInvalidated();
				}else {
					expandList.expandGroupWithAnimation(groupPosition);
					adapter.notifyDataSetInvalidated();
				}
				return true;
			}
			});
		
	}

}
