/*
 * Binds each RemindBean to an item_collect row: thumbnail, private tag, reminder time, title, HTML
 * content, source URL, date and classification label. The more-action area is registered as a
 * child click target.
 */
package com.renvivex.scissorsearch.modules.note.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.modules.note.bean.RemindBean;
import com.renvivex.scissorsearch.utils.ImageLoaderUtils;

import java.util.List;

public class RemindAdapter extends BaseQuickAdapter<RemindBean, BaseViewHolder> {

    public RemindAdapter(List<RemindBean> data) {
        super(R.layout.item_collect, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RemindBean bean) {
        helper.addOnClickListener(R.id.layout_more_action);

        AppCompatImageView img = helper.getView(R.id.img_pic);
        ImageLoaderUtils.display(mContext, img, bean.getImgurl(), R.mipmap.img_temp_1, R.mipmap.img_temp_1);
        //2表示私有
        helper.setVisible(R.id.tv_private, bean.getState() == 2);
        // setVisible hides without collapsing, so the reminder-time slot keeps its space when
        // there is no warn time.
        helper.setVisible(R.id.tv_warm_time, !TextUtils.isEmpty(bean.getWarntime()));
        helper.setText(R.id.tv_warm_time, bean.getWarntime());
        // An empty or null title shows the placeholder "暂无标题" (no title yet) instead.
        helper.setText(R.id.tv_title, TextUtils.isEmpty(bean.getTitle()) ? "暂无标题" : bean.getTitle());
        helper.setText(R.id.tv_content, Html.fromHtml(bean.getContent()));
        helper.setText(R.id.tv_source, "来源:" + bean.getUrl());

        // The date is prefixed with a dot, matching the "." joining used in the note section
        // header.
        helper.setText(R.id.tv_date, "." + bean.getAddtime());

        AppCompatTextView type = helper.getView(R.id.tv_type);
        type.setText(bean.getClassifyName());
        // The type label is drawn selected for any classification other than "未分类" (unclassified),
        // so only classified items get the selected styling.
        type.setSelected(!TextUtils.equals("未分类", bean.getClassifyName()));
    }
}
