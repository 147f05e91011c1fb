/*
 * Generic RecyclerView adapter that shows one empty-state row when its list is null or empty, and
 * otherwise one row per list element. Subclasses fill each row through convert. Binding attaches
 * click listeners: a row click passes through ClickFilterHook and reaches the OnItemClickListener
 * with the row position, while an empty-view click reports NO_EMPTY_ITEM. Long clicks go straight
 * to onLongItemClickListener. The list reference is shared with the caller, and the update methods
 * change it in place before a full refresh.
 */
package com.cyvolia.corelib.rv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolia.corelib.R;
import com.cyvolia.corelib.rv.OnItemClickListener;
import com.cyvolia.corelib.rv.onLongItemClickListener;

import java.util.List;

/**
 * common recyclerview adapter
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected Context mContext;
    protected List<T> mDatas;
    /**
     * Layout inflated for every data row.
     */
    private int mLayoutId;
    /**
     * Layout for the empty-state row. A value of 0 or less makes the empty row use the item layout
     * instead.
     */
    private int mEmptyId;
    public static final int VIEW_TYPE_EMPTY = 0;
    public static final int VIEW_TYPE_ITEM = 1;

    public static final int NO_EMPTY_ITEM = -1;
    /**
     * Package-private so the click listeners BaseAdapter$1 and BaseAdapter$3 can read it when a
     * click arrives.
     */
    OnItemClickListener mItemClickListener;
    private onLongItemClickListener mLongItemClickListener;

    public BaseAdapter(Context context, List<T> datas, int layoutId, int emptyId) {
        mContext = context;
        mDatas = datas;
        mLayoutId = layoutId;
        mEmptyId = emptyId;
    }

    public BaseAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        mDatas = datas;
        mLayoutId = layoutId;
        // This constructor falls back to the library's empty_data layout for the empty state.
        mEmptyId = R.layout.empty_data;
    }

    public void updateData(List<T> datas) {
        // Replaces the contents of the adapter's list, which is also the caller's list; given that
        // same list, it already holds the new contents.
        if (datas != mDatas) {
            mDatas.clear();
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends one item to the end and refreshes every row, not only the new one.
     */
    public void updateData(T data) {
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * Appends the whole list after the existing items, then refreshes every row.
     */
    public void addAll(List<T> data) {
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;
        // The view type decides the layout only while an empty layout id is positive. Otherwise
        // the single empty row is inflated from mLayoutId.
        if (mEmptyId > 0 && viewType == VIEW_TYPE_EMPTY) {
            View emptyView = LayoutInflater.from(mContext).inflate(mEmptyId, parent, false);
            viewHolder = new BaseViewHolder(emptyView);
        } else {
            View itemView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
            viewHolder = new BaseViewHolder(itemView);
        }
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // Always at least 1, so the empty row gets a slot: an empty list gives 1, and three items
        // give 3.
        return mDatas == null || mDatas.size() == 0 ? 1 : mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on the whole list, not on the position, so every position is either the
        // empty row or a data row.
        return mDatas == null || mDatas.size() == 0 ? VIEW_TYPE_EMPTY : VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        if (getItemViewType(position) == VIEW_TYPE_ITEM) {
            // A fresh listener is created on every bind, capturing the position the row had at
            // bind time.
            convert(holder, mDatas.get(position), position);
            if (mItemClickListener != null) {
                holder.itemView.setOnClickListener(new BaseAdapter$1(this, position));
            }
            if (mLongItemClickListener !=null ){
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Returning true consumes the long press, so no ordinary click is
                        // delivered after it.
                        mLongItemClickListener.onLongItemClick(v,position);
                        return true;
                    }
                });
            }

        } else if (getItemViewType(position) == VIEW_TYPE_EMPTY) {
            // The empty row is still passed to convert, with a null item and position -1, so a
            // subclass can fill the empty layout.
            convert(holder, null, NO_EMPTY_ITEM);
            if (mItemClickListener != null) {
                holder.itemView.setOnClickListener(new BaseAdapter$3(this));
            }
        }
    }


    /**
     * Fills one row. The item is null and the position is NO_EMPTY_ITEM when the empty-state row
     * is bound.
     */
    protected abstract void convert(BaseViewHolder holder, T item, int position);
}
