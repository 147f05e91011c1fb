/*
 * Binds each trashcan entry to an item_trashcan row with image, title, content, a private mark and
 * a classification label. A date header shows only when the entry's add time differs from the row
 * above, so entries group under shared headers when the list is ordered by that time. Taps on the
 * more-action area are registered as child clicks for the list's owner to handle.
 */
package com.renvivex.scissorsearch.modules.collect.categories.trashcan.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.modules.collect.categories.trashcan.bean.TrashcanListBean;
import com.renvivex.scissorsearch.utils.ImageLoaderUtils;

import java.util.List;

/**
 * 回收站列表
 */
public class TrashcanItemAdapter extends BaseQuickAdapter<TrashcanListBean, BaseViewHolder> {

    public TrashcanItemAdapter(@Nullable List<TrashcanListBean> data) {
        super(R.layout.item_trashcan, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrashcanListBean item) {
        helper.itemView.setSelected(item.isSelect());
        // Row 0 always shows its header; later rows compare the add time string with the previous
        // entry in mData, so two entries with equal time strings share one header. In this library
        // the setGone flag means visible.
        if (helper.getLayoutPosition() > 0) {
            if (TextUtils.equals(item.getAddtime(), mData.get(helper.getLayoutPosition() - 1).getAddtime())) {
                helper.setGone(R.id.tv_section_time, false);
            } else {
                helper.setGone(R.id.tv_section_time, true);
            }
        } else {
            helper.setGone(R.id.tv_section_time, true);
        }


        helper.setText(R.id.tv_section_time, item.getAddtime());

        AppCompatImageView img = helper.getView(R.id.img_pic);
        ImageLoaderUtils.display(mContext, img, item.getImgurl());

        // An empty title shows a placeholder text instead.
        helper.setText(R.id.tv_title, item.getTitle().length() == 0 ? "暂无标题" : item.getTitle());

        // The later setVisible call decides: only state 2 shows the mark, and any other state
        // leaves it invisible but still taking up space.
        helper.setGone(R.id.tv_private, item.getState() == 1);
        helper.setText(R.id.tv_content, item.getContent());
        helper.setVisible(R.id.tv_private, item.getState() == 2);

        // The bottom area is shown only for type 0.
        helper.setGone(R.id.layout_bottom, item.getType() == 0);

        AppCompatTextView tvType = helper.getView(R.id.tv_type);

        tvType.setText(item.getClassifyName().length() == 0 ? "未分类" : item.getClassifyName());
        // The selected state marks an entry that has a classification, so the label can be styled
        // apart from unclassified ones.
        tvType.setSelected(item.getClassifyName().length() > 0);

        helper.addOnClickListener(R.id.layout_more_action);
    }
}
