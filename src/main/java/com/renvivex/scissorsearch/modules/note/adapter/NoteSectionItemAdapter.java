/*
 * Binds notes in a sectioned list where each header is its own NoteSectionBean entry rather than a
 * flag on a note row. convertHead fills a header's time text from item.header, and convert fills a
 * note row from the wrapped note in item.t using the same item_note layout as NoteItemAdapter.
 */
package com.renvivex.scissorsearch.modules.note.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.text.Html;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.modules.note.bean.NoteSectionBean;
import com.renvivex.scissorsearch.utils.ImageLoaderUtils;

import java.util.List;

public class NoteSectionItemAdapter extends BaseSectionQuickAdapter<NoteSectionBean, BaseViewHolder> {

    public NoteSectionItemAdapter(List<NoteSectionBean> data) {
        super(R.layout.item_note, R.layout.item_section, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, NoteSectionBean item) {
        helper.setText(R.id.tv_section_time, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoteSectionBean item) {
        AppCompatImageView img = helper.getView(R.id.img_pic);
        // Every note field is read through item.t, so a content entry whose t is null would fail
        // here.
        ImageLoaderUtils.display(mContext, img, item.t.getImgurl(), R.mipmap.img_temp_1, R.mipmap.img_temp_1);
        helper.setText(R.id.tv_title, item.t.getTitle());
        helper.setText(R.id.tv_content, Html.fromHtml(item.t.getContent()));
        helper.setVisible(R.id.tv_warm_time, !TextUtils.isEmpty(item.t.getWarntime()));
        helper.setText(R.id.tv_warm_time, item.t.getWarntime());
        // Unlike NoteItemAdapter, this hides tv_date and leaves layout_bottom as the layout
        // defines it.
        helper.setGone(R.id.tv_date, false);
        helper.addOnClickListener(R.id.layout_more_action);
    }
}
