/*
 * Binds a list of product groups to an animated expandable list. Each group row shows a company
 * name, key names, a description, a logo and counts for people and tech. Each group's children are
 * laid out as one flat sequence: at most one news row, then a header and the tech items, then a
 * header and the keyword items. getRealChildrenCount sizes that sequence. getRealChildType maps a
 * position back to a row kind and stores the section kind and item offset in shared fields, which
 * getRealChildView reads right after each call, so both must run in that order for the same
 * position. Clicks on news, tech and keyword rows open NewsDetailActivity with the item's id.
 */
package com.dalnetra.tv.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dalnetra.tv.Bean.ProductBean;
import com.dalnetra.tv.Fragment.DetailFragments.NewsDetailActivity;
import com.dalnetra.tv.R;
import com.dalnetra.tv.DalneTraApplication;
import com.dalnetra.tv.view.AnimatedExpandableListView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ProductListAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    /**
     * Holds the caller's list itself, not a copy, so items appended by addData also appear in the
     * caller's list.
     */
    private List<ProductBean.DataBean> groups;
    private LayoutInflater inflater;
    private Activity activity;
    private boolean initialized = false;

    /**
     * Child row kinds returned by getRealChildType: news row, section header, tech item and
     * keyword item. The values are not contiguous, which is why the type count is 6.
     */
    int typeNews = 0;
    int typeSection = 1;
    int typeTech = 3;
    int typeKeyword = 5;

    /**
     * 当前是什么类型,取的时候赋值，然后进行判断
     */
    int currentType;
    /**
     * 当前类型的子项在子列表中的起始位置
     */
    private int childOffset;

    /**
     * When activity is null nothing is stored, so groups stays null and getGroupCount reports 0.
     * Every other method needs the fields set here, so callers must pass a non-null activity.
     */
    public ProductListAdapter(Activity activity, List<ProductBean.DataBean> groups) {
        if (activity != null) {
            this.groups = groups;
            this.inflater = LayoutInflater.from(activity);
            this.activity = activity;
        }
    }

    /**
     * groups must be non-null here. The list view is not notified of the new items, so the caller
     * has to trigger the refresh.
     */
    public void addData(List<ProductBean.DataBean> groups) {
        this.groups.addAll(groups);
    }


    @Override
    public int getRealChildTypeCount() {
        // Child type values reach 5, so six types cover 0 through 5 even though only four of them
        // are used.
        return 6;
    }


    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }


    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions and hasStableIds is false, so an id follows the position, not
        // the item, when data shifts.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Rows are reused through the holder stored as the view's tag, so every field must be set
        // on each call or a recycled row keeps an earlier group's value. getKeyCount and
        // getTechCount must be non-null, since each is compared with "0" to decide whether the
        // people and tech blocks show.
        GroupViewHolder viewHolder = null;
        ProductBean.DataBean data = groups.get(groupPosition);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.xc_key1_listview_item, parent, false);
            viewHolder = new GroupViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }

        /*判断是否有人物信息*/
        if (!data.getKeyCount().equals("0")) {
            viewHolder.pivotLayout.setVisibility(View.VISIBLE);
            viewHolder.pivotView.setText("人物");
            viewHolder.pivotNumber.setText(" / " + data.getKeyCount());
        } else {
            viewHolder.pivotLayout.setVisibility(View.GONE);
        }

        /*判断是否有技术信息*/
        if (!data.getTechCount().equals("0")) {
            viewHolder.projectLayout.setVisibility(View.VISIBLE);
            viewHolder.projectView.setText("科技");
            viewHolder.projectNumber.setText(" / " + data.getTechCount());
        } else {
            viewHolder.projectLayout.setVisibility(View.GONE);
        }
        /*隐藏产品栏*/
        viewHolder.productLayout.setVisibility(View.GONE);
        /*隐藏科研成果栏*/
        viewHolder.scienceLayout.setVisibility(View.GONE);

        // Builds the company line as "cn: en". A null part shows as "null" through string
        // concatenation.
        viewHolder.companyView.setText(data.getP_cn() + ": " + data.getP_en());

        // When the Chinese and English names are equal, the name is shown once. When the Chinese
        // name is empty, the text is cleared.
        if (!TextUtils.isEmpty(data.getKeyCnname())) {
            if (data.getKeyCnname().equals(data.getKeyEnname())) {
                viewHolder.countryView.setText(data.getKeyCnname());
            } else {
                viewHolder.countryView.setText(data.getKeyCnname() + " " + data.getKeyEnname());
            }
        } else {
            viewHolder.countryView.setText("");
        }
        // The description comes from the nested InName object, which must be non-null.
        viewHolder.describeView.setText(data.getInName().getInName());

        // An empty logo URL clears any pending Glide request on the reused ImageView, so an image
        // from an earlier group cannot land late, and then removes the drawable.
        if (!TextUtils.isEmpty(data.getP_logo())) {
            Glide.with(activity).load(data.getP_logo()).into(viewHolder.logoView);
        } else {
            Glide.clear(viewHolder.logoView);
            viewHolder.logoView.setImageDrawable(null);
        }
        //隐藏产品和科研的标题
        viewHolder.productView.setVisibility(View.INVISIBLE);
        viewHolder.scienceView.setVisibility(View.INVISIBLE);
        //当列表收缩时，各个组件的颜色
        if (!isExpanded) {
            // Colors are reset only for collapsed groups. For an expanded group this method leaves
            // whatever colors the view already had.
            viewHolder.groupLayout.setBackgroundColor(Color.WHITE);
            viewHolder.companyView.setTextColor(Color.BLACK);
            viewHolder.pivotView.setTextColor(0xff4a4a4a);
            viewHolder.projectView.setTextColor(0xff4a4a4a);
            viewHolder.projectNumber.setTextColor(0xff4a4a4a);
            viewHolder.pivotNumber.setTextColor(0xff4a4a4a);
            viewHolder.pivotView.setTextColor(0xff4a4a4a);
            viewHolder.describeView.setTextColor(0xff4a4a4a);
            viewHolder.countryView.setTextColor(0xff4a4a4a);
        }
        // Scales the row's sizes through the autolayout library after binding, on fresh and reused
        // views alike.
        AutoUtils.autoSize(convertView);
        return convertView;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the group's whole ListBean rather than a single child item, whatever
        // childPosition is.
        return groups.get(groupPosition).getList();
    }


    @Override
    public int getRealChildType(int groupPosition, int childPosition) {
        // Positions follow getRealChildrenCount. With news 1, tech 3 and keywords 2: position 0 is
        // news, 1 the tech header, 2 to 4 tech items with childOffset 2, 5 the keyword header, and
        // 6 and 7 keyword items with childOffset 6, giving indices 0 and 1.
        int newsCount = getTypeCount(groupPosition, typeNews);
        int techCount = getTypeCount(groupPosition, typeTech);
        int keywordCount = getTypeCount(groupPosition, typeKeyword);

        // Only the first news item is ever shown, at position 0; without news the first header is
        // there.
        if (childPosition == 0 && newsCount > 0) {//第一个news
            return typeNews;
        } else if (childPosition == newsCount) {
            if (techCount > 0) {//判断是否有科技
                currentType = typeTech;
                return typeSection;
            } else if (keywordCount > 0) {//判断是否有人物
                currentType = typeKeyword;
                return typeSection;
            }
        } else if (childPosition == (newsCount + techCount + 1) && techCount > 0) {
            if (keywordCount > 0) {//这个应该属于人物
                currentType = typeKeyword;
                return typeSection;
            }
        } else if (techCount > 0 &&  childPosition > newsCount  && childPosition < (newsCount + techCount + 1)) {
            // childOffset skips the news row and the tech header, so position newsCount+1 maps to
            // tech index 0.
            childOffset = newsCount + 1;
            return typeTech;
        } else if (keywordCount > 0 && techCount > 0 && childPosition > newsCount + techCount && childPosition < (newsCount + techCount + keywordCount + 2)) {
            childOffset = (newsCount + techCount + 2);
            return typeKeyword;
        } else if (keywordCount > 0 && techCount <= 0 && childPosition > newsCount + techCount && childPosition < keywordCount + newsCount + techCount + 1) {
            childOffset = newsCount + techCount + 1;
            return typeKeyword;
        }

        // Reached for positions outside every section, and for the header position of a group that
        // has neither tech nor keywords.
        return -1;
    }

    /**
     * @param type news,tech,keyword
     * @return 该组中此类型的条目数 (news at most 1: its row shows the first item)
     */
    public int getTypeCount(int groupPosition, int type) {
        // getList may be null, and then every type counts 0. Any type other than news, tech or
        // keyword also counts 0.
        ProductBean.DataBean.ListBean data = groups.get(groupPosition).getList();

        if (data != null) {
            if (type == typeNews) {
                return data.getNews() != null ? Math.min(data.getNews().size(), 1) : 0;

            } else if (type == typeTech) {
                return data.getTech() != null ? data.getTech().size() : 0;

            } else if (type == typeKeyword) {
                return data.getKeywords() != null ? data.getKeywords().size() : 0;
            }
        }
        return 0;
    }


    /**
     * Each nonempty tech or keyword section adds one extra row for its header. With two news
     * items (one row), tech=3, keywords=2 the count is 1+4+3=8. Any exception while counting
     * makes the group show no children.
     */
    @Override
    public int getRealChildrenCount(int groupPosition) {
        // Must stay in step with getRealChildType, which assumes the same order: news row, tech
        // header and items, then keyword header and items.
        int childCount = 0;
        try {
            int newsCount = getTypeCount(groupPosition, typeNews);
            int techCount = getTypeCount(groupPosition, typeTech);
            int keywordCount = getTypeCount(groupPosition, typeKeyword);
            if (newsCount > 0) {
                childCount = childCount + newsCount;
            }
            if (techCount > 0) {
                childCount = childCount + techCount + 1;
            }

            if (keywordCount > 0) {
                childCount = childCount + keywordCount + 1;
            }
        } catch (Exception e) {
        }

        return childCount;
    }


    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Each branch below calls getRealChildType again for the same position, and that call also
        // refreshes currentType and childOffset before they are read.
        ProductBean.DataBean.ListBean data = groups.get(groupPosition).getList();
        //News
        if (typeNews == getRealChildType(groupPosition, childPosition)) {
            // The row shows news only when the first news item's id is neither "0" nor empty.
            // Otherwise an empty placeholder row is inflated.
            boolean haveData = false;
            List<ProductBean.DataBean.ListBean.NewsBean> newslist = data.getNews();

            if (newslist != null && !newslist.isEmpty()) {
                ProductBean.DataBean.ListBean.NewsBean bean = newslist.get(0);
                if (!TextUtils.equals("0", bean.getN_id()) && !TextUtils.equals("", bean.getN_id())) {
                    haveData = true;
                    // The news row is inflated fresh on every call instead of reusing convertView.
                    convertView = inflater.inflate(R.layout.xc_key2_listview_item, parent, false);
                    NewsViewHolder viewHolder = new NewsViewHolder(convertView);
                    convertView.setTag(viewHolder);

                    // Null fields get a fallback text, and the id tag read by the click handler
                    // gets the same fallback.
                    viewHolder.titleView.setText(bean.getInName() == null ? "数据错误" : "" + bean.getInName());
                    viewHolder.newsContentView.setText(bean.getNewsCon() == null ? "数据错误" : bean.getNewsCon());
                    viewHolder.newsTitleView.setText(bean.getN_title1() == null ? "数据错误" : bean.getN_title1());
                    Glide.with(activity).load(bean.getN_logo()).into(viewHolder.logoView);

                    viewHolder.titleView.setTag(bean.getN_id() == null ? "数据错误" : bean.getN_id());

                }
            }
            if (!haveData) {
                convertView = inflater.inflate(R.layout.empty_item, parent, false);
            }


        } else if (typeSection == getRealChildType(groupPosition, childPosition)) {
            // currentType was set by the getRealChildType call in the condition above. If the
            // matching tech or keyword list is null, a recycled header keeps its old text.
            SectionViewHolder viewHolder = null;

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.xc_key3_listview_item_cut, parent, false);
                viewHolder = new SectionViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (SectionViewHolder) convertView.getTag();
            }

            if (currentType == typeTech) {
                if (data.getTech() != null) {
                    viewHolder.titleView.setText("涉及科技");
                    viewHolder.countView.setText(" / " + data.getTech().size());
                }
            } else if (currentType == typeKeyword) {
                if (data.getKeywords() != null) {
                    viewHolder.titleView.setText("关键人物");
                    viewHolder.countView.setText(" / " + data.getKeywords().size());
                }
            }

        } else if (typeTech == getRealChildType(groupPosition, childPosition)) {
            ItemViewHolder viewHolder = null;

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.xc_key3_listview_item, parent, false);
                viewHolder = new ItemViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ItemViewHolder) convertView.getTag();
            }
            // childOffset comes from the getRealChildType call in this branch's condition. The
            // index is childPosition minus that offset, and negative indices are skipped.
            if (data.getTech() != null&&childPosition-childOffset >= 0) {
                ProductBean.DataBean.ListBean.TechBean bean = data.getTech().get(childPosition - childOffset);


                Glide.with(activity).load(bean.getT_logo()).into(viewHolder.logoView);

                viewHolder.titleView.setText(bean.getInName().getInName());
                viewHolder.subtitleView.setText(bean.getT_cn());
                viewHolder.contentView.setText(bean.getNewsCon());
                viewHolder.titleView.setTag(bean.getN_id());


                // Position data is kept on the holder because its click listener, set once in the
                // constructor, reads these fields at click time and so sees the item last bound to
                // this view.
                viewHolder.groupPosition = groupPosition;
                viewHolder.childPosition = childPosition;
                viewHolder.childType = typeTech;
                viewHolder.childIndex = childPosition - childOffset;
            }
        }

        // This check stands outside the chain above, but the types are exclusive, so at most one
        // branch binds the row.
        if (typeKeyword == getRealChildType(groupPosition, childPosition)) {
            ItemViewHolder viewHolder = null;

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.xc_key3_listview_item, parent, false);
                viewHolder = new ItemViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ItemViewHolder) convertView.getTag();
            }
            // Uses the same indexing as tech, with the keyword offset. With news 1, tech 3 and
            // keywords 2, position 7 gives index 7 - 6 = 1.
            if (data.getKeywords() != null&&childPosition-childOffset >= 0) {
                ProductBean.DataBean.ListBean.KeywordsBean bean = data.getKeywords().get(childPosition - childOffset);
                Glide.with(activity).load(bean.getK_logo()).into(viewHolder.logoView);

                viewHolder.titleView.setText(bean.getInName().getInName());
                viewHolder.subtitleView.setText(bean.getK_cn());
                viewHolder.contentView.setText(bean.getKinfo_one());
                viewHolder.titleView.setTag(bean.getN_id());

                viewHolder.groupPosition = groupPosition;
                viewHolder.childPosition = childPosition;
                viewHolder.childType = typeKeyword;
                viewHolder.childIndex = childPosition - childOffset;
            }
        }
        // When no branch matches, convertView is returned as it was passed in.
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row, headers included, reports as selectable.
        return true;
    }


    /**
     * Caches the group row's views. The product and science layouts holding productNumber and
     * scienceNumber are hidden on every bind by getGroupView.
     */
    class GroupViewHolder {
        public ImageView logoView;
        public TextView describeView;
        public TextView companyView;
        public TextView countryView;

        public TextView productView;
        public TextView scienceView;
        public TextView projectView;
        public TextView pivotView;

        public TextView scienceNumber;
        public TextView productNumber;
        public TextView projectNumber;
        public TextView pivotNumber;

        private RelativeLayout groupLayout;
        private RelativeLayout scienceLayout;
        private RelativeLayout productLayout;
        private RelativeLayout projectLayout;
        private RelativeLayout pivotLayout;

        public GroupViewHolder(View view) {
            logoView = (ImageView) view.findViewById(R.id.xc_lv_item_imageView);
            describeView = (TextView) view.findViewById(R.id.xc_key1_lv_describe);
            companyView = (TextView) view.findViewById(R.id.xc_key1_lv_company);
            countryView = (TextView) view.findViewById(R.id.xc_key1_lv_contry);

            productView = (TextView) view.findViewById(R.id.xc_lv_item_product);
            scienceView = (TextView) view.findViewById(R.id.xc_lv_item_science);
            projectView = (TextView) view.findViewById(R.id.xc_lv_item_project);
            pivotView = (TextView) view.findViewById(R.id.xc_lv_item_pivot);


            scienceNumber = (TextView) view.findViewById(R.id.science_number);
            productNumber = (TextView) view.findViewById(R.id.product_number);
            projectNumber = (TextView) view.findViewById(R.id.project_number);
            pivotNumber = (TextView) view.findViewById(R.id.pivot_number);

            groupLayout = (RelativeLayout) view.findViewById(R.id.group);
            scienceLayout = (RelativeLayout) view.findViewById(R.id.rl_layout_science);
            productLayout = (RelativeLayout) view.findViewById(R.id.rl_layout_product);
            projectLayout = (RelativeLayout) view.findViewById(R.id.rl_layout_project);
            pivotLayout = (RelativeLayout) view.findViewById(R.id.rl_layout_pivot);


        }
    }


    /**
     * Shared by tech and keyword rows, with childType deciding the TAG extra sent on click.
     */
    private class ItemViewHolder {

        private int groupPosition;
        private int childPosition;
        private int childType;
        private int childIndex;

        private ImageView logoView;
        private TextView titleView;
        private TextView subtitleView;
        private TextView contentView;

        public ItemViewHolder(View view) {
            logoView = (ImageView) view.findViewById(R.id.iv_info_item);
            titleView = (TextView) view.findViewById(R.id.tv_info1_item);
            subtitleView = (TextView) view.findViewById(R.id.tv_info2_item);
            contentView = (TextView) view.findViewById(R.id.tv_info3_item);



            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The title view's tag carries the item's n_id, set during binding. In test
                    // mode the id is also shown as a toast.
                    String n_id = (String) titleView.getTag();
                    if (DalneTraApplication.getInstance().isTest) {
                        Toast.makeText(activity, n_id, Toast.LENGTH_SHORT).show();
                    }
                    // currentChildPos is the flat child position, counting the news and header
                    // rows, not the index within the section. object is the whole group, and TAG
                    // is 1 for tech and 0 for keywords.
                    Intent intent = new Intent(activity, NewsDetailActivity.class);
                    intent.putExtra("currentChildPos", childPosition);
                    intent.putExtra("object", groups.get(groupPosition));

                    if (childType == typeTech) {
                        intent.putExtra("TAG", 1);
                    } else {
                        intent.putExtra("TAG", 0);
                    }
                    intent.putExtra("n_id", n_id);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
            });
        }
    }

    private class SectionViewHolder {

        private TextView titleView;
        private TextView countView;

        public SectionViewHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.tv_company_son_title);
            countView = (TextView) view.findViewById(R.id.tv_company_son_count);

        }
    }

    /**
     * Caches the news row's views. The click handler reads the n_id tag from the title view.
     */
    class NewsViewHolder {
        private ImageView logoView;
        private TextView titleView;
        private TextView subtitleView;
        private TextView newsTitleView;
        private TextView newsContentView;

        public NewsViewHolder(View view) {
            logoView = (ImageView) view.findViewById(R.id.xc_k2_lv_item_im);
            titleView = (TextView) view.findViewById(R.id.xc_lv_item_title1);
            subtitleView = (TextView) view.findViewById(R.id.xc_lv_item_title2);
            newsTitleView = (TextView) view.findViewById(R.id.xc_lv_item_news_title);
            newsContentView = (TextView) view.findViewById(R.id.xc_lv_item_news_con);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any exception while starting the detail screen is logged and swallowed. News
                    // clicks send TAG 0 and the id only, without the group or position.
                    try {
                        String n_id = (String) titleView.getTag();
                        if (DalneTraApplication.getInstance().isTest) {
                            Toast.makeText(activity, n_id, Toast.LENGTH_SHORT).show();
                        }
                        Intent intent = new Intent(activity, NewsDetailActivity.class);
                        intent.putExtra("TAG", 0);
                        intent.putExtra("n_id", n_id);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    } catch (Exception e) {
                        com.orhanobut.logger.Logger.e(e.toString());
                    }
                }
            });
        }
    }
}
