// Stand-in for RecyclerViewPager (com.lsjwzh.widget.recyclerviewpager), written for this project; not the library's code.
package com.lsjwzh.widget.recyclerviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView paged one item at a time. It has no fling snapping; the current page is the
 * position last scrolled to with scrollToPosition or smoothScrollToPosition (0 before any).
 */
public class RecyclerViewPager extends RecyclerView {

    private int currentPosition;

    public RecyclerViewPager(Context context) {
        super(context);
    }

    public RecyclerViewPager(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewPager(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void scrollToPosition(int position) {
        currentPosition = position;
        super.scrollToPosition(position);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        currentPosition = position;
        super.smoothScrollToPosition(position);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }
}
