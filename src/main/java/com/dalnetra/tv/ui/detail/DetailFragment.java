/*
 * newInstance puts the page key, keyword, core id, type and a title view straight into fields.
 * onCreateView inflates the page and calls refresh, which writes those values and, once
 * setDetailContent has given a title, also the category and title, copying the title into the
 * title view. setDetailContent only stores; a later refresh shows it.
 */
package com.dalnetra.tv.ui.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnetra.tv.R;

/**
 * DetailPagerActivity 的一页: 显示页面 key, 关键字, core id, 类型, 以及 setDetailContent 给出的分类和标题
 */
public class DetailFragment extends Fragment {
    private String pageKey;
    private String keyword;
    private int coreId;
    private String type;
    /**
     * 活动标题栏, 有标题时显示到这里
     */
    private TextView titleView;
    /**
     * Stays 0 until setDetailContent runs.
     */
    private int categoryCode;
    private String title;
    private TextView contentText;

    public static DetailFragment newInstance(String pageKey, String keyword, int coreId, String type, TextView titleView) {
        DetailFragment fragment = new DetailFragment();
        fragment.pageKey = pageKey;
        fragment.keyword = keyword;
        fragment.coreId = coreId;
        fragment.type = type;
        fragment.titleView = titleView;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.detail_page_fragment, container, false);
        contentText = (TextView) view.findViewById(R.id.tv_detail_page_content);
        refresh();
        return view;
    }

    public void setDetailContent(int categoryCode, String title) {
        this.categoryCode = categoryCode;
        this.title = title;
    }

    /**
     * 重新显示当前数据; 视图未创建时等 onCreateView 再显示
     */
    public void refresh() {
        // Before onCreateView there is no view and nothing is written; onCreateView calls refresh
        // itself, so values set earlier still appear.
        if (contentText == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        text.append("页面：").append(pageKey)
                .append("\n关键字：").append(keyword)
                .append("\n编号：").append(coreId)
                .append("\n类型：").append(type);
        // Without a title the category is left out too, even when setDetailContent gave a code.
        if (title != null) {
            text.append("\n分类：").append(categoryCode)
                    .append("\n标题：").append(title);
            if (titleView != null) {
                titleView.setText(title);
            }
        }
        contentText.setText(text);
    }
}
