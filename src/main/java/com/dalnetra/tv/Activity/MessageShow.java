/*
 * Lock-screen popup started by the push receiver. It shows the pushed title and message with the
 * local time it opened, formatted as HH:mm:ss. The window draws over the keyguard, turns the
 * screen on and uses the current wallpaper as its background. Only the cancel text closes it.
 */
package com.dalnetra.tv.Activity;

import android.app.WallpaperManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnetra.tv.R;
import com.zhy.autolayout.AutoLayoutActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MessageShow extends AutoLayoutActivity{

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // These window flags let the activity appear above the lock screen and wake the display.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        setContentView(R.layout.message_show);

        // Either extra may be absent; only MJpushReceiver is shown filling them.
        String title = getIntent().getStringExtra("title");
        String message = getIntent().getStringExtra("message");

        RelativeLayout rl_layout = (RelativeLayout) findViewById(R.id.rl_layout);
        TextView tv_message = (TextView) findViewById(R.id.tv_message);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        TextView tv_time = (TextView) findViewById(R.id.tv_time);
        TextView tv_cancel_btn = (TextView) findViewById(R.id.tv_cancel_btn);

        tv_message.setText(message);
        tv_title.setText(title);
        tv_time.setText(new SimpleDateFormat("HH:mm:ss").format(new Date(System.currentTimeMillis())));
        //适配: 将窗口背景设置为墙纸背景
        this.getWindow().setBackgroundDrawable(getWallpaperDrawable());

        // The no-op listener makes the layout consume taps, so touching the background does
        // nothing.
        rl_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {}
        });

        tv_cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageShow.this.finish();
            }
        });
    }
    /**获得当前桌面墙纸*/
    public Drawable getWallpaperDrawable() {
        return WallpaperManager.getInstance(this).getDrawable();
    }

}
