/*
 * Binds each MaterialBean's content text into an item_material_template row; as a
 * BaseItemDraggableAdapter it can take part in drag-and-swipe reordering of the list once its
 * owner enables that.
 */
package com.renvivex.scissorsearch.modules.collect.read.adapter;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.modules.note.edit.bean.MaterialBean;

import java.util.List;

public class TemplateItemAdapter extends BaseItemDraggableAdapter<MaterialBean, BaseViewHolder> {
    public TemplateItemAdapter(List<MaterialBean> data) {
        super(R.layout.item_material_template, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialBean item) {
        helper.setText(R.id.tv_content,item.getContent());
    }
}
