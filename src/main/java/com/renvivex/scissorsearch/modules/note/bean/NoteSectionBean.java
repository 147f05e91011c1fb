/*
 * Wraps a NoteBean for a sectioned list adapter, either as a header row carrying a title string or
 * as an item row.
 */
package com.renvivex.scissorsearch.modules.note.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class NoteSectionBean extends SectionEntity<NoteBean> {

    public NoteSectionBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public NoteSectionBean(NoteBean noteBean) {
        super(noteBean);
    }

}
