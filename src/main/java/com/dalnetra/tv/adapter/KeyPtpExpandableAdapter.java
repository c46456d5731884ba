/*
 * Info block of a product, tech or project (KeyPtpBean). DetailExpandableFragment never expands
 * this list, so everything is shown as group rows with no children: row 0 is the header with the
 * names, then for each news item one "关于:" title row followed by one row per paragraph. It uses
 * the same row layouts as DetailExpandableAdapter.
 */
package com.dalnetra.tv.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.dalnetra.tv.Bean.KeyInfoBean;
import com.dalnetra.tv.Bean.KeyPtpBean;
import com.dalnetra.tv.R;

import java.util.ArrayList;
import java.util.List;

public class KeyPtpExpandableAdapter extends BaseExpandableListAdapter {
    private LayoutInflater inflater;
    /**
     * Read only by the header row, which is added only when data is non-null, so getGroupView
     * never reaches it when data is null.
     */
    private KeyPtpBean.DataBean data;
    /**
     * 依次为: 表头(data), 新闻标题(NewsBean), 段落(ContentBean)
     */
    private List<Object> rows = new ArrayList<>();
    /**
     * These are the values getGroupType returns; they stay below getGroupTypeCount's 3 so the list
     * can recycle views per type.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_TITLE = 1;
    private static final int TYPE_TEXT = 2;

    public KeyPtpExpandableAdapter(KeyPtpBean.DataBean data, Activity activity) {
        this.data = data;
        inflater = LayoutInflater.from(activity);
        // Flattens the tree into rows. Example: two news items, the first with 2 paragraphs and
        // the second with null content, give header, news 1, paragraph, paragraph, news 2: five
        // groups. Null data gives no rows at all.
        if (data != null) {
            rows.add(data);
            if (data.getNews() != null) {
                // The news items are KeyInfoBean types, the same classes getGroupType tests with
                // instanceof.
                for (KeyInfoBean.DataBean.NewsBean news : data.getNews()) {
                    rows.add(news);
                    if (news.getContent() != null) {
                        rows.addAll(news.getContent());
                    }
                }
            }
        }
    }

    @Override
    public int getGroupCount() {
        return rows.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // No group has children, so expanding a row shows nothing and no real child view is ever
        // requested.
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return rows.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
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
    public int getGroupTypeCount() {
        return 3;
    }

    @Override
    public int getGroupType(int groupPosition) {
        // News rows are titles, paragraphs are text, and anything else, which is only the DataBean
        // at index 0, is the header.
        Object row = rows.get(groupPosition);
        if (row instanceof KeyInfoBean.DataBean.NewsBean) {
            return TYPE_TITLE;
        } else if (row instanceof KeyInfoBean.DataBean.NewsBean.ContentBean) {
            return TYPE_TEXT;
        }
        return TYPE_HEADER;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Because types are reported per row, a non-null convertView passed here was built for the
        // same type, so each branch only inflates when it gets null.
        int type = getGroupType(groupPosition);
        // The English name is set to "" rather than hidden, so a recycled header does not keep a
        // previous name.
        if (type == TYPE_HEADER) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.detail_left_content_item12, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.tv_litle_title1)).setText("信息块");
            ((TextView) convertView.findViewById(R.id.tv_title1)).setText(data.getPtp_cn());
            // 英文名与中文名不同时才显示
            boolean showEn = !TextUtils.isEmpty(data.getPtp_en()) && !data.getPtp_en().equals(data.getPtp_cn());
            ((TextView) convertView.findViewById(R.id.tv_title2)).setText(showEn ? data.getPtp_en() : "");
        } else if (type == TYPE_TITLE) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.detail_left_content_item10, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.tv_about_title1)).setText("关于:");
            ((TextView) convertView.findViewById(R.id.tv_about_title2)).setText(((KeyInfoBean.DataBean.NewsBean) rows.get(groupPosition)).getTti_title());
        } else {
            // Paragraph rows only set their content text; each paragraph is its own group row.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.detail_left_content_item11, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.tv_about_content)).setText(((KeyInfoBean.DataBean.NewsBean.ContentBean) rows.get(groupPosition)).getTtc_content());
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Nothing to select, as no group has children.
        return false;
    }
}
