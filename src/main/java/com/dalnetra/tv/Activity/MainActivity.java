/*
 * Main landscape screen: a fullscreen two-pane layout with a home entry and a server-driven
 * expandable menu on the left, and a container on the right. Left-menu clicks swap the right-hand
 * fragment. The menu JSON is fetched asynchronously, parsed with Gson into leftListData and then
 * bound to the adapter. Every menu listener reads that field and leftListAdapter, so they only
 * exist after a successful parse. Right-hand fragments are hidden rather than removed, and are
 * reused by their tag on later clicks. A second back press within two seconds exits the process.
 */
package com.dalnetra.tv.Activity;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.beta.Beta;
import com.dalnetra.tv.Bean.LeftListBean;
import com.dalnetra.tv.Fragment.HomeRightFragment;
import com.dalnetra.tv.Fragment.OptionsFragment;
import com.dalnetra.tv.R;
import com.dalnetra.tv.adapter.LeftListAdapter;
import com.dalnetra.tv.net.HttpClient;
import com.dalnetra.tv.util.NetworkUtils;
import com.dalnetra.tv.view.AnimatedExpandableListView;
import com.dalnetra.tv.view.TipDialog;
import com.zhy.autolayout.AutoLayoutActivity;

import java.util.List;

public class MainActivity extends AutoLayoutActivity {

	private FragmentManager fragmentManager;
	/**
	 * The fragment currently shown in R.id.home_right; switchFragment is the only code that
	 * reassigns it.
	 */
	private Fragment currentFragment;
	private AnimatedExpandableListView leftList;
	private LeftListBean leftListData;

	private LinearLayout homeLayout;
	private HomeRightFragment homeFragment;
	private TextView homePageText;

	private LeftListAdapter leftListAdapter;
	/**
	 * Tracks whether the home entry is the highlighted selection; it starts set, since home is shown
	 * and coloured at start. Home clicks set it, and group and child clicks clear it.
	 */
	private boolean homeSelected = true;//主页是否被选择

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);

		homeLayout = (LinearLayout) this.findViewById(R.id.home_ll);
		homePageText = (TextView) this.findViewById(R.id.home_page);
		homePageText.setTextColor(0xff1a96fd);

		leftList = (AnimatedExpandableListView) findViewById(R.id.list);

		homeFragment = new HomeRightFragment();
		fragmentManager = getSupportFragmentManager();

		// On this first call the field is still null, so nothing is hidden and the home fragment
		// is added under the tag "home".
		switchFragment(currentFragment, homeFragment, "home");

		homeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				switchFragment(currentFragment, homeFragment, "home");
				if(homeSelected == false) {
					homePageText.setTextColor(0xff1a96fd);
					homeSelected = true;
					// Collapsing every expanded group needs leftListAdapter, which is only created
					// after the menu request has succeeded; home is unselected only after a menu
					// click, so the adapter exists here.
					int count = leftListAdapter.getGroupCount();
					for(int i = 0; i < count; i++) {
						if(leftList.isGroupExpanded(i)) {
							leftList.collapseGroupWithAnimation(i);
						}
					}
				}
				// Runs on every home click, even when home was already showing.
				homeFragment.resetToFirstPage();
			}
		});
		// The menu is requested in both cases; offline, the dialog is added and can open network
		// settings.
		if(NetworkUtils.isNetworkConnected(this)) {
			requestLeftList();
		} else {
			requestLeftList();
			//提示框
			TipDialog.AlertDialogBuilder builder = new TipDialog.AlertDialogBuilder(MainActivity.this);
			builder.setIcon(R.drawable.icon_tanchuang_tanhao).setTitle("提示").setMessage("网络未连接，请设置网络").setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			}).setPositiveButton("设置", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					NetworkUtils.openNetworkSettings(MainActivity.this);
				}
			}).show();
		}
		//检测新版本
		Beta.checkUpgrade();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Landscape is requested again on every resume and configuration change, so the screen
		// stays in landscape.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	/**
	 * The currentFragment parameter holds the outgoing fragment and shadows the field; the field
	 * becomes the incoming one. Selecting the fragment already shown, or passing null, does
	 * nothing. A new fragment is added under its tag, and one already added is only shown again.
	 */
	private void switchFragment(Fragment currentFragment, Fragment toFragment, String toFragmentTag) {

		if (this.currentFragment == toFragment) {
			return;
		}
		this.currentFragment = toFragment;
		if (this.currentFragment == null) {
			return;
		}

		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		// The old fragment is hidden, not removed, so it keeps its state and findFragmentByTag can
		// return it later.
		if (!this.currentFragment.isAdded()) {
			if (currentFragment != null)
				fragmentTransaction.hide(currentFragment);
			fragmentTransaction.add(R.id.home_right, this.currentFragment, toFragmentTag).commit();

		} else {
			if (currentFragment != null)
				fragmentTransaction.hide(currentFragment);
			fragmentTransaction.show(this.currentFragment).commit();
		}
	}

	//请求左边列表资源
	private void requestLeftList() {
		HttpClient httpClient = new HttpClient();
		httpClient.setUrl("https://portal.example/Index/public1", "homepath");
		httpClient.setCallback(new HttpClient.Callback() {
			@Override
			public void onSuccess(String response) {
				Logger.json(response);
				// Parsing and binding run inside the HttpClient callback; the failure callback
				// binds nothing, so the menu stays empty.
				parseLeftList(response);

			}

			@Override
			public void onFailure(Exception e) {


			}
		});
	}

	//解析左边列表
	private void parseLeftList(String responseBody) {
		Gson gson = new Gson();
		try {
			// On malformed JSON the exception is caught before bindLeftList, so no adapter or
			// listeners are installed.
			leftListData = gson.fromJson(responseBody, LeftListBean.class);
			bindLeftList();
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
	}
	//绑定左边列表
	private void bindLeftList() {
		leftListAdapter = new LeftListAdapter(leftListData, this);
		leftList.setAdapter(leftListAdapter);
		leftList.setGroupIndicator(null);
		// Expanding one group collapses all others, so at most one group is open at a time.
		leftList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

			@Override
			public void onGroupExpand(int groupPosition) {
				int len = leftListAdapter.getGroupCount();
				for (int i = 0; i < len; i++) {
					if (groupPosition != i) {
						leftList.collapseGroup(i);
					}
				}
			}
		});

		leftList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
				leftListAdapter.setSelectedItem(-1, -1);
				if(homeSelected == true) {
					homePageText.setTextColor(0xff9b9b9b);
					homeSelected = false;
				}
				int count = leftListAdapter.getGroupCount();
				boolean handled = false;
				// The last group returns false and is left to the list's default click handling;
				// every other group is toggled here with animation and reports the click as
				// handled.
				if (count - 1 == groupPosition) {
					handled = false;
				} else {
					handled = true;
					if (leftList.isGroupExpanded(groupPosition)) {
						leftList.collapseGroupWithAnimation(groupPosition);
					} else {
						leftList.expandGroupWithAnimation(groupPosition);
						leftList.setSelection(groupPosition);
					}
				}
				return handled;
			}
		});

		leftList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
				if(homeSelected == true) {
					homePageText.setTextColor(0xff9b9b9b);
					homeSelected = false;
				}
				// Child row 0 stands for the group's own in_id, and later rows are offset by one:
				// childPosition=3 reads childs.get(2). Each in_id is also the fragment tag, so a repeat
				// click reuses the cached OptionsFragment.
				List<LeftListBean.DataBean.ChildBean> childs = leftListData.getData().get(groupPosition).getChild();

				if (childs != null) {
					if (childPosition != 0) {
						String tag = childs.get(childPosition - 1).getIn_id();
						if (fragmentManager.findFragmentByTag(tag) == null) {
							OptionsFragment fragment = new OptionsFragment();
							Bundle bundle = new Bundle();
							bundle.putString("in_id", tag);
							fragment.setArguments(bundle);
							switchFragment(currentFragment, fragment, tag);
						} else {
							switchFragment(currentFragment, fragmentManager.findFragmentByTag(tag), tag);
						}
					}
					if(childPosition==0){
						String tag=leftListData.getData().get(groupPosition).getIn_id();
						if (fragmentManager.findFragmentByTag(tag) == null) {
							OptionsFragment fragment = new OptionsFragment();
							Bundle bundle = new Bundle();
							bundle.putString("in_id", tag);
							fragment.setArguments(bundle);
							switchFragment(currentFragment, fragment, tag);
						} else {
							switchFragment(currentFragment, fragmentManager.findFragmentByTag(tag), tag);
						}
					}
				}
				// The highlight is stored even when the group has no child list and no fragment
				// switch took place.
				leftListAdapter.setSelectedItem(groupPosition, childPosition);
				leftListAdapter.notifyDataSetChanged();
				return true;
			}
		});

	}

	/**
	 * Time of the last back press that showed the exit toast; 0 until the first press.
	 */
	private long lastBackPressTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// A press 2000 ms or less after the toast exits; a later press only shows the toast
			// again and restarts the window.
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();
			} else {
				finish();
				System.exit(0);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
