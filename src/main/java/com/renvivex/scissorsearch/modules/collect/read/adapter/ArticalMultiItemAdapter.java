/*
 * Shows an article as a mixed list of title, body, operation-bar and comment rows, with each
 * item's type choosing its layout through the mappings registered in the constructor. convert
 * switches on the holder's view type. The title row builds a labelled title, the body row hands
 * the article id to the embedded webview, the operation row reflects praise state and count, and
 * the comment row is filled with fixed text. The operation bar's praise and report areas and the
 * comment row's praise view are child-click targets for the adapter's listener.
 */
package com.renvivex.scissorsearch.modules.collect.read.adapter;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.modules.collect.read.artical.web.ArticalReadWebview;
import com.renvivex.scissorsearch.modules.collect.read.bean.ArticalMultiBean;
import com.renvivex.scissorsearch.utils.ImageLoaderUtils;
import com.cyvolia.corelib.utils.dimen.DensityUtils;
import com.cyvolia.uilib.CenteredImageSpan;
import com.cyvolia.uilib.CircleImageView;

import java.util.List;

public class ArticalMultiItemAdapter extends BaseMultiItemQuickAdapter<ArticalMultiBean, BaseViewHolder> {
    public ArticalMultiItemAdapter(List<ArticalMultiBean> data) {
        super(data);
        // 1 title, 2 content, 3 operation bar, 4 comment
        addItemType(ArticalMultiBean.ITEM_ARTICAL_TITLE, R.layout.item_artical_title);
        addItemType(ArticalMultiBean.ITEM_ARTICAL, R.layout.item_artical_content);
        addItemType(ArticalMultiBean.ITEM_ARTICAL_OPERATION, R.layout.item_artical_operation);
        addItemType(ArticalMultiBean.ITEM_ARTICAL_COMMENT, R.layout.item_artical_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticalMultiBean item) {
        switch (helper.getItemViewType()) {
            case ArticalMultiBean.ITEM_ARTICAL_TITLE:
                // The text begins with two label characters and two spaces. The image span covers
                // indexes 0 to 2, drawing the label icon over the two characters, and the spaces
                // leave a gap before the title.
                SpannableString span = new SpannableString("标题  " + item.getArticalInfo().getTitle());
                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_label_artical);
                // The drawable gets an explicit size of 30 by 18 dp, converted to pixels, before
                // it goes into the span.
                drawable.setBounds(0, 0, DensityUtils.dp2px(30), DensityUtils.dp2px(18));
                span.setSpan(new CenteredImageSpan(drawable), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_title, span);
                helper.setText(R.id.tv_sourse, item.getArticalInfo().getUrl());
                helper.setText(R.id.tv_artical_time, item.getArticalInfo().getAddtime());
                break;
            case ArticalMultiBean.ITEM_ARTICAL:
                // Only the article id is passed, and it is set again every time this row is bound.
                ArticalReadWebview webView = helper.getView(R.id.webview);
                webView.setArticalId(item.getArticalInfo().getId());
                break;
            case ArticalMultiBean.ITEM_ARTICAL_OPERATION:
                helper.getView(R.id.layout_praise).setSelected(item.getArticalInfo().getIspraise() == 1);
                // When the count is 0 the text shows "赞", as the layout does, so a recycled row
                // keeps no older number.
                if (item.getArticalInfo().getPraiseCount() >0) {
                    helper.setText(R.id.tv_praise, "" + item.getArticalInfo().getPraiseCount());
                } else {
                    helper.setText(R.id.tv_praise, "赞");
                }
                helper.addOnClickListener(R.id.layout_praise)
                        .addOnClickListener(R.id.layout_report);
                break;
            case ArticalMultiBean.ITEM_ARTICAL_COMMENT:
                // Every comment row shows the same fixed avatar, name, text, count and time, and
                // the bean is not read in this case.
                CircleImageView imgHeader = helper.getView(R.id.img_header);
                ImageLoaderUtils.display(mContext, imgHeader, "http://img0.imgtn.bdimg.com/it/u=157730008,4031231222&fm=27&gp=0.jpg");
                helper.setText(R.id.tv_nick_name, "小黄人哈哈哈");
                helper.setText(R.id.tv_content, "这是一个很好的文章");
                helper.setText(R.id.tv_praise, "123");
                helper.addOnClickListener(R.id.tv_praise);
                helper.setText(R.id.tv_comment_time, "19分钟前.回复");
                helper.addOnClickListener(R.id.tv_praise);
                break;
            default:
                break;
        }
    }
}
