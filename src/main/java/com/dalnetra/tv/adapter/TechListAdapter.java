/*
 * Binds tech entries to single-text RecyclerView rows and relays row clicks to a
 * TechItemClickListener by position. On each bind the position goes into the view tag and into the
 * holder, and the adapter becomes the row's click listener. onClick reads the tag, so the listener
 * receives the row index and the clicked view. Nothing happens on click until a listener is
 * registered.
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

public class TechListAdapter extends RecyclerView.Adapter implements View.OnClickListener, View.OnLongClickListener {
    List<DetaileRightInfo.DataBean.TechBean> techList;
    Context context;

    //声明自定义的监听接口
    private TechItemClickListener listener;
    public TechListAdapter(List<DetaileRightInfo.DataBean.TechBean> techList, Context context) {
        this.techList = techList;
        this.context = context;
    }

    //声明自定义的监听接口的set方法
    public void setOnItemClickListener(TechItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null parent loses the layout's root params, hence the explicit match-parent width set
        // right after.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_right_public_tech_list_item, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new TechViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
        holder.itemView.setOnLongClickListener(this);

        TechViewHolder myViewHolder = (TechViewHolder) holder;
        myViewHolder.position = position;
        // getT_cn is called on the element directly, so a null entry at this position throws.
        myViewHolder.infoText.setText(techList.get(position).getT_cn());

    }

    @Override
    public int getItemCount() {
        return techList == null ? 0 : techList.size();
    }


    class TechViewHolder extends RecyclerView.ViewHolder {
        public int position;
        public TextView infoText;  //公司的一级行业分类信息

        public TechViewHolder(View itemView) {
            super(itemView);
            infoText = (TextView) itemView.findViewById(R.id.tv_tech_info);
        }
    }
    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The tag holds an Integer boxed from the bind position; it is unboxed back to int for
            // the callback.
            listener.onItemClick((Integer)v.getTag(),v);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (listener != null) {
            return listener.onItemLongClick((Integer)v.getTag());
        }
        return false;
    }

    //创建一个自定义的监听接口
    public interface TechItemClickListener {
        void onItemClick(int position,View view);
        boolean onItemLongClick(int position);
    }
}
