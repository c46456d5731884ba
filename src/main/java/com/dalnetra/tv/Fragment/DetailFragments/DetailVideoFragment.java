/*
 * Displays a video card built from a HomeNewsBean.DataBean argument, with a background image and
 * three titles, and starts VideoPlayerActivity when the play button is tapped. bindData derives
 * videoUrl from the item's link, and PlayClickListener reads it later. The listener chooses by
 * network state: Wi-Fi plays directly, mobile data asks first, no connection offers network
 * settings, and any other state shows a toast.
 */
package com.dalnetra.tv.Fragment.DetailFragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dalnetra.tv.Activity.VideoPlayerActivity;
import com.dalnetra.tv.Bean.HomeNewsBean;
import com.dalnetra.tv.Fragment.base.BaseFragment;
import com.dalnetra.tv.R;
import com.dalnetra.tv.util.NetworkUtils;
import com.dalnetra.tv.view.TipDialog.AlertDialogBuilder;

/**
 * 用于加载视频Fragment
 */
public class DetailVideoFragment extends BaseFragment {


	private ImageView backgroundImage;
	private TextView title1;
	private TextView title2;
	private TextView title3;
	private ImageView playButton;
	/**
	 * Written by bindData and read by every play path; when it is empty, no "url" extra is sent.
	 */
	private String videoUrl;


	@Override
	public View createContent() {
		View view = View.inflate(getActivity(), R.layout.fragment_detail_video_layout, null);

		title1 = (TextView) view.findViewById(R.id.tv_detial_video_title1);

		title2 = (TextView) view.findViewById(R.id.tv_detial_video_title2);

		title3 = (TextView) view.findViewById(R.id.tv_detial_video_title3);

		backgroundImage = (ImageView) view.findViewById(R.id.iv_video_bg);

		playButton = (ImageView) view.findViewById(R.id.iv_video_play);


		return view;
	}

	@Override
	public void onActivityReady() {

		//获取bundle
		Bundle bundle = getArguments();

		int pos = bundle.getInt("pos", 0);

		//获取Bean类数据
		Object object = bundle.getSerializable("HomePageListItem");

		//界面数据显示
		bindData(object, pos);

	}

	/**
	 * Only a HomeNewsBean.DataBean fills the views and videoUrl; the play listener is attached in
	 * either case.
	 */
	private void bindData(Object object, int pos) {
		//HomePageListItem实例显示
		if (object instanceof HomeNewsBean.DataBean) {

			//把jsonBean传过来的数据强转成HomePageListItem（Bean类）类
			HomeNewsBean.DataBean dataBean = (HomeNewsBean.DataBean) object;
			//加载图片
			Glide.with(this).load(dataBean.getN_logo()).into(backgroundImage);
			//设置主标题
			title1.setText(dataBean.getIn_cn());
			//设置第二副标题
			title2.setText(dataBean.getN_title1());
			//设置第三副标题
			title3.setText(dataBean.getN_title2());
			String link = dataBean.getN_link();
			//链接中包含"http:"时，截取"http:"到"=="（没有"=="时到末尾）之间最后一个"/"之后的部分
			if (link.contains("http:")){

				String substring = link.substring(link.indexOf("http:"), (link.contains("==") ? link.indexOf("==") : link.length()));
				videoUrl = substring.substring(substring.lastIndexOf("/") + 1);

			}else
			{
				// A link with no "http:" is passed to the player unchanged.
				videoUrl=link;
			}

		}
		//处理点击事件
		playButton.setOnClickListener(new PlayClickListener());

	}

	private class PlayClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Computed first but consulted only after both the Wi-Fi and mobile checks have
			// failed.
			boolean connected = NetworkUtils.isNetworkConnected(activity);
			if (NetworkUtils.isWifiConnected(activity)) {
				Intent intent = new Intent(activity, VideoPlayerActivity.class);

				// An empty videoUrl starts the player with no "url" extra.
				if(!videoUrl.equals("")){
					intent.putExtra("url", videoUrl);
				}
				startActivity(intent);
				activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
			//判断是否是3G/4G网络
			else if (NetworkUtils.isMobileConnected(activity)) {

				// Final so the negative button's handler can reach and dismiss the dialog this
				// builder shows.
				final AlertDialogBuilder builder = new AlertDialogBuilder(activity);
				builder.setIcon(R.drawable.icon_tanchuang_wenhao)
						.setTitle("")
						.setMessage("当前使用的是4G网路,是否继续观看？")
						.setPositiveButton("是", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent intent = new Intent(activity, VideoPlayerActivity.class);
								if(!videoUrl.equals("")){
									intent.putExtra("url", videoUrl);
								}
								startActivity(intent);
								activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
							}
						})
						.setNegativeButton("否", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								builder.getDialog().dismiss();
							}
						})
						.show();
			}  else if (!connected) {
				// Reached only when neither Wi-Fi nor mobile data is connected and the general
				// check also reports no connection.
				final AlertDialogBuilder builder = new AlertDialogBuilder(activity);
				builder.setIcon(R.drawable.icon_tanchuang_tanhao)
						.setTitle("")
						.setMessage("网络未连接，请设置网络")
						.setPositiveButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								builder.getDialog().dismiss();
							}
						})
						.setNegativeButton("设置", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Opens the system network settings; this handler does not dismiss
								// the dialog itself.
								NetworkUtils.openNetworkSettings(activity);
							}
						})
						.show();
			}else {
				// Reached when a connection exists but it is neither Wi-Fi nor mobile data.
				Toast.makeText(activity, "下载速度可能过慢，请切换网络！", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
