/*
 * Left menu of MainActivity. Each group is an industry; child 0 of a group stands for the group
 * itself and child n for child n-1 of the bean, so a group with a child list shows size()+1 rows.
 * setSelectedItem marks the clicked row, (-1, -1) clears it.
 */
package com.dalnetra.tv.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnetra.tv.Bean.LeftListBean;
import com.dalnetra.tv.R;
import com.dalnetra.tv.view.AnimatedExpandableListView;

import java.util.List;

public class LeftListAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
    private LayoutInflater inflater;
    /**
     * May be null; getGroupCount then returns 0, so the other methods, which dereference it
     * without checks, are not called.
     */
    private LeftListBean data;
    /**
     * One pair for the whole menu, so at most one child row is highlighted across all groups.
     */
    private int selectedGroup = -1;
    private int selectedChild = -1;

    public LeftListAdapter(LeftListBean data, Context context) {
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 记录选中的行, -1,-1 表示没有选中
     */
    public void setSelectedItem(int groupPosition, int childPosition) {
        // Only stores the pair; rows take the new colour when they are next bound.
        selectedGroup = groupPosition;
        selectedChild = childPosition;
    }

    @Override
    public int getGroupCount() {
        return data == null || data.getData() == null ? 0 : data.getData().size();
    }

    /**
     * Example: 3 children give 4 rows (the group's own row plus 3); an empty list gives 1; a null
     * list gives 0, hiding the group's own row too.
     */
    @Override
    public int getRealChildrenCount(int groupPosition) {
        List<LeftListBean.DataBean.ChildBean> childs = data.getData().get(groupPosition).getChild();
        return childs == null ? 0 : childs.size() + 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.getData().get(groupPosition);
    }

    /**
     * Child 0 returns the group's DataBean and the others a ChildBean, so callers must handle both
     * types.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // 第0行代表本组
        return childPosition == 0 ? data.getData().get(groupPosition) : data.getData().get(groupPosition).getChild().get(childPosition - 1);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.left_list_group, parent, false);
        }
        TextView nameText = (TextView) convertView.findViewById(R.id.tv_left_group);
        nameText.setText(data.getData().get(groupPosition).getIn_cn());
        // Expanded groups show white text, collapsed ones grey.
        nameText.setTextColor(isExpanded ? Color.WHITE : 0xff9b9b9b);
        return convertView;
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.left_list_child, parent, false);
        }
        TextView nameText = (TextView) convertView.findViewById(R.id.tv_left_child);
        LeftListBean.DataBean group = data.getData().get(groupPosition);
        // Example: childPosition 2 shows the in_cn of child 1 of the bean; childPosition 0 repeats
        // the group's name.
        nameText.setText(childPosition == 0 ? group.getIn_cn() : group.getChild().get(childPosition - 1).getIn_cn());
        // Both positions must match, so the same child index in another group stays grey.
        boolean selected = groupPosition == selectedGroup && childPosition == selectedChild;
        nameText.setTextColor(selected ? 0xff1a96fd : 0xff9b9b9b);
        // The selected state is set on the whole row as well as the text colour, for any
        // state-based drawable of the layout.
        convertView.setSelected(selected);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every row, child 0 included, can be clicked and selected.
        return true;
    }
}
