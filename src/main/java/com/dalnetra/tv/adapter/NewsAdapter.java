/*
 * RecyclerView adapter that shows each news bean as a row with title, subtitle, formatted date,
 * label and an image loaded by Glide. Tapping a row opens NewsDetailActivity for that row's n_id.
 * The holder's click listener is set once in its constructor and reads newsId, which
 * onBindViewHolder rewrites on each bind, so a recycled row opens the item it currently shows.
 */
package com.dalnetra.tv.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.dalnetra.tv.Bean.NewsBean;
import com.dalnetra.tv.Fragment.DetailFragments.NewsDetailActivity;
import com.dalnetra.tv.R;
import com.dalnetra.tv.DalneTraApplication;
import com.dalnetra.tv.util.DateUtils;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference: setItems replaces it and addItems appends into it, so addItems needs a
     * non-null, modifiable list.
     */
    private List<NewsBean.DataBean> items;

    private Activity activity;

    public NewsAdapter(List<NewsBean.DataBean> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    /**
     * Both setters redraw the whole list with notifyDataSetChanged instead of range notifications.
     */
    public void addItems(List<NewsBean.DataBean> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setItems(List<NewsBean.DataBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.xc_listview_news_items, parent, false), activity);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates NewsViewHolder, so this check passes for every row.
        if (holder instanceof NewsViewHolder) {


            ((NewsViewHolder) holder).title.setText(items.get(position).getN_title1());
            ((NewsViewHolder) holder).time.setText(DateUtils.formatDate(items.get(position).getN_date()));
            ((NewsViewHolder) holder).subtitle.setText(items.get(position).getN_title2());
            ((NewsViewHolder) holder).label.setText(items.get(position).getInName());


            // The row shows the placeholder until its own image arrives; the target is tied to the
            // view, so a recycled row's earlier load is cancelled.
            ((NewsViewHolder) holder).gridImage.setBackgroundResource(R.color.image_placeholder);
            // The loaded drawable is set as the image view's background, not its image source, and
            // replaces the placeholder color.
            Glide.with(activity).load(items.get(position).getN_logo())
                    .into(new ViewTarget<ImageView, GlideDrawable>(((NewsViewHolder) holder).gridImage) {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            ((NewsViewHolder) holder).gridImage.setBackground(resource);
                        }
                    });

            ((NewsViewHolder) holder).newsId = (items.get(position).getN_id());
            ((NewsViewHolder) holder).playIcon.setVisibility(View.GONE);

            // Scales the bound row's dimensions through the autolayout utility.
            com.zhy.autolayout.utils.AutoUtils.auto(holder.itemView);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    public static class NewsViewHolder extends RecyclerView.ViewHolder {
        private ImageView gridImage;
        private ImageView playIcon;
        private TextView subtitle;
        private TextView title;
        private TextView label;
        private TextView time;

        /**
         * Written on each bind so the click listener sends the current item's id.
         */
        private String newsId;

        public NewsViewHolder(View itemView, final Activity activity) {
            super(itemView);
            gridImage = (ImageView) itemView.findViewById(R.id.iv_grid);
            playIcon = (ImageView) itemView.findViewById(R.id.iv_play);
            subtitle = (TextView) itemView.findViewById(R.id.subhead);
            title = (TextView) itemView.findViewById(R.id.title);
            label = (TextView) itemView.findViewById(R.id.label);
            time = (TextView) itemView.findViewById(R.id.titme);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, NewsDetailActivity.class);
                    // This adapter sends tag 0; the science list uses the same key with other
                    // values.
                    intent.putExtra("tag",0);
                    intent.putExtra("n_id", newsId);
                    if (DalneTraApplication.getInstance().isTest) {
                        Toast.makeText(activity, newsId, Toast.LENGTH_SHORT).show();
                    }
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

                }
            });
        }
    }
}
