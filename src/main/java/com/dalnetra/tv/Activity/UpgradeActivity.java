/*
 * Shows a Bugly upgrade offer and drives its download. Each layout label's preset text gets a
 * suffix from Beta.getUpgradeInfo(): title, version, size in MB, formatted publish time and
 * feature notes. The start button's text follows the DownloadTask status through
 * updateDownloadButton. That method is called on creation, on each click and from the download
 * listener. The listener is registered in onCreate and unregistered in onDestroy, so progress
 * updates only reach this screen while it exists.
 */
package com.dalnetra.tv.Activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;
import com.dalnetra.tv.R;
import com.dalnetra.tv.util.DateUtils;

/**
 * 升级页面和流程
 * **/
public class UpgradeActivity extends FragmentActivity {

    private TextView tipView;
    private TextView titleView;
    private TextView versionView;
    private TextView sizeView;
    private TextView timeView;
    private TextView contentView;
    private TextView cancelButton;
    private TextView startButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_upgrade);

        tipView = this.findView(R.id.tv);

        // 升级信息
        titleView = this.findView(R.id.title);
        versionView = this.findView(R.id.version);
        sizeView = this.findView(R.id.size);
        timeView = this.findView(R.id.time);
        contentView = this.findView(R.id.content);

        cancelButton = this.findView(R.id.cancel);
        startButton = this.findView(R.id.start);

        /* 根据当前升级任务更新界面上的按钮状态 */
        DownloadTask task = Beta.getStrategyTask();
        // Sets the button for any task that already exists, for example "继续下载" for a paused
        // download.
        updateDownloadButton(task);

        tipView.setText(tipView.getText().toString());

        titleView.setText(titleView.getText().toString() + Beta.getUpgradeInfo().title);
        versionView.setText(versionView.getText().toString() + Beta.getUpgradeInfo().versionName);
        // Integer division truncates the byte count, so 5,500,000 bytes shows as 5MB.
        sizeView.setText(sizeView.getText().toString() + Beta.getUpgradeInfo().fileSize / 1024 / 1024 + "MB");
        timeView.setText(timeView.getText().toString()
            + DateUtils.formatTime(Beta.getUpgradeInfo().publishTime));
        contentView.setText(Beta.getUpgradeInfo().newFeature);

        /* 点击「开始下载/安装按钮」 */
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 开始下载，返回当前任务
                DownloadTask task = Beta.startDownload();

                // 更新当前按钮状态
                updateDownloadButton(task);

                // 正在下载时关闭页面
                if (task.getStatus() == DownloadTask.DOWNLOADING) {
                    UpgradeActivity.this.finish();
                }
            }
        });

        /* 点击「取消下载/关闭按钮」 */
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 取消下载并关闭页面
                Beta.cancelDownload();
                UpgradeActivity.this.finish();
            }
        });

        /* 注册一个APK下载回调 */
        Beta.registerDownloadListener(new DownloadListener() {
            @Override
            public void onReceive(DownloadTask task) {
                // 用于更新「下载/安装」按钮状态
                UpgradeActivity.this.updateDownloadButton(task);

                // 显示已下载的长度
                tipView.setText(task.getSavedLength() + "");
            }

            @Override
            public void onCompleted(DownloadTask task) {
                UpgradeActivity.this.updateDownloadButton(task);
                tipView.setText(task.getSavedLength() + "");
            }

            @Override
            public void onFailed(DownloadTask task, int code, String extMsg) {
                UpgradeActivity.this.updateDownloadButton(task);
                tipView.setText("failed");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is unregistered here so that it stops updating this activity's views after
        // it is destroyed.
        Beta.unregisterDownloadListener();
    }

    /**
     * 当前任务的「状态」映射到「按钮上」
     */
    public void updateDownloadButton(DownloadTask task) {
        // The default branch covers any other status and leaves the button text as it was.
        switch (task.getStatus()) {
            case DownloadTask.COMPLETE:
                startButton.setText("安装");
                break;
            case DownloadTask.DOWNLOADING:
                startButton.setText("暂停");
                break;
            case DownloadTask.PAUSED:
                startButton.setText("继续下载");
                break;
            case DownloadTask.FAILED:
            case DownloadTask.DELETED:
            case DownloadTask.INIT:
                startButton.setText("开始下载");
                break;
            default:
                break;
        }
    }

    /**
     * 按id查找控件并转换为所需类型
     */
    public <T extends View> T findView(int id) {
        // The unchecked cast lets callers assign to any View subtype; a wrong type fails at the
        // assignment.
        return (T) findViewById(id);
    }
}
