/*
 * Fills each item_artical_comment_3 row with one fixed avatar, nickname, long text, time and two
 * counts, the same on every row because the String item is not read.
 */
package com.renvivex.scissorsearch.modules.collect.read.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.utils.ImageLoaderUtils;
import com.cyvolia.uilib.CircleImageView;

import java.util.List;

public class SingleCommentItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SingleCommentItemAdapter(@Nullable List<String> data) {
        super(R.layout.item_artical_comment_3, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        CircleImageView headerImg = helper.getView(R.id.img_header);
        // No placeholder or error image is given for this avatar load.
        ImageLoaderUtils.display(mContext, headerImg, "https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=729060660,1976422482&fm=27&gp=0.jpg");

        helper.setText(R.id.tv_nick_name, "vaasfasgawet");
        helper.setText(R.id.tv_content, "如果有一天，一瓶酒能让我咽下2017年所有的心酸，那么我先干为敬！" +
                "如果再来一瓶酒能让我2018年的一切顺利，那么我再干为敬！好吧，其实，我并不喜欢喝酒，把故事和酒挂在口头的人，不看看这本");
        // No child clicks are registered here, so taps on the praise or comment text send no
        // item-child-click events from this adapter.
        helper.setText(R.id.tv_time, "1分钟");
        helper.setText(R.id.tv_praise, "888");
        helper.setText(R.id.tv_comment, "666");
    }
}
