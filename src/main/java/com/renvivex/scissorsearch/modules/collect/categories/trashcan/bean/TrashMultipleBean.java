/*
 * Pairs a trash detail with the row type the multi-type adapter uses to choose a layout,
 * TRASH_TITLE for the header row and TRASH_CONTENT for the web body row. The one-argument
 * constructor leaves trashBean null, so setTrashBean has to run before the adapter binds the row.
 */
package com.renvivex.scissorsearch.modules.collect.categories.trashcan.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TrashMultipleBean implements MultiItemEntity {
    public final static int TRASH_TITLE = 1;
    public final static int TRASH_CONTENT = 2;
    private int itemType;
    private TrashcanDetailBean trashBean;

    public TrashMultipleBean(int itemType) {
        this.itemType = itemType;
    }

    public TrashMultipleBean(int itemType, TrashcanDetailBean trashBean) {
        this.itemType = itemType;
        this.trashBean = trashBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }


    public TrashcanDetailBean getTrashBean() {
        return trashBean;
    }

    public void setTrashBean(TrashcanDetailBean trashBean) {
        this.trashBean = trashBean;
    }
}
