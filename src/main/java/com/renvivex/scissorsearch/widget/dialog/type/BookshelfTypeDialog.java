/*
 * Moves the selected collected items to a bookshelf, or creates a new shelf. initData reads the
 * selection and the current shelf name from saved state, then asks a presenter for the shelf list,
 * which arrives in getBookshelfSuccess. doType sends the selected ids with the chosen shelf's id.
 * On success it writes the shelf name onto each item, posts two events and closes the dialog.
 * addType creates a shelf on the server and passes the returned id to the base class's addSuccess.
 */
package com.renvivex.scissorsearch.widget.dialog.type;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import com.renvivex.scissorsearch.bean.EventMsg;
import com.renvivex.scissorsearch.modules.collect.bookshelf.bean.CollectItemBean;
import com.renvivex.scissorsearch.modules.collect.bookshelf.contract.BookshelfContract;
import com.renvivex.scissorsearch.modules.collect.bookshelf.data.BookshelfAction;
import com.renvivex.scissorsearch.modules.collect.bookshelf.data.CollectAction;
import com.renvivex.scissorsearch.modules.collect.bookshelf.presenter.BookshelfPresenter;
import com.renvivex.scissorsearch.net.ResponseResult;
import com.renvivex.scissorsearch.net.ResponseUtils;
import com.renvivex.scissorsearch.widget.dialog.TypeAbstractDialog;
import com.renvivex.scissorsearch.widget.dialog.type.bean.TypeBean;
import com.cyvolia.corelib.net.callback.ISuccess;
import com.cyvolia.corelib.utils.log.KLogger;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BookshelfTypeDialog extends TypeAbstractDialog implements BookshelfContract.IBookshelfView {
    private BookshelfContract.IBookshelfPresenter mPresenter;

    /**
     * Selected items keyed by int. Only the values are read, in ascending key order through
     * valueAt.
     */
    private SparseArray<CollectItemBean> mItems;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The selection and the current shelf name are read only when saved state exists, under
        // the keys "items" and "typeName". When there is no saved state, mItems stays null in this
        // code.
        if (savedInstanceState != null) {
            mItems = savedInstanceState.getSparseParcelableArray("items");
            mCurTypeName = savedInstanceState.getString("typeName");
        }
        mPresenter = new BookshelfPresenter(this);
        mPresenter.getBookshelfList("");
    }

    @Override
    protected void bindView(View view) {
        super.bindView(view);

        mTvTypeDesc.setText("更改书架");
    }

    @Override
    protected void doType(final int position) {
        // Ids are joined with commas between them and no trailing comma: items with ids 3 and 7
        // give "3,7". If mItems is null, the string is empty.
        StringBuilder ids = new StringBuilder();
        if (mItems != null) {
            for (int i = 0; i < mItems.size(); i++) {
                if (ids.length() > 0) {
                    ids.append("," + mItems.valueAt(i).getId());
                } else {
                    ids.append("" + mItems.valueAt(i).getId());
                }
            }
        }

        KLogger.e("ids：" + ids.toString());

        // position indexes mTypeData, the shelf list shown by the base dialog. The callback reads
        // the same entry again to get the shelf name.
        CollectAction.collectClassify(ids.toString(), mTypeData.get(position).getId(), new ISuccess() {
            @Override
            public void onSuccess(String response) {
                ResponseResult responseObj = ResponseUtils.getResult(response, Object.class, Object.class);
                if (responseObj.getStatus() == 2000) {
                    // Each selected item is given the chosen shelf's name directly on its object.
                    // This happens only after the server reports success.
                    if (mItems != null) {
                        for (int i = 0; i < mItems.size(); i++) {
                            mItems.valueAt(i).setClassifyName(mTypeData.get(position).getName());
                        }
                    }
                    // Two events are posted on the default bus before the dialog closes. Any
                    // status other than 2000 leaves the dialog open.
                    EventBus.getDefault().post(new EventMsg(16));
                    EventBus.getDefault().post(new EventMsg(2));
                    dismiss();
                }
            }
        });
    }

    @Override
    protected void addType(String typeName) {
        BookshelfAction.addBookshelf(typeName, new ISuccess() {
            @Override
            public void onSuccess(String response) {
                ResponseResult responseObj = ResponseUtils.getResult(response, Object.class, Object.class);
                // A dialog closed before the reply has no views left for the new shelf.
                if (responseObj.getStatus() == 2000 && isAdded()) {
                    // The server's payload is converted to text and passed, with the typed name,
                    // to addSuccess.
                    addSuccess(responseObj.getObj().toString(), typeName);
                }
            }
        });
    }

    @Override
    public void getBookshelfSuccess(List<TypeBean> data) {
        // The loaded shelves are added to the base dialog's adapter.
        mTypeItemAdapter.addAll(data);
    }

}
