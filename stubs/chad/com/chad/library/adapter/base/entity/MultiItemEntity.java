// Stand-in for the BaseRecyclerViewAdapterHelper library (not the real library): a row that names its own view type.
package com.chad.library.adapter.base.entity;

/**
 * Implemented by the items of a {@link com.chad.library.adapter.base.BaseMultiItemQuickAdapter};
 * the returned type picks the layout registered with addItemType.
 */
public interface MultiItemEntity {

    int getItemType();
}
