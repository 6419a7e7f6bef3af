/*
 * Pager adapter that turns each top-banner entry into one text page showing its title. Each page
 * is inflated from item_text and keyed by the page view itself.
 */
package com.synerel.housekeeper.yres.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.*;
import android.widget.TextView;

import com.jude.rollviewpager.RollPagerView;
import com.synerel.housekeeper.yres.R;
import com.synerel.housekeeper.yres.bean.PrivilegeEntity;

import java.util.List;

public class HomeBannerAdapter extends PagerAdapter {
    private final Context context;
    private final List<PrivilegeEntity.BannertopBean> list;

    public HomeBannerAdapter(Context context, List<PrivilegeEntity.BannertopBean> list, RollPagerView viewPager) {
        this.context = context;
        this.list = list;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The root of item_text must be a TextView or this cast fails; attachToRoot is false
        // because the page is added to the container by hand below.
        TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.item_text, container, false);
        view.setText(list.get(position).getTitle());
        container.addView(view);
        // Returning the view makes it the page key, which isViewFromObject matches by identity and
        // destroyItem removes.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged discard and rebuild every page, so titles
        // update after the list changes.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // The list is held as passed, not copied, so the caller's later edits change this count
        // once the pager is notified.
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
