// Stand-in for com.jude:rollviewpager (jcenter only): an icon a page, the current one in focus.
package com.jude.rollviewpager.hintview;

import android.content.Context;
import android.widget.*;

public class IconHintView extends LinearLayout {
    private final int focusResId, normalResId, size;

    public IconHintView(Context context, int focusResId, int normalResId, int size) {
        super(context);
        this.focusResId = focusResId;
        this.normalResId = normalResId;
        this.size = size;
    }

    public void show(int count, int current) {
        removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(i == current ? focusResId : normalResId);
            addView(icon, size, size);
        }
    }
}
