package com.cyvolia.uilib.dragrecyclerview.interfaces;

import android.support.v7.widget.RecyclerView;

/**
 * Told when the user starts dragging an item.
 */
public interface DragItemStartListener {
    /**
     * Called with the holder of the row about to be dragged.
     */
    void onDragStart(RecyclerView.ViewHolder viewHolder);
}
