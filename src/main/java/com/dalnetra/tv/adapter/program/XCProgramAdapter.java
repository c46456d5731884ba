/*
 * Shows a list of episodes as RecyclerView rows with title and issue, highlighting the one at the
 * position last given to setSelectedPosition in blue and with the row's selected state. Clicks
 * reach the listener as the row's current adapter position and its bean. setSelectedPosition only
 * stores the value; rows change when they are next bound.
 */
package com.dalnetra.tv.adapter.program;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnetra.tv.R;
import com.dalnetra.tv.bean.XCBean;

import java.util.List;

/**
 * 全屏播放页的剧集列表, 正在播放的一集高亮
 */
public class XCProgramAdapter extends RecyclerView.Adapter<XCProgramAdapter.ProgramHolder> {
    private List<XCBean.ResponseDataBean.DataBean> programs;
    private LayoutInflater inflater;
    private OnItemClickListener listener;
    /**
     * NO_POSITION matches no bound position, so no row is highlighted until a position is set.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public XCProgramAdapter(List<XCBean.ResponseDataBean.DataBean> programs, Context context) {
        this.programs = programs;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The click handler reads this field when clicked, so a listener set after binding still
     * receives clicks.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public ProgramHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProgramHolder(inflater.inflate(R.layout.program_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ProgramHolder holder, int position) {
        XCBean.ResponseDataBean.DataBean program = programs.get(position);
        holder.titleText.setText(program.getTitle());
        holder.issueText.setText(program.getIssue());
        boolean selected = position == selectedPosition;
        holder.itemView.setSelected(selected);
        holder.titleText.setTextColor(selected ? 0xff1a96fd : Color.WHITE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is taken at click time rather than from the bound value, so items
                // moved since binding still report their own entry; NO_POSITION, during a removal,
                // skips the callback.
                int pos = holder.getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onItemClick(pos, programs.get(pos));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return programs == null ? 0 : programs.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, XCBean.ResponseDataBean.DataBean dataBean);
    }

    static class ProgramHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView issueText;

        ProgramHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tv_program_title);
            issueText = (TextView) itemView.findViewById(R.id.tv_program_issue);
        }
    }
}
