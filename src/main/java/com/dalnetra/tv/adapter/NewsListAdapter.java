/*
 * Backs a ListView of news items, each with a picture, bold title, subtitle, category label, play
 * icon and date. Row views are reused through a holder kept in the view tag, and every getView
 * call refills the fields from the DataBean at that position. addNews and clearNews change the
 * list in place without notifying, so notifyDataSetChanged has to follow for the ListView to
 * redraw. Dates come from formatDate, which turns a seconds-since-epoch string into a yyyy-MM-dd
 * day.
 */
package com.dalnetra.tv.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalnetra.tv.Bean.HomeNewsBean;
import com.dalnetra.tv.R;
import com.dalnetra.tv.DalneTraApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NewsListAdapter extends BaseAdapter {

    /**
     * Kept by reference, so the caller's list and this adapter see the same additions and clears.
     */
    private final List<HomeNewsBean.DataBean> newsList;
    private final LayoutInflater inflater;
    private Context context;


    public NewsListAdapter(List<HomeNewsBean.DataBean> newsList, Context context) {
        this.newsList = newsList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Throws if the adapter was built with a null list, even though getCount tolerates null.
     */
    public void clearNews() {
        this.newsList.clear();
    }

    @Override
    public int getCount() {
        return newsList == null ? 0 : newsList.size();
    }

    @Override
    public Object getItem(int position) {
        return newsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void addNews(List<HomeNewsBean.DataBean> moreNews) {
        this.newsList.addAll(moreNews);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.xc_listview_items, parent, false);
            holder = new NewsViewHolder(convertView);
            // Runs only on a freshly inflated row, once per view; recycled rows skip it.
            com.zhy.autolayout.utils.AutoUtils.auto(convertView);
            convertView.setTag(holder);
        } else {
            holder = (NewsViewHolder) convertView.getTag();
        }

        Glide.with(context).load(newsList.get(position).getN_logo())
                .into(holder.gridImage);
        holder.title.setText(newsList.get(position).getN_title1());
        holder.title.setTypeface(DalneTraApplication.BOLD);
        if(!TextUtils.isEmpty(newsList.get(position).getN_title2())){
            holder.subtitle.setText(newsList.get(position).getN_title2());
        }
        // Any nvg_t other than 1 shows the play icon, and 1 hides it. Both branches set
        // visibility, so a reused row never keeps the previous item's state.
        if (newsList.get(position).getNvg_t()!=1) {
            holder.playIcon.setVisibility(View.VISIBLE);
        }else {
            holder.playIcon.setVisibility(View.GONE);
        }
        // This block sets the final subtitle and label, overwriting the subtitle set above. In
        // test mode null fields show "数据缺失"; otherwise they show an empty string.
        if (DalneTraApplication.getInstance().isTest){
            holder.subtitle.setText(newsList.get(position).getN_title2() == null ? "数据缺失" : newsList.get(position).getN_title2());
            holder.label.setText(newsList.get(position).getIn_cn() == null ? "数据缺失" : newsList.get(position).getIn_cn());
        }else{
            holder.subtitle.setText(newsList.get(position).getN_title2() == null ? "" : newsList.get(position).getN_title2());
            holder.label.setText(newsList.get(position).getIn_cn() == null ? "" : newsList.get(position).getIn_cn());
        }
        String timeText = newsList.get(position).getN_date();
        if(timeText != null){
            timeText=formatDate(timeText);
        }
        holder.timeText.setText(timeText);
        return convertView;
    }
    //格式化时间
    public static String formatDate(String time) {

        // Only the first ten characters are kept, so the time part of the pattern never reaches
        // the result. The day follows the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The string must be a whole number of seconds within int range, or NumberFormatException
        // is thrown. Multiplying by 1000L widens to long, so "86400" becomes 86,400,000 ms, which
        // is 1970-01-02 in a UTC zone.
        int needDate = Integer.parseInt(time);
        Date nDate = new Date(needDate * 1000L);
        String date = sdf.format(nDate);
        return date.substring(0,10);
    }

    class NewsViewHolder {

        private ImageView gridImage;
        private ImageView playIcon;
        private TextView subtitle;
        private TextView title;
        private TextView label;
        private TextView timeText;

        public NewsViewHolder(View itemView) {
            this.gridImage = (ImageView) itemView.findViewById(R.id.iv_grid);
            this.playIcon = (ImageView) itemView.findViewById(R.id.iv_play);
            this.subtitle = (TextView) itemView.findViewById(R.id.subhead);
            this.title = (TextView) itemView.findViewById(R.id.title);
            this.label = (TextView) itemView.findViewById(R.id.label);
            this.timeText = (TextView) itemView.findViewById(R.id.titme);
        }
    }

}
