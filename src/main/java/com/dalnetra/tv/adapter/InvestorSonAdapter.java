/*
 * Lists the investors of one group, each row showing two text values taken from the entry's
 * getBasic() data. Each row's position is stored as its view tag, and the adapter itself acts as
 * the click handler, passing that position to the InvestorSonItemListener. InvestorAdapter creates
 * one of these per group and relays the positions to its own listener together with the group's
 * position.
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

public class InvestorSonAdapter extends RecyclerView.Adapter implements View.OnClickListener, View.OnLongClickListener {
    Context context;
    List<DetaileRightInfo.DataBean.InvestBean> investors;
    private InvestorSonItemListener listener;

    public InvestorSonAdapter(List<DetaileRightInfo.DataBean.InvestBean> investors, Context context) {
        this.investors = investors;
        this.context = context;
    }

    public void setListener(InvestorSonItemListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so full width and content height are set explicitly on the next
        // line.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_right_public_investor_son_list_item, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return new InvestorSonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Rewritten on every bind so the shared onClick reads the position the recycled row now
        // shows.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
        holder.itemView.setOnLongClickListener(this);
        ((InvestorSonViewHolder) holder).info.setText(investors.get(position).getBasic().getK_en());
        ((InvestorSonViewHolder) holder).name.setText(investors.get(position).getBasic().getK_cn());
    }

    @Override
    public int getItemCount() {
        // A null group is treated as empty, giving a nested list with no rows.
        return investors == null ? 0 : investors.size();
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The position is counted within this group only; InvestorAdapter adds the outer row.
            // Example: the first investor of any group reports 0 here.
            listener.onItemClick((int) v.getTag(), v);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (listener != null) {
            // Returns the listener's answer, or false when no listener is set.
            return listener.onItemLongClick((int) v.getTag());
        }
        return false;
    }

    public interface InvestorSonItemListener {
        void onItemClick(int position, View view);

        boolean onItemLongClick(int position);
    }

    class InvestorSonViewHolder extends RecyclerView.ViewHolder {
        public TextView info;
        public TextView name;

        public InvestorSonViewHolder(View itemView) {
            super(itemView);
            info = (TextView) itemView.findViewById(R.id.tv_investor_info);
            name = (TextView) itemView.findViewById(R.id.tv_investor_name);
        }

    }

}
