/*
 * Adapts a list of company beans to an animated expandable list: each group row shows a company's
 * name, business, origin, logo and its non-zero section counts, and its children are at most one
 * news row followed by divider-headed tech, product and project sections. getRealChildType maps a
 * child position to a row type from the counts in getChildCountOfType and leaves currentType and
 * childOffset set for getRealChildView, which must read them right after. The news row shows one
 * article or an embedded content list whose height the shared expanded flag switches between 110
 * and its measured total. Entry and article clicks open NewsDetailActivity.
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
import com.dalnetra.tv.Bean.PersonageBean;
import com.dalnetra.tv.Custom.MyTextView;
import com.dalnetra.tv.Custom.MyTextViewRe;
import com.dalnetra.tv.Fragment.DetailFragments.NewsDetailActivity;
import com.dalnetra.tv.R;
import com.dalnetra.tv.DalneTraApplication;
import com.dalnetra.tv.view.AnimatedExpandableListView;

import java.util.List;

/**
 * Row order within a group is fixed: at most one news row, then, for each of tech, product and
 * project that has entries, a divider row followed by those entries. getRealChildrenCount and
 * getRealChildType must agree on this order or positions will map to the wrong rows.
 */
public class CompanyListAdapter extends AnimatedExpandableListView.BaseAnimatedAdapter {

    /**
     * Holds the caller's list itself rather than a copy made here, so appended pages and the rows
     * shown share one list; every group position argument below indexes it.
     */
    private List<PersonageBean.DataBean> dataList;
    private LayoutInflater inflater;
    private Activity activity;

    //子条目类型
    int TYPE_NEWS = 0;//新闻
    /**
     * Child type codes, also the values getRealChildType returns; they are per-instance ints, and
     * a position that fits no section gets -1 instead.
     */
    int TYPE_CUT = 1;//分割
    int TYPE_TECH = 2;//科技
    int TYPE_PROD = 3;//产品
    int TYPE_PROJECT = 4;//项目

    /**
     * One flag for the whole adapter, not kept per group: ExpandClickListener flips it and
     * getRealChildView reads it so a rebound news row keeps the height the user chose.
     */
    boolean expanded;

    /**
     * The inflater and every Glide request are tied to the given activity, which also starts the
     * detail screens on click.
     */
    public CompanyListAdapter(List<PersonageBean.DataBean> dataList, Activity activity) {
        this.dataList = dataList;
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    /**
     * Appends in place into the constructor's list, so that list must support addAll; nothing here
     * tells the list view to refresh.
     */
    public void addData(List<PersonageBean.DataBean> moreData) {
        this.dataList.addAll(moreData);
    }


    /**
     * Must cover every code getRealChildType returns as a row type; those codes lie in 0 to 4.
     */
    @Override
    public int getRealChildTypeCount() {
        return 7;
    }

    /**
     * A null list counts as no groups; the other lookups index dataList without that check.
     */
    @Override
    public int getGroupCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return dataList.get(groupPosition);
    }

    /**
     * Ids are plain positions and hasStableIds reports false, so ids change whenever rows shift.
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

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Group rows always use one layout, so the holder is taken from a recycled convertView's
        // tag when one is given.
        GroupHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.xc_key1_listview_item, parent, false);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        PersonageBean.DataBean company = dataList.get(groupPosition);

        // The divider line and, further down, the pivot block are hidden on every bind, so
        // recycled rows never show them.
        holder.lineView.setVisibility(View.GONE);

        // Counts arrive as strings; null or "0" hides the block, any other value shows it as a
        // label plus " / count", e.g. pcount "3" gives " / 3". The same rule follows for projects
        // and tech.
        if (company.getPcount() == null || company.getPcount().equals("0")) {
            //隐藏布局
            holder.productLayout.setVisibility(View.GONE);
        } else {
            //显示布局
            holder.productLayout.setVisibility(View.VISIBLE);
            holder.productLabel.setText("产品");
            holder.productNumber.setText(" / " + company.getPcount());
        }

        if (company.getPjcount() == null || company.getPjcount().equals("0")) {
            holder.projectLayout.setVisibility(View.GONE);
        } else {
            //显示布局
            holder.projectLayout.setVisibility(View.VISIBLE);
            holder.projectLabel.setText("项目");
            holder.projectNumber.setText(" / " + company.getPjcount());
        }

        if (company.getTcount() == null || company.getTcount().equals("0")) {
            holder.scienceLayout.setVisibility(View.GONE);
        } else {
            //显示布局
            holder.scienceLayout.setVisibility(View.VISIBLE);
            holder.scienceLabel.setText("科技");
            holder.scienceNumber.setText(" / " + company.getTcount());
        }

        holder.pivotLayout.setVisibility(View.GONE);
        // Both names are joined when both exist; otherwise the one that exists is shown.
        if (!TextUtils.isEmpty(company.getK_cn()) && !TextUtils.isEmpty(company.getK_en())) {
            // Identical Chinese and English names are shown once, e.g. both "X" give "X" rather
            // than "X X".
            if (company.getK_cn().equals(company.getK_en())) {
                holder.companyText.setText(company.getK_cn());
            } else {
                holder.companyText.setText(company.getK_cn() + " " + company.getK_en());
            }

        } else {
            // When only one name is non-empty that one is shown; when both are empty the English
            // value, empty or null, is set.
            holder.companyText.setText(TextUtils.isEmpty(company.getK_cn()) ? company.getK_en() : company.getK_cn());
        }
        // Missing business or country become empty strings, so the bracketed origin text is always
        // set, e.g. business "Energy" with no country gives "Energy ( 来自： )".
        String business = TextUtils.isEmpty(company.getBusiness()) ? "" : company.getBusiness();
        String country = TextUtils.isEmpty(company.getKinfo_country()) ? "" : company.getKinfo_country();
        holder.countryText.setText(business + " ( 来自：" + country + " )");
        holder.describeText.setText(company.getKinfo_one());

        // No logo clears the recycled row's load and image.
        if (!TextUtils.isEmpty(company.getK_logo())) {
            Glide.with(activity).load(company.getK_logo()).into(holder.imageView);
        } else {
            Glide.clear(holder.imageView);
            holder.imageView.setImageDrawable(null);
        }
        // Every themed view gets a color in both branches, so a recycled row never keeps the other
        // state's colors; expanded rows get their own background and white company text, collapsed
        // rows a white background and black company text.
        if (isExpanded) {
            holder.scienceNumber.setTextColor(0xff4990e2);
            holder.scienceLabel.setTextColor(0xff4990e2);
            holder.groupLayout.setBackgroundColor(0xff191b23);
            holder.companyText.setTextColor(Color.WHITE);
            holder.productLabel.setTextColor(0xff4990e2);
            holder.projectLabel.setTextColor(0xff4990e2);
            holder.pivotLabel.setTextColor(0xff4990e2);
            holder.describeText.setTextColor(0xff9b9b9b);
            holder.countryText.setTextColor(0xff9b9b9b);
            holder.pivotNumber.setTextColor(0xff4990e2);
            holder.productNumber.setTextColor(0xff4990e2);
            holder.projectNumber.setTextColor(0xff4990e2);
            holder.companyBusinessText.setTextColor(Color.WHITE);


        } else {
            holder.groupLayout.setBackgroundColor(Color.WHITE);
            holder.companyText.setTextColor(Color.BLACK);
            holder.scienceLabel.setTextColor(0xff4a4a4a);
            holder.scienceNumber.setTextColor(0xff4a4a4a);
            holder.productLabel.setTextColor(0xff4a4a4a);
            holder.projectLabel.setTextColor(0xff4a4a4a);
            holder.pivotLabel.setTextColor(0xff4a4a4a);
            holder.pivotNumber.setTextColor(0xff4a4a4a);
            holder.productNumber.setTextColor(0xff4a4a4a);
            holder.projectNumber.setTextColor(0xff4a4a4a);
            holder.companyBusinessText.setTextColor(Color.BLACK);
            holder.describeText.setTextColor(0xff4a4a4a);
            holder.countryText.setTextColor(0xff4a4a4a);
        }
        // Applied to new and recycled rows alike, after all content has been set.
        com.zhy.autolayout.utils.AutoUtils.auto(convertView);
        return convertView;
    }

    /**
     * 用来确认分割的位置
     */
    int currentType;
    /**
     * currentType (above) and childOffset are written by getRealChildType as a side effect and
     * read by getRealChildView right after its own call for the same position; a call for another
     * position in between would change them. childOffset is the flat position of a section's first
     * entry, so position minus offset is the index into that section's list.
     */
    private int childOffset;

    /**
     * Every child maps to its whole group bean; per-entry data is looked up in getRealChildView.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return dataList.get(groupPosition);
    }

    /**
     * Worked example with 1 news, 2 tech, 3 prod and 1 project (ten positions): 0 news; 1 divider
     * for tech; 2-3 tech with offset 2; 4 divider for prod; 5-7 prod with offset 5; 8 divider for
     * project; 9 project with offset 9. Branch order matters: the divider tests come before the
     * range tests, and the prod range test alone would also claim position 4.
     */
    @Override
    public int getRealChildType(int groupPosition, int childPosition) {
        int numberOfNews = getChildCountOfType(groupPosition, TYPE_NEWS);
        int numberOfProd = getChildCountOfType(groupPosition, TYPE_PROD);
        int numberOfProject = getChildCountOfType(groupPosition, TYPE_PROJECT);
        int numberOfTech = getChildCountOfType(groupPosition, TYPE_TECH);

        // Position 0 is news only when there is news; otherwise it is the first divider.
        if (childPosition == 0 && numberOfNews > 0) {
            return TYPE_NEWS;
        } else if (childPosition == numberOfNews) {
            if (numberOfTech > 0) {
                currentType = TYPE_TECH;
                return TYPE_CUT;
            } else {
                if (numberOfProd > 0) {
                    currentType = TYPE_PROD;
                    return TYPE_CUT;
                } else {
                    if (numberOfProject > 0) {
                        currentType = TYPE_PROJECT;
                        return TYPE_CUT;
                    }
                }
            }
        } else if (childPosition == numberOfTech + 1 + numberOfNews && numberOfTech > 0) {
            if (numberOfProd > 0) {
                currentType = TYPE_PROD;
                return TYPE_CUT;
            } else {
                if (numberOfProject > 0) {
                    currentType = TYPE_PROJECT;
                    return TYPE_CUT;
                }
            }
        } else if (childPosition == numberOfTech + 2 + numberOfNews + numberOfProd && numberOfProd > 0 && numberOfTech > 0) {
            if (numberOfProject > 0) {
                currentType = TYPE_PROJECT;
                return TYPE_CUT;
            }
        } else if (childPosition == numberOfTech + 1 + numberOfNews + numberOfProd && numberOfProd > 0 && numberOfTech <= 0) {
            if (numberOfProject > 0) {
                currentType = TYPE_PROJECT;
                return TYPE_CUT;

            }
        } else if (numberOfTech > 0 && childPosition > numberOfNews && childPosition < numberOfTech + 1 + numberOfNews) {
            childOffset = numberOfNews + 1;
            return TYPE_TECH;

        } else if (numberOfProd > 0 && numberOfTech > 0 && childPosition > numberOfTech + numberOfNews && childPosition < numberOfTech + numberOfNews + numberOfProd + 2) {
            childOffset = numberOfTech + numberOfNews + 2;
            return TYPE_PROD;

        } else if (numberOfProd > 0 && numberOfTech <= 0 && childPosition > numberOfTech + numberOfNews && childPosition < numberOfTech + numberOfNews + numberOfProd + 1) {
            childOffset = numberOfTech + numberOfNews + 1;

            return TYPE_PROD;

        } else if (numberOfProject > 0 && numberOfTech > 0 && numberOfProd > 0 && childPosition > numberOfTech + numberOfNews + numberOfProd && childPosition < numberOfTech + numberOfNews + numberOfProd + numberOfProject + 3) {
            childOffset = numberOfTech + numberOfNews + numberOfProd + 3;

            return TYPE_PROJECT;

        } else if (numberOfProject > 0 && numberOfTech > 0 && numberOfProd <= 0 || (numberOfTech <= 0 && numberOfProd > 0 && childPosition > numberOfTech + numberOfNews + numberOfProd && childPosition < numberOfTech + numberOfNews + numberOfProd + numberOfProject + 2)) {
            childOffset = numberOfTech + numberOfNews + numberOfProd + 2;

            return TYPE_PROJECT;

        } else if (numberOfProject > 0 && numberOfTech <= 0 && numberOfProd <= 0 && childPosition > numberOfTech + numberOfNews + numberOfProd && childPosition < numberOfTech + numberOfNews + numberOfProd + numberOfProject + 1) {
            childOffset = numberOfTech + numberOfNews + numberOfProd + 1;

            return TYPE_PROJECT;

        }

        // -1 means the position fits no row; getRealChildView then matches no branch and returns
        // convertView as it was given.
        return -1;
    }


    /**
     * True when the group's children consist only of its news row.
     */
    public boolean isOnlyNewsGroup(int groupPosition) {
        int numberOfNews = getChildCountOfType(groupPosition, TYPE_NEWS);
        int numberOfProd = getChildCountOfType(groupPosition, TYPE_PROD);
        int numberOfProject = getChildCountOfType(groupPosition, TYPE_PROJECT);
        int numberOfTech = getChildCountOfType(groupPosition, TYPE_TECH);
        if (numberOfNews > 0 && numberOfProd == 0 && numberOfProd == 0 && numberOfProject == 0 && numberOfTech == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Missing list bean, missing sub-list or an unknown type all count as 0. News counts at most
     * 1: its row shows the first entry.
     */
    public int getChildCountOfType(int groupPosition, int childType) {
        int count = 0;
        // Reads the group's nested list bean on every call; getRealChildType calls this four times
        // per position.
        PersonageBean.DataBean.ListBean lb = dataList.get(groupPosition).getList();
        if (lb != null) {

            if (childType == TYPE_NEWS) {
                count = lb.getNews() != null ? Math.min(lb.getNews().size(), 1) : 0;
            } else if (childType == TYPE_TECH) {
                if (lb.getTech() != null) {
                    count = lb.getTech().size();
                }
            } else if (childType == TYPE_PROD) {
                if (lb.getProd() != null) {
                    count = lb.getProd().size();
                }
            } else if (childType == TYPE_PROJECT) {
                if (lb.getProject() != null) {
                    count = lb.getProject().size();
                }
            }
        }

        return count;
    }

    //    重写
    @Override
    public int getRealChildrenCount(int groupPosition) {

        // Each non-empty section adds its entries plus one divider; news adds its single row with
        // no divider. E.g. news 1, tech 2, prod 3, project 0 gives 1 + 3 + 4 = 8, and a group with
        // nothing gives 0.
        int count = 0;
        int numberOfNews = getChildCountOfType(groupPosition, TYPE_NEWS);
        int numberOfProd = getChildCountOfType(groupPosition, TYPE_PROD);
        int numberOfProject = getChildCountOfType(groupPosition, TYPE_PROJECT);
        int numberOfTech = getChildCountOfType(groupPosition, TYPE_TECH);

        if (numberOfNews > 0) {
            count += numberOfNews;
        }
        if (numberOfProd > 0) {
            count += numberOfProd + 1;
        }
        if (numberOfProject > 0) {
            count += numberOfProject + 1;
        }
        if (numberOfTech > 0) {
            count += numberOfTech + 1;
        }
        // 分割分组
        return count;

    }

    /**
     * Each else-if test below calls getRealChildType again for this position, which also refreshes
     * currentType and childOffset before the matching branch reads them. Divider and entry rows
     * reuse convertView through its tag, whereas news rows always inflate a new view since they
     * can take one of three layouts.
     */
    @Override
    public View getRealChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Stays false unless a news row or content list was built; then the empty placeholder is
        // used.
        boolean rowBuilt = false;
        // The group's nested list; each branch below reads the list of the section it fills.
        PersonageBean.DataBean.ListBean lb = dataList.get(groupPosition).getList();

        if (TYPE_NEWS == getRealChildType(groupPosition, childPosition)) {
            List<PersonageBean.DataBean.ListBean.NewsBean> newsBeanList = lb.getNews();
            if (newsBeanList != null) {
                // Only the first news item is shown, matching the news count cap of 1.
                final PersonageBean.DataBean.ListBean.NewsBean newsbean = newsBeanList.get(0);
                //根据后台是否传输新闻内容数据判断显示什么条目
                if (!TextUtils.equals("0", newsbean.getN_id()) && !TextUtils.equals("", newsbean.getN_id())) {
                    // 获取单独新闻
                    convertView = inflater.inflate(R.layout.xc_key2_listview_item, parent, false);
                    // Taken when the id is neither "0" nor empty, i.e. a single article; the
                    // holder is new each time because convertView was just replaced.
                    final NewsHolder holder = new NewsHolder(convertView);
                    convertView.setTag(holder);
                    holder.title1Text.setText("" + newsbean.getInName().getInName());
                    // Stores the article id where NewsHolder's click listener reads it.
                    holder.title1Text.setTag(newsbean.getN_id());
                    holder.newsConText.setText(newsbean.getNewsCon());
                    holder.newsTitleText.setText(newsbean.getN_title1());

                    // The loaded image is set as the view's background, not its source, through
                    // this custom target.
                    com.bumptech.glide.request.target.SimpleTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable> target = new com.bumptech.glide.request.target.SimpleTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
                        @Override
                        public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> glideAnimation) {
                            holder.imageView.setBackground(resource);
                        }

                    };
                    Glide.with(activity)
                            .load(newsbean.getN_logo()).into(target);
                    rowBuilt = true;
                } else {
                    //有新闻内容数据
                    if (newsBeanList.get(0).getContent() != null) {
                        // An id of "0" or empty means the news item carries sectioned content,
                        // shown as an embedded expandable list.
                        convertView = inflater.inflate(R.layout.xc_key4_expandview, parent, false);
                        final ExpandHolder expandHolder = new ExpandHolder(convertView);
                        convertView.setTag(expandHolder);
                        List<PersonageBean.DataBean.ListBean.NewsBean.ContentBean> contentBeanList = newsbean.getContent();
                        expandHolder.expandListView.setEnabled(false);//使不可点击
                        expandHolder.expandListView.setAdapter(new ContentListAdapter(contentBeanList));
                        // Every content group is expanded up front so all titles and items show;
                        // the count is read once before the loop.
                        for (int i = 0, count = expandHolder.expandListView.getCount(); i < count; i++) {
                            expandHolder.expandListView.expandGroup(i);
                        }

                        // Only position 0 can be the news row, so the shared expanded flag
                        // restores the full height there; any other case gets the fixed 110
                        // collapsed height.
                        if (childPosition == 0 && expanded) {
                            ListAdapter listAdapter = expandHolder.expandListView.getAdapter();
                            if (listAdapter == null) {
                                return null;
                            }
                            // Measures each flat row of the embedded list, titles and items alike
                            // since every group is expanded, at unspecified size and adds a
                            // divider between rows, e.g. three rows of 40 with divider 2 give 120
                            // + 2 × 2 = 124.
                            int totalHeight = 0;
                            for (int i = 0; i < listAdapter.getCount(); i++) {
                                View listItem = listAdapter.getView(i, null, expandHolder.expandListView);
                                listItem.measure(0, 0);
                                totalHeight += listItem.getMeasuredHeight();
                            }
                            ViewGroup.LayoutParams params = expandHolder.expandListView.getLayoutParams();
                            params.height = totalHeight + (expandHolder.expandListView.getDividerHeight() * (listAdapter.getCount() - 1));
                            expandHolder.expandListView.setLayoutParams(params);
                        } else {
                            ViewGroup.LayoutParams params = expandHolder.expandListView.getLayoutParams();
                            params.height = 110;//设置默认高度
                            expandHolder.expandListView.setLayoutParams(params);
                        }
                        // Set on every bind so the click toggles the holder of this freshly
                        // inflated row.
                        expandHolder.expandText.setOnClickListener(new ExpandClickListener(expandHolder));

                        rowBuilt = true;
                    }
                }
            }
            //if no news row or content list was built.
            if (!rowBuilt) {
                // Shown when the news list is null or a content-style item has no content.
                convertView = inflater.inflate(R.layout.empty_item, parent, false);

            }
        }
        /*
        填入各个分类(分割item)
         */
        else if (TYPE_CUT == getRealChildType(groupPosition, childPosition)) {
            // 填充分割中的数据
            SonTitleHolder holder;
            // Divider rows reuse their holder; title and count come from the section currentType
            // named during the getRealChildType call in the condition above.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.xc_key3_listview_item_cut, parent, false);
                holder = new SonTitleHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (SonTitleHolder) convertView.getTag();
            }
            if (currentType == TYPE_TECH) {
                // 填入科技
                if (lb.getTech() != null) {

                    holder.titleText.setText("科技");


                }
                // The count text is "/" followed by the section size, e.g. "/2".
                holder.countText.setText("/" + lb.getTech().size());
            } else if (currentType == TYPE_PROD) {
                // 填入产品
                if (lb.getProd() != null) {
                    holder.titleText.setText("产品");

                    holder.countText.setText("/" + lb.getProd().size());
                }

            } else if (currentType == TYPE_PROJECT) {
                // 填入项目
                if (lb.getProject() != null) {
                    holder.titleText.setText("项目");

                    holder.countText.setText("/" + lb.getProject().size());
                }
            }
        }
        /*
        填入产品item数据
         */
        else if (TYPE_PROD == getRealChildType(groupPosition, childPosition)) {
            // The entry index is position minus childOffset, e.g. offset 5 and position 6 give the
            // second product.
            ProductHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.xc_key3_listview_item, parent, false);
                holder = new ProductHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ProductHolder) convertView.getTag();
            }
            if (lb.getProd() != null && childPosition - childOffset >= 0) {
                PersonageBean.DataBean.ListBean.ProdBean prodBean = lb.getProd().get(childPosition - childOffset);
                Glide.with(activity)
                        .load(prodBean.getP_logo()).into(holder.imageView);
                holder.nameText.setText(prodBean.getInName().getInName());
                holder.nameText.setTag(prodBean.getN_id());
                holder.info2Text.setText(prodBean.getP_cn());

                holder.info3Text.setText(prodBean.getNewsCon());
                // The holder keeps group, position, type and index so the click listener of a
                // recycled view acts on the row it now shows.
                holder.groupPos = groupPosition;
                holder.childPos = childPosition;
                holder.itemType = TYPE_PROD;
                //具体条目位置
                holder.typeIndex = childPosition - childOffset;
            }

        }
        /*
        填入项目item
         */
        else if (TYPE_PROJECT == getRealChildType(groupPosition, childPosition)) {
            ProductHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.xc_key3_listview_item, parent, false);
                holder = new ProductHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ProductHolder) convertView.getTag();
            }

            // Same binding as products, with childOffset already set for the project section.
            if (lb.getProject() != null) {
                PersonageBean.DataBean.ListBean.ProjectBean project = lb.getProject().get(childPosition - childOffset);
                Glide.with(activity)
                        .load(project.getP_logo()).into(holder.imageView);
                holder.nameText.setText(project.getInName().getInName());
                holder.nameText.setTag(project.getN_id());
                holder.info2Text.setText(project.getP_cn());
                holder.info3Text.setText(project.getNewsCon());
                holder.groupPos = groupPosition;
                holder.childPos = childPosition;
                holder.itemType = TYPE_PROJECT;
                holder.typeIndex = childPosition - childOffset;

            }

        }
        /*
        填入科技
         */
        else if (TYPE_TECH == getRealChildType(groupPosition, childPosition)) {
            ProductHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.xc_key3_listview_item, parent, false);
                holder = new ProductHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ProductHolder) convertView.getTag();
            }

            // Tech entries use the same item layout and holder as products and projects.
            if (lb.getTech() != null) {
                PersonageBean.DataBean.ListBean.TechBean tech = lb.getTech().get(childPosition - childOffset);

                Glide.with(activity)
                        .load(tech.getP_logo()).into(holder.imageView);
                holder.nameText.setText(tech.getInName().getInName());

                holder.nameText.setTag(tech.getN_id());

                holder.info2Text.setText(tech.getP_cn());
                holder.info3Text.setText(tech.getNewsCon());
                holder.groupPos = groupPosition;
                holder.childPos = childPosition;
                holder.itemType = TYPE_TECH;
                holder.typeIndex = childPosition - childOffset;

            }


        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // 所有子类都可以被点击
        return true;
    }


    /**
     * 进行查看更多数据的转变
     */
    private class ExpandHolder {
        private ExpandableListView expandListView;

        private TextView expandText;

        public ExpandHolder(View v) {
            expandText = (TextView) v.findViewById(R.id.t_expan);
            expandListView = (ExpandableListView) v.findViewById(R.id.lv_news);
            // This listener does nothing; getRealChildView replaces it with an ExpandClickListener
            // for the bound row.
            expandText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    /**
     * 对查看更多部分进行展开收回设置
     */
    private class ExpandClickListener implements View.OnClickListener {

        /**
         * Toggles the adapter-wide expanded flag, not a per-row one, so the next bind of the news
         * row follows it.
         */
        ExpandHolder holder;

        public ExpandClickListener(ExpandHolder holder) {
            this.holder = holder;

        }

        @Override
        public void onClick(View v) {
            if (expanded) {
                expanded = false;

                ViewGroup.LayoutParams params = holder.expandListView.getLayoutParams();
                // Collapsing returns to the same 110 height that getRealChildView uses.
                params.height = 110;
                holder.expandListView.setLayoutParams(params);
                holder.expandText.setText("查看更多信息条");
            } else {
                expanded = true;
                // Expanding uses the same measurement as getRealChildView, summed measured flat
                // rows plus dividers between them; with no adapter the flag is already set but the
                // height and label stay unchanged.
                ListAdapter listAdapter = holder.expandListView.getAdapter();
                if (listAdapter == null) {
                    return;
                }
                int totalHeight = 0;
                for (int i = 0; i < listAdapter.getCount(); i++) {
                    View listItem = listAdapter.getView(i, null, holder.expandListView);
                    listItem.measure(0, 0);
                    totalHeight += listItem.getMeasuredHeight();
                }
                ViewGroup.LayoutParams params = holder.expandListView.getLayoutParams();
                params.height = totalHeight + (holder.expandListView.getDividerHeight() * (listAdapter.getCount() - 1));
                holder.expandListView.setLayoutParams(params);
                holder.expandText.setText("点击收起");
            }
        }
    }


    /**
     * 内容展开列表适配器
     */
    private class ContentListAdapter extends BaseExpandableListAdapter {
        /**
         * Each content bean is one group titled by its tti_title, and its item list supplies the
         * children.
         */
        List<PersonageBean.DataBean.ListBean.NewsBean.ContentBean> contents;

        public ContentListAdapter(List<PersonageBean.DataBean.ListBean.NewsBean.ContentBean> contents) {
            this.contents = contents;
        }

        @Override
        public int getGroupCount() {
            return contents.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // An empty item list yields 0 children; otherwise the item count.
            return contents.get(groupPosition).getItem().size() < 1 ? 0 : contents.get(groupPosition).getItem().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            // Items and ids are not exposed; the views read contents directly by position.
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
            ContentTitleHolder titleHolder;
            if (convertView == null) {
                // Inflated without a parent, and reused through the holder in the tag.
                convertView = View.inflate(activity, R.layout.xc_key4_listview_title, null);
                titleHolder = new ContentTitleHolder(convertView);
                convertView.setTag(titleHolder);
            } else {
                titleHolder = (ContentTitleHolder) convertView.getTag();
            }
            titleHolder.titleText.setText(contents.get(groupPosition).getTti_title());

            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ContentItemHolder itemHolder;
            if (convertView == null) {
                convertView = View.inflate(activity, R.layout.xc_key4_listview_item, null);
                itemHolder = new ContentItemHolder(convertView);
                convertView.setTag(itemHolder);
            } else {
                itemHolder = (ContentItemHolder) convertView.getTag();
            }
            itemHolder.contentText.setText(contents.get(groupPosition).getItem().get(childPosition).getTtc_content());

            return convertView;
        }


        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Content rows can't be selected, in line with the embedded list being disabled.
            return false;
        }

        /**
         * 内容标题ViewHolder
         */
        class ContentTitleHolder {
            private MyTextView titleText;

            public ContentTitleHolder(View view) {
                titleText = (MyTextView) view.findViewById(R.id.tv_title_news);
            }
        }

        /**
         * 内容条目ViewHolder
         */
        class ContentItemHolder {
            private MyTextViewRe contentText;

            public ContentItemHolder(View view) {
                contentText = (MyTextViewRe) view.findViewById(R.id.tv_news_content);
            }
        }
    }

    /*
    各个分割显示区域(分割item)
     */
    private class SonTitleHolder {
        private TextView titleText;
        private TextView countText;

        public SonTitleHolder(View view) {
            titleText = (TextView) view.findViewById(R.id.tv_company_son_title);
            countText = (TextView) view.findViewById(R.id.tv_company_son_count);
        }
    }

    /*
    分割后的产品 项目 科技(item)
     */
    private class ProductHolder {

        private TextView nameText;
        private TextView info2Text;
        private TextView info3Text;
        private ImageView imageView;

        /**
         * Refreshed on each bind of the row and read by the click listener below.
         */
        private int groupPos;
        private int childPos;
        private int itemType;
        private int typeIndex; //点击的是同一类型中第几个items



        public ProductHolder(View view) {

            imageView = (ImageView) view.findViewById(R.id.iv_info_item);
            nameText = (TextView) view.findViewById(R.id.tv_info1_item);

            info2Text = (TextView) view.findViewById(R.id.tv_info2_item);
            info3Text = (TextView) view.findViewById(R.id.tv_info3_item);

            // Opens NewsDetailActivity with the entry's id from nameText's tag, its flat child
            // position and the whole group bean; in test mode the id is also toasted.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, NewsDetailActivity.class);
                    String n_id = (String) nameText.getTag();
                    intent.putExtra("n_id", n_id);
                    intent.putExtra("currentChildPos", childPos);
                    intent.putExtra("object", dataList.get(groupPos));
                    if (DalneTraApplication.getInstance().isTest) {

                        Toast.makeText(activity, n_id, Toast.LENGTH_SHORT).show();
                    }
                    //点击条目后跳转的item页面,根据itemtype判断

                    if (itemType == TYPE_PROD) {
                        // Each of the three branches puts the same TAG value, 1.
                        intent.putExtra("TAG", 1);//prod
                    } else if (itemType == TYPE_PROJECT) {
                        intent.putExtra("TAG", 1);//project
                    } else {
                        intent.putExtra("TAG", 1);//tech
                    }

                    activity.startActivity(intent);
                    // Slide transition applied right after the activity is started.
                    activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
            });
        }
    }

    class NewsHolder {

        private TextView title1Text;
        private TextView title2Text;
        private TextView newsTitleText;
        private TextView newsConText;
        private ImageView imageView;

        public NewsHolder(View view) {
            imageView = (ImageView) view.findViewById(R.id.xc_k2_lv_item_im);
            title1Text = (TextView) view.findViewById(R.id.xc_lv_item_title1);
            title2Text = (TextView) view.findViewById(R.id.xc_lv_item_title2);
            newsTitleText = (TextView) view.findViewById(R.id.xc_lv_item_news_title);
            newsConText = (TextView) view.findViewById(R.id.xc_lv_item_news_con);
            // Opens the article whose id getRealChildView stored in title1Text's tag; any
            // exception while starting it is logged instead of thrown.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        Intent intent = new Intent(activity, NewsDetailActivity.class);
                        String n_id = (String) title1Text.getTag();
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

    class GroupHolder {

        private RelativeLayout groupLayout;//组布局
        private RelativeLayout scienceLayout;//科技总布局
        private RelativeLayout productLayout;//产品总布局
        private RelativeLayout projectLayout;//项目总布局
        private RelativeLayout pivotLayout;//要点总布局

        public TextView describeText;//描述文本
        public TextView companyBusinessText;
        public TextView companyText;//公司文本
        public TextView countryText;//国家文本
        public TextView scienceLabel;//科技标签

        public TextView productLabel;//产品标签
        public TextView projectLabel;//项目标签
        public TextView pivotLabel;//要点标签
        public TextView scienceNumber;  // 科技数量
        public TextView productNumber;  // 产品数量
        public TextView projectNumber;  // 项目数量
        public TextView pivotNumber;    // 要点数量
        public ImageView imageView;//封面图片
        public View lineView;

        /**
         * Looked up once per inflated group view and reused afterwards through the view tag.
         */
        public GroupHolder(View view) {
            imageView = (ImageView) view.findViewById(R.id.xc_lv_item_imageView);//封面图片
            describeText = (TextView) view.findViewById(R.id.xc_key1_lv_describe);//描述文本
            companyText = (TextView) view.findViewById(R.id.xc_key1_lv_company);//公司文本
            countryText = (TextView) view.findViewById(R.id.xc_key1_lv_contry);//国家文本
            productLabel = (TextView) view.findViewById(R.id.xc_lv_item_product);//产品标签
            scienceLabel = (TextView) view.findViewById(R.id.xc_lv_item_science);//科技标签
            projectLabel = (TextView) view.findViewById(R.id.xc_lv_item_project);//项目标签
            pivotLabel = (TextView) view.findViewById(R.id.xc_lv_item_pivot);//要点标签
            scienceNumber = (TextView) view.findViewById(R.id.science_number);  // 科技数量
            productNumber = (TextView) view.findViewById(R.id.product_number);  // 产品数量
            projectNumber = (TextView) view.findViewById(R.id.project_number);  // 项目数量
            pivotNumber = (TextView) view.findViewById(R.id.pivot_number);    // 要点数量
            lineView = view.findViewById(R.id.view_line);
            companyBusinessText = (TextView) view.findViewById(R.id.xc_key1_lv_company_busines);//公司业务文本

            groupLayout = (RelativeLayout) view.findViewById(R.id.group);
            scienceLayout = (RelativeLayout) view.findViewById(R.id.rl_layout_science);
            productLayout = (RelativeLayout) view.findViewById(R.id.rl_layout_product);
            projectLayout = (RelativeLayout) view.findViewById(R.id.rl_layout_project);
            pivotLayout = (RelativeLayout) view.findViewById(R.id.rl_layout_pivot);

        }
    }
}
