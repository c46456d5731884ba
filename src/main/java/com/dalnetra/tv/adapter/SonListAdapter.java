/*
 * Binds a list of son entries to RecyclerView rows that show a name and an info line, and turns
 * row clicks into position-based callbacks. Each bind writes the row's position into the view tag
 * and makes the adapter the row's click listener, so onClick reads the tag back and hands it, with
 * the view, to the SonItemClickListener given to setOnItemClickListener. With no listener set,
 * clicks do nothing.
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

public class SonListAdapter extends RecyclerView.Adapter implements View.OnClickListener, View.OnLongClickListener {
    List<DetaileRightInfo.DataBean.SonBean> sonList;
    Context context;

    //声明自定义的监听接口
    private SonItemClickListener listener;
    public SonListAdapter(List<DetaileRightInfo.DataBean.SonBean> sonList, Context context) {
        this.sonList = sonList;
        this.context = context;
    }

    //声明自定义的监听接口的set方法
    public void setOnItemClickListener(SonItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With no parent the layout's own root params are dropped, so full-width, wrap-height
        // params are supplied explicitly next.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_right_public_son_list_item, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new SonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rewritten on every bind, so a recycled view reused for row 7 reports 7, not the row it
        // showed earlier.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
        holder.itemView.setOnLongClickListener(this);
        SonViewHolder myViewHolder = (SonViewHolder) holder;
        // A null element shows empty text instead of throwing.
        myViewHolder.nameText.setText(sonList.get(position) == null ? "" : sonList.get(position).getK_cn());
        myViewHolder.infoText.setText(sonList.get(position) == null ? "" : sonList.get(position).getKinfo_one());

    }

    @Override
    public int getItemCount() {
        return sonList == null ? 0 : sonList.size();
    }


    class SonViewHolder extends RecyclerView.ViewHolder {
        public TextView infoText;  //公司的一级行业分类信息
        public TextView nameText;

        public SonViewHolder(View itemView) {
            super(itemView);
            infoText = (TextView) itemView.findViewById(R.id.tv_son_info);
            nameText = (TextView) itemView.findViewById(R.id.tv_son_name);
        }
    }
    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemClick((Integer)v.getTag(),v);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (listener != null) {
            // The listener's answer becomes the consumed flag; without a listener the long press
            // is reported unconsumed.
            return listener.onItemLongClick((Integer)v.getTag());
        }
        return false;
    }

    //创建一个自定义的监听接口
    public interface SonItemClickListener {
        void onItemClick(int position,View view);
        boolean onItemLongClick(int position);
    }
}
