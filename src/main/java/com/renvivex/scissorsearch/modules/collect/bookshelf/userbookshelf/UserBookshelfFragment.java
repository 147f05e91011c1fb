/*
 * Builds the tabs of another user's bookshelf view. Each call adds a tab title, falling back to
 * the "latest" string when the name is empty, plus a UserBookshelfItemFragment for that bookshelf.
 */
package com.renvivex.scissorsearch.modules.collect.bookshelf.userbookshelf;

import android.text.TextUtils;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.modules.collect.bookshelf.BookshelfFragment;

public class UserBookshelfFragment extends BookshelfFragment {
    @Override
    protected void bookshelfItems(String name, String bookshelfId) {
        if (TextUtils.isEmpty(name)) {
            mTitles.add(getResources().getString(R.string.latest));
        } else {
            mTitles.add(name);
        }
        // mTitles and mFragments grow together, so the title at an index always belongs to the
        // fragment at that index.
        mFragments.add(UserBookshelfItemFragment.getInstance(mOtherUid, mCategoryType, "", bookshelfId));
    }
}
