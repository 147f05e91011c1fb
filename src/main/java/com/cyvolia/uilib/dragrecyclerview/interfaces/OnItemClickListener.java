package com.cyvolia.uilib.dragrecyclerview.interfaces;

import android.support.v7.widget.RecyclerView;

/**
 * Told when an item of a DragRecyclerView is tapped, with its current adapter position.
 */
public interface OnItemClickListener {
    /**
     * The position may differ from the one the row was bound at.
     */
    void onItemClick(RecyclerView.ViewHolder holder, int position);
}
