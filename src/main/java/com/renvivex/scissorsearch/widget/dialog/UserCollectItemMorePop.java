/*
 * Popup for one collection entry with two actions, share and collect. setData supplies the entry.
 * Share starts ShareActivity with the entry's id, title, content and image url. Collect sends the
 * id through CollectAction and shows a toast only when the reply has status 2000. Either tap
 * closes the popup right away, before any reply arrives.
 */
package com.renvivex.scissorsearch.widget.dialog;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.modules.collect.bookshelf.bean.CollectItemBean;
import com.renvivex.scissorsearch.modules.collect.bookshelf.data.CollectAction;
import com.renvivex.scissorsearch.modules.share.ShareActivity;
import com.renvivex.scissorsearch.net.ResponseResult;
import com.renvivex.scissorsearch.net.ResponseUtils;
import com.cyvolia.corelib.net.callback.ISuccess;
import com.cyvolia.uilib.CustomToast;

/**
 * 个人收藏条目弹框
 */
public class UserCollectItemMorePop extends ItemMoreDialog {
    @BindView(R.id.tv_share)
    AppCompatTextView mTvShare;
    @BindView(R.id.tv_collect)
    AppCompatTextView mTvCollect;
    /**
     * Must be set through setData before tv_collect or tv_share is tapped, or getId() is called on
     * null.
     */
    private CollectItemBean mItemData;

    public UserCollectItemMorePop(FragmentActivity context) {
        super(context);
    }

    @Override
    protected int layoutId() {
        return R.layout.content_dialog_item_collect_user_more;
    }

    @Override
    protected void initView() {
    }

    @OnClick({R.id.tv_collect, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_share:
                // Share opens ShareActivity with the item, and uses a fade transition
                // instead of the default slide.
                ShareActivity.startActivity(context, mItemData.getId(), 0, mItemData.getTitle(), mItemData.getContent(), mItemData.getImgurl());
                context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            case R.id.tv_collect:
                CollectAction.collectOtherArtical(mItemData.getId(), new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        ResponseResult responseObj = ResponseUtils.getResult(response, Object.class, Object.class);
                        if (responseObj.getStatus() == 2000) {
                            new CustomToast(context, 0, "收藏成功").show();
                        }
                    }
                });
                break;
        }
        // Both branches end here, so the popup is already gone while the collect request is in
        // flight; the callback touches context, not the popup's views.
        dismiss();
    }

    /**
     * May be called again to point the same popup at another entry, because the field is read only
     * when an action is tapped.
     */
    public void setData(CollectItemBean itemData) {
        this.mItemData = itemData;
    }
}
