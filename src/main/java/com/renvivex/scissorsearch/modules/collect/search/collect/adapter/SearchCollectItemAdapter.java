/*
 * Binds each CollectItemBean to one item_collect row of the collect-search results list. It fills
 * in the image, title, HTML content, source, date and category, and it shows or hides the private,
 * warning-time and precious markers from the bean's fields.
 */
package com.renvivex.scissorsearch.modules.collect.search.collect.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.modules.collect.bookshelf.bean.CollectItemBean;
import com.renvivex.scissorsearch.utils.ImageLoaderUtils;

import java.util.List;

public class SearchCollectItemAdapter extends BaseQuickAdapter<CollectItemBean, BaseViewHolder> {

    public SearchCollectItemAdapter(List<CollectItemBean> data) {
        super(R.layout.item_collect, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectItemBean bean) {
        // A tap on the more-action area reaches the host as a child click on this row, not as a
        // plain item click.
        helper.addOnClickListener(R.id.layout_more_action);
        helper.setGone(R.id.layout_more_action, false);
        AppCompatImageView img = helper.getView(R.id.img_pic);
        ImageLoaderUtils.display(mContext, img, bean.getImgurl(), R.mipmap.img_temp_1, R.mipmap
                .img_temp_1);
        //设置隐私模式
        helper.setVisible(R.id.tv_private, bean.getState() == 2);
        // The warning-time label is shown only for a non-empty getWarntime(). Its text is set
        // either way, so an empty value leaves a hidden, empty label.
        helper.setVisible(R.id.tv_warm_time, !TextUtils.isEmpty(bean.getWarntime()));
        helper.setText(R.id.tv_warm_time, bean.getWarntime());
        helper.setText(R.id.tv_title, (TextUtils.isEmpty(bean.getTitle()) ? "暂无标题" : bean
                .getTitle()));
        // The content is parsed as HTML, so its markup appears as styled text, not raw tags.
        helper.setText(R.id.tv_content, Html.fromHtml(bean.getContent()));
        helper.setText(R.id.tv_source, "来源:" + bean.getUrl());
        helper.setText(R.id.tv_date, "." + bean.getAddtime());
        helper.setVisible(R.id.img_precious, bean.getIscollect() == 1);
        AppCompatTextView type = helper.getView(R.id.tv_type);
        // An empty name and the literal 未分类 both show 未分类. Only a real category name also puts the
        // label in the selected state.
        if (TextUtils.isEmpty(bean.getClassifyName()) || TextUtils.equals("未分类", bean
                .getClassifyName())) {
            type.setText("未分类");
        } else {
            type.setText(bean.getClassifyName());
            type.setSelected(true);
        }
        // The row's highlight follows bean.isSelect(), so changing that flag and notifying the
        // adapter redraws the selection.
        helper.itemView.setSelected(bean.isSelect());
    }
}
