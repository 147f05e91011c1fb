/*
 * Gallery version of the folder dialog. It loads the gallery types, sets its title, opens a rename
 * dialog for one type, and, when editing ends, deletes the types queued for removal. The presenter
 * returns the loaded types through galleryTypeSuccess, which passes them to the base dialog's
 * dataSuccess. mData and mDelData are lists held by the base class, and modifyTypeName and
 * finishEdit read from them.
 */
package com.renvivex.scissorsearch.widget.dialog.folder;

import android.os.Bundle;
import android.view.View;

import com.renvivex.scissorsearch.modules.collect.categories.gallery.contract.GalleryTypeContract;
import com.renvivex.scissorsearch.modules.collect.categories.gallery.data.GalleryAction;
import com.renvivex.scissorsearch.modules.collect.categories.gallery.presenter.GalleryTypePresenter;
import com.renvivex.scissorsearch.net.ResponseResult;
import com.renvivex.scissorsearch.net.ResponseUtils;
import com.renvivex.scissorsearch.widget.dialog.ModifyBookshelfNameDialog;
import com.renvivex.scissorsearch.widget.dialog.type.bean.TypeBean;
import com.cyvolia.corelib.net.callback.ISuccess;

import java.util.List;

public class GalleryFolderDialog extends FolderAbstactDialog implements GalleryTypeContract.IGalleryTypeView {
    private GalleryTypeContract.IGalleryTypePresenter mPresenter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The presenter keeps this dialog as its view, so the result of the request started by
        // galleryType comes back through galleryTypeSuccess.
        mPresenter = new GalleryTypePresenter(this);
        mPresenter.galleryType();
    }

    @Override
    protected void bindView(View view) {
        super.bindView(view);

        mTvBookshelf.setText("我的相册");
    }

    @Override
    protected void modifyTypeName(int position) {
        // position indexes mData. The item, its position and the dialog type are passed as
        // arguments to the rename dialog. The rename dialog is shown on the child fragment
        // manager, so it is attached to this dialog.
        Bundle bundle = new Bundle();
        bundle.putParcelable("itemData", mData.get(position));
        bundle.putInt("itemPosition", position);
        // GALLERY_TYPE selects the gallery variant of the rename dialog.
        bundle.putInt("type", ModifyBookshelfNameDialog.GALLERY_TYPE); // 相册
        ModifyBookshelfNameDialog bookshelfNameDialog = new ModifyBookshelfNameDialog();
        bookshelfNameDialog.setArguments(bundle);
        bookshelfNameDialog.show(getChildFragmentManager());
    }

    @Override
    protected void finishEdit() {
        // Each id is appended followed by a comma, so ids 4 and 9 give "4,9,". If nothing is
        // queued, the string stays empty and no delete request is sent.
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < mDelData.size(); i++) {
            ids.append(mDelData.get(i).getId() + ",");
        }
        if (ids.length()!=0) {
            GalleryAction.delGalleryType(ids.toString(), new ISuccess() {
                @Override
                public void onSuccess(String response) {
                    ResponseResult responseObj = ResponseUtils.getResult(response, Object.class, Object.class);
                    // Only status 2000 ends edit mode, on a dialog still shown (a closed one has no
                    // views left); any other status leaves the dialog in long mode with no message.
                    if (responseObj.getStatus() == 2000 && isAdded()) {
                        quitLongMode();
                    }
                }
            });
        }

    }

    @Override
    public void galleryTypeSuccess(List<TypeBean> data) {
        // The base class fills the list from the types that the presenter loaded.
        dataSuccess(data);
    }
}
