/*
 * Dialog for renaming a bookshelf or gallery category, reusing the article title layout with its
 * tip replaced. The type argument picks the request: ARTICAL_TYPE goes to
 * BookshelfAction.modifyBookshelf and GALLERY_TYPE to GalleryAction.modifyGalleryType. Both
 * success paths match: on status 2000 they rename the shared TypeBean, post EventMsg code 12 with
 * the position as a string, and close the dialog.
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
import com.renvivex.scissorsearch.modules.collect.bookshelf.data.BookshelfAction;
import com.renvivex.scissorsearch.modules.collect.categories.gallery.data.GalleryAction;
import com.renvivex.scissorsearch.net.ResponseResult;
import com.renvivex.scissorsearch.net.ResponseUtils;
import com.renvivex.scissorsearch.widget.dialog.type.bean.TypeBean;
import com.cyvolia.corelib.net.callback.ISuccess;
import com.cyvolia.corelib.ui.dialog.CommonDialog;

import org.greenrobot.eventbus.EventBus;

public class ModifyBookshelfNameDialog extends CommonDialog {
    /**
     * Values for the type argument; Bundle.getInt returns 0 for a missing key, so a bundle without
     * type means ARTICAL_TYPE.
     */
    public static final int ARTICAL_TYPE = 0;
    public static final int GALLERY_TYPE = 1;

    @BindView(R.id.tv_cancel)
    AppCompatTextView mTvCancel;
    @BindView(R.id.tv_confirm)
    AppCompatTextView mTtvConfirm;
    @BindView(R.id.tv_tip)
    AppCompatTextView mTvTip;
    @BindView(R.id.et_title)
    AppCompatEditText mEtTitle;
    private TypeBean bookshelf;
    private int position;
    private int type;

    @Override
    protected int getLayoutRes() {
        return R.layout.content_modify_artical_title;
    }

    @Override
    protected void initData(Bundle bundle) {
        if (bundle != null) {
            type = bundle.getInt("type");
            // bindView reads bookshelf, so itemData must be present.
            bookshelf = bundle.getParcelable("itemData");
            position = bundle.getInt("itemPosition");
        }
    }

    @Override
    protected void bindView(View view) {
        mTvTip.setText("修改书架名");
        // Pre-fills the current name with the cursor at its end.
        mEtTitle.setText(bookshelf.getName());
        mEtTitle.setSelection(bookshelf.getName().length());
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Cancel is the only path that closes without a server reply.
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // The text is sent as typed, even when empty.
                final String title = mEtTitle.getText().toString();
                // Any other type sends nothing and leaves the dialog open.
                if (type == ARTICAL_TYPE) {
                    BookshelfAction.modifyBookshelf(bookshelf.getId(),
                            title,
                            new ISuccess() {
                                @Override
                                public void onSuccess(String response) {
                                    ResponseResult responseObj = ResponseUtils.getResult(response, Object.class, Object.class);
                                    if (responseObj.getStatus() == 2000) {
                                        bookshelf.setName(title);
                                        EventBus.getDefault().post(new EventMsg(12, position + ""));
                                        // Closing only on success leaves the dialog open with the
                                        // typed name when the status is not 2000.
                                        dismiss();
                                    }
                                }
                            });
                } else if (type == GALLERY_TYPE) {
                    GalleryAction.modifyGalleryType(bookshelf.getId(),
                            title,
                            new ISuccess() {
                                @Override
                                public void onSuccess(String response) {
                                    ResponseResult responseObj = ResponseUtils.getResult(response, Object.class, Object.class);
                                    // Same success handling as the bookshelf branch.
                                    if (responseObj.getStatus() == 2000) {
                                        bookshelf.setName(title);
                                        EventBus.getDefault().post(new EventMsg(12, position + ""));
                                        dismiss();
                                    }
                                }
                            });
                }

                break;
        }
    }
}
