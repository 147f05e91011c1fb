/*
 * Binds each NoteBean to an item_note row and builds date groups inside one flat list: a row shows
 * the section time only when it starts a new run of equal addtime values. The header text joins
 * the addtime with the group's note count, which NoteFragment lowers when a note is deleted.
 */
package com.renvivex.scissorsearch.modules.note.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.text.Html;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.modules.note.bean.NoteBean;
import com.renvivex.scissorsearch.utils.ImageLoaderUtils;

import java.util.List;

public class NoteItemAdapter extends BaseQuickAdapter<NoteBean, BaseViewHolder> {

    public NoteItemAdapter(@Nullable List<NoteBean> data) {
        super(R.layout.item_note, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoteBean item) {
        //分组显示控制
        if (helper.getLayoutPosition() > 0) {
            // Compares with the previous row in the adapter's list: rows with addtimes A, A, B
            // show the header on rows 0 and 2 and hide it on row 1.
            NoteBean lastBean = mData.get(helper.getLayoutPosition() - 1);
            if (TextUtils.equals(item.getAddtime(), lastBean.getAddtime())) {
                helper.setGone(R.id.tv_section_time, false);
            } else {
                helper.setGone(R.id.tv_section_time, true);
            }
        } else {
            helper.setGone(R.id.tv_section_time, true);
        }
        helper.setText(R.id.tv_section_time, item.getAddtime() + "." + item.getCount());

        AppCompatImageView img = helper.getView(R.id.img_pic);
        ImageLoaderUtils.display(mContext, img, item.getImgurl(), R.mipmap.img_temp_1, R.mipmap.img_temp_1);
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, Html.fromHtml(item.getContent()));
        helper.setVisible(R.id.tv_warm_time, !TextUtils.isEmpty(item.getWarntime()));
        helper.setText(R.id.tv_warm_time, item.getWarntime());
        // setGone with false hides the view as GONE, so the bottom bar never shows in this list.
        helper.setGone(R.id.layout_bottom, false);
        // Clicks on the more-action area reach NoteFragment's child-click listener, which opens
        // the item popup.
        helper.addOnClickListener(R.id.layout_more_action);
    }
}
