// Stand-in for com.jude:rollviewpager (jcenter only): a pager with a hint view that reports page taps.
package com.jude.rollviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.*;
import android.util.AttributeSet;
import android.view.*;
import android.widget.FrameLayout;
import com.jude.rollviewpager.hintview.IconHintView;

public class RollPagerView extends FrameLayout {
    private final ViewPager pager;
    private IconHintView hintView;
    private OnItemClickListener listener;

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(pager = new ViewPager(context));
        pager.setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View page) {
                page.setOnClickListener(v -> listener.onItemClick(pager.getCurrentItem()));
            }

            @Override
            public void onChildViewRemoved(View parent, View page) {
            }
        });
    }

    public void setHintView(IconHintView hintView) {
        this.hintView = hintView;
        addView(hintView, new LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void setAdapter(PagerAdapter adapter) {
        pager.setAdapter(adapter);
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                // Focus moves only when the data set changes, not on page swipes; the library also
                // moves it on each page change.
                hintView.show(adapter.getCount(), pager.getCurrentItem());
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
