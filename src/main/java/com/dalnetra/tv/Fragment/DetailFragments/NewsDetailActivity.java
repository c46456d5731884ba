/*
 * Detail screen with a left pane that can be replaced and a fixed right pane, driven first by
 * intent extras and afterwards by EventBus messages. onCreate registers with EventBus, and
 * setupFragments builds both panes' URLs and bundles from the extras and adds both in one
 * transaction. Each later MessageEvent creates a left-pane fragment chosen by its tag and shows it
 * through switchFragment. For most tags that fragment is also recorded in history. Back, from the
 * key or the back icon, hides and drops the newest history entry, and finishes only when history
 * is empty. The cancel icon and cancel layout exit through DalneTraApplication.
 */
package com.dalnetra.tv.Fragment.DetailFragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dalnetra.tv.Bean.MessageEvent;
import com.dalnetra.tv.R;
import com.dalnetra.tv.DalneTraApplication;
import com.zhy.autolayout.AutoLayoutActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsDetailActivity extends AutoLayoutActivity implements View.OnClickListener{
	/**
	 * Last fragment passed to switchFragment, used to skip a repeat call with the same instance.
	 */
	Fragment currentFragment;
	
	private DetailListFragment newsFragment;
	private DetailVideoFragment videoFragment;
	private FragmentManager fragmentManager;
	private FragmentTransaction transaction;
	/**
	 * 返回的图标
	 */
	private ImageView backButton;
	/**
	 * 取消的图标
	 */
	private ImageView cancelButton;
	/**
	 * 取消布局
	 */
	private LinearLayout cancelLayout;
	/**
	 * context上下文
	 */
	private Context context = this;
	
	/**
	 * Left-pane URL built in setupFragments; it is only read there.
	 */
	String url;
	/**
	 * Int extra "TAG" that chooses the initial left fragment; it is separate from the String extra
	 * "tag" read inside setupFragments.
	 */
	private int tag;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/*设置全屏：实现沉浸式状态栏*/
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		DalneTraApplication.getInstance().addActivity(this);
		setContentView(R.layout.fragment_detail_layout);
		// context is this activity, so this registers the activity itself; onDestroy unregisters
		// it.
		EventBus.getDefault().register(context);
		setupFragments();
		initViews();
		// history is created after setupFragments, so the initial left fragment is never in it.
		// Back on the first screen therefore finishes at once.
		history = new ArrayList<Fragment>();
	}
	private void setupFragments(){
		int pos = getIntent().getIntExtra("position", 0);
		int detailType = getIntent().getIntExtra("nvg_t",1);
		String n_id = getIntent().getStringExtra("n_id");
		String k_id = getIntent().getStringExtra("k_id");
		String pid = getIntent().getStringExtra("pid");
		String tag = getIntent().getStringExtra("tag");
		this.tag = getIntent().getIntExtra("TAG",0);
		fragmentManager = getSupportFragmentManager();
		DetailRightFragment rightFragment = new DetailRightFragment();
		newsFragment = new DetailListFragment();
		videoFragment = new DetailVideoFragment();
		transaction = fragmentManager.beginTransaction();
		int currentChildPos = getIntent().getIntExtra("currentChildPos",0);
		Bundle bundle = new Bundle();
		// With a pid, an empty n_id becomes "0"; without a pid, n_id is used as given. A missing
		// k_id becomes "0" in both cases. Example: n_id "", k_id null and pid "7" give
		// n_id=0&k_id=0&pid=7.
		if (pid!=null){
			if (n_id.equals("")){
				n_id = "0";
			}
			if (k_id==null){
				k_id = "0";
			}
			url = "https://media.example/Newsinfo/index?n_id="+n_id+"&k_id="+k_id+"&pid="+pid;
		}
		else {
			if (k_id==null){
				k_id = "0";
			}
			url = "https://media.example/Newsinfo/index?n_id="+n_id+"&k_id="+k_id;
		}
		bundle.putString("path", url);
		bundle.putString("n_id",n_id);
		// The same bundle is reused for cases 0 and 1 below, which add a type int and set the
		// bundle on newsFragment again.
		bundle.putSerializable("object", getIntent().getSerializableExtra("object"));
		bundle.putInt("childPos", currentChildPos);
		if(tag!=null){
			bundle.putString("tag",tag);
		}
		newsFragment.setArguments(bundle);
		Bundle rightBundle = new Bundle();
		String rightUrl = "https://media.example/Newsinfo/right?n_id="+n_id+"&nvg_t="
				+detailType+"&k_id="+k_id;
		rightBundle.putString("path", rightUrl);
		rightFragment.setArguments(rightBundle);
		Bundle videoBundle = new Bundle();
		videoBundle.putSerializable("HomePageListItem",getIntent().getSerializableExtra("HomePageListItem"));
		videoBundle.putInt("pos",pos);
		// this.tag picks the left pane: 0 and 1 add newsFragment with type 0 or 1, 2 adds
		// videoFragment with videoBundle, and 3 adds newsFragment with a fresh type-9 bundle. Any
		// other value adds only the right pane.
		switch (this.tag){
			case 0:
				bundle.putInt("type",0);
				newsFragment.setArguments(bundle);
				transaction.add(R.id.rv_left_layout,newsFragment,"leftFragmentNewsAndList");
				lastFragment = newsFragment;
				break;
			case 1:
				bundle.putInt("type",1);
				newsFragment.setArguments(bundle);
				transaction.add(R.id.rv_left_layout,newsFragment,"leftFragmentNewsAndList");
				lastFragment = newsFragment;
				break;
			case 2:
				videoFragment.setArguments(videoBundle);
				transaction.add(R.id.rv_left_layout,videoFragment,"leftFragmentVideo");
				lastFragment = videoFragment;
				break;
			case 3:
				String pidInfoPath = "https://media.example/Newsinfo/getKeyPtp?pid=n_pid&&type=n_type&&k_id=k_Kid";
				pidInfoPath = pidInfoPath.replace("n_pid",pid);
				String newsPath = pidInfoPath.replace("n_type", "456").replace("k_Kid", k_id);
				bundle = new Bundle();
				bundle.putString("path",newsPath);
				bundle.putInt("type",9);
				newsFragment.setArguments(bundle);
				transaction.add(R.id.rv_left_layout,newsFragment,"leftFragmentNewsAndList");
				break;
		}
		// Both panes go into one transaction that is committed once, so they appear together.
		transaction.add(R.id.rl_right_layout, rightFragment, "RightFragment");
		transaction.commit();
	}
	
	/**
	 * 切换Fragment
	 * @param to
	 * @param id
	 */
	public void switchFragment(Fragment to,int id,Bundle bundle) {
        // Nothing happens when to is already current. onEvent always passes a new instance, so
        // from there the check always passes. An already added fragment is shown again instead of
        // added, but its arguments are still replaced first.
        if(currentFragment!=to){
            currentFragment = to;
            to.setArguments(bundle);
            FragmentTransaction tran=fragmentManager.beginTransaction();
            // Nothing hides the previous left fragment; it stays added in the same container,
            // under the new one.
            if(!to.isAdded()){
                tran.add(id,to).commit();
            }else{
                tran.show(to).commit();
            }
        }
    }
	
    //隐藏
	public void hideFragment(Fragment from){
    	// This only hides the fragment; it stays added to the manager with its views and state.
    	fragmentManager.beginTransaction()
    	.hide(from)
    	.commit();
    }
	/**
	 * 初始化View
	 */
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.iv_back_btn);
		cancelButton = (ImageView) findViewById(R.id.iv_cancle_btn);
		cancelLayout = (LinearLayout) findViewById(R.id.ll_cancle_btn_layout);
		backButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		cancelLayout.setOnClickListener(this);
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)  //使用eventbus接收消息,显示模式为MAIN
	public void onEvent(MessageEvent messageEvent) {
		// Tags 0 and 4 open a DetailListFragment, and tags 2, 3, 7, 8 and 9 open a
		// DetailExpandableFragment; each passes its tag as type. Tags 5 and 6 only toast the save
		// result posted by ImageDetailFragment. Tags 10 and 11 take a ready path from getN_id and
		// use type 8 or 9.
		if(messageEvent.getTag() == 0){
			String newsPath = "https://media.example/Newsinfo/index?n_id="+messageEvent.getN_id();
			Bundle bundle = new Bundle();
			bundle.putString("path", newsPath);
			bundle.putInt("type", messageEvent.getTag());
			DetailListFragment newsFragment = new DetailListFragment();
			switchFragment(newsFragment, R.id.rv_left_layout, bundle);
			lastFragment = newsFragment;
		}
		else if(messageEvent.getTag() == 2){
			// Tag 2 builds its k_id from getIn_id, while tags 3, 4 and 8 take their k_id value
			// from getN_id.
			String newsPath = "https://media.example/Dates/index?k_id="+messageEvent.getIn_id();
			Bundle bundle = new Bundle();
			bundle.putString("path", newsPath);
			bundle.putInt("type",messageEvent.getTag());
			DetailExpandableFragment expandableFragment = new DetailExpandableFragment();
			switchFragment(expandableFragment,R.id.rv_left_layout,bundle);
			lastFragment = expandableFragment;
		}
		else if(messageEvent.getTag() == 3){
			String newsPath = "https://media.example/investco/index?k_id="+messageEvent.getN_id();
			Bundle bundle = new Bundle();
			bundle.putString("path", newsPath);
			bundle.putInt("type",messageEvent.getTag());
			DetailExpandableFragment expandableFragment = new DetailExpandableFragment();
			switchFragment(expandableFragment,R.id.rv_left_layout,bundle);
			lastFragment = expandableFragment;
		}
		else if(messageEvent.getTag() == 4){
			String newsPath = "https://media.example/Newsall/index?k_id="+messageEvent.getN_id();
			Bundle bundle = new Bundle();
			bundle.putString("path", newsPath);
			bundle.putInt("type", messageEvent.getTag());
			DetailListFragment newsFragment = new DetailListFragment();
			switchFragment(newsFragment, R.id.rv_left_layout, bundle);
			lastFragment = newsFragment;
		}
		else if(messageEvent.getTag() == 5){
			Toast.makeText(context, "图片保存成功："+messageEvent.getN_id(), Toast.LENGTH_SHORT).show();
			return;
		}
		else if(messageEvent.getTag() == 6){
			Toast.makeText(context, "图片保存失败："+"", Toast.LENGTH_SHORT).show();
			return;
		}
		else if(messageEvent.getTag() == 7){
			String newsPath = "https://media.example/investco/getinvesto?ic_kid="+messageEvent.getN_id()+"&k_id="+messageEvent.getIn_id();
			Bundle bundle = new Bundle();
			bundle.putString("path", newsPath);
			bundle.putInt("type",messageEvent.getTag());
			DetailExpandableFragment expandableFragment = new DetailExpandableFragment();
			switchFragment(expandableFragment,R.id.rv_left_layout,bundle);
			lastFragment = expandableFragment;
		}
		else if(messageEvent.getTag() == 8){
			String newsPath = "https://media.example/Newsinfo/getKeyInfo?k_id="+messageEvent.getN_id();
			Bundle bundle = new Bundle();
			bundle.putString("path", newsPath);
			bundle.putInt("type",messageEvent.getTag());
			DetailExpandableFragment expandableFragment = new DetailExpandableFragment();
			switchFragment(expandableFragment,R.id.rv_left_layout,bundle);
			lastFragment = expandableFragment;
		}
		else if(messageEvent.getTag() == 9){
			String pidInfoPath = "https://media.example/Newsinfo/getKeyPtp?pid=n_pid&&type=n_type&&k_id=k_Kid";
			// Each placeholder is replaced in turn. Example: N_id "5", In_id "2" and K_id "8" give
			// pid=5&&type=2&&k_id=8.
			pidInfoPath = pidInfoPath.replace("n_pid",messageEvent.getN_id());
			String newsPath = pidInfoPath.replace("n_type", messageEvent.getIn_id()).replace("k_Kid", messageEvent.getK_id());
			Bundle bundle = new Bundle();
			bundle.putString("path", newsPath);
			bundle.putInt("type",messageEvent.getTag());
			DetailExpandableFragment expandableFragment = new DetailExpandableFragment();
			switchFragment(expandableFragment,R.id.rv_left_layout,bundle);
			lastFragment = expandableFragment;
					}
		else if (messageEvent.getTag() == 10){
			String keyInfoPath = messageEvent.getN_id();
			Bundle bundle = new Bundle();
			bundle.putString("path",keyInfoPath);
			bundle.putInt("type",8);
			DetailExpandableFragment detailExpandableFragment = new DetailExpandableFragment();
			switchFragment(detailExpandableFragment,R.id.rv_left_layout,bundle);
			lastFragment = detailExpandableFragment;
			// Returning here leaves history and afterHandlerHistorySize unchanged for tags 10 and
			// 11.
			return;
		}
		else if (messageEvent.getTag() == 11){
			String keyPtpPath = messageEvent.getN_id();
			Bundle bundle = new Bundle();
			bundle.putString("path",keyPtpPath);
			bundle.putInt("type",9);
			DetailExpandableFragment detailExpandableFragment = new DetailExpandableFragment();
			switchFragment(detailExpandableFragment,R.id.rv_left_layout,bundle);
			lastFragment = detailExpandableFragment;
			return;
		}
		// Every tag except 5, 6, 10 and 11 reaches this point and appends lastFragment.
		history.add(lastFragment);
		// afterHandlerHistorySize mirrors history.size() after every change, and Back reads this
		// field rather than the list.
		afterHandlerHistorySize = history.size();
	}
	private List<Fragment> history;
	private int afterHandlerHistorySize;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always returns true, so the default handling never runs for it.
		boolean handled = true;
		switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                // Example: after two events history holds [A, B] with size 2. Back hides B and
                // removes it, leaving size 1; the next Back hides A, and with size 0 the third
                // Back finishes the activity.
                if (afterHandlerHistorySize<=0){
                    //返回到了activity的还是列表的fragment
                    finish();
                    overridePendingTransition(R.anim.in_from_left,R.anim.out_to_right);
                }
                //这里的顺序很关键，将隐藏的fragment显示和将被隐藏的fragment移除的顺序不能反了
                else {
                    // The hidden fragment stays added to the manager; only its history entry is
                    // removed.
                    hideFragment(history.get(afterHandlerHistorySize - 1));//先隐藏掉要显示的fragment
                    history.remove(afterHandlerHistorySize - 1);//再将显示的fragment从历史记录中移除
                    afterHandlerHistorySize = history.size();
                }
                handled = true;
                break;
            default:
                handled = super.onKeyDown(keyCode,event);
		}
		return handled;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//返回的点击事件
		case R.id.iv_back_btn:
			if (afterHandlerHistorySize<=0){
				//返回到了activity的还是列表的fragment
				finish();
				overridePendingTransition(R.anim.in_from_left,R.anim.out_to_right);
			}
			else {
				hideFragment(history.get(afterHandlerHistorySize-1));//先隐藏掉要显示的fragment
				history.remove(afterHandlerHistorySize-1);//再将显示的fragment从历史记录中移除
				afterHandlerHistorySize = history.size();
			}
			break;
			//统一的取消的图标
		case R.id.iv_cancle_btn:
			// This exits through the application object rather than finish(), then applies the
			// same slide animation.
			DalneTraApplication.getInstance().exit();
			overridePendingTransition(R.anim.in_from_left,R.anim.out_to_right);
			break;
			//统一的取消布局
		case R.id.ll_cancle_btn_layout:
			DalneTraApplication.getInstance().exit();
			overridePendingTransition(R.anim.in_from_left,R.anim.out_to_right);
			break;
		default:
			break;
		}
	}
	/**
	 * The left fragment most recently placed by setupFragments or onEvent; onEvent appends it to
	 * history.
	 */
	private Fragment lastFragment;
	@Override
	protected void onDestroy() {	
		super.onDestroy();		
		EventBus.getDefault().unregister(this);
	}
	
}
