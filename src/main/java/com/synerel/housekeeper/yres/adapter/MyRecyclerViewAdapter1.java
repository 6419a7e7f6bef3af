/*
 * Text list of tool entries, one row per entry showing its title, built on MyRecyclerViewAdapter.
 */
package com.synerel.housekeeper.yres.adapter;

import android.content.Context;

import com.synerel.housekeeper.yres.bean.PrivilegeEntity;

import java.util.List;

public class MyRecyclerViewAdapter1 extends MyRecyclerViewAdapter<PrivilegeEntity.ToolsBean> {
    public MyRecyclerViewAdapter1(Context context, List<PrivilegeEntity.ToolsBean> list) {
        super(list);
    }
}
