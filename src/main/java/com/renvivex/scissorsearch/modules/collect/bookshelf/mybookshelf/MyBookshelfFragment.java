/*
 * Shows the bookshelves as ViewPager pages, one MyBookshelfItemFragment per shelf added through
 * bookshelfItems. EventBus messages become multi-select actions on the page currently shown, and
 * mCurrentPosition, kept by the page listener, picks that page's fragment. The two multi-select
 * dialogs are created on the first edit event. They are dismissed when the page changes, a drag
 * starts or editing ends. The fragment registers on EventBus in initData, unregisters in onDestroy
 * and handles events only while mOtherUid is empty.
 */
package com.renvivex.scissorsearch.modules.collect.bookshelf.mybookshelf;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.bean.EventMsg;
import com.renvivex.scissorsearch.modules.collect.bookshelf.BookshelfFragment;
import com.renvivex.scissorsearch.modules.collect.bookshelf.contract.BookshelfContract;
import com.renvivex.scissorsearch.widget.dialog.MultipleActionUpDialog;
import com.renvivex.scissorsearch.widget.dialog.MultipleCollectActionBottomDialog;
import com.cyvolia.corelib.utils.log.KLogger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * <p>描述：我的书架</p>
 */
public class MyBookshelfFragment extends BookshelfFragment implements BookshelfContract.IBookshelfView {

    private MultipleCollectActionBottomDialog mBottomDialog;
    private MultipleActionUpDialog mUpDialog;
    /**
     * Starts at 0 to match the ViewPager's first page, and is used as an index into mFragments.
     */
    private int mCurrentPosition = 0;

    @Override
    public int getLayoutId() {
        return R.layout.content_tab_pager;
    }

    @Override
    public void initData() {
        super.initData();
        // The isRegistered check keeps a repeated initData from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Dialogs close only on a real page switch; reselecting the same position leaves
                // them open.
                if (mCurrentPosition != position){

                    if (mBottomDialog != null && mBottomDialog.getDialog() != null && mBottomDialog.getDialog().isShowing()){
                        mBottomDialog.dismiss();
                    }

                    if (mUpDialog != null && mUpDialog.getDialog() != null && mUpDialog.getDialog().isShowing()){
                        mUpDialog.dismiss();
                    }
                }

                mCurrentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Closing the dialogs when dragging starts hides them as soon as a swipe begins,
                // before onPageSelected fires.
                if (state == ViewPager.SCROLL_STATE_DRAGGING){
                    if (mBottomDialog != null && mBottomDialog.getDialog() != null && mBottomDialog.getDialog().isShowing()){
                        mBottomDialog.dismiss();
                    }

                    if (mUpDialog != null && mUpDialog.getDialog() != null && mUpDialog.getDialog().isShowing()){
                        mUpDialog.dismiss();
                    }
                }
            }
        });
    }

    @Override
    protected void bookshelfItems(String name, String id) {
        // An empty or null name gets the latest string resource as its tab title.
        if (TextUtils.isEmpty(name)){
            mTitles.add(getResources().getString(R.string.latest));
        } else {
            mTitles.add(name);
        }
        // Titles and fragments are appended in pairs, so one page position indexes both lists.
        mFragments.add(MyBookshelfItemFragment.getInstance(mOtherUid,mCategoryType,"",id));
    }


    @Subscribe
    public void onEventMsg(EventMsg event) {

        // When mOtherUid is set, every event is ignored.
        if (TextUtils.isEmpty(mOtherUid)){
            KLogger.e("或得消息："+event.getType());
            switch (event.getType()) {
                // Each action goes to the fragment at mCurrentPosition; the cast holds for the
                // fragments that bookshelfItems adds.
                case 3:
                    //珍藏
                    ((MyBookshelfItemFragment)mFragments.get(mCurrentPosition)).multiplePrecious();
                    break;
                case 4:
                    //分类
                    ((MyBookshelfItemFragment)mFragments.get(mCurrentPosition)).multipleClassify();
                    break;
                case 1:
                    //多选编辑
                    if (mBottomDialog == null){
                        // The dialogs are built once and reused in later edit sessions.
                        mBottomDialog = new MultipleCollectActionBottomDialog();
                    }

                    if (mUpDialog == null){
                        mUpDialog = new MultipleActionUpDialog();
                    }

                    // Both dialogs are shown before the page fragment switches into multi-select.
                    mBottomDialog.show(getFragmentManager());
                    mUpDialog.show(getFragmentManager());

                    ((MyBookshelfItemFragment)mFragments.get(mCurrentPosition)).multipleEdit();
                    break;
                case 6:
                    //删除
                    ((MyBookshelfItemFragment)mFragments.get(mCurrentPosition)).multipleDel();
                    break;
                // Ending multi-select closes both dialogs and then tells the page fragment to
                // leave edit mode; a page change or drag closes the dialogs without that call.
                case 2:
                    //完成多选
                    if (mBottomDialog != null && mBottomDialog.getDialog() != null && mBottomDialog.getDialog().isShowing()){
                        mBottomDialog.dismiss();
                    }

                    if (mUpDialog != null && mUpDialog.getDialog() != null && mUpDialog.getDialog().isShowing()){
                        mUpDialog.dismiss();
                    }

                    ((MyBookshelfItemFragment)mFragments.get(mCurrentPosition)).quitMultipleEdit();
                    break;
                case 5:
                    //私密
                    ((MyBookshelfItemFragment)mFragments.get(mCurrentPosition)).multiplePrivate(2);
                    break;
                case 23:
                    ((MyBookshelfItemFragment)mFragments.get(mCurrentPosition)).multiplePrivate(1);
                    break;
                // Types 7 and 8 pass the event type itself as the sort choice.
                case 7:
                    ((MyBookshelfItemFragment)mFragments.get(mCurrentPosition)).collectSort(7);
                    break;
                case 8:
                    ((MyBookshelfItemFragment)mFragments.get(mCurrentPosition)).collectSort(8);
                    break;
                case 13:
                    // msg must be a decimal page index, and the jump is animated; a non-numeric
                    // msg throws NumberFormatException.
                    mViewPager.setCurrentItem(Integer.parseInt(event.getMsg()),true);
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, pairing the registration made in initData.
        EventBus.getDefault().unregister(this);
    }
}
