/*
 * Feeds a ListView with video episode rows: cover image, bold title, a "第 N 期" episode label, play
 * icon and release date. Rows reuse a holder stored in the convert view's tag, and each getView
 * refills it from the item at that position. The list is shared with the caller and changed in
 * place by addVideos and clearVideos, which leave the refresh to the caller. formatDate reduces a
 * seconds timestamp string to its date part.
 */
package com.dalnetra.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalnetra.tv.Bean.HomeXCBean;
import com.dalnetra.tv.R;
import com.dalnetra.tv.DalneTraApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class VideoListAdapter extends BaseAdapter {

    private List<HomeXCBean.DataBean> videos;
    private final LayoutInflater inflater;
    private Context context;

    public VideoListAdapter(List<HomeXCBean.DataBean> videos, Context context) {
        this.videos = videos;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return videos == null ? 0 : videos.size();
    }

    @Override
    public Object getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VideoViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.xc_listview_videoitem, parent, false);
            holder = new VideoViewHolder(convertView);
            // Applied only to newly inflated rows, once per view.
            com.zhy.autolayout.utils.AutoUtils.auto(convertView);
            convertView.setTag(holder);
        } else {
            holder = (VideoViewHolder) convertView.getTag();
        }

        Glide.with(context).load(videos.get(position).getVb_logo())
                .into(holder.coverImage);
        holder.title.setText(videos.get(position).getVb_title());
        holder.title.setTypeface(DalneTraApplication.BOLD);
        // vb_num is joined as is, so 12 gives "第 12 期".
        holder.periodText.setText("第 " + videos.get(position).getVb_num() + " 期");
        // The play icon appears only when the item has a link, and a null link hides it. Both
        // branches run, so recycled rows stay consistent.
        if(videos.get(position).getVb_link() == null){
            holder.playIcon.setVisibility(View.GONE);
        }else {
            holder.playIcon.setVisibility(View.VISIBLE);
        }
        String timeText = videos.get(position).getVb_date();
        if (timeText != null) {
            timeText=formatDate(timeText);
        }
        holder.dateText.setText(timeText);
        return convertView;
    }
    //格式化时间
    public static String formatDate(String time) {

        // The date and time are separated by a no-break space instead of a plain space. It falls
        // after the tenth character, so the returned yyyy-MM-dd matches the other adapters'
        // output.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd\u00A0HH:mm:ss");
        // A non-integer or out-of-range string throws NumberFormatException. Seconds are widened
        // to long milliseconds before the Date is built, so "0" gives 1970-01-01 in a UTC zone.
        int needDate = Integer.parseInt(time);
        Date nDate = new Date(needDate * 1000L);
        String date = sdf.format(nDate);
        return date.substring(0,10);
    }
    public void addVideos(List<HomeXCBean.DataBean> moreVideos) {
        // Appends after the existing items and throws if the adapter was created with a null list.
        this.videos.addAll(moreVideos);
    }
    //清除数据
    public void clearVideos() {
        this.videos.clear();
    }

    class VideoViewHolder {
        private ImageView coverImage;
        private TextView title;
        private TextView periodText;
        private ImageView playIcon;
        private TextView dateText;

        public VideoViewHolder(View itemView) {
            this.coverImage = (ImageView) itemView.findViewById(R.id.xc_video_image);
            this.title = (TextView)itemView.findViewById(R.id.xc_video_firstTitle);
            this.periodText = (TextView)itemView.findViewById(R.id.xc_video_period);
            this.playIcon = (ImageView)itemView.findViewById(R.id.play_iv);
            this.dateText = (TextView) itemView.findViewById(R.id.xc_video_date);
        }
    }
}
