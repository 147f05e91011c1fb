/*
 * Tags one row of a multi-type list: getItemType, required by MultiItemEntity, returns the code
 * given to the constructor, which the adapter uses to pick a row layout, while articalInfo carries
 * that row's data.
 */
package com.renvivex.scissorsearch.modules.collect.read.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ArticalMultiBean implements MultiItemEntity  {
    public static final int ITEM_ARTICAL_TITLE = 1;
    public static final int ITEM_ARTICAL = 2;
    public static final int ITEM_ARTICAL_OPERATION = 3;
    public static final int ITEM_ARTICAL_COMMENT = 4;

    private int itemType;
    private ArticalDetailBean articalInfo;

    /**
     * Leaves articalInfo null until the setter runs; itemType has no setter, so it is fixed after
     * construction.
     */
    public ArticalMultiBean(int itemType) {
        this.itemType = itemType;
    }

    public ArticalMultiBean(int itemType, ArticalDetailBean articalInfo) {
        this.itemType = itemType;
        this.articalInfo = articalInfo;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public ArticalDetailBean getArticalInfo() {
        return articalInfo;
    }

    public void setArticalInfo(ArticalDetailBean articalInfo) {
        this.articalInfo = articalInfo;
    }
}
