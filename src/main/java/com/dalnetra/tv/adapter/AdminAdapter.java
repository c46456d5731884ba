/*
 * Lists administrators in full-width rows, each showing a title, a name and an English name from
 * one entry. Row clicks go through the adapter itself. The bound position is stored as the row
 * view's tag, and onClick reads it back and hands it, with the view, to the AdminItemListener set
 * through setListener.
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

public class AdminAdapter extends RecyclerView.Adapter implements View.OnClickListener, View.OnLongClickListener {
    Context context;
    List<DetaileRightInfo.DataBean.AdminBean> admins;
    /**
     * Read at click time, so it may be set before or after the rows are bound.
     */
    private AdminItemListener listener;

    public AdminAdapter(List<DetaileRightInfo.DataBean.AdminBean> admins, Context context) {
        this.admins = admins;
        this.context = context;
    }

    public void setListener(AdminItemListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the next line sets full width and content height explicitly.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_right_public_admin_list_item, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return new AdminViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The tag is how the shared onClick learns which row was tapped. It is rewritten on every
        // bind, so a recycled row reports its current position.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
        holder.itemView.setOnLongClickListener(this);
        ((AdminViewHolder) holder).position = position;
        ((AdminViewHolder) holder).jobTitle.setText(admins.get(position).getCe_title());
        ((AdminViewHolder) holder).name.setText(admins.get(position).getKid_p());
        ((AdminViewHolder) holder).enName.setText(admins.get(position).getK_en());
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return admins == null ? 0 : admins.size();
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The tag is cast back to int, which relies on onBindViewHolder having stored an
            // Integer on this view. Example: tapping the row bound at position 2 calls
            // onItemClick(2, thatRow).
            listener.onItemClick((int) v.getTag(), v);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (listener != null) {
            // Reads the same tag and returns the listener's answer; with no listener the long
            // click is reported as not handled.
            return listener.onItemLongClick((int) v.getTag());
        }
        return false;
    }

    public interface AdminItemListener {
        void onItemClick(int position, View view);

        boolean onItemLongClick(int position);
    }

    class AdminViewHolder extends RecyclerView.ViewHolder {
        public int position;
        public TextView jobTitle;
        public TextView name;
        public TextView enName;

        public AdminViewHolder(View itemView) {
            super(itemView);
            jobTitle = (TextView) itemView.findViewById(R.id.tv_admin_aad);
            enName = (TextView) itemView.findViewById(R.id.tv_admin_en_name);
            name = (TextView) itemView.findViewById(R.id.tv_admin_name);
        }

    }

}
