/*
 * Turns a list of organization records into an animated expandable list. Each group is an
 * organization header, and its children form one flat sequence: an optional news row, then a cut
 * row plus entries for each non-empty section, in the order tech, son, project, keywords.
 * getRealChildType maps a flat position to a row type and, as a side effect, sets currentType or
 * childOffset. getRealChildView reads those right after, so the two must run in that order for the
 * same position. The news row may embed a nested list whose height follows the shared allExpanded
 * flag, and tapping a row opens NewsDetailActivity.
 */
package com.dalnetra.tv.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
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
import com.dalnetra.tv.Bean.OrgnizationBean;
import com.dalnetra.tv.Bean.OrgnizationBean.DataBean.ListBean;
import com.dalnetra.tv.Custom.MyTextView;
import com.dalnetra.tv.Custom.MyTextViewRe;
import com.dalnetra.tv.Fragment.DetailFragments.NewsDetailActivity;
import com.dalnetra.tv.R;
import com.dalnetra.tv.DalneTraApplication;
import com.dalnetra.tv.view.AnimatedExpandableListView;

import java.util.List;

/**
 * 展示机构关键词列表的适配器
 */
public class OrganizationAdapter extends AnimatedExpandableListView.BaseAnimatedAdapter {
    /**
     * Row type codes returned by getRealChildType. currentType is not a row type: it records which
     * section the most recent cut (header) row belongs to, and getRealChildView reads it when it binds
     * that header.
     */
    int typeNews = 0,typeCut=1,typeTech=2,typeSon=3,typeProject=4,typeKeywords=5,currentType;
    /**
     * One expand state for the whole adapter. ExpandClickListener flips it, and getRealChildView
     * reads it when binding child position 0 to pick full height over the collapsed 110 pixels.
     * Because one flag serves every group, expanding the content row in one group also makes
     * content rows at position 0 in other groups bind at full height.
     */
    boolean allExpanded;
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Organization records, one per group, kept by reference, so addData appends to the list the
     * caller passed in. getGroupCount treats null as zero groups.
     */
    private List<OrgnizationBean.DataBean> dataList;
    /**
     * Index of the first child row that belongs to the section getRealChildType resolved most recently.
     * getRealChildView subtracts it from childPosition to get the index inside that section's list.
     * This works only because getRealChildType runs immediately before each row is bound.
     */
    private int childOffset;

    /**
     * The activity is used for inflating rows, for Glide image loads and for starting the detail
     * screen from row clicks.
     */
    public OrganizationAdapter(List<OrgnizationBean.DataBean> data, Activity activity) {
        this.dataList = data;
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    /**
     * New records go after the existing groups. No change notification is sent here.
     */
    public void addData(List<OrgnizationBean.DataBean> data) {
        dataList.addAll(data);
    }

    /**
     * Seven view types are reported to the animated list base, and the row codes 0 to 5 that
     * getRealChildType returns all fall inside that range.
     */
    @Override
    public int getRealChildTypeCount() {
        return 7;
    }

    @Override
    public int getGroupCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return dataList.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are just positions, and child ids are flat child positions; with hasStableIds
        // false, nothing relies on them surviving data changes.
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
        OrgHolder holder;

        // A recycled header keeps its OrgHolder in the tag. Every field that can be shown is
        // rewritten below, so nothing from an earlier group stays visible.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.xc_key1_listview_item, parent, false);
            holder = new OrgHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (OrgHolder) convertView.getTag();
        }

        OrgnizationBean.DataBean orgnizationBean = dataList.get(groupPosition);

        // The separator line is hidden on every header.
        holder.lineView.setVisibility(View.GONE);
        // Each of the four badges is shown only when its count string differs from "0"; a count of
        // "3" shows the label followed by " / 3". These counts come from the record's own fields,
        // not from the section list sizes that drive the child rows.
        if (!orgnizationBean.getSonCount().equals("0")) {
            holder.pivotLayout.setVisibility(View.VISIBLE);
            holder.pivotView.setText("机构");
            holder.pivotNumber.setText(" / " + orgnizationBean.getSonCount());
        } else {
            holder.pivotLayout.setVisibility(View.GONE);
        }

        if (!orgnizationBean.getTechCount().equals("0")) {
            holder.scienceLayout.setVisibility(View.VISIBLE);
            holder.scienceView.setText("科技");
            holder.scienceNumber.setText(" / " + orgnizationBean.getTechCount());
        } else {
            holder.scienceLayout.setVisibility(View.GONE);
        }

        if (!orgnizationBean.getPorjCount().equals("0")) {
            holder.projectLayout.setVisibility(View.VISIBLE);
            holder.projectView.setText("项目");
            holder.projectNumber.setText(" / " + orgnizationBean.getPorjCount());
        } else {
            holder.projectLayout.setVisibility(View.GONE);
        }

        if (!orgnizationBean.getKeyCount().equals("0")) {
            holder.productLayout.setVisibility(View.VISIBLE);
            holder.productView.setText("人物");
            holder.productNumber.setText(" / " + orgnizationBean.getKeyCount());
        } else {
            holder.productLayout.setVisibility(View.GONE);
        }

        // When getK_cn and getK_en are equal the name appears once; otherwise both are joined with
        // a single space.
        if (orgnizationBean.getK_cn().equals(orgnizationBean.getK_en())) {
            holder.companyView.setText(orgnizationBean.getK_cn());
        } else {
            holder.companyView.setText(orgnizationBean.getK_cn() + " " + orgnizationBean.getK_en());
        }

        // An empty country clears the text, so a recycled header never keeps an earlier one.
        if (!TextUtils.isEmpty(orgnizationBean.getCountry())) {
            holder.countryView.setText(orgnizationBean.getCountry());
        } else {
            holder.countryView.setText("");
        }
        holder.describeView.setText(orgnizationBean.getKinfo_one());

        // Without a logo URL, Glide.clear cancels any load still pending for this recycled
        // ImageView before the drawable is removed, so a late image from an earlier group cannot
        // land here.
        if (!TextUtils.isEmpty(orgnizationBean.getK_logo())) {
            Glide.with(activity).load(orgnizationBean.getK_logo()).into(holder.logoView);
        } else {
            Glide.clear(holder.logoView);
            holder.logoView.setImageDrawable(null);
        }
        // Expanded headers use a dark background, a white name, blue badges and grey text.
        // Collapsed ones use white with a black name and dark grey elsewhere. Both branches set
        // the same twelve colours, so a recycled header always matches its current state.
        if (isExpanded) {
            holder.groupLayout.setBackgroundColor(0xFF191B23);
            holder.companyView.setTextColor(Color.WHITE);
            holder.pivotView.setTextColor(0xff4990E2);
            holder.productView.setTextColor(0xff4990E2);
            holder.projectView.setTextColor(0xff4990E2);
            holder.scienceView.setTextColor(0xff4990E2);
            holder.describeView.setTextColor(0xff9b9b9b);
            holder.countryView.setTextColor(0xff9b9b9b);
            holder.pivotNumber.setTextColor(0xff4990E2);
            holder.productNumber.setTextColor(0xff4990E2);
            holder.projectNumber.setTextColor(0xff4990E2);
            holder.scienceNumber.setTextColor(0xff4990E2);
        } else {
            holder.groupLayout.setBackgroundColor(Color.WHITE);
            holder.companyView.setTextColor(Color.BLACK);
            holder.pivotView.setTextColor(0xff4A4A4A);
            holder.productView.setTextColor(0xff4A4A4A);
            holder.projectView.setTextColor(0xff4A4A4A);
            holder.scienceView.setTextColor(0xff4A4A4A);
            holder.pivotNumber.setTextColor(0xff4A4A4A);
            holder.productNumber.setTextColor(0xff4A4A4A);
            holder.projectNumber.setTextColor(0xff4A4A4A);
            holder.scienceNumber.setTextColor(0xff4A4A4A);
            holder.describeView.setTextColor(0xff4A4A4A);
            holder.countryView.setTextColor(0xff4A4A4A);
        }
        com.zhy.autolayout.utils.AutoUtils.auto(convertView);
        return convertView;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the group's whole ListBean for any childPosition, not the single entry at that
        // position.
        return dataList.get(groupPosition).getList();
    }

    /**
     * Lays the sections out in the order news, tech, son, project, keywords, each non-empty
     * section taking one cut row and then its entries. The branches enumerate which earlier
     * sections exist, because each one shifts later positions by its size plus one. For a cut row
     * it records the following section in currentType; for an entry row it sets childOffset. It
     * returns -1 when no branch matches, and getRealChildView then returns convertView unchanged.
     */
    @Override
    public int getRealChildType(int groupPosition, int childPosition) {
        int type = -1,sonCount,projectCount,techCount,newsCount,keywordCount;
        newsCount = getItemCount(groupPosition, typeNews);
        sonCount = getItemCount(groupPosition, typeSon);
        keywordCount = getItemCount(groupPosition, typeKeywords);
        projectCount = getItemCount(groupPosition, typeProject);
        techCount = getItemCount(groupPosition, typeTech);

        // Position 0 is news only when there is news; otherwise it is the first cut.
        if(childPosition==0&&newsCount>0){
            type=typeNews;
        }else if(childPosition==newsCount){
            if(techCount>0){
                currentType=typeTech;
                return typeCut;
            }else if(sonCount>0){
                currentType=typeSon;
                return typeCut;
            }else if(projectCount>0){
                currentType=typeProject;
                return typeCut;
            }else if(keywordCount>0){
                currentType=typeKeywords;
                return typeCut;
            }
        }else if(childPosition == newsCount+techCount+1&&techCount>0){
            if(sonCount>0){
                currentType=typeSon;
                return typeCut;
            }else if(projectCount>0){
                currentType=typeProject;
                return typeCut;
            }else if(keywordCount>0){
                currentType=typeKeywords;
                return typeCut;
            }
        }else if((childPosition == newsCount+techCount+sonCount+2)&&sonCount>0&&techCount>0){
            if(projectCount>0){
                currentType=typeProject;
                return typeCut;
            }else if(keywordCount>0){
                currentType=typeKeywords;
                return typeCut;
            }
        }else if((childPosition ==newsCount+techCount+sonCount+1)&&sonCount>0&&techCount<=0){
            if(projectCount>0){
                currentType=typeProject;
                return typeCut;
            }else if(keywordCount>0){
                currentType=typeKeywords;
                return typeCut;
            }
        }else if(childPosition==newsCount+techCount+sonCount+projectCount+3&&projectCount>0&&techCount>0&&sonCount>0){
            if(keywordCount>0){
                currentType=typeKeywords;
                return typeCut;
            }
        }else if((childPosition==newsCount+techCount+sonCount+projectCount+2&&((projectCount>0&&techCount>0&&sonCount<=0)||(projectCount>0&&techCount<=0&&sonCount>0)))){
            if(keywordCount>0){
                currentType=typeKeywords;
                return typeCut;
            }
        }else if((childPosition==newsCount+techCount+sonCount+projectCount+1&&projectCount>0&&techCount<=0&&sonCount<=0)){
            if(keywordCount>0){
                currentType=typeKeywords;
                return typeCut;
            }
        }else if(techCount>0&& childPosition >newsCount&&childPosition<(techCount+newsCount+1)){
            childOffset = newsCount+1;
            return typeTech;
        }else if(sonCount>0&&techCount>0&&(childPosition>newsCount+techCount&&childPosition<(techCount+newsCount+sonCount+2))){//if有科技里就有cut，就还得加上科技的
            childOffset = newsCount+techCount+2;
            return typeSon;
        }else if(sonCount>0&&techCount<=0&&(childPosition>newsCount+techCount&&childPosition<(techCount+newsCount+sonCount+1))){//if没有科技里就没有科技cut，就不用再加cut了
            childOffset = newsCount+techCount+1;
            return typeSon;
        }else if(projectCount>0&&sonCount>0&&techCount>0&&(childPosition>(newsCount+techCount+sonCount)&&childPosition<(techCount+newsCount+sonCount+projectCount+3))){
            childOffset = newsCount+techCount+sonCount+3;
            return typeProject;
        }else if((projectCount>0&&sonCount>0&&techCount<=0||sonCount<=0&&techCount>0)&&(childPosition>(newsCount+techCount+sonCount)&&childPosition<(techCount+newsCount+sonCount+projectCount+2))){
            childOffset = newsCount+techCount+sonCount+2;
            return typeProject;
        }else if(projectCount>0&&sonCount<=0&&techCount<=0&&(childPosition>(newsCount+techCount+sonCount)&&childPosition<(techCount+newsCount+sonCount+projectCount+1))){
            childOffset = newsCount+techCount+sonCount+1;
            return typeProject;
        }else if(keywordCount>0&&sonCount>0&&techCount>0&&projectCount>0&&(childPosition>(newsCount+techCount+sonCount+projectCount)&&childPosition<(techCount+newsCount+sonCount+projectCount+keywordCount+4))){
            childOffset = newsCount+techCount+sonCount+projectCount+4;
            return typeKeywords;
        }else if((keywordCount>0&&sonCount>0&&techCount>0&&projectCount<=0)||(sonCount>0&&techCount<=0&&projectCount>0)||(sonCount<=0&&techCount>0&&projectCount>0)&&(childPosition>(newsCount+techCount+sonCount+projectCount)&&childPosition<(techCount+newsCount+sonCount+projectCount+keywordCount+4))){
            childOffset = newsCount+techCount+sonCount+projectCount+3;
            return typeKeywords;
        }else if((keywordCount>0&&sonCount>0&&techCount<=0&&projectCount<=0)||(sonCount<=0&&techCount<=0&&projectCount>0)||(sonCount<=0&&techCount>0&&projectCount<=0)&&(childPosition>(newsCount+techCount+sonCount+projectCount)&&childPosition<(techCount+newsCount+sonCount+projectCount+keywordCount+4))){
            childOffset = newsCount+techCount+sonCount+projectCount+2;
            return typeKeywords;
        }else if(keywordCount>0&&sonCount<=0&&techCount<=0&&projectCount<=0&&(childPosition>(newsCount+techCount+sonCount+projectCount)&&childPosition<(techCount+newsCount+sonCount+projectCount+keywordCount+4))){
            childOffset = newsCount+techCount+sonCount+projectCount+1;
            return typeKeywords;
        }
        return type;
    }

    //判断是否只有信息条
    public boolean isOnlyNews(int groupPosition){
        int sonCount,projectCount,techCount,newsCount,keywordCount;
        newsCount = getItemCount(groupPosition, typeNews);
        sonCount = getItemCount(groupPosition, typeSon);
        keywordCount = getItemCount(groupPosition, typeKeywords);
        projectCount = getItemCount(groupPosition, typeProject);
        techCount = getItemCount(groupPosition, typeTech);
        // True only when the flattened children are just the single news row, with every section
        // list empty or absent.
        if(newsCount>0&&sonCount==0&&keywordCount==0&&sonCount==0&&projectCount==0&&techCount==0){
            return true;
        }else{
            return false;
        }
    }

    //根据类型确定数目 (news counts at most 1: its row shows the first entry)
    public int getItemCount(int groupPosition, int type) {
        int count = 0;
        ListBean listBean = dataList.get(groupPosition).getList();
        // A group without a ListBean reports zero for every type. Any code other than the five
        // section codes, typeCut included, also yields zero, and a null section list counts as
        // zero.
        if (listBean != null) {
            if (type == typeNews) {
                count = listBean.getNews() == null ? 0 : Math.min(listBean.getNews().size(), 1);
            } else if (type == typeTech) {//科技
                if (listBean.getTech() != null) {
                    count = listBean.getTech().size();
                }
            } else if (type == typeSon) {
                if (listBean.getSon() != null) {
                    count = listBean.getSon().size();
                }
            } else if (type == typeProject) {
                if (listBean.getProject() != null) {
                    count = listBean.getProject().size();
                }

            } else if (type == typeKeywords) {
                if (listBean.getKeywords() != null) {
                    count = listBean.getKeywords().size();
                }
            }
        }
        return count;
    }

    //获取信息条数目
    @Override
    public int getRealChildrenCount(int groupPosition) {
        int count = 0,sonCount,projectCount,techCount,newsCount,keywordCount;
        newsCount = getItemCount(groupPosition, typeNews);
        sonCount = getItemCount(groupPosition, typeSon);
        keywordCount = getItemCount(groupPosition, typeKeywords);
        projectCount = getItemCount(groupPosition, typeProject);
        techCount = getItemCount(groupPosition, typeTech);

        // The total is the news row (0 or 1) plus, for each non-empty section, one cut row and its
        // entries. Example: news 1, tech 2, son 3, project 0, keywords 1 gives 1 + 3 + 4 + 2 = 10.
        // The order of the additions differs from the row order, which leaves the sum the same.
        if(newsCount>0){
            count +=newsCount;
        }
        if(sonCount>0){
            count +=1+sonCount;
        }
        if(keywordCount>0){
            count +=1+keywordCount;
        }
        if(projectCount>0){
            count +=1+projectCount;
        }
        if(techCount>0){
            count +=1+techCount;
        }

        return count;
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ListBean listBean = dataList.get(groupPosition).getList();
        // Resolving the type here also refreshes currentType or childOffset for this exact
        // position, and the branches below depend on them. Reading those fields before this call
        // would give values from whichever position was resolved last.
        int type = getRealChildType(groupPosition, childPosition);
        // The news row is inflated fresh on each bind and convertView is never reused, so the row
        // can switch between its three layouts without a holder of the wrong class being cast.
        if (typeNews == type) {
            View row = convertView;
            boolean needInflate = true;
            // This branch is reached only when getItemCount found at least one news entry, so
            // get(0) below has an element.
            List<ListBean.NewsBean> newsBeanList = listBean.getNews();
            if (newsBeanList != null) {
                final ListBean.NewsBean newsBean = newsBeanList.get(0);

                // An entry whose n_id is neither "0" nor empty becomes a single article card. An
                // id of "0" or an empty id marks a block of content sections shown in a nested
                // list.
                if (!(TextUtils.equals("0", newsBean.getN_id()) || (TextUtils.equals("", newsBean.getN_id())))) {
                    row = inflater.inflate(R.layout.xc_key2_listview_item, parent, false);
                    final NewsHolder holder = new NewsHolder(row);
                    row.setTag(holder);
                    holder.titleView1.setText(newsBean.getInName().getInName());
                    // The id is stored as the title's tag, and NewsHolder's click listener reads
                    // it back to open the detail screen.
                    holder.titleView1.setTag(newsBean.getN_id());
                    holder.newsConView.setText(newsBean.getNewsCon());
                    holder.newsTitleView.setText(newsBean.getN_title1());
                    // The image arrives through a SimpleTarget and is set as the ImageView's
                    // background, not its image source.
                    Glide.with(activity).load(newsBean.getN_logo()).into(new com.bumptech.glide.request.target.SimpleTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
                        @Override
                        public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
                                com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> glideAnimation) {
                            holder.imageView.setBackground(resource);
                        }
                    });
                    needInflate = false;
                } else {
                    List<ListBean.NewsBean.ContentBean> contentBeanList = newsBeanList.get(0).getContent();
                    if (contentBeanList != null) {
                        row = inflater.inflate(R.layout.xc_key4_expandview, parent, false);
                        final ExpandHolder holder = new ExpandHolder(row);
                        row.setTag(holder);
                        // The nested list is disabled and all its groups are expanded up front, so
                        // its full content is laid out at once and only its height is managed
                        // below.
                        holder.newsList.setEnabled(false);
                        holder.newsList.setAdapter(new NewsContentAdapter(contentBeanList));
                        // The count is taken once, before any expansion, while the flat list holds
                        // only the section titles. It therefore equals the number of content
                        // sections even though each expandGroup call makes the list longer.
                        final int count = holder.newsList.getCount();
                        for (int i = 0; i < count; i++) {
                            holder.newsList.expandGroup(i);
                        }
                        // Full height is used only for the row at child position 0 while
                        // allExpanded is set; in every other case the list is clipped to 110
                        // pixels.
                        if (childPosition == 0 && allExpanded) {
                            ListAdapter listAdapter = holder.newsList.getAdapter();
                            if (listAdapter == null) {
                                return null;
                            } else {
                                // The height is the sum of each flat row's measured height (titles
                                // and items, since every group is expanded) plus one divider
                                // between each pair. Example: 2 sections of 3 items give 8 rows
                                // and 7 dividers.
                                int totalHeight = 0;
                                for (int i = 0; i < listAdapter.getCount(); i++) {
                                    View listItem = listAdapter.getView(i, null, holder.newsList);
                                    // measure(0, 0) passes an UNSPECIFIED spec in both directions,
                                    // so each row reports its natural size.
                                    listItem.measure(0, 0);
                                    totalHeight += listItem.getMeasuredHeight();
                                }
                                ViewGroup.LayoutParams params = holder.newsList.getLayoutParams();
                                params.height = totalHeight
                                        + (holder.newsList.getDividerHeight() * (listAdapter.getCount() - 1));
                                holder.newsList.setLayoutParams(params);
                            }
                        } else {
                            ViewGroup.LayoutParams params = holder.newsList.getLayoutParams();
                            // 110 is set in raw pixels on the layout params, with no density
                            // scaling here.
                            params.height = 110;
                            holder.newsList.setLayoutParams(params);
                        }
                        // This listener replaces the placeholder set in ExpandHolder and is tied
                        // to this row's holder.
                        holder.expandButton.setOnClickListener(new ExpandClickListener(holder));
                        needInflate = false;
                    }
                }
            }
            if (needInflate) {
                // Used when a content-type entry has no content list.
                row = inflater.inflate(R.layout.empty_item, parent, false);
            }
            return row;
        } else if (typeCut == type) {
            SectionHolder holder;
            // Cut rows reuse convertView through SectionHolder, and only the title and count are
            // rewritten.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.xc_key3_listview_item_cut, parent, false);
                holder = new SectionHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (SectionHolder) convertView.getTag();
            }

            // The label comes from currentType, which getRealChildType set while it resolved this cut
            // row.
            if (currentType == typeTech) {
                if (listBean.getTech() != null) {
                    holder.titleView.setText("科技");
                }
                // The count is the current section list size, so two entries show " / 2". The
                // header badges instead show the record's count strings.
                holder.countView.setText(" / " + listBean.getTech().size());
            } else if (currentType == typeSon) {
                if (listBean.getSon() != null) {
                    holder.titleView.setText("下属机构");
                    holder.countView.setText(" / " + listBean.getSon().size());
                }
            } else if (currentType == typeProject) {
                if (listBean.getProject() != null) {
                    holder.titleView.setText("项目");
                    holder.countView.setText(" / " + listBean.getProject().size());
                }
            } else if (currentType == typeKeywords) {
                if (listBean.getKeywords() != null) {
                    holder.titleView.setText("人物");
                    holder.countView.setText(" / " + listBean.getKeywords().size());
                }
            }

            return convertView;
        } else {
            final ChildHolder holder;
            // The four sections share one entry layout and ChildHolder. Each branch rewrites the
            // texts, the logo load and the title tag, and stores the group, flat position, section
            // type and section index that the click listener uses.
            if (typeSon == type) {
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.xc_key3_listview_item, parent, false);
                    holder = new ChildHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ChildHolder) convertView.getTag();
                }
                if (listBean.getSon() != null) {
                    // The section index is the flat position minus the section's start offset. A
                    // negative result skips binding and leaves the recycled view's earlier
                    // contents in place.
                    if (childPosition - childOffset >= 0) {
                        ListBean.SonBean item = listBean.getSon().get(childPosition - childOffset);
                        Glide.with(activity).load(item.getK_logo()).into(holder.logoView);
                        holder.titleView.setText(item.getKinfo_one());
                        holder.subtitleView.setText(item.getK_cn());
                        holder.descView.setText(item.getNewsCon());
                        // This n_id tag is what ChildHolder's click listener sends to the detail
                        // screen.
                        holder.titleView.setTag(item.getN_id());
                        holder.groupPosition = groupPosition;
                        holder.childPosition = childPosition;
                        holder.childType = typeSon;
                        holder.childIndex = childPosition - childOffset;
                    }
                }
                return convertView;
            } else if (typeProject == type) {
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.xc_key3_listview_item, parent, false);
                    holder = new ChildHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ChildHolder) convertView.getTag();
                }
                if (listBean.getProject() != null) {
                    if (childPosition - childOffset >= 0) {
                        ListBean.ProjectBean item = listBean.getProject().get(childPosition - childOffset);
                        Glide.with(activity).load(item.getPj_logo()).into(holder.logoView);
                        holder.titleView.setText(item.getInName().getInName());
                        holder.subtitleView.setText(item.getPj_cn());
                        holder.descView.setText(item.getNewsCon());
                        // The same tag and holder fields are stored for project rows, so clicks
                        // behave as for the other sections apart from TAG.
                        holder.titleView.setTag(item.getN_id());
                        holder.groupPosition = groupPosition;
                        holder.childPosition = childPosition;
                        holder.childType = typeProject;
                        holder.childIndex = childPosition - childOffset;
                    }

                }
                return convertView;
            } else if (typeTech == type) {
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.xc_key3_listview_item, parent, false);
                    holder = new ChildHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ChildHolder) convertView.getTag();
                }
                if (listBean.getTech() != null) {
                    ListBean.TechBean item = listBean.getTech().get(childPosition - childOffset);
                    Glide.with(activity).load(item.getT_logo()).into(holder.logoView);
                    holder.titleView.setText(item.getInName().getInName());
                    holder.subtitleView.setText(item.getT_cn());
                    holder.descView.setText(item.getNewsCon());
                    holder.titleView.setTag(item.getN_id());
                    holder.groupPosition = groupPosition;
                    holder.childPosition = childPosition;
                    holder.childType = typeTech;
                    holder.childIndex = childPosition - childOffset;
                }
                return convertView;
            } else if (typeKeywords == type) {
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.xc_key3_listview_item, parent, false);
                    holder = new ChildHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ChildHolder) convertView.getTag();
                }
                if (listBean.getKeywords() != null) {
                    if (childPosition - childOffset >= 0) {
                        ListBean.KeywordsBean item = listBean.getKeywords().get(childPosition - childOffset);
                        Glide.with(activity).load(item.getK_logo()).into(holder.logoView);
                        holder.titleView.setText(item.getK_en());
                        holder.subtitleView.setText(item.getK_cn());
                        holder.descView.setText(item.getNewsCon());
                        holder.titleView.setTag(item.getN_id());
                        holder.groupPosition = groupPosition;
                        holder.childPosition = childPosition;
                        holder.childType = typeKeywords;
                        holder.childIndex = childPosition - childOffset;
                    }
                }
                return convertView;
            }
        }
        // This is reached only for type -1, when no layout rule matched the position, and the
        // recycled view is returned unchanged.
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child reports itself selectable; the actual click handling is done by listeners
        // attached to the row views.
        return true;
    }

    /**
     * Toggles the adapter-wide allExpanded flag, resizes the one content row this listener was
     * created for and relabels that row's button.
     */
    private class ExpandClickListener implements View.OnClickListener {
        /**
         * The content row whose news list this listener resizes and whose button it relabels.
         */
        ExpandHolder holder;

        public ExpandClickListener(ExpandHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            // Collapsing clips the nested list back to 110 pixels and restores the collapsed
            // button label.
            if (allExpanded) {
                allExpanded = false;
                ViewGroup.LayoutParams params = holder.newsList.getLayoutParams();
                params.height = 110;
                holder.newsList.setLayoutParams(params);
                holder.expandButton.setText("查看更多信息条");
            } else {
                // Expanding measures rows the same way getRealChildView does. The flag is set
                // before the adapter check, so if the nested list had no adapter the flag would
                // change while the size and label stay as they were.
                allExpanded = true;
                ListAdapter listAdapter = holder.newsList.getAdapter();
                if (listAdapter != null) {
                    int totalHeight = 0;
                    for (int i = 0; i < listAdapter.getCount(); i++) {
                        View listItem = listAdapter.getView(i, null, holder.newsList);
                        listItem.measure(0, 0);
                        totalHeight += listItem.getMeasuredHeight();
                    }
                    ViewGroup.LayoutParams params = holder.newsList.getLayoutParams();
                    params.height = totalHeight
                            + (holder.newsList.getDividerHeight() * (listAdapter.getCount() - 1));
                    holder.newsList.setLayoutParams(params);
                    holder.expandButton.setText("点击收起");
                }
            }
        }
    }

    /**
     * Read-only adapter for the nested list, where each content entry is a group titled by
     * getTti_title and its items are the children. Views read straight from contents by position,
     * so getGroup and getChild return null and every id is 0.
     */
    private class NewsContentAdapter extends BaseExpandableListAdapter {

        List<ListBean.NewsBean.ContentBean> contents;

        public NewsContentAdapter(List<ListBean.NewsBean.ContentBean> contents) {
            this.contents = contents;
        }

        @Override
        public int getGroupCount() {
            return contents.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // An empty item list gives zero children, so that section shows its title alone.
            return contents.get(groupPosition).getItem().size() < 1 ? 0 : contents.get(groupPosition).getItem().size();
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
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Items cannot be selected, and getRealChildView also disables the whole nested list.
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup viewGroup) {
            TitleHolder holder;
            if (convertView == null) {
                // View.inflate with a null root applies no parent layout params to the inflated
                // title view.
                convertView = View.inflate(activity, R.layout.xc_key4_listview_title, null);
                holder = new TitleHolder(convertView);
                convertView.setTag(holder);

            } else {
                holder = (TitleHolder) convertView.getTag();
            }
            holder.titleView.setText(contents.get(groupPosition).getTti_title());
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup viewGroup) {
            ContentHolder holder;
            if (convertView == null) {
                convertView = View.inflate(activity, R.layout.xc_key4_listview_item, null);
                holder = new ContentHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ContentHolder) convertView.getTag();
            }
            holder.contentView.setText(contents.get(groupPosition).getItem().get(childPosition).getTtc_content());
            // The first item of each section hides its divider view, and later items show it.
            if (childPosition == 0) {
                holder.dividerView.setVisibility(View.GONE);
            } else {
                holder.dividerView.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        class TitleHolder {
            private MyTextView titleView;

            public TitleHolder(View view) {
                titleView = (MyTextView) view.findViewById(R.id.tv_title_news);
            }
        }

        class ContentHolder {
            private MyTextViewRe contentView;
            private View dividerView;

            public ContentHolder(View view) {
                contentView = (MyTextViewRe) view.findViewById(R.id.tv_news_content);
                dividerView = view.findViewById(R.id.xian);
            }
        }

    }

    /**
     * Holds the content row's button and nested list. A new holder is made for every inflation,
     * because the news row never reuses convertView.
     */
    private class ExpandHolder {
        private TextView expandButton, titleView;
        private ExpandableListView newsList;

        public ExpandHolder(View view) {
            expandButton = (TextView) view.findViewById(R.id.t_expan);
            titleView = (TextView) view.findViewById(R.id.tv_title);
            newsList = (ExpandableListView) view.findViewById(R.id.lv_news);
            // This empty listener is later replaced by ExpandClickListener in getRealChildView.
            expandButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    /**
     * Holder for section entry rows. Its click listener reads groupPosition, childPosition,
     * childType and the title tag when the click happens, so a recycled row opens whatever was
     * bound to it most recently.
     */
    private class ChildHolder {
        private int groupPosition, childType, childIndex;
        private int childPosition;
        private ImageView logoView;
        private TextView titleView, subtitleView, descView;

        public ChildHolder(View view) {
            logoView = (ImageView) view.findViewById(R.id.iv_info_item);
            titleView = (TextView) view.findViewById(R.id.tv_info1_item);
            subtitleView = (TextView) view.findViewById(R.id.tv_info2_item);
            descView = (TextView) view.findViewById(R.id.tv_info3_item);
            view.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                 // The detail screen gets the entry's n_id, the flat child position and the whole
                 // group record. TAG is 0 for son and keywords entries and 1 for project and tech
                 // entries; any other childType adds no TAG extra.
                 Intent intent = new Intent(activity,NewsDetailActivity.class);
                  String n_id = (String) titleView.getTag();
                  intent.putExtra("n_id",n_id);
                  intent.putExtra("currentChildPos",childPosition);
                  intent.putExtra("object",dataList.get(groupPosition));
                  // When the application's isTest flag is set, the id is also shown as a short
                  // toast.
                  if (DalneTraApplication.getInstance().isTest) {
                      Toast.makeText(activity, n_id, Toast.LENGTH_SHORT).show();
                  }
                  if (childType==typeSon){
                      intent.putExtra("TAG", 0);
                  }else if (childType==typeKeywords){
                      intent.putExtra("TAG", 0);
                  }else if (childType==typeProject){
                      intent.putExtra("TAG", 1);
                  }else if (childType==typeTech){
                      intent.putExtra("TAG", 1);
                  }

                  activity.startActivity(intent);
                  // Applies the in_from_right and out_to_left animation pair to this screen
                  // change.
                  activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
               }
           });
        }
    }

    /**
     * Title and count views of a cut row, filled from currentType in getRealChildView.
     */
    private class SectionHolder {
        private TextView titleView, countView;

        public SectionHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.tv_company_son_title);
            countView = (TextView) view.findViewById(R.id.tv_company_son_count);
        }
    }

    /**
     * Holder for the single-article news card. Its click opens the detail screen with only the
     * n_id taken from titleView1's tag.
     */
    class NewsHolder {
        private ImageView imageView;
        private TextView titleView1, titleView2, newsTitleView, newsConView;

        public NewsHolder(View view) {
            imageView = (ImageView) view.findViewById(R.id.xc_k2_lv_item_im);
            titleView1 = (TextView) view.findViewById(R.id.xc_lv_item_title1);
            titleView2 = (TextView) view.findViewById(R.id.xc_lv_item_title2);
            newsTitleView = (TextView) view.findViewById(R.id.xc_lv_item_news_title);
            newsConView = (TextView) view.findViewById(R.id.xc_lv_item_news_con);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any exception while building or starting the intent is logged through Logger
                    // instead of being thrown.
                    try {
                        Intent intent = new Intent(activity, NewsDetailActivity.class);
                        String n_id = (String) titleView1.getTag();
                        intent.putExtra("n_id", n_id);
                        if (DalneTraApplication.getInstance().isTest) {
                            Toast.makeText(activity, n_id, Toast.LENGTH_SHORT).show();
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
     * View lookups for the organization header: four label and number pairs, each inside its own
     * layout that getGroupView shows or hides as one unit, plus the name, country, description and
     * logo.
     */
    class OrgHolder {
        private RelativeLayout groupLayout;
        private RelativeLayout scienceLayout, productLayout, projectLayout, pivotLayout;
        public TextView describeView, companyView, countryView, scienceView, productView,
                projectView, pivotView, scienceNumber, productNumber, projectNumber, pivotNumber;
        public ImageView logoView;
        public View lineView;

        public OrgHolder(View view) {
            logoView = (ImageView) view.findViewById(R.id.xc_lv_item_imageView);
            describeView = (TextView) view.findViewById(R.id.xc_key1_lv_describe);
            companyView = (TextView) view.findViewById(R.id.xc_key1_lv_company);
            countryView = (TextView) view.findViewById(R.id.xc_key1_lv_contry);
            scienceView = (TextView) view.findViewById(R.id.xc_lv_item_science);
            productView = (TextView) view.findViewById(R.id.xc_lv_item_product);
            projectView = (TextView) view.findViewById(R.id.xc_lv_item_project);
            pivotView = (TextView) view.findViewById(R.id.xc_lv_item_pivot);
            scienceNumber = (TextView) view.findViewById(R.id.science_number);
            productNumber = (TextView) view.findViewById(R.id.product_number);
            projectNumber = (TextView) view.findViewById(R.id.project_number);
            pivotNumber = (TextView) view.findViewById(R.id.pivot_number);
            lineView = view.findViewById(R.id.view_line);
            groupLayout = (RelativeLayout) view.findViewById(R.id.group);
            scienceLayout = (RelativeLayout) view.findViewById(R.id.rl_layout_science);
            productLayout = (RelativeLayout) view.findViewById(R.id.rl_layout_product);
            projectLayout = (RelativeLayout) view.findViewById(R.id.rl_layout_project);
            pivotLayout = (RelativeLayout) view.findViewById(R.id.rl_layout_pivot);
        }
    }

}
