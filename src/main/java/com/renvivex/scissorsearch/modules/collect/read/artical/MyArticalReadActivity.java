/*
 * Reading screen for the user's own articles. It fills in the two abstract actions of the base
 * reading activity by opening dialogs that receive the current article detail. Each dialog is
 * created on first use and then reused, with fresh arguments set before every show.
 */
package com.renvivex.scissorsearch.modules.collect.read.artical;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;

import com.renvivex.scissorsearch.modules.base.BaseCommonActivity;
import com.renvivex.scissorsearch.modules.collect.bookshelf.bean.CollectItemBean;
import com.renvivex.scissorsearch.modules.collect.read.bean.ArticalDetailBean;
import com.renvivex.scissorsearch.widget.dialog.MyArticalMoreDialog;
import com.renvivex.scissorsearch.widget.dialog.type.BookshelfTypeDialog;

/**
 * 我的文章
 */
public class MyArticalReadActivity extends ArticalReadAbstractActivity {
    /**
     * Created lazily and reused; the arguments are replaced on each show.
     */
    private MyArticalMoreDialog mMoreDialog;
    private BookshelfTypeDialog mBookShlfDialog;
    @Override
    protected void articalMoreAction() {
        if(mMoreDialog == null) {
            mMoreDialog = new MyArticalMoreDialog();
        }
        // A new Bundle on every call, so the dialog gets the current mDetailBean rather than the
        // one from its first show.
        Bundle bundle = new Bundle();
        bundle.putParcelable("itemData",mDetailBean);
        mMoreDialog.setArguments(bundle);
        mMoreDialog.show(getSupportFragmentManager());
    }

    @Override
    protected void categoryAction() {
        if(mBookShlfDialog == null) {
            mBookShlfDialog = new BookshelfTypeDialog();
        }
        // The bookshelf dialog takes a sparse array of items. Here it holds one entry at key 0,
        // built from the article's id and classify name, and the same name is passed again as the
        // current type.
        SparseArray<CollectItemBean> items = new SparseArray<>();
        items.put(0,new CollectItemBean(mDetailBean.getId(),mDetailBean.getClassifyname()));
        Bundle bundle = new Bundle();
        bundle.putSparseParcelableArray("items",items);
        bundle.putString("typeName",mDetailBean.getClassifyname());
        mBookShlfDialog.setArguments(bundle);
        mBookShlfDialog.show(getSupportFragmentManager());
    }

    /**
     * Puts the detail under key "itemData". context is cast to BaseCommonActivity, so any other
     * Context type throws ClassCastException.
     */
    public static void startActivity(Context context, ArticalDetailBean bean){
        Bundle bundle = new Bundle();
        bundle.putParcelable("itemData",bean);
        ((BaseCommonActivity)context).startActivity(MyArticalReadActivity.class,bundle);
    }
}
