/*
 * Dialog for renaming a collected article: the caller passes the item as a parcelable plus its
 * list position, bindView puts the current title in the edit box, and confirm sends the new title
 * through CollectAction.collectModify. On reply status 2000 the shared item gets the new title and
 * EventMsg code 12 is posted with the position as a string.
 */
package com.renvivex.scissorsearch.widget.dialog;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.bean.EventMsg;
import com.renvivex.scissorsearch.modules.collect.bookshelf.bean.CollectItemBean;
import com.renvivex.scissorsearch.modules.collect.bookshelf.data.CollectAction;
import com.renvivex.scissorsearch.net.ResponseResult;
import com.renvivex.scissorsearch.net.ResponseUtils;
import com.cyvolia.corelib.net.callback.ISuccess;
import com.cyvolia.corelib.ui.dialog.CommonDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改文摘文章的标题
 */
public class ModifyArticalTitleDialog extends CommonDialog {
    @BindView(R.id.tv_cancel)
    AppCompatTextView mTvCancel;
    @BindView(R.id.tv_confirm)
    AppCompatTextView mTtvConfirm;
    @BindView(R.id.et_title)
    AppCompatEditText mEtTitle;
    private CollectItemBean mItemData;
    private int position;

    @Override
    protected int getLayoutRes() {
        return R.layout.content_modify_artical_title;
    }

    @Override
    protected void initData(Bundle bundle) {
        if (bundle != null) {
            // bindView reads mItemData, so the bundle must carry itemData.
            mItemData = bundle.getParcelable("itemData");
            position = bundle.getInt("itemPosition");
        }
    }

    @Override
    protected void bindView(View view) {
        mEtTitle.setText(mItemData.getTitle());
        // Puts the cursor after the last character of the title.
        mEtTitle.setSelection(mItemData.getTitle().length());
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                break;
            case R.id.tv_confirm:
                // Whatever text is in the box is sent, an empty string included; nothing is
                // checked here.
                final String title = mEtTitle.getText().toString();
                CollectAction.collectModify(mItemData.getId(), title,
                        "",
                        new ISuccess() {
                            @Override
                            public void onSuccess(String response) {
                                ResponseResult responseObj = ResponseUtils.getResult(response, Object.class, Object.class);
                                if(responseObj.getStatus() == 2000){
                                    mItemData.setTitle(title);
                                    EventBus.getDefault().post(new EventMsg(12,position+""));
                                }
                            }
                        });
                break;
        }
        // Both buttons close the dialog at once, so the success callback runs after dismissal; it
        // only touches mItemData and the event bus, not views.
        dismiss();
    }
}
