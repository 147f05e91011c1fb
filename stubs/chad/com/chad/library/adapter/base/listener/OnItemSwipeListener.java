// Stand-in for the BaseRecyclerViewAdapterHelper library (not the real library): callbacks of a row swipe.
package com.chad.library.adapter.base.listener;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;

/**
 * Positions are data positions. {@link #onItemSwiped} is called just before the row's item is
 * removed from the data, so the item can still be read there.
 */
public interface OnItemSwipeListener {

    void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos);

    /** The swipe gesture is over and the row view is being restored (pos is -1 if removed). */
    void clearView(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive);
}
