/*
 * Backs an animated expandable list in which each group is a funded company and its children are
 * that company's investors. Child slot 0 of every group is a header row, and the other slots map
 * onto the investor list shifted by one. That is why the child count adds one and the child view
 * reads investor childPosition-1. getRealChildType labels the header 1 and investor rows 2, and
 * getRealChildView picks the layout by that type. Group rows recolour themselves from the expanded
 * flag on every bind, so reused views never carry an old state.
 */
package com.dalnetra.tv.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalnetra.tv.Bean.InvestmentInfo;
import com.dalnetra.tv.R;
import com.dalnetra.tv.view.AnimatedExpandableListView;

import java.util.List;

public class InvestmentExpandableAdapter extends AnimatedExpandableListView.BaseAnimatedAdapter {
    private LayoutInflater inflater;
    private List<InvestmentInfo.DataBean> companies;
    private Context context;

    public InvestmentExpandableAdapter(Context context, List<InvestmentInfo.DataBean> companies) {
        this.context = context;
        this.companies = companies;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return companies == null ? 0 : companies.size();
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // A null investor list gives no children at all, not even the header. With 3 investors the
        // group reports 4 children, in slots 0 to 3.
        return companies.get(groupPosition).getInvestor() == null ? 0 : companies.get(groupPosition).getInvestor().size()+1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return companies.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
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
        // Position 0 yields 1 and every positive position yields 2. The superclass fallback is
        // reached only for negative positions.
        return childPosition == 0 ? 1 : childPosition > 0 ? 2 : super.getRealChildType(groupPosition, childPosition);
    }

    @Override
    public int getRealChildTypeCount() {
        // Three types are declared, covering indices 0 to 2, while only 1 and 2 are produced here.
        return 3;
    }
     /*获取显示指定组的视图对象

     groupPosition：组位置
     isExpanded:该组是展开状态还是伸缩状态
     convertView:重用已有的视图对象*/

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        //1.获取一个外层显示项视图对象
        //2.获取显示视图中的二级视图对象
        //3.将二级视图绑定到外层显示项视图对象上
        //4.获取一个二级数据数据
        //5.将二级数据显示到二级视图上
        InvestmentGroupViewHolder groupHolder = null;
        // A group view is inflated once and its holder stored in the tag; later binds reuse both.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.xc_invest1_noselected, parent, false);
            groupHolder = new InvestmentGroupViewHolder(convertView);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (InvestmentGroupViewHolder) convertView.getTag();
        }
        InvestmentInfo.DataBean data = companies.get(groupPosition); //获取一级数据
        // The company and its info object must be present, because their getters are chained
        // without checks.
        groupHolder.detail1Text.setText(data.getCompany().getInfo().getKinfo_one());

        groupHolder.detail2Text.setText(data.getCompany().getInfo().getK_cn());
        groupHolder.detail3Text.setText(data.getCompany().getInfo().getK_en());
        // Country, state and city are joined with no separator, and the city is left off when it
        // is null.
        if (data.getCompany().getCity()!=null){
            groupHolder.detail4Text.setText(data.getCompany().getCountry() + data.getCompany().getState() + data.getCompany().getCity());
        }else{
            groupHolder.detail4Text.setText(data.getCompany().getCountry() + data.getCompany().getState());
        }
        // The amount carries both units only when both are non-null. If either is missing only the
        // sum is shown, turned into text by the empty-string append.
        if(data.getCompany().getUnit2()==null||data.getCompany().getUnit1()==null){
            groupHolder.financingAmountText.setText(data.getCompany().getSum()+"");

        }else{
            groupHolder.financingAmountText.setText(data.getCompany().getSum()+data.getCompany().getUnit2()+data.getCompany().getUnit1());

        }
        if(data.getCompany().getPhase()==null){
            groupHolder.rightDetail2Text.setText("");
        }else{
            groupHolder.rightDetail2Text.setText(data.getCompany().getPhase()+"");

        }


        // Glide caches both the original and the transformed logo on disk.
        Glide.with(context)
                .load(data.getCompany().getInfo().getK_logo())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(groupHolder.logo);
        colourGroup(groupHolder, isExpanded);
        return convertView;
    }

    /** Colours a group row: dark when expanded, light otherwise. */
    static void colourGroup(InvestmentGroupViewHolder groupHolder, boolean expanded) {
       // Each branch sets every colour the other changes, because a recycled group view may come
       // from a group in the opposite state. Expanded uses a dark background with white and grey
       // text; collapsed uses white with black and dark grey.
       if (expanded){
            groupHolder.detail2Text.setTextColor(Color.WHITE);
            groupHolder.detail3Text.setTextColor(Color.WHITE);
            groupHolder.financingAmountText.setTextColor(Color.rgb(73,144,226));
            groupHolder.container.setBackgroundColor(Color.rgb(25,27,35));
            groupHolder.detail4Text.setTextColor(Color.rgb(155,155,155));
           groupHolder.detail1Text.setTextColor(Color.rgb(155,155,155));
           groupHolder.rightDetail2Text.setTextColor(Color.rgb(155,155,155));
        }else {
           groupHolder.detail2Text.setTextColor(Color.BLACK);
           groupHolder.detail3Text.setTextColor(Color.BLACK);
           groupHolder.financingAmountText.setTextColor(Color.BLACK);
           groupHolder.container.setBackgroundColor(Color.WHITE);
           groupHolder.detail4Text.setTextColor(Color.rgb(74,74,74));
           groupHolder.detail1Text.setTextColor(Color.rgb(74,74,74));
           groupHolder.rightDetail2Text.setTextColor(Color.rgb(74,74,74));
        }
    }

    /**
     * 二级布局
     */
    @Override
    public View getRealChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The header branch inflates a new layout on each call and ignores convertView, so header
        // rows hold no holder.
        if (1 == getRealChildType(groupPosition, childPosition)) { //获取child类型，来设置不同的item布局
            // created item xml layout
            convertView = inflater.inflate(R.layout.xc_investment_header, parent, false);
        } else if (2 == getRealChildType(groupPosition, childPosition)) {
            // created item xml layout
            InvestmentChildViewHolder childHolder = null;
            //1.获取一个二级显示项视图对象
            //2.获取显示视图中的二级视图对象
            //3.将二级视图绑定到外层显示项视图对象上
            //4.获取一个二级数据数据
            //5.将二级数据显示到二级视图上
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.xc_invest2_listview_item, parent, false);
                childHolder = new InvestmentChildViewHolder(convertView);
                convertView.setTag(childHolder);
            } else {
                childHolder = (InvestmentChildViewHolder) convertView.getTag();
            }
            // The index is shifted because slot 0 is the header: childPosition 1 reads investor 0,
            // and childPosition 3 reads investor 2.
            InvestmentInfo.DataBean.InvestorBean investorBean = companies.get(groupPosition).getInvestor().get(childPosition-1);
            childHolder.firstText.setText(investorBean.getK_cn());
            childHolder.secondText.setText(investorBean.getK_en());

            //设置投资金额和占股
            if(investorBean.getSum().equals("")||investorBean.getUnit2().equals("")||investorBean.getUnit1().equals("")||investorBean.getPhase().equals("")){
                childHolder.thirdText.setText("未知");
                childHolder.thirdText.setTextColor(Color.rgb(155,155,155));
            }else{
                // The order is sum, then unit2, then unit1. Sum "S", unit2 "A", unit1 "B" and
                // phase "P" give "投资：SAB ,占股：P %".
                childHolder.thirdText.setText("投资："+investorBean.getSum()+investorBean.getUnit2()+investorBean.getUnit1() + " ,占股：" + investorBean.getPhase() + " %");
            }
            // The grey separator is reset first, so a recycled row that was once last gets it
            // back. Only the group's last child then turns it to the dark expanded-group colour.
            childHolder.lastLine.setBackgroundColor(Color.rgb(155,155,155));
            if(isLastChild){
                childHolder.lastLine.setBackgroundColor(Color.rgb(25,27,35));

            }

        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Holds the group row's views so findViewById runs once per inflated view.
     */
    static class InvestmentGroupViewHolder {
        LinearLayout container;
        ImageView logo;
        TextView detail1Text;
        TextView detail2Text;
        TextView detail3Text;
        TextView detail4Text;
        TextView rightDetail2Text;
        TextView financingAmountText;

        public InvestmentGroupViewHolder(View itemView) {
            this.logo = (ImageView) itemView.findViewById(R.id.iv_detial_item);
            this.detail1Text = (TextView) itemView.findViewById(R.id.tv_detial1_item);
            this.detail2Text = (TextView) itemView.findViewById(R.id.tv_detial2_item);
            this.detail3Text = (TextView) itemView.findViewById(R.id.tv_detial3_item);
            this.detail4Text = (TextView) itemView.findViewById(R.id.tv_detial4_item);
            this.rightDetail2Text = (TextView) itemView.findViewById(R.id.tv_right_detial2_item);
            this.financingAmountText = (TextView)itemView.findViewById(R.id.tv_financing_amount);
            this.container = (LinearLayout) itemView.findViewById(R.id.xc_invest_group_ll);
        }
    }

    static class InvestmentChildViewHolder {
        TextView firstText;
        TextView secondText;
        TextView thirdText;
        LinearLayout container;
        LinearLayout line;
        View lastLine;
        public InvestmentChildViewHolder(View itemView) {
            this.firstText = (TextView) itemView.findViewById(R.id.invest_child1_tv);
            this.secondText = (TextView)itemView.findViewById(R.id.invest_child2_tv);
            this.thirdText = (TextView) itemView.findViewById(R.id.invest_child3_tv);
            this.container = (LinearLayout) itemView.findViewById(R.id.xc_invest_child_ll);
            this.line = (LinearLayout) itemView.findViewById(R.id.xc_invest_child_line);
            this.lastLine = itemView.findViewById(R.id.xc_invest_child_lastLine);
        }
    }
}
