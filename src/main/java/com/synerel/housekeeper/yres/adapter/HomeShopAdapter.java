/*
 * Text list of second-coupon entries, one row per entry showing its title, built on
 * MyRecyclerViewAdapter.
 */
package com.synerel.housekeeper.yres.adapter;

import android.content.Context;

import com.synerel.housekeeper.yres.bean.PrivilegeEntity;

import java.util.List;

public class HomeShopAdapter extends MyRecyclerViewAdapter<PrivilegeEntity.CouponlistSecondBean> {
    public HomeShopAdapter(Context context, List<PrivilegeEntity.CouponlistSecondBean> data) {
        super(data);
    }
}
