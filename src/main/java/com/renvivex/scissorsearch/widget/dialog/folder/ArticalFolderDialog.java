package com.renvivex.scissorsearch.widget.dialog.folder;

import android.os.Bundle;
import android.view.View;

import com.renvivex.scissorsearch.modules.collect.bookshelf.contract.BookshelfContract;
import com.renvivex.scissorsearch.modules.collect.bookshelf.data.BookshelfAction;
import com.renvivex.scissorsearch.modules.collect.bookshelf.presenter.BookshelfPresenter;
import com.renvivex.scissorsearch.net.ResponseResult;
import com.renvivex.scissorsearch.net.ResponseUtils;
import com.renvivex.scissorsearch.widget.dialog.ModifyBookshelfNameDialog;
import com.renvivex.scissorsearch.widget.dialog.type.bean.TypeBean;
import com.cyvolia.corelib.net.callback.ISuccess;

import java.util.List;

/**
 * 我的书架编辑对话框
 */
public class ArticalFolderDialog extends FolderAbstactDialog implements BookshelfContract.IBookshelfView {
    private BookshelfContract.IBookshelfPresenter mPresenter;

    @Override
    protected void bindView(View view) {
        super.bindView(view);
        mTvBookshelf.setText("我的书架");
    }

    @Override
    protected void finishEdit() {
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < mDelData.size(); i++) {
            // Ids are joined with a trailing comma, e.g. items 3 and 7 give "3,7,".
            ids.append(mDelData.get(i).getId() + ",");
        }
        // Nothing is sent when no item was removed; the base class already quits edit mode
        // directly in that case.
        if (ids.length() != 0) {
            BookshelfAction.delBookshelf(ids.toString(), new ISuccess() {
                @Override
                public void onSuccess(String response) {
                    ResponseResult<Object> responseObj = ResponseUtils.getResult(response, Object.class, Object.class);
                    // Edit mode ends only on status 2000, and only on a dialog still shown (a closed
                    // one has no views left); on other statuses the dialog stays in edit mode and
                    // mDelData keeps the removed items.
                    if (responseObj.getStatus() == 2000 && isAdded()) {
                        quitLongMode();
                    }
                }
            });
        }
    }

    @Override
    protected void initData(Bundle bundle) {
        // The base class must first create mData with the leading "latest" entry before the
        // presenter can append shelves.
        super.initData(bundle);
        mPresenter = new BookshelfPresenter(this);
        mPresenter.getBookshelfList("");
    }

    @Override
    protected void modifyTypeName(int position) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("itemData", mData.get(position));
        bundle.putInt("itemPosition", position);
        // ARTICAL_TYPE tells the rename dialog this item belongs to the bookshelf list; itemPosition
        // lets it report which row changed.
        bundle.putInt("type", ModifyBookshelfNameDialog.ARTICAL_TYPE);
        ModifyBookshelfNameDialog bookshelfNameDialog = new ModifyBookshelfNameDialog();
        bookshelfNameDialog.setArguments(bundle);
        bookshelfNameDialog.show(getChildFragmentManager());
    }

    @Override
    public void getBookshelfSuccess(List<TypeBean> data) {
        dataSuccess(data);
    }
}
