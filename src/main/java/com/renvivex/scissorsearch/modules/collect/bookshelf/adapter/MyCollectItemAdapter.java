/*
 * Fills one item_collect row per CollectItemBean for the current user's saved articles. Each row
 * shows the cover image, title, HTML-rendered content, source, date and category tag, plus the
 * private, reminder-time and treasured markers. BaseQuickAdapter calls convert for each row it
 * binds. The more-action area is registered as a child click, so taps there go to the host's
 * child-click listener.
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
 * 我的文章
 */
public class MyCollectItemAdapter extends BaseQuickAdapter<CollectItemBean,BaseViewHolder> {

    public MyCollectItemAdapter(List<CollectItemBean> data) {
        super(R.layout.item_collect,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectItemBean item) {

        //右侧更多图标
        helper.addOnClickListener(R.id.layout_more_action);

        //文章图片
        AppCompatImageView ivImg = helper.getView(R.id.img_pic);
        ImageLoaderUtils.display(mContext,ivImg,item.getImgurl(),R.mipmap.img_temp_1,R.mipmap.img_temp_1);
        // The private tag shows only when state is 2; any other state hides it.
        helper.setVisible(R.id.tv_private, item.getState() == 2);

        //提醒时间
        helper.setVisible(R.id.tv_warm_time, !TextUtils.isEmpty(item.getWarntime()));
        // The text is set even when it is empty; the line above keeps the view hidden in that
        // case.
        helper.setText(R.id.tv_warm_time, item.getWarntime());

        //标题
        helper.setText(R.id.tv_title, TextUtils.isEmpty(item.getTitle()) ? "暂无标题" : item.getTitle());

        //内容
        helper.setText(R.id.tv_content, Html.fromHtml(item.getContent()));

        //来源
        helper.setText(R.id.tv_source,"来源:"+item.getUrl());

        //日期
        helper.setText(R.id.tv_date,"."+ item.getAddtime());

        //珍藏
        helper.setVisible(R.id.img_precious,item.getIscollect() == 1);

        //收藏所在类目
        AppCompatTextView tvType = helper.getView(R.id.tv_type);
        tvType.setText(item.getClassifyName());
        // The tag is drawn selected for any category except 未分类: a custom shelf name selects it,
        // and 未分类 clears it.
        tvType.setSelected(!TextUtils.equals("未分类",item.getClassifyName()));
        // Row selection is set from isSelect on every bind, so multi-select highlighting stays
        // correct when rows are recycled.
        helper.itemView.setSelected(item.isSelect());
    }
}
