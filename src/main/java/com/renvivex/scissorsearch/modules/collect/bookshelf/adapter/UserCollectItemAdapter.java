/*
 * Binds CollectItemBean rows into the same item_collect layout as the own-articles adapter. It
 * sets only the image, title, content, source, date, category tag and selection. It never touches
 * the private, reminder-time and treasured views, so they keep the layout's defaults.
 */
package com.renvivex.scissorsearch.modules.collect.bookshelf.adapter;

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

/**
 * 用户文章
 */
public class UserCollectItemAdapter extends BaseQuickAdapter<CollectItemBean,BaseViewHolder> {

    public UserCollectItemAdapter(List<CollectItemBean> data) {
        super(R.layout.item_collect,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectItemBean item) {

        // The more-action area is registered as a child click, so the host's child-click listener
        // handles it rather than the row click.
        helper.addOnClickListener(R.id.layout_more_action);
        AppCompatImageView ivImg = helper.getView(R.id.img_pic);
        ImageLoaderUtils.display(mContext,ivImg,item.getImgurl(),R.mipmap.img_temp_1,R.mipmap.img_temp_1);
        //标题
        helper.setText(R.id.tv_title, TextUtils.isEmpty(item.getTitle()) ? "暂无标题" : item.getTitle());
        //内容
        helper.setText(R.id.tv_content, Html.fromHtml(item.getContent()));
        //来源
        helper.setText(R.id.tv_source,"来源:"+item.getUrl());
        //日期
        helper.setText(R.id.tv_date,"."+ item.getAddtime());
        //收藏所在类目
        AppCompatTextView tvType = helper.getView(R.id.tv_type);
        tvType.setText(item.getClassifyName());
        tvType.setSelected(!TextUtils.equals(item.getClassifyName(),"未分类"));
        // Selection is reset from isSelect on each bind, which keeps recycled rows in step with
        // the data.
        helper.itemView.setSelected(item.isSelect());
    }
}
