/*
 * Lets rows be reordered by long-press dragging through an ItemTouchHelper, with the fixed top
 * rows excluded. Set-up goes through Builder: build stores the listeners and keep count on the
 * view, hands the list to the BaseDragAdapter, and installs the layout manager, adapter and touch
 * helper. The first drag switches the view into long-press mode, which the adapter shows row by
 * row through applyMode. Moves and the kept-row rule are delegated to the adapter's isMovable and
 * onItemMove, and removals come back through dispatchItemRemoved.
 */
package com.cyvolia.uilib.dragrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;

import com.cyvolia.uilib.dragrecyclerview.adapter.BaseDragAdapter;
import com.cyvolia.uilib.dragrecyclerview.holder.BaseDragViewHolder;
import com.cyvolia.uilib.dragrecyclerview.interfaces.OnItemClickListener;
import com.cyvolia.uilib.dragrecyclerview.interfaces.OnItemRemovedListener;
import com.cyvolia.uilib.dragrecyclerview.interfaces.OnLongPressListener;

import java.util.List;

/**
 * A list whose rows can be reordered by long-press dragging. A long press also puts the list
 * into long-press (edit) mode, in which the rows show their edit state (e.g. a delete button).
 * Set it up with datas(list).adapter(..)....build().
 */
public class DragRecyclerView extends RecyclerView {

    /**
     * Set by the first drag or by enterLongPressMode, and cleared only by quitLongPressMode. The
     * adapter reads it through getLongPressMode when it binds or attaches rows.
     */
    private boolean mLongPressMode;
    /**
     * Number of leading rows that stay fixed. It is 0 until build sets it, and while it is 0 every
     * row can move.
     */
    private int mKeepItemCount;
    private OnItemClickListener mItemClickListener;
    private OnLongPressListener mLongPressListener;
    /**
     * Held as Object so the view needs no type parameter. build casts the typed listener, and the
     * removed items come from the same typed list the adapter was given.
     */
    private OnItemRemovedListener<Object> mItemRemovedListener;
    private BaseDragAdapter<?, ?> mDragAdapter;
    private ItemTouchHelper mTouchHelper;

    public DragRecyclerView(Context context) {
        super(context);
    }

    public DragRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts the set-up with the list to show; the adapter works on this same list.
     */
    public <T> Builder<T> datas(List<T> datas) {
        return new Builder<>(this, datas);
    }

    public boolean getLongPressMode() {
        return mLongPressMode;
    }

    public void enterLongPressMode() {
        mLongPressMode = true;
        refreshRowModes();
    }

    public void quitLongPressMode() {
        mLongPressMode = false;
        refreshRowModes();
    }

    /**
     * How many rows at the top stay fixed: they are neither moved nor removed.
     */
    public int getKeepItemCount() {
        return mKeepItemCount;
    }

    /**
     * Passes a row tap to the OnItemClickListener; used by BaseDragAdapter.
     */
    public void performItemClick(ViewHolder holder, int position) {
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick(holder, position);
        }
    }

    /**
     * Passes a removal to the OnItemRemovedListener; used by BaseDragAdapter.
     */
    public void dispatchItemRemoved(int position, Object removed) {
        if (mItemRemovedListener != null) {
            mItemRemovedListener.onItemRemoved(position, removed);
        }
    }

    /**
     * Only rows currently laid out are updated here. Rows bound or attached later get their mode
     * from the adapter's onBindViewHolder and onViewAttachedToWindow.
     */
    private void refreshRowModes() {
        if (mDragAdapter == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            ViewHolder holder = getChildViewHolder(getChildAt(i));
            if (holder instanceof BaseDragViewHolder) {
                // Uses the adapter position, so a kept row stays in normal mode. With a keep count
                // of 1, the row at 0 stays in onNormalMode while the rows after it switch.
                mDragAdapter.applyMode((BaseDragViewHolder) holder, holder.getAdapterPosition());
            }
        }
    }

    /**
     * Collects the adapter and listeners; build() applies them.
     */
    public static class Builder<T> {
        private final DragRecyclerView mView;
        private final List<T> mDatas;
        private BaseDragAdapter<T, ?> mAdapter;
        private OnItemClickListener mItemClickListener;
        private OnLongPressListener mLongPressListener;
        private OnItemRemovedListener<T> mItemRemovedListener;
        private int mKeepItemCount;

        Builder(DragRecyclerView view, List<T> datas) {
            mView = view;
            mDatas = datas;
        }

        public Builder<T> adapter(BaseDragAdapter<T, ?> adapter) {
            mAdapter = adapter;
            return this;
        }

        public Builder<T> onItemClick(OnItemClickListener listener) {
            mItemClickListener = listener;
            return this;
        }

        /**
         * Told when a long press (which also starts a drag) enters long-press mode.
         */
        public Builder<T> onLongPress(OnLongPressListener listener) {
            mLongPressListener = listener;
            return this;
        }

        public Builder<T> onItemRemoved(OnItemRemovedListener<T> listener) {
            mItemRemovedListener = listener;
            return this;
        }

        /**
         * The first count rows stay fixed.
         */
        public Builder<T> keepItemCount(int count) {
            mKeepItemCount = count;
            return this;
        }

        @SuppressWarnings("unchecked")
        public void build() {
            if (mAdapter == null) {
                // build cannot run without an adapter, since the data list, row modes and moves
                // all go through it.
                throw new IllegalStateException("DragRecyclerView 需要设置 adapter");
            }
            // The view's fields are set before attach, so rows bound after it use the new keep
            // count and listeners.
            mView.mItemClickListener = mItemClickListener;
            mView.mLongPressListener = mLongPressListener;
            mView.mItemRemovedListener = (OnItemRemovedListener<Object>) mItemRemovedListener;
            mView.mKeepItemCount = mKeepItemCount;
            mView.mDragAdapter = mAdapter;
            mAdapter.attach(mView, mDatas);
            // A layout manager set before build is kept; otherwise the rows go in a vertical list.
            if (mView.getLayoutManager() == null) {
                mView.setLayoutManager(new LinearLayoutManager(mView.getContext()));
            }
            // Calling build again with the same adapter leaves the view's adapter in place.
            if (mView.getAdapter() != mAdapter) {
                mView.setAdapter(mAdapter);
            }
            // The helper is created only once, so a repeated build does not attach a second
            // ItemTouchHelper.
            if (mView.mTouchHelper == null) {
                mView.mTouchHelper = new ItemTouchHelper(mView.new DragCallback());
                mView.mTouchHelper.attachToRecyclerView(mView);
            }
        }
    }

    private class DragCallback extends ItemTouchHelper.Callback {

        @Override
        public int getMovementFlags(RecyclerView recyclerView, ViewHolder viewHolder) {
            // Kept rows get no flags, so ItemTouchHelper never picks them up.
            if (mDragAdapter == null || !mDragAdapter.isMovable(viewHolder.getAdapterPosition())) {
                return 0;
            }
            int dragFlags;
            LayoutManager layoutManager = getLayoutManager();
            // GridLayoutManager extends LinearLayoutManager, so the grid check must come first.
            // Grids drag in all four directions, horizontal lists sideways, and everything else up
            // and down.
            if (layoutManager instanceof GridLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else if (layoutManager instanceof LinearLayoutManager
                    && ((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
                dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            }
            return makeMovementFlags(dragFlags, 0);
        }

        @Override
        public boolean canDropOver(RecyclerView recyclerView, ViewHolder current, ViewHolder target) {
            // Stops a dragged row from being swapped into the kept rows at the top.
            return mDragAdapter != null && mDragAdapter.isMovable(target.getAdapterPosition());
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, ViewHolder viewHolder, ViewHolder target) {
            // The result tells ItemTouchHelper whether the swap happened; the adapter refuses it
            // if either position is a kept row.
            return mDragAdapter != null
                    && mDragAdapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        }

        @Override
        public void onSwiped(ViewHolder viewHolder, int direction) {
            // Swiping is not enabled.
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        @Override
        public void onSelectedChanged(ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
                // Only the first drag enters the mode and notifies the OnLongPressListener; later
                // drags while the mode is on skip both.
                if (!mLongPressMode) {
                    enterLongPressMode();
                    if (mLongPressListener != null) {
                        mLongPressListener.onLongPress();
                    }
                }
                if (viewHolder instanceof BaseDragViewHolder) {
                    ((BaseDragViewHolder) viewHolder).onDrag();
                }
                // mDragAdapter is non-null here, because getMovementFlags gives no drag flags
                // without it.
                mDragAdapter.onDragStart(viewHolder);
            }
        }

        @Override
        public void clearView(RecyclerView recyclerView, ViewHolder viewHolder) {
            // Called when the row is released. Leaving long-press mode is left to
            // quitLongPressMode.
            super.clearView(recyclerView, viewHolder);
            if (viewHolder instanceof BaseDragViewHolder) {
                ((BaseDragViewHolder) viewHolder).onDragFinished();
            }
        }
    }
}
