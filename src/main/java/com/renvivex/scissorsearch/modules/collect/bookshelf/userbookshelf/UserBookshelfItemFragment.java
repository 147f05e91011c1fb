/*
 * Lists the items of one bookshelf of another user, using the adapter and listener hooks of
 * BookshelfItemFragment. getInstance packs the user id, category, search text and bookshelf id
 * into arguments. A tap on an item opens it in the reader. The "more" action shows a popup for the
 * tapped item.
 */
package com.renvivex.scissorsearch.modules.collect.bookshelf.userbookshelf;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvivex.scissorsearch.modules.collect.bookshelf.BookshelfItemFragment;
import com.renvivex.scissorsearch.modules.collect.bookshelf.adapter.UserCollectItemAdapter;
import com.renvivex.scissorsearch.modules.collect.bookshelf.bean.CollectItemBean;
import com.renvivex.scissorsearch.modules.collect.read.ReaderHelper;
import com.renvivex.scissorsearch.widget.dialog.UserCollectItemMorePop;

public class UserBookshelfItemFragment extends BookshelfItemFragment {

    private UserCollectItemMorePop mItemActionDialog;

    /**
     * Passes an empty search string when called from UserBookshelfFragment.
     */
    public static UserBookshelfItemFragment getInstance(String otheruid, int categoryType, String search, String bookshelfId) {
        UserBookshelfItemFragment fragment = new UserBookshelfItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("reqtype", categoryType);
        bundle.putString("otheruid", otheruid);
        bundle.putString("bookshelf_id", bookshelfId);
        bundle.putString("search", search);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter itemAdapter() {
        return new UserCollectItemAdapter(mData);
    }

    @Override
    protected BaseQuickAdapter.OnItemClickListener onItemClickListener() {
        return new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CollectItemBean bean = (CollectItemBean) adapter.getItem(position);
                // Opens the reader with both the viewed user's id and the item id, so the item is
                // read in that user's context.
                ReaderHelper.getInstance(getHolderActivity()).goRead(mOtherUid, bean.getId());
            }
        };
    }

    @Override
    protected void itemMoreAction(BaseQuickAdapter adapter, View view, int position) {
        // The popup is built once and reused; each call only swaps its data and anchor.
        if (mItemActionDialog == null) {
            mItemActionDialog = new UserCollectItemMorePop(getHolderActivity());
        }
        mItemActionDialog.setData((CollectItemBean) adapter.getItem(position));
        // Passes 70% of the row's width and height, so a 200×100 row gives 140 and 70.
        mItemActionDialog.setView(view, (int) (view.getWidth() * 0.7), (int) (view.getHeight() * 0.7));
        mItemActionDialog.show();
    }
}
