/*
 * Drives an animated expandable list for one keyword's detail. Group 0 is an info header with the
 * English and Chinese names. The next newsCount groups are news items whose children are
 * paragraphs, and the remaining galleryCount groups each show a titled horizontal image strip.
 * getGroupType maps a position to one of these three kinds. getGroupView, getRealChildView and
 * getRealChildrenCount turn the position back into a list index by subtracting the groups
 * before it. The counts are fixed in the constructor, so later changes to the news or gallery
 * lists are not reflected.
 */
package com.dalnetra.tv.adapter;

import android.app.Activity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnetra.tv.Bean.KeyInfoBean;
import com.dalnetra.tv.R;
import com.dalnetra.tv.view.AnimatedExpandableListView;
import com.dalnetra.tv.view.TextViewLight;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 只用了三种主要的左边的页面样式
 */

public class DetailExpandableAdapter extends AnimatedExpandableListView.BaseAnimatedAdapter {
    private LayoutInflater inflater;
    KeyInfoBean.DataBean data;
    Activity activity;
    /**
     * Group kinds returned by getGroupType; they must stay within 0 to getGroupTypeCount() - 1.
     */
    int headerType = 0;
    int newsType = 1;
    int galleryType = 2;
    /**
     * Cached sizes of the news and gallery lists, zero when a list is null.
     */
    int newsCount;
    int galleryCount;

    public DetailExpandableAdapter(KeyInfoBean.DataBean data, Activity activity) {
        this.activity = activity;
        this.data = data;
        inflater = LayoutInflater.from(activity);
        newsCount = data.getNews() != null ? data.getNews().size() : 0;
        galleryCount = data.getGaller() != null ? data.getGaller().size() : 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        //根据组类型实现
        if (getGroupType(groupPosition) == newsType) {
            TitleHolder titleHolder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.detail_left_content_item10, parent, false);
                titleHolder = new TitleHolder(convertView);
                convertView.setTag(titleHolder);
            } else {
                if (convertView.getTag() instanceof TitleHolder) {
                    titleHolder = (TitleHolder) convertView.getTag();
                }
            }
            titleHolder.title1.setText("关于:");
            // News group n shows news item n - 1, because group 0 is the header.
            titleHolder.title2.setText(data.getNews().get((groupPosition - 1)).getTti_title());


        } else if (getGroupType(groupPosition) == headerType) {
            InfoHolder infoHolder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.detail_left_content_item12, parent, false);
                infoHolder = new InfoHolder(convertView);
                convertView.setTag(infoHolder);
            } else {
                if (convertView.getTag() instanceof InfoHolder) {
                    infoHolder = (InfoHolder) convertView.getTag();
                }
            }
            infoHolder.smallTitle.setText("信息块");
            // title1 gets k_en, or empty text when k_en is null. title2 is set to k_cn only when
            // the two names differ.
            if (data.getK_en() == null) {
                infoHolder.title1.setText("");
            } else {
                if (data.getK_en().equals(data.getK_cn())) {
                    infoHolder.title1.setText(data.getK_en());
                } else {
                    infoHolder.title1.setText(data.getK_en());
                    infoHolder.title2.setText(data.getK_cn());
                }
            }

        } else if (getGroupType(groupPosition) == galleryType) {
            GalleryHolder galleryHolder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.detail_left_content_item13, parent, false);
                galleryHolder = new GalleryHolder(convertView);
                convertView.setTag(galleryHolder);
            } else {
                if (convertView.getTag() instanceof GalleryHolder) {
                    galleryHolder = (GalleryHolder) convertView.getTag();
                }
            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // Gallery groups start after the header and news groups. With 2 news items, group 4
            // maps to gallery index 4 - 2 - 1 = 1.
            List<KeyInfoBean.DataBean.GallerBean.LogoBean> logos = data.getGaller().get(groupPosition - newsCount - 1).getLogo();
            List<KeyInfoBean.DataBean.GallerBean> gallers = data.getGaller();
            // Each logo URL is used as both key and value. Repeated URLs therefore collapse into
            // one image, and the pager receives the same URLs the strip shows.
            LinkedHashMap map = new LinkedHashMap();
            for (int i = 0; i < logos.size(); i++) {
                map.put(logos.get(i).getGp_logo(), logos.get(i).getGp_logo());
            }
            // A new ImageListAdapter and layout manager are created on every bind of a gallery
            // group.
            ImageListAdapter adapter = new ImageListAdapter(map, activity);
            String title = gallers.get(groupPosition - newsCount - 1).getG_title();
            galleryHolder.titleText.setText(title);
            galleryHolder.recyclerView.setLayoutManager(linearLayoutManager);
            galleryHolder.recyclerView.setHasFixedSize(true);
            galleryHolder.recyclerView.setItemAnimator(new DefaultItemAnimator());
            galleryHolder.recyclerView.setAdapter(adapter);

        }

        return convertView;
    }

    @Override
    public int getGroupTypeCount() {
        return 3;
    }

    @Override
    public int getGroupType(int groupPosition) {

        // Positions 1 to newsCount are news, and anything beyond is gallery. -1 is returned only
        // for negative positions.
        if (groupPosition == 0) {
            return headerType;
        } else if (groupPosition > 0 && groupPosition <= newsCount) {//一个news的组
            return newsType;
        } else if (groupPosition > newsCount) {
            return galleryType;
        }
        return -1;
    }

    @Override
    public int getRealChildTypeCount() {
        return super.getRealChildTypeCount();
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        TextHolder textHolder;

        if (convertView == null) {

            convertView = inflater.inflate(R.layout.detail_left_content_item11, parent, false);
            textHolder = new TextHolder(convertView);
            convertView.setTag(textHolder);
        } else {
            textHolder = (TextHolder) convertView.getTag();
        }
        // Only news groups report children, so groupPosition - 1 is a valid news index here.
        textHolder.contentView.setText(data.getNews().get(groupPosition - 1).getContent().get(childPosition).getTtc_content());


        return convertView;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {

        if (getGroupType(groupPosition) == newsType) {
            // Guards each level against null: a missing news list, a null item or null content all
            // give zero children.
            return data.getNews() == null ? 0:data.getNews().get(groupPosition - 1) == null ? 0 :data.getNews().get(groupPosition - 1).getContent() == null ? 0:data.getNews().get(groupPosition - 1).getContent().size();
        } else if (getGroupType(groupPosition) == headerType) {
            return 0;
        } else if (getGroupType(groupPosition) == galleryType) {
            return 0;
        }
        return 0;
    }

    @Override
    public int getGroupCount() {
        // One header group plus every news and gallery group.
        return data == null ? 0 : (newsCount + galleryCount + 1);
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Positions double as the group and child objects; ids are all 0 and not stable.
        return groupPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childPosition;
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
        // Child paragraphs cannot be selected.
        return false;
    }

    /**
     * Holder for a news group's title row.
     */
    class TitleHolder extends RecyclerView.ViewHolder {

        public TextView title1;
        public TextView title2;


        public TitleHolder(View itemView) {
            super(itemView);
            title1 = (TextView) itemView.findViewById(R.id.tv_about_title1);
            title2 = (TextView) itemView.findViewById(R.id.tv_about_title2);
        }
    }

    /**
     * Holder for one news paragraph.
     */
    class TextHolder extends RecyclerView.ViewHolder {


        public TextViewLight contentView;


        public TextHolder(View itemView) {
            super(itemView);
            contentView = (TextViewLight) itemView.findViewById(R.id.tv_about_content);
        }
    }

    /**
     * Holder for the header group.
     */
    public static class InfoHolder extends RecyclerView.ViewHolder {

        public TextView smallTitle;//固定写 信息块
        public TextView title1;
        public TextView title2;


        public InfoHolder(View itemView) {
            super(itemView);

            smallTitle = (TextView) itemView.findViewById(R.id.tv_litle_title1);
            title1 = (TextView) itemView.findViewById(R.id.tv_title1);
            title2 = (TextView) itemView.findViewById(R.id.tv_title2);
        }
    }

    /**
     * Holder for a gallery group's title and image strip.
     */
    private class GalleryHolder extends RecyclerView.ViewHolder {

        public RecyclerView recyclerView;
        public TextView titleText;

        public GalleryHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.rv_right_content_image_list);
            titleText = (TextView) itemView.findViewById(R.id.tv_title_gp);

        }
    }

}
