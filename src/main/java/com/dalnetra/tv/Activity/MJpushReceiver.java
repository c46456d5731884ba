/*
 * Handles JPush broadcasts, logging each one and branching on its action. A received notification
 * is shown as a full-screen MessageShow popup, but only while the device is locked. A tapped
 * notification has its extra JSON parsed. The "type" field then picks SplashActivity, which gets
 * the whole push bundle, or NewsDetailActivity, which gets the n_id and nvg_t values. Registration
 * and custom-message actions are only logged.
 */
package com.dalnetra.tv.Activity;

import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.orhanobut.logger.Logger;
import com.dalnetra.tv.Fragment.DetailFragments.NewsDetailActivity;

import org.json.JSONObject;

public class MJpushReceiver extends BroadcastReceiver {
	private NotificationManager notificationManager;
	String openApkType = "open_apk";
	String openNewsType = "open_news";
	@Override
	public void onReceive(Context context, Intent intent) {
		if(notificationManager == null) {
			notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		Bundle bundle = intent.getExtras();
		Logger.d("onReceive - " + intent.getAction() + ", extras: " + bundle.toString());

		// 收到注册成功的action
		if(JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			Logger.d("JPush用户注册成功");
		}
		// 收到自定义消息action
		else if(JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Logger.d("接受到推送下来的自定义消息");
		}
		// 收到通知action
		else if(JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			Logger.d("接受到推送下来的通知");
			// The title and alert text come from this same bundle; the popup is only started if
			// the keyguard is up.
			showNotification(context, bundle);
		}
		// 点击通知后打开targetActivity
		else if(JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			// 点击时跳转界面
			Logger.d("用户点击打开了通知");
			openNotificationTarget(context, bundle);
		} else {
			Logger.d("Unhandled intent - " + intent.getAction());
		}
	}

	/**
	 * 锁屏时显示通知内容
	 *
	 * @param context 上下文环境
	 * @param extras  附加参数
	 */
	private void showNotification(Context context, Bundle extras) {
		String title = extras.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
		Logger.d(" title : " + title);
		String message = extras.getString(JPushInterface.EXTRA_ALERT);
		Logger.d("message : " + message);
		String extrasStr = extras.getString(JPushInterface.EXTRA_EXTRA);
		Logger.d("extras : " + extrasStr);
		KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
		// When input is not restricted by the keyguard, nothing is shown from here; the extra JSON
		// is just logged.
		if(km.inKeyguardRestrictedInputMode()) {
			Intent popupIntent = new Intent(context, MessageShow.class);
			popupIntent.putExtra("title", title);
			popupIntent.putExtra("message", message);
			// NEW_TASK is required because a receiver's Context is not an Activity;
			// EXCLUDE_FROM_RECENTS keeps the popup out of the recent-apps list.
			popupIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			context.startActivity(popupIntent);

		} else {
			Logger.d("当前没有锁屏: " + extrasStr);
		}
	}


	/**
	 * Maps the push's extra JSON to a screen, for example {"type":"open_news","n_id":12,"nvg_t":3}
	 * opens NewsDetailActivity with n_id=12 and nvg_t=3; any other type value opens nothing.
	 */
	private void openNotificationTarget(Context context, Bundle extras) {
		String extrasStr = extras.getString(JPushInterface.EXTRA_EXTRA);
		String type;int n_id;int nvg_t;
		try {
			// A missing extra string (null) or malformed JSON throws here, and the catch below
			// ignores the tap; absent keys become "" or 0 through optString/optInt.
			JSONObject extrasJson = new JSONObject(extrasStr);
			 type = extrasJson.optString("type");
			n_id = extrasJson.optInt("n_id");
			 nvg_t = extrasJson.optInt("nvg_t");

		} catch(Exception e) {
			Logger.e(e, "Unexpected: extras is not a valid json");
			return;
		}
		Intent intent ;
		if(openApkType.equals(type)) {
			intent = new Intent(context, SplashActivity.class);
			// The full JPush bundle is forwarded, so the splash screen receives the original push
			// extras unchanged.
			intent.putExtras(extras);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} else if(openNewsType.equals(type)) {
			intent = new Intent(context, NewsDetailActivity.class);
			intent.putExtra("n_id", String.valueOf(n_id));
			intent.putExtra("nvg_t", nvg_t);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

}
