/*
 * Binds each ArticalCommentBean to an item_artical_comment row: avatar with a fallback image,
 * nickname, content followed by an optional coloured "//@nickname:" reply part, praise count and
 * state, time, and a delete view visible only for the current user's own comments. Four views are
 * registered as child clicks: praise, delete, avatar and nickname, all delivered to the adapter's
 * item-child-click listener with the row position.
 */
package com.renvivex.scissorsearch.modules.collect.read.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.renvivex.scissorsearch.modules.collect.read.bean.ArticalCommentBean;
import com.renvivex.scissorsearch.modules.my.bean.UserInfoBean;
import com.renvivex.scissorsearch.utils.ImageLoaderUtils;
import com.cyvolia.uilib.CircleImageView;

import java.util.List;

public class ArticalCommentItemAdapter extends BaseQuickAdapter<ArticalCommentBean, BaseViewHolder> {


    /**
     * Taken once from the application at construction and reused for every row's ownership check.
     */
    private UserInfoBean userInfo = ScissorSearchApplication.getInstance().getUserInfo();

    public ArticalCommentItemAdapter(@Nullable List<ArticalCommentBean> data) {
        super(R.layout.item_artical_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticalCommentBean item) {
        CircleImageView imgHeader = helper.getView(R.id.img_header);
        // The same header image is passed as both placeholder and error image, so a missing or
        // failed avatar shows it.
        ImageLoaderUtils.display(mContext, imgHeader, item.getHeadimg(), R.mipmap.icon_header_temp, R.mipmap.icon_header_temp);
        helper.setText(R.id.tv_nick_name, item.getCommentNickName());

        SpannableStringBuilder span = new SpannableStringBuilder();
        span.append(item.getContent());
        if (!TextUtils.isEmpty(item.getReplyNickName())) {
            String tempStr = "//@" + item.getReplyNickName() + ":";
            SpannableStringBuilder temp = new SpannableStringBuilder(tempStr);
            // Colouring starts at index 2, skipping the "//": for nickname Ann, "//@Ann:" is
            // coloured from 2 to 7, which is "@Ann:", and the exclusive flags keep the appended
            // reply content uncoloured.
            temp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_nick)), 2, tempStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.append(temp);
            span.append(item.getReplycontent());
        }
        helper.setText(R.id.tv_content, span);

        helper.setText(R.id.tv_praise, "" + item.getPraiseCount());
        helper.getView(R.id.tv_praise).setSelected(item.getIspraise() == 1);
        helper.setText(R.id.tv_comment_time, item.getAddtime());
        // TextUtils.equals tolerates nulls and returns true when both ids are null.
        helper.setVisible(R.id.tv_comment_del, TextUtils.equals(item.getCommentUid(), userInfo.getId()));
        helper.addOnClickListener(R.id.tv_praise)
                .addOnClickListener(R.id.tv_comment_del)
                .addOnClickListener(R.id.img_header)
                .addOnClickListener(R.id.tv_nick_name);
    }
}
