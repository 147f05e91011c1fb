/*
 * Binds FriendBean rows into the item_attention layout for a list that can switch into a
 * multi-select mode. One flag, flipped by radioToggle, decides whether every row shows its radio
 * button. The button's selected state mirrors the bean's own select flag, so callers change
 * selection on the beans and then rebind. The first line of the info text is styled apart from the
 * rest.
 */
package com.renvivex.scissorsearch.modules.bookmate.friend.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageButton;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.modules.bookmate.friend.bean.FriendBean;
import com.renvivex.scissorsearch.utils.ImageLoaderUtils;
import com.cyvolia.uilib.CircleImageView;

import java.util.List;

public class FriendChooseItemAdapter extends BaseQuickAdapter<FriendBean, BaseViewHolder> {

    /**
     * Shared by every row; false means the radio buttons are hidden.
     */
    private boolean mIsShowRadio = false;

    public FriendChooseItemAdapter(@Nullable List<FriendBean> data) {
        super(R.layout.item_attention, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendBean bean) {
        AppCompatImageButton imb = helper.getView(R.id.imb_radio);
        imb.setVisibility(mIsShowRadio ? View.VISIBLE : View.GONE);
        imb.setSelected(bean.isSelect());

        CircleImageView img = helper.getView(R.id.img_circle);
        ImageLoaderUtils.display(mContext, img, bean.getHeadimg(), R.mipmap.icon_header_temp, R.mipmap.icon_header_temp);

        String str = String.format(mContext.getResources().getString(R.string.user_info),
                bean.getNickName(), bean.getClassifyCount(), bean.getArticleCount());

        SpannableStringBuilder span = new SpannableStringBuilder(str);
        // The span covers only the text before the first line break, so the user_info format must
        // contain one; that first line gets the larger size and darker color.
        int index = str.indexOf("\n");
        span.setSpan(new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(R.dimen.text_size_28)), 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_black_2)), 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_username, span);
        helper.setVisible(R.id.tv_attention, false);
    }

    /**
     * Flips the mode and rebinds all rows, so each radio button appears or disappears at once.
     */
    public void radioToggle() {
        mIsShowRadio = !mIsShowRadio;
        notifyDataSetChanged();
    }

    public boolean isMultipleSelect() {
        return mIsShowRadio;
    }

}
