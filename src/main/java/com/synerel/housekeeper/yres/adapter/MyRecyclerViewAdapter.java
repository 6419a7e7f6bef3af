/*
 * Generic list adapter that shows each entry's title in an item_text row. It also adapts the base
 * adapter's three-argument item click to a simpler view-and-position listener.
 */
package com.synerel.housekeeper.yres.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.synerel.housekeeper.yres.R;
import com.synerel.housekeeper.yres.bean.PrivilegeEntity;

import java.util.List;

/**
 * The bound on BannertopBean lets convert call getTitle for tools and coupon entries alike.
 */
public class MyRecyclerViewAdapter<T extends PrivilegeEntity.BannertopBean> extends BaseQuickAdapter<T, RecyclerView.ViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public MyRecyclerViewAdapter(List<T> data) {
        super(R.layout.item_text, data);
    }

    /**
     * The row root inflated from item_text must be a TextView for this cast.
     */
    @Override
    protected void convert(RecyclerView.ViewHolder helper, T item) {
        ((TextView) helper.itemView).setText(item.getTitle());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // Adapts the caller's listener to the base one, dropping the adapter argument.
        setOnItemClickListener((adapter, view, position) -> listener.onItemClick(view, position));
    }
}
