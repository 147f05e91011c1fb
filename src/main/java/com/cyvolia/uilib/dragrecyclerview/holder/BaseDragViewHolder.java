package com.cyvolia.uilib.dragrecyclerview.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A row of a DragRecyclerView, told about drags and about mode changes.
 */
public abstract class BaseDragViewHolder extends RecyclerView.ViewHolder {

    /**
     * Subclasses only pass the row view on; drag and mode changes reach the row through the four
     * callbacks below.
     */
    public BaseDragViewHolder(View itemView) {
        super(itemView);
    }

    /** The row has been picked up for dragging. */
    public abstract void onDrag();

    /** The row has been dropped. */
    public abstract void onDragFinished();

    /** The list is in long-press (edit) mode and this row may be moved or removed. */
    public abstract void onLongPressMode();

    /** The list is in normal mode, or this row is one of the kept rows. */
    public abstract void onNormalMode();
}
