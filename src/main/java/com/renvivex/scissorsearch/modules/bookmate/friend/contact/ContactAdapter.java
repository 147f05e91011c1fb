/*
 * Binds matched phone contacts into item_contact rows, grouped under letter headers. Each row
 * compares its own index with the index of the first row carrying the same letter, so only the
 * first row of a letter run shows the header. The follow or invite button is wired to the owner's
 * child click listener.
 */
package com.renvivex.scissorsearch.modules.bookmate.friend.contact;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.utils.ImageLoaderUtils;
import com.cyvolia.uilib.CircleImageView;

import java.util.List;

public class ContactAdapter extends BaseQuickAdapter<JianshouContactBean, BaseViewHolder> {

    public ContactAdapter(@Nullable List<JianshouContactBean> data) {
        super(R.layout.item_contact, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JianshouContactBean item) {
        int position = mData.indexOf(item);
        int section = getSectionForPosition(item);
        // Example: letters A, A, B give headers on rows 0 and 2, since row 1 is not the first A.
        if (position == getPositionForSection(section)) {
            helper.setText(R.id.tv_section_time, item.getLetters());
            helper.setGone(R.id.tv_section_time, true);
        } else {
            helper.setGone(R.id.tv_section_time, false);
        }

        helper.setGone(R.id.imb_radio,false);
        helper.setText(R.id.tv_username, item.getName() + "\n" + item.getPhone());

        CircleImageView circleImg = helper.getView(R.id.img_circle);
        ImageLoaderUtils.display(mContext, circleImg, item.getHeadimg(), R.mipmap.icon_header_temp, R.mipmap.icon_header_temp);

        helper.setGone(R.id.tv_attention, item.getIsfriend() == 1);
        helper.setGone(R.id.tv_add_attention,item.getIsfriend() ==0);
        // Unregistered contacts get the invite label, registered ones the follow label.
        helper.setText(R.id.tv_add_attention, item.getIsregister()==0?"邀请":"+关注");
        helper.setText(R.id.tv_attention, "已关注");

       helper.addOnClickListener(R.id.tv_add_attention);
    }

    /**
     * 获取section
     */
    public int getSectionForPosition(JianshouContactBean item) {
        // Returns the first letter's char code, e.g. 'A' gives 65, which getPositionForSection
        // compares against.
        return item.getLetters().charAt(0);
    }

    /**
     * 获取position
     */
    public int getPositionForSection(int section) {
        // Linear scan comparing upper-cased first letters; returns -1 when no row matches.
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = mData.get(i).getLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }
}
