/*
 * Shows a list of video cards, each filled from one video entry with a formatted date, two titles,
 * a period label and a thumbnail loaded by Glide. Each card's play button checks the network
 * before opening VideoPlayerActivity. On Wi-Fi it starts playback at once. On a mobile connection
 * it asks first through a dialog. With no connection it offers the network settings, and on any
 * other connection it only shows a toast. Both playback paths trim the entry's link in the same
 * way before passing it to the player.
 */
package com.dalnetra.tv.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dalnetra.tv.Activity.VideoPlayerActivity;
import com.dalnetra.tv.Bean.DetaileLeftInfo;
import com.dalnetra.tv.R;
import com.dalnetra.tv.util.DateUtils;
import com.dalnetra.tv.util.NetworkUtils;
import com.dalnetra.tv.view.TipDialog.AlertDialogBuilder;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter {

    public interface VideoItemListener {
        void onItemClick(int position);

        boolean onItemLongClick(int position);
    }

    /**
     * Backing list, kept as given rather than copied; getItemCount reads its size directly, so it
     * must not be null.
     */
    List<DetaileLeftInfo.DataBean.ContentBean.VideoBean> videos;
    /**
     * Used for Glide, the network checks, the dialogs and starting the player;
     * overridePendingTransition needs an Activity rather than a plain Context.
     */
    Activity activity;

    /**
     * Consulted by VideoViewHolder's click handlers, which do nothing while it is null.
     */
    private VideoItemListener listener;


    public VideoAdapter(List<DetaileLeftInfo.DataBean.ContentBean.VideoBean> videos, Activity activity) {
        this.videos = videos;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout's own root parameters are dropped; the next line
        // supplies a width that wraps the content and a height that fills the list.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xc_listview_videoitem, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return new VideoViewHolder(view);
    }

    /**
     * Fills the text fields and thumbnail from videos.get(position), then installs a fresh
     * play-button listener on every bind. Because that listener captures this bind's position, a
     * recycled holder opens the video it currently shows. This click listener replaces the one set
     * in the VideoViewHolder constructor.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((VideoViewHolder) holder).date.setText(DateUtils.formatDate(videos.get(position).getN_date()));
        ((VideoViewHolder) holder).firstTitle.setText(videos.get(position).getN_title1());
        ((VideoViewHolder) holder).ownTitle.setText(videos.get(position).getIn_cn());
        ((VideoViewHolder) holder).period.setText(videos.get(position).getN_title2());
        Glide.with(activity)
                .load(videos.get(position).getN_logo())
                .into(((VideoViewHolder) holder).thumbImage);

        ((VideoViewHolder) holder).playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 表示是否存在网络
                boolean isConnected = NetworkUtils.isNetworkConnected(activity);
                // Wi-Fi is tested first, so a device reporting both Wi-Fi and mobile data plays
                // without the mobile-data prompt.
                if (NetworkUtils.isWifiConnected(activity)) {
                    Intent intent = new Intent(activity, VideoPlayerActivity.class);
                    String videoLink = videos.get(position).getN_link();
                    if (videoLink.contains("http:")) {
                        videoLink = videoLink.substring(videoLink.indexOf("http:"), (videoLink.contains("==") ? videoLink.indexOf("==") : videoLink.length()));
                        videoLink = videoLink.substring(videoLink.lastIndexOf("/") + 1);
                    }
                    intent.putExtra("url", videoLink);
                    // The player receives the same fixed video name whichever entry was tapped.
                    intent.putExtra("video_name", "高科技");
                    activity.startActivity(intent);
                    // Called right after startActivity so the slide-in-from-right and
                    // slide-out-to-left animations apply to this launch.
                    activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                } else if (NetworkUtils.isMobileConnected(activity)) {

                    // Declared final so the negative button's callback can reach it and dismiss
                    // the dialog it built.
                    final AlertDialogBuilder dialog = new AlertDialogBuilder(activity);
                    dialog.setIcon(R.drawable.icon_tanchuang_wenhao).setTitle("提示")
                            .setMessage("当前使用的是4G网路,是否继续观看？")
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // Repeats the Wi-Fi path's trimming and launch once the user
                                    // confirms, so a change to one path has to be made in both.
                                    Intent intent = new Intent(activity, VideoPlayerActivity.class);
                                    String videoLink = videos.get(position).getN_link();
                                    if (videoLink.contains("http:")) {
                                        videoLink = videoLink.substring(videoLink.indexOf("http:"), (videoLink.contains("==") ? videoLink.indexOf("==") : videoLink.length()));
                                        videoLink = videoLink.substring(videoLink.lastIndexOf("/") + 1);
                                    }
                                    intent.putExtra("url", videoLink);
                                    intent.putExtra("video_name", "高科技");
                                    activity.startActivity(intent);
                                    activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                                }
                            })
                            .setNegativeButton("否", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    dialog.getDialog().dismiss();
                                }
                            }).show();
                } else if (!isConnected) {
                    // Reached only when neither Wi-Fi nor mobile is reported and
                    // isNetworkConnected also returns false. "取消" only dismisses the dialog, while
                    // "设置" hands off to the system network settings.
                    final AlertDialogBuilder dialog = new AlertDialogBuilder(activity);
                    dialog.setIcon(R.drawable.icon_tanchuang_tanhao).setTitle("提示")
                            .setMessage("网络未连接，请设置网络")
                            .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface,
                                                    int which) {
                                    dialog.getDialog().dismiss();
                                }
                            })
                            .setNegativeButton("设置", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    NetworkUtils.openNetworkSettings(activity);
                                }
                            }).show();
                } else {
                    // Reached when a connection exists that is neither Wi-Fi nor mobile.
                    Toast.makeText(activity, "下载速度可能过慢，请切换网络！", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Holds one card's views and forwards play-button clicks and long clicks to the adapter's
     * listener, along with its position field.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public TextView firstTitle;
        public ImageView thumbImage;
        public ImageView playButton;
        public LinearLayout container;
        public TextView date;
        public TextView period;
        public TextView ownTitle;

        public int position;

        public VideoViewHolder(View itemView) {
            super(itemView);
            thumbImage = (ImageView) itemView.findViewById(R.id.xc_video_image);
            container = (LinearLayout) itemView.findViewById(R.id.linearLayout2);
            playButton = (ImageView) itemView.findViewById(R.id.play_iv);
            firstTitle = (TextView) itemView.findViewById(R.id.xc_video_firstTitle);
            period = (TextView) itemView.findViewById(R.id.xc_video_period);
            ownTitle = (TextView) itemView.findViewById(R.id.xc_video_ownTitle);
            date = (TextView) itemView.findViewById(R.id.xc_video_date);
            // onBindViewHolder later replaces the click registration; only the long-click handler
            // set here stays in place.
            playButton.setOnClickListener(this);
            playButton.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(position);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (listener != null) {
                // Returning the listener's result lets it consume the long click; with no
                // listener, false reports it as not handled.
                return listener.onItemLongClick(position);
            }
            return false;
        }
    }


}
