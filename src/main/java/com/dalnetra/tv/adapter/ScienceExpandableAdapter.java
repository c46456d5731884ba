/*
 * Feeds an animated expandable list in which each group row summarizes one ScienceBean.DataBean
 * (names, logo, key-person and project counts) and each group's children form a flat sequence: at
 * most one news row, then a divider and the product rows, then a divider and the keyword rows.
 * getRealChildrenCount and getRealChildType use countItems to map a flat child position to a row
 * type. getRealChildType also writes the shared fields lastChildType and childOffset, which
 * getRealChildView reads right after calling it, to label a divider or to index into the product
 * or keyword list. News, product and keyword rows store the item's n_id as a view tag, and their
 * click listeners read it back to open NewsDetailActivity.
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
import com.dalnetra.tv.Bean.ScienceBean;
import com.dalnetra.tv.Fragment.DetailFragments.NewsDetailActivity;
import com.dalnetra.tv.R;
import com.dalnetra.tv.DalneTraApplication;
import com.dalnetra.tv.view.AnimatedExpandableListView;

import java.util.List;

public class ScienceExpandableAdapter extends AnimatedExpandableListView.BaseAnimatedAdapter {
    /**
     * Group list shared with the caller; addData appends to it, and getGroupCount treats null as
     * no groups.
     */
    private List<ScienceBean.DataBean> data;
    private LayoutInflater inflater;
    private Activity activity;
    /**
     * Row type codes returned by getRealChildType are news 0, divider 1, product 3 and keyword 5,
     * all below the count of 6 given by getRealChildTypeCount.
     */
    int newsType = 0;
    int cutType = 1;
    int productType = 3;
    /**
     * Set by getRealChildType each time it returns cutType, to productType or keywordType, so the
     * divider branch of getRealChildView knows which block the divider heads.
     */
    int lastChildType;
    int keywordType = 5;
    /**
     * Set by getRealChildType when it returns productType or keywordType; holds the flat child
     * position of that block's first item.
     */
    private int childOffset;

    public ScienceExpandableAdapter(List<ScienceBean.DataBean> data, Activity activity) {
        this.data = data;
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    /**
     * Appends in place to the list given to the constructor, so the caller's list grows too; this
     * method sends no change notification of its own.
     */
    public void addData(List<ScienceBean.DataBean> data) {
        this.data.addAll(data);
    }


    /**
     * Six types keep every code from 0 to 5 in range, although getRealChildType only produces 0,
     * 1, 3 and 5 among them.
     */
    @Override
    public int getRealChildTypeCount() {
        return 6;
    }

    @Override
    public int getGroupCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Ids are plain positions (see getGroupId and getChildId), so they are declared unstable.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The holder is built once per inflated row and kept as its tag; a recycled convertView is
        // taken to come from this same group layout.
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.xc_key1_listview_item, parent, false);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        ScienceBean.DataBean group = data.get(groupPosition);
        // Counts arrive as strings, and only the exact text "0" hides the block; any other value
        // shows it after " / " as raw text.
        if (!group.getKeyCount().equals("0")) {
            holder.pivotLayout.setVisibility(View.VISIBLE);
            holder.pivotLabelView.setText("关键人物");
            holder.pivotNumberView.setText(" / " + group.getKeyCount());
        } else {
            holder.pivotLayout.setVisibility(View.GONE);
        }
        if (!group.getPorCount().equals("0")) {
            holder.projectLayout.setVisibility(View.VISIBLE);
            holder.projectLabelView.setText("产品");
            holder.projectNumberView.setText(" / " + group.getPorCount());
        } else {
            holder.projectLayout.setVisibility(View.GONE);
        }
        // The science and product blocks of the group layout are hidden on every bind, so only the
        // key-person and project blocks can show.
        holder.scienceLayout.setVisibility(View.GONE);
        holder.productLayout.setVisibility(View.GONE);
        // Chinese name, a colon and the English name; a null part is written as "null" by string
        // concatenation.
        holder.companyView.setText(group.getT_cn() + ": " + group.getT_en());

        // Without a key name the country text is cleared.
        if (!TextUtils.isEmpty(group.getKeyName())) {
            holder.countryView.setText(group.getKeyName());
        } else {
            holder.countryView.setText("");
        }
        holder.describeView.setText(group.getInName().getInName());

        // Clearing Glide and the drawable when there is no logo keeps a recycled row from keeping,
        // or later receiving, the previous group's image.
        if (!TextUtils.isEmpty(group.getT_logo())) {
            Glide.with(activity).load(group.getT_logo()).into(holder.imageView);
        } else {
            Glide.clear(holder.imageView);
            holder.imageView.setImageDrawable(null);
        }
        holder.companyBusinessView.setVisibility(View.GONE);
        // Only collapsed rows get their colors reset here; for an expanded row this method sets no
        // colors, so it keeps whatever the recycled view last had.
        if (!isExpanded) {
            holder.groupLayout.setBackgroundColor(Color.WHITE);
            holder.companyView.setTextColor(Color.BLACK);
            holder.pivotLabelView.setTextColor(0xff4a4a4a);
            holder.projectLabelView.setTextColor(0xff4a4a4a);
            holder.pivotNumberView.setTextColor(0xff4a4a4a);
            holder.projectNumberView.setTextColor(0xff4a4a4a);
            holder.countryView.setTextColor(0xff4a4a4a);
            holder.describeView.setTextColor(0xff4a4a4a);
        }
        com.zhy.autolayout.utils.AutoUtils.auto(convertView);
        return convertView;
    }

    /**
     * Returns the group's whole ListBean whatever childPosition is; getRealChildView picks the
     * row's item out of that ListBean itself.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition).getList();

    }

    /**
     * Child rows are laid out as: position 0 is the news row (when there is news), then a divider
     * row (cutType) before the products, the products, then a divider before the keywords and the
     * keywords. Worked example with 2 news, 3 products and 2 keywords: news at 0 (one row, see
     * countItems), the product divider at 1, products at 2 to 4, the keyword divider at 5 and
     * keywords at 6 to 7.
     */
    @Override
    public int getRealChildType(int groupPosition, int childPosition) {
        // Counts are recomputed on every call, and getRealChildView calls this method once per
        // branch it tests, each call writing the same lastChildType and childOffset for the given
        // position.
        int newsCount = countItems(groupPosition, newsType);
        int productCount = countItems(groupPosition, productType);
        int keywordCount = countItems(groupPosition, keywordType);
        // The news row can only be at position 0, and only when the group has news.
        if (childPosition == 0 && newsCount > 0) {
            return newsType;
        }
        // Position newsCount is the first row after the news: 1 with news, 0 without. It is the
        // divider of the first non-empty block, products before keywords; with neither block the
        // call falls through to -1.
        if (childPosition == newsCount) {
            if (productCount > 0) {
                lastChildType = productType;
                return cutType;
            }
            if (keywordCount > 0) {
                lastChildType = keywordType;
                return cutType;
            }
        } else if (childPosition == newsCount + productCount + 1 && productCount > 0) {
            if (keywordCount > 0) {
                lastChildType = keywordType;
                return cutType;
            }
        } else {
            // childOffset is the first child position of the product block, so childPosition minus
            // childOffset is the index into the product list. With news, the offset is 2.
            if (productCount > 0 && (childPosition > newsCount && childPosition < newsCount + productCount+1)) {
                childOffset=newsCount+1;
                return productType;
            }
            // Keywords that follow products start after the second divider, so their offset is
            // newsCount + productCount + 2. Example: 1 news, 3 products and 2 keywords give offset
            // 6, so positions 6 and 7 read keywords 0 and 1. The divider position also meets this
            // lower bound but is taken by the earlier else-if branch.
            if(keywordCount>0&&productCount>0&&childPosition>newsCount+productCount&&childPosition<(newsCount+productCount+keywordCount+2)){
                childOffset=newsCount+productCount+2;
                return keywordType;
            }
            // With no products there is only one divider, at newsCount, so keywords start at
            // newsCount + 1. Example: 1 news and 2 keywords put the divider at 1 and keywords at 2
            // and 3, with offset 2.
            if(keywordCount>0&&productCount<=0&&childPosition>newsCount+productCount&&childPosition<(newsCount+productCount+keywordCount+1)){
                childOffset=newsCount+productCount+1;
                return keywordType;
            }
            return -1;
        }
        return -1;
    }

    /**
     * Returns 0 for a missing list, a missing sublist or any type other than news, product or
     * keyword. News gives at most 1, its one row showing the first item. Callers can therefore
     * use the result directly in position arithmetic.
     */
    public int countItems(int groupPosition, int type) {
        ScienceBean.DataBean.ListBean listBean = data.get(groupPosition).getList();
        if (listBean == null) {
            return 0;
        }
        if (type == newsType) {
            if (listBean.getNews() != null) {
                return Math.min(listBean.getNews().size(), 1);
            }
        } else if (type == productType) {
            if (listBean.getProduct() != null) {
                return listBean.getProduct().size();
            }
        } else if (type == keywordType) {
            if (listBean.getKeywords() != null) {
                return listBean.getKeywords().size();
            }
        }
        return 0;
    }

    /**
     * News adds its one row with no divider. Products and keywords each add one extra row for
     * their divider. Worked example: 2 news, 3 products and 2 keywords give 1 + 4 + 3 = 8 rows.
     */
    @Override
    public int getRealChildrenCount(int groupPosition) {
        // The list asks for exactly this many positions, so any change to the row order has to be
        // made both here and in getRealChildType.
        int count = 0;
        int newsCount = countItems(groupPosition, newsType);
        int productCount = countItems(groupPosition, productType);
        int keywordCount = countItems(groupPosition, keywordType);
        if (newsCount > 0) count += newsCount;
        if (productCount > 0) count += productCount + 1;
        if (keywordCount > 0) {
            count += keywordCount + 1;
        }
        return count;
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The divider, product and keyword branches reuse the recycled row, while the news branch
        // always inflates a new one.
        View view = convertView;
        ScienceBean.DataBean.ListBean listBean = data.get(groupPosition).getList();

        // News
        if (newsType == getRealChildType(groupPosition, childPosition)) {
            boolean isNews = false;
            List<ScienceBean.DataBean.ListBean.NewsBean> newsList = listBean.getNews();
            if (newsList != null) {
                // Only the first news item is shown, however many the list holds. An empty list
                // gives no news row, so it never reaches here.
                ScienceBean.DataBean.ListBean.NewsBean bean = newsList.get(0);
                // An n_id of "0" or an empty n_id counts as no news, and the row falls back to the
                // empty layout.
                if (!TextUtils.equals("0", bean.getN_id()) && !TextUtils.equals("", bean.getN_id())) {
                    isNews = true;
                    view = inflater.inflate(R.layout.xc_key2_listview_item, parent, false);
                    NewsViewHolder holder = new NewsViewHolder(view);
                    view.setTag(holder);
                    // Null fields show a fixed error text rather than a blank.
                    holder.titleView1.setText(bean.getInName() == null ? "数据错误" : "" + bean.getInName());
                    holder.newsContentView.setText(bean.getNewsCon() == null ? "数据错误" : bean.getNewsCon());
                    holder.newsTitleView.setText(bean.getN_title1() == null ? "数据错误" : bean.getN_title1());
                    Glide.with(activity).load(bean.getN_logo()).into(holder.imageView);
                    // NewsViewHolder's click listener reads this tag as the n_id to open.
                    holder.titleView1.setTag(bean.getN_id() == null ? "数据错误" : bean.getN_id());
                }
            }
            if (!isNews) {
                // The position still needs a row because getRealChildrenCount counted it, so an
                // unusable news item gets the empty layout.
                view = inflater.inflate(R.layout.empty_item, parent, false);

            }


        } else if (cutType == getRealChildType(groupPosition, childPosition)) {
            CompanyViewHolder holder;
            // Reuse expects a recycled view built by this branch, which carries a
            // CompanyViewHolder tag.
            if (convertView == null) {
                view = inflater.inflate(R.layout.xc_key3_listview_item_cut, parent, false);
                holder = new CompanyViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (CompanyViewHolder) view.getTag();
            }
            // lastChildType was set by the getRealChildType call just made for this position, so
            // the divider before products shows the product count and the divider before keywords
            // shows the keyword count.
            if (lastChildType == productType) {
                if (listBean.getProduct() != null) {
                    holder.titleView.setText("产品");
                    holder.countView.setText(" / " + listBean.getProduct().size());
                }
            } else if (lastChildType == keywordType) {
                if (listBean.getKeywords() != null) {
                    holder.titleView.setText("人物");
                    holder.countView.setText(" / " + listBean.getKeywords().size());
                }
            }


        } else if (productType == getRealChildType(groupPosition, childPosition)) {
            ChildViewHolder holder;
            // A recycled view is expected to carry a ChildViewHolder, because product and keyword
            // rows share this layout and holder.
            if (view == null) {
                view = inflater.inflate(R.layout.xc_key3_listview_item, parent, false);
                holder = new ChildViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ChildViewHolder) view.getTag();
            }
            // Worked example: with a news row and 3 products the offset is 2, so positions 2, 3
            // and 4 read products 0, 1 and 2.
            if (listBean.getProduct() != null && (childPosition - childOffset >= 0)) {
                ScienceBean.DataBean.ListBean.ProductBean product = listBean.getProduct().get(childPosition - childOffset);
                Glide.with(activity).load(product.getP_logo()).into(holder.logoView);
                holder.titleView.setText(product.getInName().getInName());
                holder.subtitleView.setText(product.getP_cn());
                holder.infoView.setText(product.getNewsCon());
                holder.titleView.setTag(product.getN_id());
                // The click listener reads these holder fields, so they always describe the item
                // last bound to this view.
                holder.groupPosition = groupPosition;
                holder.childPosition = childPosition;
                holder.childType = productType;
                holder.childIndex = childPosition - childOffset;
            }


        } else if (keywordType == getRealChildType(groupPosition, childPosition)) {
            ChildViewHolder holder;
            if (view == null) {
                view = inflater.inflate(R.layout.xc_key3_listview_item, parent, false);
                holder = new ChildViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ChildViewHolder) view.getTag();
            }
            // Same indexing as products, using the keyword offset from getRealChildType; the
            // subtitle joins the Chinese and English names with " : ".
            if (listBean.getKeywords() != null && (childPosition - childOffset >= 0)) {
                ScienceBean.DataBean.ListBean.KeywordsBean keywordsBean = listBean.getKeywords().get(childPosition - childOffset);
                Glide.with(activity).load(keywordsBean.getK_logo()).into(holder.logoView);
                holder.titleView.setText(keywordsBean.getInName().getInName());
                holder.subtitleView.setText(keywordsBean.getK_cn() + " : " + keywordsBean.getK_en());
                holder.infoView.setText(keywordsBean.getPost());
                holder.titleView.setTag(keywordsBean.getN_id());
                holder.groupPosition = groupPosition;
                holder.childPosition = childPosition;
                holder.childType = keywordType;
                holder.childIndex = childPosition - childOffset;
            }


        }

        return view;
    }


    /**
     * Every child row reports itself selectable, including dividers and empty news rows.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * Built once per group row and kept as its tag, so getGroupView looks views up only when it
     * inflates a row.
     */
    class GroupViewHolder {
        public ImageView imageView;
        public TextView describeView, companyView, countryView;
        public TextView productLabelView, scienceLabelView, projectLabelView, pivotLabelView;
        public TextView scienceNumberView, productNumberView, projectNumberView, pivotNumberView;
        private TextView companyBusinessView;
        private RelativeLayout groupLayout, scienceLayout, productLayout, projectLayout, pivotLayout;

        public GroupViewHolder(View view) {
            imageView = (ImageView) view.findViewById(R.id.xc_lv_item_imageView);// image
            describeView = (TextView) view.findViewById(R.id.xc_key1_lv_describe);// describe
            companyView = (TextView) view.findViewById(R.id.xc_key1_lv_company);// company
            countryView = (TextView) view.findViewById(R.id.xc_key1_lv_contry); //country
            productLabelView = (TextView) view.findViewById(R.id.xc_lv_item_product);
            scienceLabelView = (TextView) view.findViewById(R.id.xc_lv_item_science);
            projectLabelView = (TextView) view.findViewById(R.id.xc_lv_item_project);
            pivotLabelView = (TextView) view.findViewById(R.id.xc_lv_item_pivot);
            scienceNumberView = (TextView) view.findViewById(R.id.science_number);
            productNumberView = (TextView) view.findViewById(R.id.product_number);
            projectNumberView = (TextView) view.findViewById(R.id.project_number);
            companyBusinessView = (TextView) view.findViewById(R.id.xc_key1_lv_company_busines);// company
            pivotNumberView = (TextView) view.findViewById(R.id.pivot_number);
            groupLayout = (RelativeLayout) view.findViewById(R.id.group);
            scienceLayout = (RelativeLayout) view.findViewById(R.id.rl_layout_science);
            productLayout = (RelativeLayout) view.findViewById(R.id.rl_layout_product);
            projectLayout = (RelativeLayout) view.findViewById(R.id.rl_layout_project);
            pivotLayout = (RelativeLayout) view.findViewById(R.id.rl_layout_pivot);

        }
    }

    /**
     * Views of a divider row: the block label and its item count.
     */
    private class CompanyViewHolder {
        private TextView titleView, countView;

        public CompanyViewHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.tv_company_son_title);
            countView = (TextView) view.findViewById(R.id.tv_company_son_count);
        }
    }

    /**
     * Holder for product and keyword rows; besides the views it keeps the position, type and list
     * index from the last bind for its click listener.
     */
    private class ChildViewHolder {
        private ImageView logoView;
        private TextView titleView, subtitleView;
        private TextView infoView;
        private int groupPosition, childPosition, childType, childIndex;

        public ChildViewHolder(View view) {
            logoView = (ImageView) view.findViewById(R.id.iv_info_item);
            titleView = (TextView) view.findViewById(R.id.tv_info1_item);
            subtitleView = (TextView) view.findViewById(R.id.tv_info2_item);
            infoView = (TextView) view.findViewById(R.id.tv_info3_item);

            // The listener is set once per inflated view and reads titleView's tag and the holder
            // fields at click time, so a recycled row opens the item it currently shows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String id = (String) titleView.getTag();
                    Intent intent = new Intent(activity, NewsDetailActivity.class);
                    intent.putExtra("n_id", id);
                    // currentChildPos is the flat child position, which counts the news and
                    // divider rows, not the index into the product or keyword list.
                    intent.putExtra("currentChildPos", childPosition);
                    // The whole group DataBean is sent, and putExtra accepts it only as a
                    // Serializable or Parcelable.
                    intent.putExtra("object", data.get(groupPosition));
                    // In test mode the id is also shown as a toast.
                    if (DalneTraApplication.getInstance().isTest) {
                        Toast.makeText(activity, id, Toast.LENGTH_SHORT).show();
                    }
                    // TAG tells the detail screen the row kind: 1 for a product, 0 for a keyword.
                    if (childType == productType) {
                        intent.putExtra("TAG", 1);
                    } else {
                        intent.putExtra("TAG", 0);
                    }
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
            });
        }
    }

    /**
     * Holder for the news row; its click listener opens the detail screen with only the n_id
     * tagged on titleView1, and it logs any exception instead of letting it propagate.
     */
    class NewsViewHolder {
        private ImageView imageView;
        private TextView titleView1, titleView2, newsTitleView, newsContentView;
        public NewsViewHolder(View view) {
            imageView = (ImageView) view.findViewById(R.id.xc_k2_lv_item_im);
            titleView1 = (TextView) view.findViewById(R.id.xc_lv_item_title1);
            titleView2= (TextView) view.findViewById(R.id.xc_lv_item_title2);
            newsTitleView = (TextView) view.findViewById(R.id.xc_lv_item_news_title);
            newsContentView = (TextView) view.findViewById(R.id.xc_lv_item_news_con);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String id = (String) titleView1.getTag();
                        Intent intent = new Intent(activity, NewsDetailActivity.class);
                        intent.putExtra("n_id", id);
                        if (DalneTraApplication.getInstance().isTest) {
                            Toast.makeText(activity, id, Toast.LENGTH_SHORT).show();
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


}
