/*
 * Sets up the process when the app starts. attachBaseContext runs first and installs MultiDex and
 * Tinker. onCreate then loads three asset fonts into static Typefaces, configures the Youku
 * player, Logger, JPush and OkGo, sets up the Bugly Beta upgrade module with its listeners, and
 * starts Bugly last. When an upgrade strategy arrives, the listener opens UpgradeActivity; the
 * isTest flag only controls diagnostic toasts. A static instance, set in onCreate, is returned by
 * getInstance, and activities passed to addActivity are collected so that exit can finish them.
 */
package com.dalnetra.tv;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Environment;
import android.support.multidex.MultiDex;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.lzy.okgo.OkGo;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.upgrade.UpgradeListener;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;
import com.dalnetra.tv.Activity.MainActivity;
import com.dalnetra.tv.Activity.UpgradeActivity;
import com.youku.cloud.player.YoukuPlayerConfig;

import java.util.LinkedList;
import java.util.List;

public class DalneTraApplication extends Application {

    /**
     * Defaults to false; it is read only by the upgrade callbacks, which show their toasts just
     * when it is true.
     */
    public boolean isTest = false;
    public static final String CLIENT_ID_WITH_AD = "YOUR_YOUKU_CLIENT_ID";
    public static final String CLIENT_SECRET_WITH_AD = "YOUR_YOUKU_CLIENT_SECRET";

    /**
     * These are filled before super.onCreate; each stays null if its asset cannot be loaded, so
     * any code using them must handle null.
     */
    public static Typeface REGULAR;//细体
    public static Typeface BOLD;//粗体
    public static Typeface BEBAS;//数字体

    private List<Activity> mList = new LinkedList<Activity>();

    @Override
    public void onCreate() {

        // Each font has its own try block, so a missing or bad asset leaves only that Typeface
        // null and the other two still load.
        try {
            REGULAR = Typeface.createFromAsset(getAssets(),
                    "pingFangRegular.ttf");
        } catch (Exception e) {
            Logger.d("加载第三方字体失败。");
            REGULAR = null;
        }
        try {
            BOLD = Typeface.createFromAsset(getAssets(),
                    "PingFangBold.ttf");
        } catch (Exception e) {
            Logger.d("加载第三方字体失败。");
            BOLD = null;
        }
        try {
            BEBAS = Typeface.createFromAsset(getAssets(),
                    "BebasNeueBook.ttf");
        } catch (Exception e) {
            Logger.d("加载第三方字体失败。");
            BEBAS = null;
        }
        super.onCreate();
        // getInstance returns the running application from here on.
        instance = this;
        //关闭播放log日志
        YoukuPlayerConfig.setLog(false);
        //cid和sid
        YoukuPlayerConfig.setClientIdAndSecret(CLIENT_ID_WITH_AD, CLIENT_SECRET_WITH_AD);
        //初始化PlayerSDK
        YoukuPlayerConfig.onInitial(this);
        // 初始化Logger日志
        Logger.init().logLevel(LogLevel.NONE);
        // 初始化极光推送
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        //初始化OkGo
        OkGo.init(this);

        /* 自动初始化升级模块 */
        Beta.autoInit = true;
        /* 不自动检查升级，需要手动调用 */
        Beta.autoCheckUpgrade = false;
        //设置自动检查的时间
        Beta.initDelay = 5000;
        //设置大图标
        Beta.largeIconId = R.mipmap.ic_launcher;
        //设置小图标
        Beta.smallIconId = R.mipmap.ic_launcher;
        //设置更新弹窗默认展示的banner
        Beta.defaultBannerId = R.mipmap.ic_launcher;
        //设置sd卡的Download为更新资源保存目录
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Every Beta field and listener in this block is assigned before Bugly.init at the end of
        // onCreate, so they are all in place when the module starts.
        Beta.showInterruptedStrategy = true;
        //只允许在MainActivity上显示更新弹窗
        Beta.canShowUpgradeActs.add(MainActivity.class);
        //有新版本时打开升级页面
        Beta.upgradeListener = new UpgradeListener() {
            @Override
            public void onUpgrade(int ret, UpgradeInfo strategy, boolean isManual, boolean isSilence) {
                // The ternary logs null instead of throwing when no strategy is supplied.
                Logger.e("ret=" + ret + "+versionName=" + (strategy != null ? strategy.versionName : null));
                // A non-null strategy is treated as an available update and opens the upgrade
                // screen; a null strategy only leads to a toast when isTest is set.
                if (strategy != null) {

                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), UpgradeActivity.class);
                    // NEW_TASK is required because the activity is started from the application
                    // context, not from an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    if (isTest) {
                        Toast.makeText(DalneTraApplication.this, "没有更新", Toast.LENGTH_LONG).show();
                    }
                }
            }
        };
        //监听升级状态的回调
        Beta.upgradeStateListener = new UpgradeStateListener() {
            @Override
            public void onUpgrading(boolean isManual) {
                if (isTest) {
                    Toast.makeText(getApplicationContext(), "UPGRADE_CHECKING", Toast.LENGTH_SHORT).show();
                }
            }

            // Download completion triggers no action here.
            @Override
            public void onDownloadCompleted(boolean isManual) {

            }

            @Override
            public void onUpgradeSuccess(boolean isManual) {
                if (isTest) {
                    Toast.makeText(getApplicationContext(), "UPGRADE_SUCCESS", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onUpgradeFailed(boolean isManual) {
                if (isTest) {
                    Toast.makeText(getApplicationContext(), "UPGRADE_FAILED", Toast.LENGTH_SHORT).show();
                }
            }


            @Override
            public void onUpgradeNoVersion(boolean isManual) {
                if (isTest) {
                    Toast.makeText(getApplicationContext(), "UPGRADE_NO_VERSION", Toast.LENGTH_SHORT).show();
                }
            }

        };

        // Called after all the upgrade settings above so that it starts with them already
        // configured.
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

    }

    // 安装tinker
    @Override
    protected void attachBaseContext(Context base) {
        // Runs before onCreate; MultiDex is installed on the base context before Tinker, and both
        // are done before any onCreate setup runs.
        super.attachBaseContext(base);
        MultiDex.install(base);
        Beta.installTinker();
    }

    private static DalneTraApplication instance;

    /**
     * 单例 获取类的实例
     *
     * @return 类实例
     */
    public static synchronized DalneTraApplication getInstance() {
        // If this is called before onCreate has set instance, a new object is constructed here;
        // that object has not gone through onCreate.
        if (instance == null) {
            instance = new DalneTraApplication();
        }
        return instance;
    }

    /**
     * 添加到Activity容器中
     */
    public void addActivity(Activity activity) {
        // Activities are appended in call order; the same activity added twice appears twice in
        // the list.
        mList.add(activity);
    }

    /**
     * Finishes each non-null registered activity in insertion order; if one call throws, the loop
     * stops, the rest stay open, and the exception is only printed.
     */
    public void exit() {
        try {
            for (Activity activity : mList) {
                if (activity != null)
                    activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    @Override
    public void onLowMemory() {
        // After the default handling, asks the VM to run garbage collection.
        super.onLowMemory();
        // 低内存的时候执行
        System.gc();
    }
}
