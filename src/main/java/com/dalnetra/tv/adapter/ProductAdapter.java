/*
 * Lists products in full-width rows that each show one name from the matching entry. Clicks go
 * through the adapter itself. The position is kept in each row's view tag and read back in
 * onClick, which passes it and the tapped view to the ProductItemListener set through setListener.
 */
package com.dalnetra.tv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnetra.tv.Bean.DetaileRightInfo;
import com.dalnetra.tv.R;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter implements View.OnClickListener, View.OnLongClickListener {
    Context context;
    List<DetaileRightInfo.DataBean.ProductBean> products;
    private ProductItemListener listener;

    public ProductAdapter(List<DetaileRightInfo.DataBean.ProductBean> products, Context context) {
        this.products = products;
        this.context = context;
    }

    public void setListener(ProductItemListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the next line restores full width and content height.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_right_public_product_list_item, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Set on every bind so recycled rows report the position they now display through the
        // shared onClick.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
        holder.itemView.setOnLongClickListener(this);
        ((ProductViewHolder) holder).position = position;
        ((ProductViewHolder) holder).nameView.setText(products.get(position).getP_cn());
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return products == null ? 0 : products.size();
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Example: tapping the row bound at position 4 calls onItemClick(4, thatRow); the cast
            // relies on the Integer tag set in onBindViewHolder.
            listener.onItemClick((int) v.getTag(), v);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (listener != null) {
            // Returns the listener's answer, or false when no listener is set.
            return listener.onItemLongClick((int) v.getTag());
        }
        return false;
    }

    public interface ProductItemListener {
        void onItemClick(int position, View view);

        boolean onItemLongClick(int position);
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {
        public int position;
        public TextView nameView;

        public ProductViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_product_name);
        }

    }

}
