/*
 * Shows each summary's content text as one title row in a RecyclerView, using a single view type
 * and treating a null list as empty.
 */
package com.dalnetra.tv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnetra.tv.Bean.DetaileLeftInfo;
import com.dalnetra.tv.R;

import java.util.List;

public class SummaryAdapter extends RecyclerView.Adapter {
    private List<DetaileLeftInfo.DataBean.SummaryBean> summaries;
    private Context context;

    public SummaryAdapter(List<DetaileLeftInfo.DataBean.SummaryBean> summaries, Context context) {
        this.summaries = summaries;
        this.context = context;
    }

    /**
     * Every row uses the same title layout, whatever viewType is.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_left_content_title1, parent, false));
    }

    /**
     * The cast holds because onCreateViewHolder only creates TitleViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TitleViewHolder) holder).titleView.setText(summaries.get(position).getContent());
    }

    /**
     * Ids are just positions, so an item's id changes whenever rows are inserted or removed before
     * it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return summaries == null ? 0 : summaries.size();
    }

    /**
     * 大标题的适配器的布局
     */
    class TitleViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.detail_title_title_tv);
        }
    }
}
