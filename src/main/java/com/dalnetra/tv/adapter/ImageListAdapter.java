/*
 * Shows one image per entry of a LinkedHashMap and opens a full-screen pager on click.
 * onBindViewHolder hands each key to the Glide chain together with the row's ImageView, and sets
 * the matching value at its position in imageUrls. A click forwards the row position to the
 * registered listener, then starts ImagePagerFragment with imageUrls and that position. Clicks do
 * nothing until setOnItemClickListener has been called.
 */
package com.dalnetra.tv.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dalnetra.tv.Custom.ImagePagerFragment;
import com.dalnetra.tv.R;
import com.dalnetra.tv.DalneTraApplication;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 详情左边部分信息块-多个-->图片列表
 */

public class ImageListAdapter extends RecyclerView.Adapter {
    /**
     * Keys and values are read by position through toArray, which relies on the map's insertion
     * order.
     */
    LinkedHashMap images;
    Activity activity;
    /**
     * One value per entry, in the map's order; it is the list the pager receives.
     */
    ArrayList imageUrls;


    public ImageListAdapter(LinkedHashMap images, Activity activity) {
        this.activity = activity;
        this.images = images;
        imageUrls = new ArrayList(images.values());

    }

    public interface OnItemClickListener {
        void onItemClick(int position);

        boolean onItemLongClick(int position);
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.detail_left_content_image_list_item, null);
        // Inflated without a parent, so layout params are set here to wrap both dimensions.
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ImageHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ImageHolder) holder).position = position;
        Glide.with(activity).load(images.keySet().toArray()[position]).into(((ImageHolder) holder).imageView);
        imageUrls.set(position, images.values().toArray()[position]);

    }

    @Override
    public int getItemCount() {
        return images.size();
    }


    class ImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public ImageView imageView;
        /**
         * Position captured at bind time and reported on click.
         */
        public int position;
        public ImageHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_left_image_list_item);
            imageView.setOnClickListener(this);
            imageView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {//图片点击
            // Without a listener, the click neither notifies anyone nor opens the pager.
            if (listener != null) {
                listener.onItemClick(position);
                openImagePager(position, imageUrls);
                // Debug toast shown only when the application's isTest flag is set.
                if(DalneTraApplication.getInstance().isTest) {
                    Toast.makeText(activity, "来自子Adapter得点击=" + position, Toast.LENGTH_LONG).show();
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // When no listener is set, a long click returns false and leaves the event unconsumed.
            return listener != null ? listener.onItemLongClick(position) : false;
        }
    }

    /**
     * 打开imagePager
     * @param position
     */
   private void openImagePager(int position,List list)
    {
        // image_urls carries the list and image_index the starting position. The transition
        // replaces the default with slide animations.
        Intent intent=new Intent(activity,ImagePagerFragment.class);
        intent.putCharSequenceArrayListExtra("image_urls", (ArrayList<CharSequence>) list);
        intent.putExtra("image_index",position);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
