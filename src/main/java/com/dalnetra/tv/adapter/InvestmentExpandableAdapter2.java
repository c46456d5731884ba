/*
 * Investment list of the "投资项目" button (InvestmentBean): each group is a company the subject
 * invested in, child 0 is a header row and child n is investor n-1. Laid out like
 * InvestmentExpandableAdapter, with its view holders; the group chosen by setSelectedGroup takes its dark style
 * and the child chosen by setSelection is highlighted.
 */
package com.dalnetra.tv.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalnetra.tv.Bean.InvestmentBean;
import com.dalnetra.tv.R;
import com.dalnetra.tv.view.AnimatedExpandableListView;

import java.util.List;

public class InvestmentExpandableAdapter2 extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
    private LayoutInflater inflater;
    /**
     * Null when the bean has no data; getGroupCount then returns 0, which keeps the list from
     * calling the other methods that index this list without a null check.
     */
    private List<InvestmentBean.DataBean.CompanyBean> companies;
    private Context context;
    /**
     * Group styling and child highlighting are tracked separately: selectedGroup picks the dark
     * group row, while selectedChildGroup and selectedChild together pick one investor row, so the
     * highlight can sit in a group other than selectedGroup.
     */
    private int selectedGroup = -1;
    private int selectedChildGroup = -1;
    private int selectedChild = -1;

    public InvestmentExpandableAdapter2(Context context, InvestmentBean bean) {
        this.context = context;
        // The bean itself must be non-null; only its data part may be missing.
        this.companies = bean.getData() == null ? null : bean.getData().getCompany();
        inflater = LayoutInflater.from(context);
    }

    /**
     * 当前点击的子条目, -1,-1 表示没有
     */
    public void setSelection(int groupPosition, int childPosition) {
        // Only stores the pair; the highlight shows when rows are next bound.
        selectedChildGroup = groupPosition;
        selectedChild = childPosition;
    }

    /**
     * 当前展开的组, -1 表示没有
     */
    public void setSelectedGroup(int groupPosition) {
        selectedGroup = groupPosition;
    }

    @Override
    public int getGroupCount() {
        return companies == null ? 0 : companies.size();
    }

    /**
     * Example: 3 investors give 4 children (header plus 3); an empty list gives 1, the header
     * alone; a null list gives 0, so no header either.
     */
    @Override
    public int getRealChildrenCount(int groupPosition) {
        // 第0个是表头, 其后每个投资方一行
        return companies.get(groupPosition).getInvestor() == null ? 0 : companies.get(groupPosition).getInvestor().size() + 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return companies.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Child 0 is the header and has no bean, so callers get null there; child n maps to
        // investor n-1.
        return childPosition == 0 ? null : companies.get(groupPosition).getInvestor().get(childPosition - 1);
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
    public int getRealChildType(int groupPosition, int childPosition) {
        // Type 0 is the header and 1 an investor row, matching the two layouts built in
        // getRealChildView.
        return childPosition == 0 ? 0 : 1;
    }

    @Override
    public int getRealChildTypeCount() {
        return 2;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        InvestmentExpandableAdapter.InvestmentGroupViewHolder groupHolder;
        if (convertView == null) {
            // Every group row starts from the unselected layout and colourGroup restyles it below,
            // so a recycled view from a selected group is reset.
            convertView = inflater.inflate(R.layout.xc_invest1_noselected, parent, false);
            groupHolder = new InvestmentExpandableAdapter.InvestmentGroupViewHolder(convertView);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (InvestmentExpandableAdapter.InvestmentGroupViewHolder) convertView.getTag();
        }
        InvestmentBean.DataBean.CompanyBean company = companies.get(groupPosition);
        groupHolder.detail1Text.setText(company.getKinfo_one());
        groupHolder.detail2Text.setText(company.getK_cn());
        groupHolder.detail3Text.setText(company.getK_en());
        // The location is country, state and city joined with no separator; a null city is left
        // out.
        groupHolder.detail4Text.setText(company.getKinfo_country() + company.getState() + (company.getCity() == null ? "" : company.getCity()));
        // With both units present they follow the sum, unit2 first: sum 500, unit2 "A", unit1 "B"
        // shows "500AB"; if either unit is null only the sum is shown.
        if (company.getUnit2() == null || company.getUnit1() == null) {
            groupHolder.financingAmountText.setText(company.getSum() + "");
        } else {
            groupHolder.financingAmountText.setText(company.getSum() + company.getUnit2() + company.getUnit1());
        }
        groupHolder.rightDetail2Text.setText(company.getPhase() == null ? "" : company.getPhase());
        Glide.with(context)
                .load(company.getK_logo())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(groupHolder.logo);
        // 选中(展开)的组用深色背景
        InvestmentExpandableAdapter.colourGroup(groupHolder, groupPosition == selectedGroup);
        return convertView;
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The header ignores convertView and is inflated each time; it carries no tag, which the
        // check below relies on.
        if (childPosition == 0) {
            // 表头是固定内容
            return inflater.inflate(R.layout.xc_investment_header, parent, false);
        }
        InvestmentExpandableAdapter.InvestmentChildViewHolder childHolder;
        // A recycled header view has no InvestmentChildViewHolder tag, so it is not reused as an
        // investor row and a fresh row is inflated instead.
        if (convertView == null || !(convertView.getTag() instanceof InvestmentExpandableAdapter.InvestmentChildViewHolder)) {
            convertView = inflater.inflate(R.layout.xc_invest2_listview_item, parent, false);
            childHolder = new InvestmentExpandableAdapter.InvestmentChildViewHolder(convertView);
            convertView.setTag(childHolder);
        } else {
            childHolder = (InvestmentExpandableAdapter.InvestmentChildViewHolder) convertView.getTag();
        }
        InvestmentBean.DataBean.CompanyBean.InvestorBean investor = companies.get(groupPosition).getInvestor().get(childPosition - 1);
        childHolder.firstText.setText(investor.getK_cn());
        childHolder.secondText.setText(investor.getK_en());
        // All four fields must be non-empty, otherwise the text is "未知" in grey. Example: sum
        // "100", unit2 "A", unit1 "B", phase "20" shows "投资：100AB ,占股：20 %".
        if (TextUtils.isEmpty(investor.getSum()) || TextUtils.isEmpty(investor.getUnit2()) || TextUtils.isEmpty(investor.getUnit1()) || TextUtils.isEmpty(investor.getPhase())) {
            childHolder.thirdText.setText("未知");
            childHolder.thirdText.setTextColor(Color.rgb(155, 155, 155));
        } else {
            childHolder.thirdText.setText("投资：" + investor.getSum() + investor.getUnit2() + investor.getUnit1() + " ,占股：" + investor.getPhase() + " %");
            childHolder.thirdText.setTextColor(Color.WHITE);
        }
        // 点击的投资方高亮
        boolean selected = groupPosition == selectedChildGroup && childPosition == selectedChild;
        // A row is highlighted only when both its group and child position match the pair from
        // setSelection.
        childHolder.firstText.setTextColor(selected ? Color.rgb(26, 150, 253) : Color.WHITE);
        childHolder.container.setSelected(selected);
        // The separator below the last child takes the dark colour, the others grey.
        childHolder.lastLine.setBackgroundColor(isLastChild ? Color.rgb(25, 27, 35) : Color.rgb(155, 155, 155));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child, the header row included, reports as selectable.
        return true;
    }
}
