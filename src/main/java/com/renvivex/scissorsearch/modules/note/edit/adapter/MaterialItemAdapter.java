/*
 * Binds each material to a row of the collect-item layout. It hides the more-actions area and the
 * image, fills in the title, content, source and add time, and shows a classification tag.
 */
package com.renvivex.scissorsearch.modules.note.edit.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.modules.note.edit.bean.MaterialBean;

import java.util.List;

/**
 * 素材排列列表适配器
 */
public class MaterialItemAdapter extends BaseQuickAdapter<MaterialBean, BaseViewHolder> {

    public MaterialItemAdapter(@Nullable List<MaterialBean> data) {
        super(R.layout.item_collect, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialBean item) {
        // Mirrors the bean's select flag on the row, so selected-state drawables can reflect it.
        helper.itemView.setSelected(item.isSelect());
        // setVisible(false) keeps the action area's space, while setGone(false) removes the image
        // from the layout.
        helper.setVisible(R.id.layout_more_action, false);
        helper.setGone(R.id.img_pic, false);
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_source, "来源:" + item.getSource())
                .setText(R.id.tv_date, "." + item.getAddtime());
        AppCompatTextView typeView = helper.getView(R.id.tv_type);
        // A null or empty classification name shows "未分类" with the tag unselected. Otherwise the
        // name is shown and the tag is selected.
        typeView.setText(TextUtils.isEmpty(item.getClassifyName()) ? "未分类" : item.getClassifyName());
        typeView.setSelected(!TextUtils.isEmpty(item.getClassifyName()));
    }
}
