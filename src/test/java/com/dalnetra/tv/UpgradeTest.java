package com.dalnetra.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.support.v4.content.FileProvider;
import android.widget.TextView;

import com.dalnetra.tv.Activity.MainActivity;
import com.dalnetra.tv.Activity.UpgradeActivity;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.download.DownloadTask;
import com.tencent.tinker.loader.TinkerRuntimeException;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Scanner;
import java.util.TimeZone;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * The upgrade: the Bugly upgrade SDK is real; its server's part is played here. The strategy comes from
 * the stub server (/beta/strategy) and is handed to the SDK's own entry for a received strategy; the
 * package is downloaded by the SDK from the stub server's https listener and handed to the system's installer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class UpgradeTest {

    private final SSLSocketFactory defaultTls = HttpsURLConnection.getDefaultSSLSocketFactory();
    private final TimeZone defaultZone = TimeZone.getDefault();

    @After
    public void restore() {
        HttpsURLConnection.setDefaultSSLSocketFactory(defaultTls);
        TimeZone.setDefault(defaultZone);
    }

    @Test
    public void receivedStrategyOpensUpgradeScreenThatDownloadsAndInstalls() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        String server = AppRun.server();
        trustStubServer();
        Application app = RuntimeEnvironment.getApplication();
        // as on a device, the app's external files (Android/data/<package>) lie under the external storage root, where
        // the SDK's file provider paths look for the downloaded package
        ShadowEnvironment.setExternalStorageDirectory(app.getExternalFilesDir(null).toPath().resolve("../../..").normalize());
        initBeta(app);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(shadowOf(app).getNextStartedActivity());

        JSONObject strategy = new JSONObject(get(server + "/beta/strategy")).getJSONObject("data");
        receive(strategy);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(UpgradeActivity.class.getName(), intent.getComponent().getClassName());

        UpgradeActivity upgrade = Robolectric.buildActivity(UpgradeActivity.class, intent).setup().get();
        assertEquals(Arrays.asList("发现新版本", "标题：DalneTra TV 2.0", "版本：2.0", "包大小：5MB", "更新时间：2019-01-01 08:00",
                strategy.getString("newFeature"), "取消", "开始下载"), AppRun.texts(upgrade.getWindow().getDecorView()));
        upgrade.findViewById(R.id.start).performClick();
        assertEquals("暂停", text(upgrade, R.id.start));
        assertTrue(upgrade.isFinishing());
        AppRun.until(() -> Beta.getStrategyTask().getStatus() == DownloadTask.COMPLETE);
        assertEquals("安装", text(upgrade, R.id.start));
        assertEquals(strategy.getLong("fileSize"), Beta.getStrategyTask().getSaveFile().length());

        UpgradeActivity again = Robolectric.buildActivity(UpgradeActivity.class, intent).setup().get();
        assertEquals("安装", text(again, R.id.start));
        again.findViewById(R.id.start).performClick();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(FileProvider.getUriForFile(app, "com.dalnetra.tv.fileProvider", Beta.getStrategyTask().getSaveFile()),
                install.getData());
        again.findViewById(R.id.cancel).performClick();
        assertTrue(again.isFinishing());
    }

    /**
     * Bugly.init in DalneTraApplication.onCreate runs Beta.init, which stops at once here: Robolectric's pid is 0,
     * Bugly has no /proc/0/cmdline and names the process "0", not the package. Run for that process name, as
     * Bugly.init runs it: its hot-fix part then throws "tinkerApplication is null" (the app is no Tinker proxy
     * application), which Bugly.init catches and prints; the upgrade part is set up before it.
     */
    private static void initBeta(Application app) {
        Beta.initProcessName = String.valueOf(Process.myPid());
        try {
            Beta.init(app, false);
        } catch (TinkerRuntimeException e) {
            System.out.println("Beta.init: " + e.getMessage());
        }
    }

    /** What the SDK does with a strategy from its server (a manual check: MainActivity's Beta.checkUpgrade()). */
    private static void receive(JSONObject s) throws Exception {
        Beta.onUpgradeReceived(s.getString("title"), s.getInt("upgradeType"), s.getString("newFeature"),
                s.getLong("publishTime"), 0, s.getInt("versionCode"), s.getString("versionName"), s.getString("apkUrl"),
                s.getLong("fileSize"), s.getString("apkMd5"), "", 1, 0, 0L, s.getString("id"), true, false, 0, "", 0L);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The device trusts the stub server's certificate (stubs/data/stub-tls.p12). */
    private static void trustStubServer() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("stubs/data/stub-tls.p12")) {
            keys.load(in, "stubserver".toCharArray());
        }
        KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
        trusted.load(null, null);
        trusted.setCertificateEntry("stub", keys.getCertificate("stub"));
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trusted);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, tmf.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
    }

    private static String get(String url) throws Exception {
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    private static String text(UpgradeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
