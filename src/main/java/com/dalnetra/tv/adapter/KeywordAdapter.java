/*
 * Shows a list of keyword entries in a RecyclerView, one row per keyword. Each row has a first
 * title line from kinfo_one, a second line joining the Chinese and English names with three
 * spaces, and the description below.
 */
package com.dalnetra.tv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnetra.tv.Bean.DetaileLeftInfo;
import com.dalnetra.tv.R;
import com.dalnetra.tv.view.TextViewLight;

import java.util.List;

public class KeywordAdapter extends RecyclerView.Adapter {

    List<DetaileLeftInfo.DataBean.KeywordsBean> keywords;
    Context context;

    public KeywordAdapter(List<DetaileLeftInfo.DataBean.KeywordsBean> keywords, Context context) {
        this.context = context;
        this.keywords = keywords;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so layout params are set by hand to fill the width and wrap
        // the height.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_left_content_item9, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new KeywordHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((KeywordHolder) holder).titleText1.setText(keywords.get(position).getKinfo_one());
        ((KeywordHolder) holder).titleText2.setText(keywords.get(position).getK_cn() + "   " + keywords.get(position).getK_en());
        ((KeywordHolder) holder).contentText.setText(keywords.get(position).getKinfo_des());
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never reached and never
        // dereferences it.
        return keywords == null ? 0 : keywords.size();
    }

    /**
     * Caches the three text views, looked up once per inflated row.
     */
    class KeywordHolder extends RecyclerView.ViewHolder {

        public TextView titleText1;
        public TextView titleText2;
        public TextViewLight contentText;

        public KeywordHolder(View itemView) {
            super(itemView);
            contentText = (TextViewLight) itemView.findViewById(R.id.tv_about_content);
            titleText1 = (TextView) itemView.findViewById(R.id.tv_about_title1);
            titleText2 = (TextView) itemView.findViewById(R.id.tv_about_title2);
        }
    }
}
