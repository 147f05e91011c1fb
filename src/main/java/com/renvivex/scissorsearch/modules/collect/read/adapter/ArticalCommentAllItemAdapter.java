/*
 * Fills each item_artical_comment_2 row with the same fixed avatar, nickname, content text, quote
 * text, time and counts. The String item handed to convert is not read, so the list shows as many
 * identical rows as it has entries. Only the comment and praise views register child clicks, which
 * the adapter's item-child-click listener receives with the row position.
 */
package com.renvivex.scissorsearch.modules.collect.read.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.utils.ImageLoaderUtils;
import com.cyvolia.uilib.CircleImageView;

import java.util.List;

public class ArticalCommentAllItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ArticalCommentAllItemAdapter(@Nullable List<String> data) {
        super(R.layout.item_artical_comment_2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        CircleImageView headerImg = helper.getView(R.id.img_header);
        // The avatar comes from a fixed address through the three-argument display call, with no
        // placeholder or error image passed.
        ImageLoaderUtils.display(mContext, headerImg, "http://img4.imgtn.bdimg.com/it/u=1047144729,3408832991&fm=27&gp=0.jpg");
        helper.setText(R.id.tv_nick_name,"哈哈哈哈");
        // Both texts are fixed escaped-character literals, identical on every row. setText casts
        // the view to TextView, so layout_connection must be a TextView in item_artical_comment_2
        // or binding fails.
        helper.setText(R.id.tv_content,
                "\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9\u5185\u5bb9");
        helper.setText(R.id.layout_connection,
                "\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528\u5f15\u7528");
        // Time, praise and comment counts are literal strings, not values computed from data.
        helper.setText(R.id.tv_time,"1小时");
        helper.setText(R.id.tv_praise,"274");
        helper.setText(R.id.tv_comment,"2375");
        // Registered on every bind, and the listener tells which view was tapped by its id.
        helper.addOnClickListener(R.id.tv_comment).addOnClickListener(R.id.tv_praise);
    }
}
