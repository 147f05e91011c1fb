/*
 * Gives the document reader its category and more actions, each opening a dialog about the current
 * item. Each dialog is created once and kept, and it gets fresh arguments built from mItemData
 * every time it is shown.
 */
package com.renvivex.scissorsearch.modules.collect.read.document.my;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;

import com.renvivex.scissorsearch.modules.base.BaseCommonActivity;
import com.renvivex.scissorsearch.modules.collect.bookshelf.bean.CollectItemBean;
import com.renvivex.scissorsearch.modules.collect.read.bean.ArticalDetailBean;
import com.renvivex.scissorsearch.modules.collect.read.document.DocumentReadAbstractActivity;
import com.renvivex.scissorsearch.widget.dialog.MyDocumentArticalMoreDialog;
import com.renvivex.scissorsearch.widget.dialog.type.BookshelfTypeDialog;

public class MyDocumentReadActivity extends DocumentReadAbstractActivity {
    private BookshelfTypeDialog mBookShlfDialog;
    private MyDocumentArticalMoreDialog mMoreDialog;

    @Override
    protected void categoryAction() {
        // The dialog is created lazily and reused, but setArguments runs on every call, so it
        // always reflects the current mItemData.
        if (mBookShlfDialog == null) {
            mBookShlfDialog = new BookshelfTypeDialog();
        }
        // The category dialog gets a one-entry array at key 0, holding a new bean with only the
        // item's id and category name.
        SparseArray<CollectItemBean> items = new SparseArray<>();
        items.put(0, new CollectItemBean(mItemData.getId(), mItemData.getClassifyname()));
        Bundle bundle = new Bundle();
        bundle.putSparseParcelableArray("items", items);
        bundle.putString("typeName", mItemData.getClassifyname());
        mBookShlfDialog.setArguments(bundle);
        mBookShlfDialog.show(getSupportFragmentManager());
    }

    @Override
    protected void moreAction() {
        if (mMoreDialog == null) {
            mMoreDialog = new MyDocumentArticalMoreDialog();
        }
        // The whole item is passed under "itemData" for the more dialog.
        Bundle bundle = new Bundle();
        bundle.putParcelable("itemData", mItemData);
        mMoreDialog.setArguments(bundle);
        mMoreDialog.show(getSupportFragmentManager());
    }

    public static void startActivity(Context ctx, ArticalDetailBean itemData) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("itemData", itemData);
        ((BaseCommonActivity) ctx).startActivity(MyDocumentReadActivity.class, bundle);
    }
}
