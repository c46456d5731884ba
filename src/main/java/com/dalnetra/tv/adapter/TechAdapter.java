/*
 * Lists project entries in full-width rows that each show one text value. Row clicks reach the
 * adapter itself. It reads the row position back from the view tag set during binding and forwards
 * it, with the view, to the TechItemListener registered through setListener.
 */
package com.dalnetra.tv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnetra.tv.Bean.DetaileRightInfo;
import com.dalnetra.tv.R;

import java.util.List;

public class TechAdapter extends RecyclerView.Adapter implements View.OnClickListener, View.OnLongClickListener {
    Context context;
    List<DetaileRightInfo.DataBean.ProjectBean> techs;
    private TechItemListener listener;

    public TechAdapter(List<DetaileRightInfo.DataBean.ProjectBean> techs, Context context) {
        this.techs = techs;
        this.context = context;
    }

    public void setListener(TechItemListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With no parent passed to inflate, the layout parameters are supplied on the next line:
        // full width, content height.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_right_public_tech_list_item, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return new TechViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Refreshed on every bind so a reused row's tag always matches the entry it shows.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
        holder.itemView.setOnLongClickListener(this);
        ((TechViewHolder) holder).position = position;
        ((TechViewHolder) holder).infoView.setText(techs.get(position).getPj_cn());
    }

    @Override
    public int getItemCount() {
        // Treats a null list as empty.
        return techs == null ? 0 : techs.size();
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The int cast relies on the Integer tag stored by onBindViewHolder. Example: tapping
            // the first row calls onItemClick(0, thatRow).
            listener.onItemClick((int) v.getTag(), v);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (listener != null) {
            // Hands back the listener's answer, or false when no listener is set.
            return listener.onItemLongClick((int) v.getTag());
        }
        return false;
    }

    public interface TechItemListener {
        void onItemClick(int position, View view);

        boolean onItemLongClick(int position);
    }

    class TechViewHolder extends RecyclerView.ViewHolder {
        public int position;
        public TextView infoView;

        public TechViewHolder(View itemView) {
            super(itemView);
            infoView = (TextView) itemView.findViewById(R.id.tv_tech_info);
        }
    }

}
