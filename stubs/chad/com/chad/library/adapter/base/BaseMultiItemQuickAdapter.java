// Stand-in for the BaseRecyclerViewAdapterHelper library (not the real library): adapter whose rows pick their layout by item type.
package com.chad.library.adapter.base;

import android.util.SparseIntArray;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Each item's {@link MultiItemEntity#getItemType()} is its row's view type; subclasses register
 * a layout per type with {@link #addItemType}. In convert, helper.getItemViewType() tells the type.
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {

    private final SparseIntArray mLayouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(0, data);
    }

    protected void addItemType(int type, int layoutResId) {
        mLayouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    protected int getLayoutId(int viewType) {
        if (mLayouts.indexOfKey(viewType) < 0) {
            throw new IllegalStateException("No layout registered for item type " + viewType);
        }
        return mLayouts.get(viewType);
    }
}
