/*
 * Shows investor groups as an outer list in which every row holds a nested vertical RecyclerView
 * of one group's investors. Each bind builds a new InvestorSonAdapter for that row's group. It
 * bridges the adapter's callbacks, so the InvestorItemListener receives both the group's position
 * and the investor's position within the group. The outer list has no click handling of its own;
 * all events come from the inner rows.
 */
package com.dalnetra.tv.adapter;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalnetra.tv.Bean.DetaileRightInfo;
import com.dalnetra.tv.R;

import java.util.List;

public class InvestorAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * Each inner list is one outer row's group, and its order is the order of the nested rows.
     */
    List<List<DetaileRightInfo.DataBean.InvestBean>> investorGroups;
    private InvestorItemListener listener;

    public InvestorAdapter(List<List<DetaileRightInfo.DataBean.InvestBean>> investorGroups, Context context) {
        this.investorGroups = investorGroups;
        this.context = context;
    }

    public void setListener(InvestorItemListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_right_public_investor_list_item, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return new InvestorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((InvestorViewHolder) holder).position = position;
        // Every bind creates a fresh vertical layout manager and child adapter for the row,
        // replacing whatever a recycled row showed before.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        final InvestorSonAdapter adapter = new InvestorSonAdapter(investorGroups.get(position), context);
        // The final outer position is captured so inner callbacks can name their group. Example:
        // tapping the third investor of the second group ends in onSubItemClick(1, 2, view).
        adapter.setListener(new InvestorSonAdapter.InvestorSonItemListener() {  // 适配器 Item 点击事件回调
            @Override
            public void onItemClick(int subPosition, View view) {
                com.orhanobut.logger.Logger.d("DetailtRight", "子投资者=" + subPosition);
                // Checked when the click happens, so a listener set after binding still receives
                // events.
                if (listener != null) {
                    listener.onSubItemClick(position, subPosition, view);
                }
            }

            @Override
            public boolean onItemLongClick(int subPosition) {
                if (listener != null) {
                    // Passes the listener's answer back to the inner adapter; false when no
                    // listener is set.
                    return listener.onSubItemLongClick(position, subPosition);
                }
                return false;
            }
        });
        ((InvestorViewHolder) holder).recyclerView.setLayoutManager(layoutManager);
        ((InvestorViewHolder) holder).recyclerView.setHasFixedSize(true);
        ((InvestorViewHolder) holder).recyclerView.setItemAnimator(new DefaultItemAnimator());
        ((InvestorViewHolder) holder).recyclerView.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        // A null group list is treated as empty.
        return investorGroups == null ? 0 : investorGroups.size();
    }

    public interface InvestorItemListener {
        void onSubItemClick(int position, int subPosition, View view);

        boolean onSubItemLongClick(int position, int subPosition);
    }

    class InvestorViewHolder extends RecyclerView.ViewHolder {
        public int position;
        public RecyclerView recyclerView;

        public InvestorViewHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.rv_investor_son_list);
        }

    }

}
