/*
 * A sectioned list entry that is either a header row carrying a text label or a content row
 * holding one TrashcanListBean, per the library's SectionEntity.
 */
package com.renvivex.scissorsearch.modules.collect.categories.trashcan.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class TrashcanSectionBean extends SectionEntity<TrashcanListBean> {

    public TrashcanSectionBean(boolean isHeader, String header) {
        super(isHeader,header);
    }

    public TrashcanSectionBean(TrashcanListBean trashcanListBean) {
        super(trashcanListBean);
    }
}
