// Stand-in for com.jude:rollviewpager (jcenter only).
package com.jude.rollviewpager;

public interface OnItemClickListener {
    void onItemClick(int position);
}
