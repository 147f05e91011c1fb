/*
 * Binds each JSBean.ListBean to an item_artical_comment_1 row with avatar, nickname, content, and
 * praise and comment counts, and registers the comment and praise views as child clicks for the
 * adapter's listener.
 */
package com.renvivex.scissorsearch.modules.collect.read.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.modules.collect.read.bean.JSBean;
import com.renvivex.scissorsearch.utils.ImageLoaderUtils;
import com.cyvolia.uilib.CircleImageView;

import java.util.List;

public class TextAnnotationItemAdapter extends BaseQuickAdapter<JSBean.ListBean, BaseViewHolder> {

    public TextAnnotationItemAdapter(@Nullable List<JSBean.ListBean> data) {
        super(R.layout.item_artical_comment_1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSBean.ListBean item) {
        CircleImageView headImg = helper.getView(R.id.img_header);
        // The header image serves as both placeholder and error image, so a missing or failed
        // avatar shows it.
        ImageLoaderUtils.display(mContext, headImg, item.getHeadimg(),R.mipmap.icon_header_temp, R.mipmap.icon_header_temp);
        helper.setText(R.id.tv_comment_content,item.getContent());
        helper.setText(R.id.tv_nick_name,item.getNickName());
        // A count above 0 shows as digits and anything else shows a fixed word: praise 12 shows
        // "12" and praise 0 shows "赞", and the comment count falls back to "评价" the same way.
        helper.setText(R.id.tv_praise,item.getPraise_count()>0?(""+item.getPraise_count()):"赞");
        helper.setText(R.id.tv_comment,item.getComment_count()>0?(""+item.getComment_count()):"评价");
        helper.addOnClickListener(R.id.tv_comment).addOnClickListener(R.id.tv_praise);
    }
}
