package com.cyvolia.uilib.dragrecyclerview.adapter;

import android.support.v7.widget.RecyclerView;

import com.cyvolia.uilib.dragrecyclerview.DragRecyclerView;
import com.cyvolia.uilib.dragrecyclerview.holder.BaseDragViewHolder;
import com.cyvolia.uilib.dragrecyclerview.interfaces.DragItemStartListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The adapter of a DragRecyclerView. Subclasses create the holders and fill them in
 * onViewHolderBind; this class handles taps, the edit mode of each row, moves and removals.
 * The first keepItemCount rows stay where they are and cannot be removed.
 */
public abstract class BaseDragAdapter<T, K extends BaseDragViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * Replaced by attach(). Until then the adapter shows an empty list.
     */
    protected List<T> mDatas = new ArrayList<>();
    private final DragItemStartListener mDragStartListener;
    private DragRecyclerView mDragView;

    public BaseDragAdapter(DragItemStartListener dragItemStartListener) {
        mDragStartListener = dragItemStartListener;
    }

    /**
     * Called by DragRecyclerView's build(): the list becomes this adapter's data, shared, not
     * copied.
     */
    public void attach(DragRecyclerView dragView, List<T> datas) {
        mDragView = dragView;
        mDatas = datas;
        notifyDataSetChanged();
    }

    protected abstract void onViewHolderBind(K viewHolder, int position);

    @Override
    public final void onBindViewHolder(final K holder, int position) {
        // The position is read at tap time, because rows move after being bound.
        holder.itemView.setOnClickListener(v -> {
            int current = holder.getAdapterPosition();
            if (current != RecyclerView.NO_POSITION && mDragView != null) {
                mDragView.performItemClick(holder, current);
            }
        });
        // The mode is set before the subclass binds, so the subclass's bind has the final say on
        // the row's views.
        applyMode(holder, position);
        onViewHolderBind(holder, position);
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        // Rows coming back from the view cache are not bound again, so the mode is set here too.
        applyMode(holder, holder.getAdapterPosition());
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Shows the row in edit mode when the list is in long-press mode and the row is not kept.
     */
    public void applyMode(BaseDragViewHolder holder, int position) {
        // Without a view, every row shows normal mode.
        if (mDragView != null && mDragView.getLongPressMode() && isMovable(position)) {
            holder.onLongPressMode();
        } else {
            holder.onNormalMode();
        }
    }

    /**
     * Whether the row at position may be moved or removed.
     */
    public boolean isMovable(int position) {
        int keep = mDragView == null ? 0 : mDragView.getKeepItemCount();
        // Positions below keepItemCount, -1 (no position) and positions past the end are all
        // refused.
        return position >= keep && position < getItemCount();
    }

    /**
     * Takes the row out of the list and tells the view's OnItemRemovedListener; kept rows and
     * positions outside the list are ignored.
     */
    public void onItemRemoved(int position) {
        if (!isMovable(position)) {
            return;
        }
        // The list is shared with the caller, who sees the removal too.
        T removed = mDatas.remove(position);
        notifyItemRemoved(position);
        // Later rows shift up and are rebound for their new positions. For example, removing 2 of
        // 5 rebinds rows 2 and 3 of the 4 left.
        notifyItemRangeChanged(position, mDatas.size() - position);
        if (mDragView != null) {
            mDragView.dispatchItemRemoved(position, removed);
        }
    }

    /**
     * Moves a dragged row one step; refused when either end is a kept row.
     */
    public boolean onItemMove(int from, int to) {
        if (!isMovable(from) || !isMovable(to)) {
            return false;
        }
        // Drag moves arrive one step at a time between neighbours, where a swap equals a move.
        Collections.swap(mDatas, from, to);
        notifyItemMoved(from, to);
        return true;
    }

    /**
     * Tells the DragItemStartListener that the user picked the row up.
     */
    public void onDragStart(RecyclerView.ViewHolder holder) {
        if (mDragStartListener != null) {
            mDragStartListener.onDragStart(holder);
        }
    }
}
