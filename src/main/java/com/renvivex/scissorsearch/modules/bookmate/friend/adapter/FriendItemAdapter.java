/*
 * Binds FriendBean rows into the same item_attention layout, without a radio button but with a
 * follow state. Friends show the followed label; the others show an add button whose clicks reach
 * the owner's item-child click listener.
 */
package com.renvivex.scissorsearch.modules.bookmate.friend.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.modules.bookmate.friend.bean.FriendBean;
import com.renvivex.scissorsearch.utils.ImageLoaderUtils;

import java.util.List;

public class FriendItemAdapter extends BaseQuickAdapter<FriendBean, BaseViewHolder> {

    public FriendItemAdapter(@Nullable List<FriendBean> data) {
        super(R.layout.item_attention, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendBean item) {
        helper.setGone(R.id.imb_radio,false);

        AppCompatImageView img = helper.getView(R.id.img_circle);
        ImageLoaderUtils.display(mContext,img,item.getHeadimg(),R.mipmap.icon_header_temp,R.mipmap.icon_header_temp);

        helper.setText(R.id.tv_username, String.format(mContext.getResources().getString(R.string.user_info),
                item.getNickName(), item.getClassifyCount(), item.getArticleCount()));


        // setGone shows the view when the flag is true, so isfriend 1 shows tv_attention, 0 shows
        // tv_add_attention, and any other value hides both.
        helper.setGone(R.id.tv_attention,item.getIsfriend()==1);
        helper.setGone(R.id.tv_add_attention,item.getIsfriend()==0);
        helper.addOnClickListener(R.id.tv_add_attention);
    }

}
