/*
 * Sends the app's receiver broadcasts built with the push SDK's action names and extras, then
 * checks what came of them: log lines captured by ShadowLog, or the next activity recorded on the
 * application's shadow. keyguardLocked fakes the lock screen, notification and opened build the
 * two notification broadcasts, and each send idles the main looper so delivery finishes before the
 * assertions. Opened notifications are routed by the type in their JSON extra, and anything else
 * starts nothing.
 */
package com.dalnetra.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dalnetra.tv.Activity.MessageShow;
import com.dalnetra.tv.Activity.SplashActivity;
import com.dalnetra.tv.Fragment.DetailFragments.NewsDetailActivity;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import cn.jpush.android.api.JPushInterface;

/** The push receiver (MJpushReceiver in the manifest) sent the broadcasts the push SDK sends, and the lock-screen popup. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class PushReceiverTest {

    /**
     * Robolectric's application, where broadcasts are sent and every started activity is recorded.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void registrationAndCustomMessageAreLoggedOnly() {
        // Logging at the full level lets the receiver's Logger messages reach ShadowLog for
        // logged() to find.
        Logger.init().logLevel(LogLevel.FULL);
        send(JPushInterface.ACTION_REGISTRATION_ID, "cn.jpush.android.REGISTRATION_ID", "1a0018970a8f7d4b2c1");
        send(JPushInterface.ACTION_MESSAGE_RECEIVED, "cn.jpush.android.MESSAGE", "刷新频道", JPushInterface.EXTRA_EXTRA, "{}");
        assertTrue(logged("JPush用户注册成功"));
        assertTrue(logged("接受到推送下来的自定义消息"));
        // Neither broadcast may start a screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void notificationOpensThePopupOnlyWhileLocked() {
        keyguardLocked(false);
        notification("行业快讯", "澜芯科技发布第二代边缘AI芯片");
        // Unlocked, a received notification starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        keyguardLocked(true);
        notification("行业快讯", "澜芯科技发布第二代边缘AI芯片");
        // Locked, the same broadcast starts MessageShow with the notification's title and alert
        // text.
        Intent popup = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageShow.class.getName(), popup.getComponent().getClassName());
        assertEquals("行业快讯", popup.getStringExtra("title"));
        assertEquals("澜芯科技发布第二代边缘AI芯片", popup.getStringExtra("message"));
    }

    @Test
    public void popupShowsTitleMessageAndTimeAndCancelCloses() {
        keyguardLocked(true);
        notification("行业快讯", "澜芯科技发布第二代边缘AI芯片");
        // The popup is built from the very intent the receiver started.
        MessageShow popup = Robolectric.buildActivity(MessageShow.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("行业快讯", text(popup, R.id.tv_title));
        assertEquals("澜芯科技发布第二代边缘AI芯片", text(popup, R.id.tv_message));
        // The time is checked only for its shape, two digits each for hours, minutes and seconds.
        assertTrue(text(popup, R.id.tv_time).matches("\\d\\d:\\d\\d:\\d\\d"));
        popup.findViewById(R.id.tv_cancel_btn).performClick();
        assertTrue(popup.isFinishing());
    }

    @Test
    public void openedNewsNotificationShowsThatNews() throws Exception {
        // Called only for its side effect; the address isn't needed here.
        AppRun.server();
        // An open_news extra with n_id 8001 starts NewsDetailActivity, and the test then waits for
        // that news item's headline to appear.
        opened("{\"type\":\"open_news\",\"n_id\":8001,\"nvg_t\":1}");
        Intent news = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), news.getComponent().getClassName());
        final NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, news).setup().get();
        AppRun.until(() -> AppRun.texts(detail.getWindow().getDecorView()).contains("澜芯科技发布第二代边缘AI芯片"));
    }

    @Test
    public void openedApkNotificationOpensSplashWithThePushOtherTypesAndBadJsonNothing() {
        opened("{\"type\":\"open_apk\"}");
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // The splash intent carries the push's JSON extra and title unchanged.
        assertEquals("{\"type\":\"open_apk\"}", splash.getStringExtra(JPushInterface.EXTRA_EXTRA));
        assertEquals("行业快讯", splash.getStringExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE));

        opened("{\"type\":\"open_video\",\"n_id\":8003}");
        opened("open_news 8001");
        // A single null check covers both broadcasts, because any screen either one started would
        // still be queued.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** As the push SDK sends it: its action, the app's package as category, the push fields as extras. */
    private void send(String action, String... extras) {
        // The package category and setPackage keep delivery within this app.
        Intent intent = new Intent(action).addCategory(app.getPackageName()).setPackage(app.getPackageName());
        // Extras alternate key and value, so an odd count would throw on extras[i + 1].
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void notification(String title, String alert) {
        // An empty JSON object as the extra.
        send(JPushInterface.ACTION_NOTIFICATION_RECEIVED, JPushInterface.EXTRA_NOTIFICATION_TITLE, title,
                JPushInterface.EXTRA_ALERT, alert, JPushInterface.EXTRA_EXTRA, "{}");
    }

    private void opened(String extra) {
        send(JPushInterface.ACTION_NOTIFICATION_OPENED, JPushInterface.EXTRA_NOTIFICATION_TITLE, "行业快讯",
                JPushInterface.EXTRA_ALERT, "点击查看", JPushInterface.EXTRA_EXTRA, extra);
    }

    private void keyguardLocked(boolean locked) {
        KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        // Both shadow flags are set, so the receiver sees the same state whichever lock query it
        // makes.
        shadowOf(keyguard).setinRestrictedInputMode(locked);
        shadowOf(keyguard).setKeyguardLocked(locked);
    }

    private static boolean logged(String message) {
        // Matches a substring of any captured log message, whatever its tag or level.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains(message)) {
                return true;
            }
        }
        return false;
    }

    private static String text(MessageShow activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
