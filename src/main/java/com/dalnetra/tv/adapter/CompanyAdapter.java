/*
 * Binds a list of company records to an animated expandable list. Each group row summarises one
 * company. Its children are a news slot followed by tech, product, project and keywords sections,
 * each nonempty section led by a header row. Child rows are placed by position alone: getItemCount
 * sizes each section, getRealChildrenCount adds them up, and getRealChildType maps a position to a
 * row type while storing the header's section in childType and the section's first item position
 * in childOffset. getRealChildView reads those two fields straight after its own getRealChildType
 * call, so they only describe the position just typed. Tapping a news or item row opens
 * NewsDetailActivity with that row's n_id.
 */
package com.dalnetra.tv.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dalnetra.tv.Bean.CompanyBean;
import com.dalnetra.tv.Bean.CompanyBean.DataBean;
import com.dalnetra.tv.Bean.CompanyBean.DataBean.ListBean;
import com.dalnetra.tv.Custom.MyTextView;
import com.dalnetra.tv.Custom.MyTextViewRe;
import com.dalnetra.tv.Fragment.DetailFragments.NewsDetailActivity;
import com.dalnetra.tv.R;
import com.dalnetra.tv.DalneTraApplication;
import com.dalnetra.tv.view.AnimatedExpandableListView;

import java.util.List;

public class CompanyAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
    private Activity activity;
    /**
     * Company groups in display order. The constructor keeps the caller's list object itself, so
     * addData appends to that same list.
     */
    private List<DataBean> data;
    private LayoutInflater inflater;

    /**
     * Section that the most recent header position belongs to: TYPE_TECH, TYPE_PRODUCT,
     * TYPE_PROJECT or TYPE_KEYWORDS. Only getRealChildType writes it, on header positions, and the
     * header branch of getRealChildView reads it.
     */
    public int childType;
    /**
     * Row types returned by getRealChildType, from 0 to 5. TYPE_HEADER marks a section title row;
     * the other values also name the section held in childType and NewsItemHolder.itemType.
     */
    public int TYPE_NEWS = 0;
    public int TYPE_HEADER=1;
    public int TYPE_TECH=2;
    public int TYPE_PRODUCT=3;
    public int TYPE_PROJECT=4;
    public int TYPE_KEYWORDS=5;


    /**
     * getGroupCount treats a null list as empty, but getGroup, getGroupView and addData index into
     * or modify the list directly, so those need it non-null.
     */
    public CompanyAdapter(List<DataBean> data, Activity activity) {
        this.data = data;
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }
    /**
     * Appends in place and does not notify the list, so the caller has to refresh the view after
     * adding.
     */
    public void addData(List<DataBean> myData){
        data.addAll(myData);
    }

    /**
     * Reports seven child view types to the base adapter. getRealChildType returns values 0 to 5,
     * or -1 when no branch matches.
     */
    @Override
    public int getRealChildTypeCount() {
        return 7;
    }

    @Override
    public int getGroupCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    /**
     * Ids are just positions, and hasStableIds reports false, so an id does not follow a company
     * when the list changes.
     */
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

    /**
     * Fills a recycled or new group row. Every field, visibility and colour is set on every call,
     * so a reused row shows nothing from the company it showed before.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        CompanyBean.DataBean group;
        CompanyHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.xc_key1_listview_item, parent, false);
            holder = new CompanyHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CompanyHolder) convertView.getTag();
        }
        group = data.get(groupPosition);
        // The divider is hidden for every group, expanded or not.
        holder.divider.setVisibility(View.GONE);

        // The counts arrive as strings, and only the exact text "0" hides a badge. Each getter
        // must return non-null, because equals is called on its result. The pairs are key count
        // with pivot, PordCount with product, PorjCount with project and TechCount with science.
        if (!(group.getKeyCount().equals("0"))) {
            holder.pivotLayout.setVisibility(View.VISIBLE);
            holder.pivotLabel.setText("关键人物");
            holder.pivotCount.setText(" / "+group.getKeyCount());
        }else{
            holder.pivotLayout.setVisibility(View.GONE);
        }
        if (!(group.getPordCount().equals("0"))) {
            holder.productLayout.setVisibility(View.VISIBLE);
            holder.productLabel.setText("产品");
            holder.productCount.setText(" / "+group.getPordCount());
        }else{
            holder.productLayout.setVisibility(View.GONE);
        }
        if (!(group.getPorjCount().equals("0"))) {
            holder.projectLayout.setVisibility(View.VISIBLE);
            holder.projectLabel.setText("项目");
            holder.projectCount.setText(" / "+group.getPorjCount());
        }else{
            holder.projectLayout.setVisibility(View.GONE);
        }
        if (!(group.getTechCount().equals("0"))) {
            holder.scienceLayout.setVisibility(View.VISIBLE);
            holder.scienceLabel.setText("科技");
            holder.scienceCount.setText(" / "+group.getTechCount());
        }else{
            holder.scienceLayout.setVisibility(View.GONE);
        }
        //填充数据
        holder.business.setText(group.getK_en());
        // An empty country clears the text, so a recycled view never keeps an earlier group's.
        holder.company.setText(group.getK_cn()+" "+group.getK_en());
        if(!TextUtils.isEmpty( group.getCountry())){
            holder.country.setText(group.getCountry());
        }else{
            holder.country.setText("");
        }
        holder.describe.setText(group.getKinfo_one());
        // Without a logo address the recycled ImageView's load and image are cleared.
        if(!TextUtils.isEmpty( group.getK_logo())){
            Glide.with(activity).load(group.getK_logo()).into(holder.logo);
        }else{
            Glide.clear(holder.logo);
            holder.logo.setImageDrawable(null);
        }
        // An expanded group uses a dark background with white names and blue badges. A collapsed
        // group goes back to white with black and grey. Both branches set the same views.
        if (isExpanded) {
            holder.groupLayout.setBackgroundColor(0xff191b23);
            holder.business.setTextColor(Color.WHITE);
            holder.company.setTextColor(Color.WHITE);
            holder.pivotLabel.setTextColor(0xff4990e2);
            holder.productLabel.setTextColor(0xff4990e2);
            holder.projectLabel.setTextColor(0xff4990e2);
            holder.scienceLabel.setTextColor(0xff4990e2);

            holder.pivotCount.setTextColor(0xff4990e2);
            holder.productCount.setTextColor(0xff4990e2);
            holder.projectCount.setTextColor(0xff4990e2);
            holder.scienceCount.setTextColor(0xff4990e2);
            holder.describe.setTextColor(0xff9b9b9b);
            holder.country.setTextColor(0xff9b9b9b);
        } else {
            holder.business.setTextColor(Color.BLACK);
            holder.groupLayout.setBackgroundColor(Color.WHITE);
            holder.company.setTextColor(Color.BLACK);
            holder.pivotLabel.setTextColor(0xff4a4a4a);
            holder.productLabel.setTextColor(0xff4a4a4a);
            holder.projectLabel.setTextColor(0xff4a4a4a);
            holder.scienceLabel.setTextColor(0xff4a4a4a);

            holder.pivotCount.setTextColor(0xff4a4a4a);
            holder.productCount.setTextColor(0xff4a4a4a);
            holder.projectCount.setTextColor(0xff4a4a4a);
            holder.scienceCount.setTextColor(0xff4a4a4a);
            holder.describe.setTextColor(0xff4a4a4a);
            holder.country.setTextColor(0xff4a4a4a);

        }
        com.zhy.autolayout.utils.AutoUtils.auto(convertView);

        return convertView;
    }

    /**
     * Returns the group's whole ListBean whatever the child position, not the single row's item.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition).getList();
    }

    /**
     * Child rows run in a fixed order: the news slot (0 or 1 row), then tech, product, project and
     * keywords. Each nonempty section takes one header row plus one row per item. A header returns
     * TYPE_HEADER and records its section in childType. An item row sets childOffset to its
     * section's first item position, which is news plus the counts of the earlier sections plus
     * the number of headers up to and including its own. For example, with news 1, tech 2, product
     * 3, no projects and keywords 1, the layout is 0 news, 1 header, 2–3 tech, 4 header, 5–7
     * product, 8 header, 9 keywords.
     */
    @Override
    public int getRealChildType(int groupPosition, int childPosition) {
        // Stays -1 when no branch matches.
        int type = -1;
        int newsCount = getItemCount(groupPosition, TYPE_NEWS);
        int productCount = getItemCount(groupPosition, TYPE_PRODUCT);
        int keywordCount = getItemCount(groupPosition, TYPE_KEYWORDS);
        int projectCount = getItemCount(groupPosition, TYPE_PROJECT);
        int techCount = getItemCount(groupPosition, TYPE_TECH);
        // This branch does not return early, but every later else-if is skipped, so it falls
        // through to return type with TYPE_NEWS. It is the only way TYPE_NEWS is returned, and
        // only at position 0.
        if (childPosition == 0 && newsCount > 0) {
            type = TYPE_NEWS;
        }else if (childPosition == newsCount) {
            if(techCount>0){
                childType = TYPE_TECH;
                return TYPE_HEADER;
            }else{
                if(productCount>0){
                    childType = TYPE_PRODUCT;
                    return TYPE_HEADER;
                }else{
                    if (projectCount > 0) {
                        childType = TYPE_PROJECT;
                        return TYPE_HEADER;
                    } else {
                        if (keywordCount > 0) {
                            childType = TYPE_KEYWORDS;
                            return TYPE_HEADER;
                        }
                    }
                }
            }
        }else if(childPosition==(newsCount+techCount+1) && techCount>0) {
            // Position news + tech + 1 follows the last tech item and heads the next nonempty
            // section. For example, with news 1 and tech 2 the tech items sit at 2 and 3, so
            // position 4 is this header.
            if(productCount>0){
                childType = TYPE_PRODUCT;
                return TYPE_HEADER;
            }else{
                if (projectCount > 0) {
                    childType = TYPE_PROJECT;
                    return TYPE_HEADER;
                } else {
                    if (keywordCount > 0) {
                        childType = TYPE_KEYWORDS;
                        return TYPE_HEADER;
                    }
                }
            }
        }else if(childPosition==(newsCount+techCount+productCount+2) && productCount>0 && techCount>0) {
            // With tech and product both present, product items span news + tech + 2 to news +
            // tech + product + 1, so the next header is at news + tech + product + 2.
            if(projectCount>0){
                childType = TYPE_PROJECT;
                return TYPE_HEADER;
            }else{
                if (keywordCount > 0) {
                    childType = TYPE_KEYWORDS;
                    return TYPE_HEADER;
                }
            }
        }else if(childPosition==(newsCount+techCount+productCount+1) && productCount>0 && techCount<=0) {
            // Without tech the product header sits at newsCount and its items end at news +
            // product, so the next header is at news + product + 1. The zero techCount drops out
            // of the sum.
            if(projectCount>0){
                childType = TYPE_PROJECT;
                return TYPE_HEADER;
            }else{
                if (keywordCount > 0) {
                    childType = TYPE_KEYWORDS;
                    return TYPE_HEADER;
                }
            }
        }else if(childPosition==(newsCount+techCount+productCount+projectCount+3) &&
                projectCount>0 && techCount>0 && productCount>0) {
            // The keywords header after all three middle sections comes after three earlier
            // headers, hence the +3.
            if(keywordCount>0){
                childType = TYPE_KEYWORDS;
                return TYPE_HEADER;
            }
        }else if(childPosition==(newsCount+techCount+productCount+projectCount+2) &&
                ( (projectCount>0 && techCount>0 && productCount<=0) ||
                        (projectCount>0 && techCount<=0 && productCount>0))) {
            // Only one of tech or product is present before projects, so two earlier headers
            // precede this one.
            if(keywordCount>0){
                childType = TYPE_KEYWORDS;
                return TYPE_HEADER;
            }
        }else if(childPosition==(newsCount+techCount+productCount+projectCount+1) &&
                projectCount>0 && techCount<=0 && productCount<=0) {
            // Projects are the only earlier section, so one header precedes the keywords header.
            if(keywordCount>0){
                childType = TYPE_KEYWORDS;
                return TYPE_HEADER;
            }
        }else if(techCount>0 && childPosition>newsCount && childPosition<(techCount+newsCount+1)){
            childOffset = newsCount+1;
            return TYPE_TECH;
        }else if(productCount>0 && techCount>0 &&
                childPosition>(techCount+newsCount) && childPosition<(techCount+newsCount+productCount+2) ) {
            // The lower bound news + tech also admits the product header at news + tech + 1. That
            // position was already caught as a header above, so only item rows arrive here.
            childOffset = newsCount+techCount+2;
            return TYPE_PRODUCT;
        }else if(productCount>0 && techCount<=0 &&
                childPosition>(techCount+newsCount) && childPosition<(techCount+newsCount+productCount+1) ) {
            childOffset = newsCount+techCount+1;
            return TYPE_PRODUCT;
        }else if(projectCount>0 && productCount>0 && techCount>0 &&
                childPosition>(techCount+newsCount+productCount) && childPosition<(techCount+newsCount+productCount+projectCount+3)) {
            // With tech and product before them, the first project item is at news + tech +
            // product + 3, after three headers.
            childOffset = newsCount+techCount+productCount+3;
            return TYPE_PROJECT;
        }else if(((projectCount>0 && productCount>0 && techCount<=0)||
                (productCount<=0 && techCount>0)) &&
                        childPosition>(techCount+newsCount+productCount) && childPosition<(techCount+newsCount+productCount+projectCount+2)) {
            // One of tech or product precedes projects here, so two headers come before the first
            // project item.
            childOffset = newsCount+techCount+productCount+2;
            return TYPE_PROJECT;
        }else if(projectCount>0  && productCount<=0 && techCount<=0 && childPosition>(techCount+newsCount+productCount) && childPosition<(techCount+newsCount+productCount+projectCount+1)) {
            childOffset = newsCount+techCount+productCount+1;
            return TYPE_PROJECT;
        }else if( keywordCount>0 &&
                productCount>0 && techCount>0 &&projectCount>0 &&
                childPosition>(techCount+newsCount+productCount+projectCount) &&
                childPosition<(techCount+newsCount+productCount+projectCount+keywordCount+4)){
            // With every section present, keywords start after four headers: offset = news + tech
            // + product + project + 4.
            childOffset = newsCount+techCount+productCount+projectCount+4;
            return TYPE_KEYWORDS;
        }else if((keywordCount>0 && productCount>0 && techCount>0 && projectCount<=0)||
                (productCount>0 && techCount<=0 && projectCount>0)||
                (productCount<=0 && techCount>0 && projectCount>0 &&
                        childPosition> (techCount+newsCount+productCount+projectCount) && childPosition<(techCount+newsCount+productCount+projectCount+keywordCount+4))){
            // The first alternative has no position bounds and depends on all earlier branches
            // failing first. In the example above, position 9 lands here with offset 1 + 2 + 3 + 0
            // + 3 = 9, which gives keywords[0].
            childOffset = newsCount+techCount+productCount+projectCount+3;
            return TYPE_KEYWORDS;
        }else if((keywordCount>0 && productCount>0 && techCount<=0 && projectCount<=0)||
                (productCount<=0 && techCount<=0 && projectCount>0)||
                (productCount<=0 && techCount>0 && projectCount<=0 &&
                        childPosition> (techCount+newsCount+productCount+projectCount) && childPosition<(techCount+newsCount+productCount+projectCount+keywordCount+4))){
            // One nonempty section among tech, product and project precedes keywords, so two
            // headers come before them.
            childOffset = newsCount+techCount+productCount+projectCount+2;
            return TYPE_KEYWORDS;
        }else if( keywordCount>0 && productCount<=0 && techCount<=0 && projectCount<=0 &&
                childPosition> (techCount+newsCount+productCount+projectCount) && childPosition<(techCount+newsCount+productCount+projectCount+keywordCount+4)){
            // Keywords only, after any news: one header, so position news + 1 is keywords[0].
            childOffset = newsCount+techCount+productCount+projectCount+1;
            return TYPE_KEYWORDS;
        }
        // A -1 result matches no branch in getRealChildView, which then returns convertView
        // unchanged.
        return type;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
    public boolean isNewsOnly(int groupPosition){
        int newsCount = getItemCount(groupPosition, TYPE_NEWS);
        int productCount = getItemCount(groupPosition, TYPE_PRODUCT);
        int keywordCount = getItemCount(groupPosition, TYPE_KEYWORDS);
        int projectCount = getItemCount(groupPosition, TYPE_PROJECT);
        int techCount = getItemCount(groupPosition, TYPE_TECH);
        // This is true when the group has news and no other section. A null news list is not news
        // here, although getItemCount reports it as 1 for its empty row.
        return newsCount>0 && data.get(groupPosition).getList().getNews() != null && productCount==0 && keywordCount == 0 && productCount== 0 && projectCount==0 && techCount==0 ;
    }

    /**
     * 返回分组中某一类的条目数量
     * @param type TYPE_NEWS 新闻
     *             TYPE_TECH 科技
     *             TYPE_PRODUCT 产品
     *             TYPE_PROJECT 项目
     *             TYPE_KEYWORDS 关键人物
     */
    public int getItemCount(int groupPosition, int type) {
        // The news slot is one row that shows the first entry, so the news count is at most 1; an
        // empty news list gives no slot. When the news list is null the count is 1, not 0. The
        // news slot at position 0 therefore still exists, and getRealChildView fills it with the
        // empty layout. If the group has no list at all, every count is 0.
        int count = 0;
        // Counts are read from the group's live list on every call and never cached.
        // getRealChildType, getRealChildrenCount and getRealChildView therefore all see the same
        // data.
        ListBean listBean = data.get(groupPosition).getList();
        if (listBean != null) {
            if(type==TYPE_NEWS){
                if (listBean.getNews() != null) {
                    // For example, five news entries give 1 and an empty list gives 0.
                    count = Math.min(listBean.getNews().size(), 1);
                }else{
                    count = 1;
                }
            }else if(type == TYPE_TECH){
                if (listBean.getTech() != null) {
                    count = listBean.getTech().size();
                }else{
                    count = 0;
                }
            }else if(type == TYPE_PRODUCT){
                if (listBean.getProduct() != null) {
                    count = listBean.getProduct().size() ;
                }
            }else if(type == TYPE_PROJECT){
                if (listBean.getProject() != null) {
                    count = listBean.getProject().size();
                }
            }else if(type == TYPE_KEYWORDS){
                if (listBean.getKeywords() != null) {
                    count = listBean.getKeywords().size();
                }

            }
        }
        return count;
    }

    /**
     * 返回“显示分项”中的分项数量
     */
    @Override
    public int getRealChildrenCount(int groupPosition) {
        Log.e("TAG", groupPosition +"=+=");
        // The total is the news rows plus, for each nonempty section, its items and one header.
        // For example, news 1, tech 2, product 3, keywords 1 gives 1 + 4 + 2 + 3 = 10, which
        // matches positions 0 to 9 in getRealChildType.
        int count = 0;

        int newsCount = getItemCount(groupPosition, TYPE_NEWS);
        int productCount = getItemCount(groupPosition, TYPE_PRODUCT);
        int keywordCount = getItemCount(groupPosition, TYPE_KEYWORDS);
        int projectCount = getItemCount(groupPosition, TYPE_PROJECT);
        int techCount = getItemCount(groupPosition, TYPE_TECH);


        // Sections are added in a different order from the one shown, which does not change the
        // sum.
        if(newsCount>0){
            count = count+newsCount;
        }
        if(productCount>0){
            count = count+productCount+1;
        }
        if(keywordCount>0){
            count = count+keywordCount+1;
        }
        if(projectCount>0){
            count = count+projectCount+1;
        }
        if(techCount>0){
            count = count+techCount+1;
        }
        return count;
    }

    /**
     * One flag for the whole adapter, false at start, so every content panel begins at the
     * 110-pixel height. Each click flips it, and panels bound later use its current value.
     */
    boolean expanded;
    /**
     * Position of the first item of the section typed by the latest getRealChildType call.
     * Subtracting it from the child position gives the index into that section's list.
     */
    private int childOffset;
    /**
     * Toggles a content panel between the collapsed 110-pixel height and the full measured height
     * of its nested list, and swaps the prompt text to match.
     */
    private class ExpandClickListener implements View.OnClickListener {
        ExpandHolder holder;
        public ExpandClickListener(ExpandHolder holder) {
            this.holder = holder;
        }
        @Override
        public void onClick(View v) {
            // Collapsing only sets the height. Layout params are in pixels.
            if(expanded) {//缩小
                expanded = false;
                ViewGroup.LayoutParams layoutParams = holder.expandList.getLayoutParams();
                layoutParams.height = 110;
                holder.expandList.setLayoutParams(layoutParams);
                holder.expandText.setText("查看更多信息条");
            }else{//伸开
                expanded = true;
                // ExpandableListView.getAdapter gives the flattened list adapter, so its count
                // includes the group title rows and the rows of every expanded group.
                ListAdapter listAdapter = holder.expandList.getAdapter();//得到子项对应的adapter
                if(listAdapter==null){
                    return;
                }
                int totalHeight = 0;//总高度
                for(int i=0;i<listAdapter.getCount();i++){//ListView有几项,循环叠加
                    View listItem = listAdapter.getView(i,null, holder.expandList);
                    // Zero for both specs is an unspecified measure, so each row reports its
                    // natural height. The rows are built fresh with no convertView.
                    listItem.measure(0,0);//计算子项的宽高
                    totalHeight += listItem.getMeasuredHeight();
                }
                ViewGroup.LayoutParams layoutParams = holder.expandList.getLayoutParams();
                //新项高度总和最为总高度，如果有下划线，也应该加入
                layoutParams.height = totalHeight+(holder.expandList.getDividerHeight() * (listAdapter.getCount()-1));
                holder.expandList.setLayoutParams(layoutParams);
                holder.expandText.setText("点击收起");
            }
        }
    }

    /**
     * Builds one child row. News rows and content panels are always inflated fresh. Headers and
     * item rows reuse convertView, casting its tag to the holder for their type, so a reused view
     * must come from the same row type. Item rows take their list index as childPosition -
     * childOffset.
     */
    @Override
    public View getRealChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // childs is used without a null check. A group whose list is null has every count 0 and so
        // no children to reach this point.
        final ListBean childs = data.get(groupPosition).getList();
        View ret = convertView;
        boolean useEmptyLayout = true;

        // Each branch calls getRealChildType again. The call that matches is the last one made, so
        // childType and childOffset are set for this position when the branch reads them.
        if (TYPE_NEWS == getRealChildType(groupPosition, childPosition) ) {
            //新闻项
            final List<ListBean.NewsBean> news = childs.getNews();
            if (news != null) {
                final ListBean.NewsBean newsBean = news.get(0);
                // An n_id other than "0" or "" gives a full news row. A null n_id counts as
                // neither, so it also gets the news row. "0" or "" with content gives the content
                // panel instead.
                if (!(TextUtils.equals("0", newsBean.getN_id()) || TextUtils.equals("", newsBean.getN_id()))) {
                    // The news row ignores convertView. A new holder and click listener come with
                    // every bind.
                    ret = inflater.inflate(R.layout.xc_key2_listview_item, parent, false);
                    NewsHolder holder = new NewsHolder(ret);
                    ret.setTag(holder);
                    Glide.with(activity).load(newsBean.getN_logo()).into(holder.image);
                    // In test mode, missing fields show a marker text instead of staying blank.
                    if (DalneTraApplication.getInstance().isTest) {
                        holder.title1.setText(newsBean.getInName() == null ? "数据错误" : "" + newsBean.getInName().getInName());
                        holder.newsContent.setText(newsBean.getNewsCon() == null ? "数据错误" : newsBean.getNewsCon());
                        holder.newsTitle.setText(newsBean.getN_title1() == null ? "数据错误" : newsBean.getN_title1());
                        holder.title1.setTag(newsBean.getN_id() == null ? "数据错误" : newsBean.getN_id());
                    } else {
                        holder.title1.setText(newsBean.getInName() == null ? "" : "" + newsBean.getInName().getInName());
                        holder.newsContent.setText(newsBean.getNewsCon() == null ? "" : newsBean.getNewsCon());
                        holder.newsTitle.setText(newsBean.getN_title1() == null ? "" : newsBean.getN_title1());
                        holder.title1.setTag(newsBean.getN_id() == null ? "" : newsBean.getN_id());
                    }
                    useEmptyLayout = false;
                } else if (news.get(0).getContent() != null) {
                    //展开栏
                    ret = inflater.inflate(R.layout.xc_key4_expandview, parent, false);
                    ExpandHolder holder = new ExpandHolder(ret);
                    ret.setTag(holder);
                    List<ListBean.NewsBean.ContentBean> contents = newsBean.getContent();
                    holder.expandList.setEnabled(false);
                    ContentExpandableAdapter adapter = new ContentExpandableAdapter(contents);
                    holder.expandList.setAdapter(adapter);
                    // Before any group is expanded the list count equals the number of content
                    // sections, so every section is expanded here.
                    int groupCount = holder.expandList.getCount();
                    for (int i = 0; i < groupCount; i++) {
                        holder.expandList.expandGroup(i);
                    }
                    //重新设置总布局高度
                    if(childPosition==0 && expanded){
                        ListAdapter listAdapter = holder.expandList.getAdapter();
                        if(listAdapter==null){
                            return null;
                        }
                        int totalHeight = 0;//总高度
                        for(int i=0;i<listAdapter.getCount();i++){//ListView有几项,循环叠加
                            View listItem = listAdapter.getView(i,null,holder.expandList);
                            listItem.measure(0,0);//计算子项的宽高
                            totalHeight += listItem.getMeasuredHeight();
                        }
                        ViewGroup.LayoutParams layoutParams = holder.expandList.getLayoutParams();
                        //新项高度总和最为总高度，如果有下划线，也应该加入
                        layoutParams.height = totalHeight+(holder.expandList.getDividerHeight() * (listAdapter.getCount()-1));
                        holder.expandList.setLayoutParams(layoutParams);
                    }else{
                        ViewGroup.LayoutParams layoutParams = holder.expandList.getLayoutParams();
                        layoutParams.height = 110;
                        holder.expandList.setLayoutParams(layoutParams);
                    }
                    // Replaces the no-op listener that ExpandHolder installs. A view holds one
                    // click listener.
                    holder.expandText.setOnClickListener(new ExpandClickListener(holder));
                    useEmptyLayout = false;
                }
            }

            // The empty layout covers a null news list, and an n_id of "0" or "" with no content.
            if (useEmptyLayout) {
                ret = inflater.inflate(R.layout.empty_item, parent, false);
            }

        }
        else if(TYPE_HEADER == getRealChildType(groupPosition, childPosition)){
            //科技等分项
            SubTitleHolder holder;
            if (convertView == null) {
                ret = inflater.inflate(R.layout.xc_key3_listview_item_cut, parent, false);
                holder = new SubTitleHolder(ret);
                ret.setTag(holder);
            } else {
                holder = (SubTitleHolder) convertView.getTag();
            }
            // childType was set by the getRealChildType call that selected this branch.
            if(childType==TYPE_TECH){
                if(childs.getTech()!=null){
                    holder.titleText.setText("科技");
                }
                holder.countText.setText("/"+childs.getTech().size());
            }else if(childType==TYPE_PRODUCT){
                if(childs.getProduct()!=null){
                    holder.titleText.setText("产品");
                    holder.countText.setText("/"+childs.getProduct().size());
                }
            }else if(childType==TYPE_PROJECT){
                if(childs.getProject()!=null){
                    holder.titleText.setText("项目");
                    holder.countText.setText("/"+childs.getProject().size());
                }
            }else if(childType==TYPE_KEYWORDS){
                if(childs.getKeywords()!=null){
                    holder.titleText.setText("关键人物");
                    holder.countText.setText("/"+childs.getKeywords().size());
                }
            }
        }
        else if(TYPE_PRODUCT == getRealChildType(groupPosition, childPosition)){
            //产品项
            NewsItemHolder holder;
            if (convertView == null) {
                ret = inflater.inflate(R.layout.xc_key3_listview_item, parent, false);
                holder = new NewsItemHolder(ret);
                ret.setTag(holder);
            } else {
                holder = (NewsItemHolder) convertView.getTag();
            }
            if(childs.getProduct()!=null){
                if((childPosition - childOffset)>=0){
                    // For example, with childOffset 5, position 6 maps to product[1].
                    final ListBean.ProductBean productBean = childs.getProduct().get(childPosition - childOffset);
                    Glide.with(activity).load(productBean.getP_logo()).into(holder.image);
                    holder.title.setText(productBean.getInName().getInName());
                    holder.subtitle.setText(productBean.getP_cn());
                    holder.summary.setText(productBean.getNewsCon());
                    holder.title.setTag(productBean.getN_id());
                    //点的项对应group位置和child位置
                    holder.groupIndex = groupPosition;
                    holder.childIndex = childPosition;
                    holder.itemType = TYPE_PRODUCT;
                    holder.itemIndex = (childPosition - childOffset);
                }
            }
        }

        else if(TYPE_PROJECT == getRealChildType(groupPosition, childPosition)){
            //项目项
            NewsItemHolder holder;
            if (convertView == null) {
                ret = inflater.inflate(R.layout.xc_key3_listview_item, parent, false);
                holder = new NewsItemHolder(ret);
                ret.setTag(holder);
            } else {
                holder = (NewsItemHolder) convertView.getTag();
            }
            if(childs.getProject()!=null){

                // The index is childPosition - childOffset, the first project position, as for
                // products.
                final ListBean.ProjectBean projectBean = childs.getProject().get(childPosition - childOffset);
                Glide.with(activity).load(projectBean.getPj_logo()).into(holder.image);
                holder.title.setText(projectBean.getInName().getInName());
                holder.subtitle.setText(projectBean.getPj_cn());
                holder.summary.setText(projectBean.getNewsCon());
                holder.title.setTag(projectBean.getN_id());
                holder.groupIndex = groupPosition;
                holder.childIndex = childPosition;
                holder.itemType = TYPE_PROJECT;
                holder.itemIndex = (childPosition - childOffset);

            }
        }
        else if(TYPE_TECH == getRealChildType(groupPosition, childPosition)){
            //科技项
            NewsItemHolder holder;
            if (convertView == null) {
                ret = inflater.inflate(R.layout.xc_key3_listview_item, parent, false);
                holder = new NewsItemHolder(ret);
                ret.setTag(holder);
            } else {
                holder = (NewsItemHolder) convertView.getTag();
            }
            if(childs.getTech()!=null){

                // With news 1, tech offset 2: position 3 gives tech[1].
                final ListBean.TechBean techBean = childs.getTech().get(childPosition - childOffset);
                Glide.with(activity).load(techBean.getT_logo()).into(holder.image);
                holder.title.setText(techBean.getInName().getInName());
                holder.subtitle.setText(techBean.getT_cn());
                holder.summary.setText(techBean.getNewsCon());
                holder.title.setTag(techBean.getN_id());
                holder.groupIndex = groupPosition;
                holder.childIndex = childPosition;
                holder.itemType = TYPE_TECH;
                holder.itemIndex = (childPosition - childOffset);

            }

        }
        else if(TYPE_KEYWORDS == getRealChildType(groupPosition, childPosition)){
            //关键人物项
            NewsItemHolder holder;
            if (convertView == null) {
                ret = inflater.inflate(R.layout.xc_key3_listview_item, parent, false);
                holder = new NewsItemHolder(ret);
                ret.setTag(holder);
            } else {
                holder = (NewsItemHolder) convertView.getTag();
            }
            if(childs.getKeywords()!=null){
                if((childPosition - childOffset)>=0){
                    // Keywords rows take their title from k_en and their subtitle from k_cn,
                    // unlike the inName-based title of the other sections.
                    final ListBean.KeywordsBean keywordsBean = childs.getKeywords().get(childPosition - childOffset);
                    Glide.with(activity).load(keywordsBean.getK_logo()).into(holder.image);
                    holder.title.setText(keywordsBean.getK_en());
                    holder.subtitle.setText(keywordsBean.getK_cn());
                    holder.summary.setText(keywordsBean.getNewsCon());
                    holder.title.setTag(keywordsBean.getN_id());
                    holder.title.setTag(keywordsBean.getN_id());
                    holder.groupIndex = groupPosition;
                    holder.childIndex = childPosition;
                    holder.itemType = TYPE_KEYWORDS;
                    holder.itemIndex = (childPosition - childOffset);
                }
            }

        }

        // For the header and item branches ret is convertView unless a new row was inflated.
        return ret;
    }

    /**
     * Backs the nested list inside a news content panel. Each content entry is a group titled by
     * tti_title, and its item entries are the children showing ttc_content. getGroup and getChild
     * return null and all ids are 0, so callers use positions only.
     */
    private class ContentExpandableAdapter extends BaseExpandableListAdapter {
        List<ListBean.NewsBean.ContentBean> contents;
        public ContentExpandableAdapter(List<ListBean.NewsBean.ContentBean> contents) {
            this.contents = contents;
        }

        @Override
        public int getGroupCount() {
            return contents.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Both branches return the item list's size. The item list must be non-null.
            if (contents.get(groupPosition).getItem().size() < 1) {
                return 0;
            } else {
                return contents.get(groupPosition).getItem().size();
            }
        }

        @Override
        public Object getGroup(int groupPosition) {
            return null;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return null;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return 0;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupTitleHolder holder = null;
            if (convertView == null) {
                // Inflated without a parent, so the row's root layout params from XML are not
                // applied.
                convertView = View.inflate(activity, R.layout.xc_key4_listview_title, null);
                holder = new GroupTitleHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (GroupTitleHolder) convertView.getTag();
            }
            holder.titleText.setText(contents.get(groupPosition).getTti_title());

            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildItemHolder holder = null;

            if (convertView == null) {
                convertView = View.inflate(activity, R.layout.xc_key4_listview_item, null);
                holder = new ChildItemHolder(convertView);
                convertView.setTag(holder);

            } else {
                holder = (ChildItemHolder) convertView.getTag();
            }
            ListBean.NewsBean.ContentBean content = contents.get(groupPosition);
            holder.contentText.setText(content.getItem().get(childPosition).getTtc_content());

            // The first child of each section has no divider above it. Both branches set
            // visibility because rows are recycled.
            if (childPosition == 0) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Content rows cannot be selected.
            return false;
        }

        class GroupTitleHolder {
            private MyTextView titleText;
            public GroupTitleHolder(View view) {
                titleText = (MyTextView) view.findViewById(R.id.tv_title_news);
            }
        }
        class ChildItemHolder {
            private MyTextViewRe contentText;
            private View divider;

            public ChildItemHolder(View view) {
                contentText = (MyTextViewRe) view.findViewById(R.id.tv_news_content);
                divider = view.findViewById(R.id.xian);
            }
        }
    }
    /**
     * Looks up every group-row view once per inflated row. getGroupView then reaches them through
     * the tag.
     */
    class CompanyHolder {
        public TextView productLabel;
        public TextView company, country;
        public TextView describe;
        public ImageView logo;
        public TextView scienceCount;
        public TextView scienceLabel;
        public TextView projectCount;
        public TextView projectLabel;
        public TextView pivotCount;
        public TextView pivotLabel;
        public TextView productCount;
        public View divider;
        private TextView business;
        private RelativeLayout groupLayout;
        private RelativeLayout scienceLayout;
        private RelativeLayout productLayout;
        private RelativeLayout projectLayout;
        private RelativeLayout pivotLayout;

        public CompanyHolder(View view) {
            this.logo = (ImageView) view.findViewById(R.id.xc_lv_item_imageView);
            this.describe = (TextView) view.findViewById(R.id.xc_key1_lv_describe);
            this.company = ((TextView) view.findViewById(R.id.xc_key1_lv_company));
            this.country = ((TextView) view.findViewById(R.id.xc_key1_lv_contry));
            this.productLabel = ((TextView) view.findViewById(R.id.xc_lv_item_product));
            this.scienceLabel = ((TextView) view.findViewById(R.id.xc_lv_item_science));
            this.projectLabel = ((TextView) view.findViewById(R.id.xc_lv_item_project));
            this.pivotLabel = ((TextView) view.findViewById(R.id.xc_lv_item_pivot));

            this.scienceCount = ((TextView) view.findViewById(R.id.science_number));
            this.productCount = ((TextView) view.findViewById(R.id.product_number));
            this.projectCount = ((TextView) view.findViewById(R.id.project_number));
            this.business = ((TextView) view.findViewById(R.id.xc_key1_lv_company_busines));
            this.pivotCount = ((TextView) view.findViewById(R.id.pivot_number));
            this.divider = view.findViewById(R.id.view_line);

            this.groupLayout = (RelativeLayout) view.findViewById(R.id.group);
            this.scienceLayout = (RelativeLayout) view.findViewById(R.id.rl_layout_science);
            this.productLayout = (RelativeLayout) view.findViewById(R.id.rl_layout_product);
            this.projectLayout = (RelativeLayout) view.findViewById(R.id.rl_layout_project);
            this.pivotLayout = (RelativeLayout) view.findViewById(R.id.rl_layout_pivot);

        }

    }

    /**
     * News row holder. The click reads n_id from title1's tag at click time, sends it with "tag"
     * set to 1, and slides in NewsDetailActivity.
     */
    class NewsHolder {
        private ImageView image;
        private TextView newsContent;
        private TextView newsTitle;
        private TextView title1;
        private TextView title2;

        public NewsHolder(View view) {
            image = (ImageView) view.findViewById(R.id.xc_k2_lv_item_im);
            title1 = (TextView) view.findViewById(R.id.xc_lv_item_title1);
            title2 = (TextView) view.findViewById(R.id.xc_lv_item_title2);
            newsTitle = (TextView) view.findViewById(R.id.xc_lv_item_news_title);
            newsContent = (TextView) view.findViewById(R.id.xc_lv_item_news_con);
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(activity, NewsDetailActivity.class);
                        String nid = (String) title1.getTag();
                        intent.putExtra("tag", 1);
                        intent.putExtra("n_id", nid);
                        if (DalneTraApplication.getInstance().isTest) {
                            Toast.makeText(activity, nid, Toast.LENGTH_SHORT).show();
                        }
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    } catch (Exception e) {
                        com.orhanobut.logger.Logger.e(e.toString());
                    }
                }
            });
        }
    }
    /**
     * Holder for tech, product, project and keywords rows. getRealChildView refreshes the position
     * fields on each bind, and the click listener reads them.
     */
    private class NewsItemHolder {
        private ImageView image;
        private TextView title, subtitle, summary;
        //对应在ExpandableListview中的group与child位置
        private int groupIndex;
        private int childIndex;
        private int itemType;   //TYPE_PRODUCT、TYPE_PROJECT、TYPE_TECH 或 TYPE_KEYWORDS
        private int itemIndex;  //产品/项目/科技/关键人物中itemIndex项
        public NewsItemHolder(View view) {
            image = (ImageView) view.findViewById(R.id.iv_info_item);
            title = ((TextView) view.findViewById(R.id.tv_info1_item));
            subtitle = ((TextView) view.findViewById(R.id.tv_info2_item));
            summary = (TextView) view.findViewById(R.id.tv_info3_item);
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(activity, NewsDetailActivity.class);
                    String nid = (String) title.getTag();
                    intent.putExtra("n_id", nid);
                    intent.putExtra("currentChildPos",childIndex);
                    // Sends the whole company record for groupIndex, plus the child position, so
                    // the detail screen gets more than the n_id.
                    intent.putExtra("object", data.get(groupIndex));
                    if (DalneTraApplication.getInstance().isTest) {
                        Toast.makeText(activity, nid, Toast.LENGTH_SHORT).show();
                    }
                    // Keywords rows send TAG 0 and the other three sections send 1. The key is
                    // "TAG", a different extra from NewsHolder's "tag".
                    if(itemType == TYPE_PRODUCT){
                        intent.putExtra("TAG",1);
                    }else if(itemType == TYPE_KEYWORDS){
                        intent.putExtra("TAG",0);
                    }else if(itemType == TYPE_PROJECT){
                        intent.putExtra("TAG",1);
                    }else if(itemType == TYPE_TECH){
                        intent.putExtra("TAG",1);
                    }
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
            });
        }

    }
    /**
     * Header row views. getRealChildView fills them with a section label and "/" plus the item
     * count.
     */
    private class SubTitleHolder{
        private TextView titleText;
        private TextView countText;
        public SubTitleHolder(View item){
            titleText = (TextView) item.findViewById(R.id.tv_company_son_title);
            countText = (TextView) item.findViewById(R.id.tv_company_son_count);
        }
    }

    /**
     * Content panel views. The constructor's empty listener stays on expandText only until
     * getRealChildView sets an ExpandClickListener.
     */
    private class ExpandHolder{
        private TextView expandText;
        private ExpandableListView expandList;
        public ExpandHolder(View item){
            expandText = (TextView) item.findViewById(R.id.t_expan);
            expandList =  (ExpandableListView) item.findViewById(R.id.lv_news);
            expandText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

}
