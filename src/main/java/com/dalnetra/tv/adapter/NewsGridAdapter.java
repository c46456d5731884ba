/*
 * Drives a grid of news cells with the same layout and fields as the news list: image, bold title,
 * subtitle, label, play icon and date. Cells are recycled through a holder kept in the view tag,
 * and getView refills every field from the item at that position. addNews and clearNews edit the
 * shared list in place without notifying, so the caller has to trigger the redraw. formatDate
 * reduces a seconds timestamp string to yyyy-MM-dd.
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

public class NewsGridAdapter extends BaseAdapter {

    private List<HomeNewsBean.DataBean> newsList;
    private LayoutInflater inflater;
    private Context context;

    public NewsGridAdapter(List<HomeNewsBean.DataBean> newsList, Context context) {
        this.newsList = newsList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list gives 0, so the grid shows nothing instead of failing.
        if (newsList == null) {
            return 0;
        } else {
            return newsList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return newsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsGridViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.xc_listview_items, parent, false);
            holder = new NewsGridViewHolder(convertView);
            // Applied once to each newly inflated cell; reused cells already went through it.
            com.zhy.autolayout.utils.AutoUtils.auto(convertView);
            convertView.setTag(holder);
        } else {
            holder = (NewsGridViewHolder) convertView.getTag();
        }

        Glide.with(context).load(newsList.get(position).getN_logo())
                .into(holder.gridImage);
        // Unlike the news list adapter, a null first title shows "数据缺失" in every mode, not only in
        // test mode.
        holder.title.setText(newsList.get(position).getN_title1() == null ? "数据缺失" : newsList.get(position).getN_title1());
        holder.title.setTypeface(DalneTraApplication.BOLD);
        if(!TextUtils.isEmpty(newsList.get(position).getN_title2())){
            holder.subtitle.setText(newsList.get(position).getN_title2());
        }
        // An nvg_t equal to 1 hides the play icon; every other value, 0 included, shows it. Both
        // branches are set, so reused cells stay correct.
        if (newsList.get(position).getNvg_t()!=1) {
            holder.playIcon.setVisibility(View.VISIBLE);
        }else {
            holder.playIcon.setVisibility(View.GONE);
        }
        // The final subtitle and label are set here, replacing the subtitle set just above. Test
        // mode puts "数据缺失" in place of null fields, and normal mode leaves them empty.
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

        // The substring keeps only "yyyy-MM-dd", so hours, minutes and seconds are formatted and
        // then dropped. The day uses the device's default time zone, so one timestamp can show
        // different dates in different zones.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Throws NumberFormatException for empty, decimal or out-of-int-range strings. The value
        // is in seconds, and multiplying by 1000L promotes to long, so "1000" becomes 1,000,000
        // ms.
        int needDate = Integer.parseInt(time);
        Date nDate = new Date(needDate * 1000L);
        String date = sdf.format(nDate);
        return date.substring(0,10);
    }
    //清除数据
    public void clearNews() {
        this.newsList.clear();

    }
    public void addNews(List<HomeNewsBean.DataBean> moreNews) {
        // Appends in arrival order and keeps duplicates as they are.
        this.newsList.addAll(moreNews);
    }

    class NewsGridViewHolder {
        private ImageView playIcon;
        private ImageView gridImage;
        private TextView subtitle;
        private TextView title;
        private TextView label;
        private TextView timeText;

        public NewsGridViewHolder(View itemView) {
            this.gridImage = (ImageView) itemView.findViewById(R.id.iv_grid);
            this.subtitle = (TextView) itemView.findViewById(R.id.subhead);
            this.title = (TextView) itemView.findViewById(R.id.title);
            this.label = (TextView) itemView.findViewById(R.id.label);
            this.timeText = (TextView) itemView.findViewById(R.id.titme);
            this.playIcon = (ImageView) itemView.findViewById(R.id.iv_play);
        }
    }

}
