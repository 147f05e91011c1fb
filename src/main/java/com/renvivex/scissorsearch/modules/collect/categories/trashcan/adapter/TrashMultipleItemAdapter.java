/*
 * Binds a trashed item's detail to two kinds of row: a header row with title, source and time, and
 * a body row that holds a web view. The constructor maps each TrashMultipleBean item type to its
 * layout, and convert fills the row for that type from the bean's TrashcanDetailBean.
 */
package com.renvivex.scissorsearch.modules.collect.categories.trashcan.adapter;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.modules.collect.categories.trashcan.bean.TrashMultipleBean;
import com.renvivex.scissorsearch.modules.collect.read.artical.web.ArticalReadWebview;
import com.cyvolia.corelib.utils.dimen.DensityUtils;
import com.cyvolia.uilib.CenteredImageSpan;

import java.util.List;

public class TrashMultipleItemAdapter extends BaseMultiItemQuickAdapter<TrashMultipleBean, BaseViewHolder> {

    public TrashMultipleItemAdapter(List<TrashMultipleBean> data) {
        super(data);
        addItemType(TrashMultipleBean.TRASH_TITLE, R.layout.item_artical_title);
        addItemType(TrashMultipleBean.TRASH_CONTENT, R.layout.item_artical_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrashMultipleBean item) {
        switch (helper.getItemViewType()) {
            case TrashMultipleBean.TRASH_TITLE:
                // The two leading characters are only there to be covered by the icon span (0 to
                // 2), so changing the prefix length moves or breaks where the icon sits.
                String str = "标题 " + item.getTrashBean().getTitle();
                SpannableString title = new SpannableString(str);
                // Type 1 picks the note label and any other type the article label; the same test
                // below shows a fixed source text for type 1 and the URL otherwise.
                Drawable drawable = ContextCompat.getDrawable(mContext,
                        item.getTrashBean().getType() == 1 ? R.drawable.icon_label_note : R.drawable.icon_label_artical);
                // The span draws the drawable within its bounds, so without them the icon would
                // have no size; here it is 30 by 18 dp.
                drawable.setBounds(0, 0, DensityUtils.dp2px(30.0f), DensityUtils.dp2px(18.0f));
                CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);
                title.setSpan(imageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                helper.setText(R.id.tv_title, title);
                helper.setText(R.id.tv_sourse, item.getTrashBean().getType() == 1 ? "笔记" : item.getTrashBean().getUrl());
                helper.setText(R.id.tv_artical_time, item.getTrashBean().getAddtime());
                break;
            case TrashMultipleBean.TRASH_CONTENT:
                ArticalReadWebview webView = helper.getView(R.id.webview);
                // Only the id is handed over; loading the body is left to ArticalReadWebview.
                webView.setArticalId(item.getTrashBean().getId());
                break;
        }
    }
}
