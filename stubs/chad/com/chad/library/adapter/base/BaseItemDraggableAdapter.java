// Stand-in for the BaseRecyclerViewAdapterHelper library (not the real library): adapter whose data rows can be dragged to reorder and swiped away.
package com.chad.library.adapter.base;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;

import java.util.List;

/**
 * Works with an ItemTouchHelper built on a
 * {@link com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback} for this adapter.
 * Only data rows move; the footer and load-more rows stay put.
 */
public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private ItemTouchHelper mItemTouchHelper;
    private boolean mItemDraggable;
    private boolean mItemSwipeEnabled;
    private OnItemDragListener mOnItemDragListener;
    private OnItemSwipeListener mOnItemSwipeListener;

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /** A long press on a data row starts dragging it with the given helper. */
    public void enableDragItem(ItemTouchHelper itemTouchHelper) {
        mItemTouchHelper = itemTouchHelper;
        mItemDraggable = true;
    }

    public void enableSwipeItem() {
        mItemSwipeEnabled = true;
    }

    public void setOnItemDragListener(OnItemDragListener listener) {
        mOnItemDragListener = listener;
    }

    public void setOnItemSwipeListener(OnItemSwipeListener listener) {
        mOnItemSwipeListener = listener;
    }

    public boolean isItemDraggable() {
        return mItemDraggable;
    }

    public boolean isItemSwipeEnable() {
        return mItemSwipeEnabled;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        final K holder = super.onCreateViewHolder(parent, viewType);
        if (isDataViewType(viewType)) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (!mItemDraggable || mItemTouchHelper == null) {
                        return false;
                    }
                    mItemTouchHelper.startDrag(holder);
                    return true;
                }
            });
        }
        return holder;
    }

    /** True for a row that holds a data item (not the footer, load-more or empty row). */
    public boolean isDataRow(RecyclerView.ViewHolder holder) {
        return isDataViewType(holder.getItemViewType());
    }

    public void onItemDragStart(RecyclerView.ViewHolder holder) {
        if (mOnItemDragListener != null) {
            mOnItemDragListener.onItemDragStart(holder, dataPosition(holder));
        }
    }

    /** Moves the dragged item to the target's place in the data and in the list. */
    public void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int from = dataPosition(source);
        int to = dataPosition(target);
        if (from < 0 || to < 0 || from >= mData.size() || to >= mData.size()) {
            return;
        }
        mData.add(to, mData.remove(from));
        notifyItemMoved(from, to);
        if (mOnItemDragListener != null) {
            mOnItemDragListener.onItemDragMoving(source, from, target, to);
        }
    }

    public void onItemDragEnd(RecyclerView.ViewHolder holder) {
        if (mOnItemDragListener != null) {
            mOnItemDragListener.onItemDragEnd(holder, dataPosition(holder));
        }
    }

    public void onItemSwipeStart(RecyclerView.ViewHolder holder) {
        if (mOnItemSwipeListener != null) {
            mOnItemSwipeListener.onItemSwipeStart(holder, dataPosition(holder));
        }
    }

    public void onItemSwipeClear(RecyclerView.ViewHolder holder) {
        if (mOnItemSwipeListener != null) {
            mOnItemSwipeListener.clearView(holder, dataPosition(holder));
        }
    }

    /** Tells the listener, then removes the swiped item from the data and the list. */
    public void onItemSwiped(RecyclerView.ViewHolder holder) {
        int position = dataPosition(holder);
        if (position < 0 || position >= mData.size()) {
            return;
        }
        if (mOnItemSwipeListener != null) {
            mOnItemSwipeListener.onItemSwiped(holder, position);
        }
        mData.remove(position);
        if (mData.isEmpty()) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(position);
        }
    }

    public void onItemSwiping(Canvas canvas, RecyclerView.ViewHolder holder, float dX, float dY,
                              boolean isCurrentlyActive) {
        if (mOnItemSwipeListener != null) {
            mOnItemSwipeListener.onItemSwipeMoving(canvas, holder, dX, dY, isCurrentlyActive);
        }
    }

    /** Data position of a row (adapter position: there are no header rows). */
    private static int dataPosition(RecyclerView.ViewHolder holder) {
        return holder.getAdapterPosition();
    }
}
