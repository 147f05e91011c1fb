/*
 * Builds comment list rows from the item_artical_comment_4 layout. Each row loads an avatar into a
 * circular image view, fills the nickname, content and time text views, and registers the delete
 * view for click callbacks.
 */
package com.renvivex.scissorsearch.widget.dialog.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.utils.ImageLoaderUtils;
import com.cyvolia.uilib.CircleImageView;

import java.util.List;

public class CommentItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CommentItemAdapter(@Nullable List<String> data) {
        super(R.layout.item_artical_comment_4, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        CircleImageView headerImg = helper.getView(R.id.img_header);
        String url = "http://img5.imgtn.bdimg.com/it/u=3753696649,3008571848&fm=27&gp=0.jpg";
        ImageLoaderUtils.display(mContext, headerImg, url);

        helper.setText(R.id.tv_nick_name, "逗比号");
        helper.setText(R.id.tv_content, "这篇文章很好啊!");
        helper.setText(R.id.tv_comment_time, "19分钟前." + "回复");

        // The delete view goes to the adapter's child-click listener, not the row click, so the
        // adapter's owner handles it by view id.
        helper.addOnClickListener(R.id.tv_del);
    }
}
