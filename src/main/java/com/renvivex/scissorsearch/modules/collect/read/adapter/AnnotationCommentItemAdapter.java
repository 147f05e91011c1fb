/*
 * Binds each AnnotationCommentBean to an item_artical_comment row: avatar, nickname, content with
 * an optional coloured reply part, praise count and state, time, and a delete control. The current
 * user's info is read once from the application when the adapter is built. It is then compared
 * with each comment's uid on every bind. Taps on the praise and delete views are registered as
 * child clicks, so the adapter's item-child-click listener receives them together with the row
 * position.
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
import com.renvivex.scissorsearch.modules.collect.read.bean.AnnotationCommentBean;
import com.renvivex.scissorsearch.modules.my.bean.UserInfoBean;
import com.renvivex.scissorsearch.utils.ImageLoaderUtils;
import com.cyvolia.uilib.CircleImageView;

import java.util.List;

public class AnnotationCommentItemAdapter extends BaseQuickAdapter<AnnotationCommentBean, BaseViewHolder> {


    /**
     * Fetched once, when the adapter is constructed, and every later bind compares against this
     * same object, so a user change after the adapter exists is not seen here.
     */
    private UserInfoBean mUserInfo = ScissorSearchApplication.getInstance().getUserInfo();

    public AnnotationCommentItemAdapter(@Nullable List<AnnotationCommentBean> data) {
        super(R.layout.item_artical_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnnotationCommentBean item) {
        CircleImageView imgHeader = helper.getView(R.id.img_header);
        ImageLoaderUtils.display(mContext, imgHeader, item.getHeadimg(),R.mipmap.icon_header_temp, R.mipmap.icon_header_temp);
        helper.setText(R.id.tv_nick_name, item.getCommentNickName());

        SpannableStringBuilder span = new SpannableStringBuilder();
        span.append(item.getContent());
        if (!TextUtils.isEmpty(item.getReplyNickName())) {
            // For nickname Tom the reply part is "//@Tom:", length 7, and the colour span below
            // covers indexes 2 to 7, so "@Tom:" is coloured while the leading "//" keeps the
            // normal colour.
            String tempStr = "//@" + item.getReplyNickName() + ":";
            SpannableStringBuilder temp = new SpannableStringBuilder(tempStr);
            // EXCLUSIVE_EXCLUSIVE keeps the span from growing over text added at its end, so the
            // reply content appended next stays uncoloured.
            temp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_nick)), 2, tempStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.append(temp);
            span.append(item.getReplycontent());
        }
        helper.setText(R.id.tv_content, span);

        // The count is shown as it is, so zero appears as "0", and only an ispraise value of
        // exactly 1 marks the praise view selected.
        helper.setText(R.id.tv_praise, "" + item.getPraiseCount());
        helper.getView(R.id.tv_praise).setSelected(item.getIspraise()==1);
        helper.setText(R.id.tv_comment_time, item.getAddtime());
        // Delete shows only on the current user's own comments.
        helper.setVisible(R.id.tv_comment_del,TextUtils.equals(item.getCommentUid(), mUserInfo.getId()));
        helper.addOnClickListener(R.id.tv_praise)
                .addOnClickListener(R.id.tv_comment_del);
    }

}
