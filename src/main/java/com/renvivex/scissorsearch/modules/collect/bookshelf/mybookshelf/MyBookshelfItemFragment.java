/*
 * Shows a bookshelf list whose default tap opens the reader, plus a multi-select mode in which
 * taps flip each bean's select flag and mirror it in mSelectData, keyed by adapter position. The
 * batch actions (collect, classify, delete, private or public) first require a non-empty
 * mSelectData. The requests send the comma-joined ids of flagged beans through CollectAction, and
 * on success update or remove the rows at mSelectData's keys and post EventMsg(2). EventBus
 * messages refresh, remove, reorder or batch-delete rows by position. initData must run before any
 * of this, since it creates mSelectData and both listeners.
 */
package com.renvivex.scissorsearch.modules.collect.bookshelf.mybookshelf;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.bean.EventMsg;
import com.renvivex.scissorsearch.modules.collect.bookshelf.BookshelfItemFragment;
import com.renvivex.scissorsearch.modules.collect.bookshelf.adapter.MyCollectItemAdapter;
import com.renvivex.scissorsearch.modules.collect.bookshelf.bean.CollectItemBean;
import com.renvivex.scissorsearch.modules.collect.bookshelf.data.CollectAction;
import com.renvivex.scissorsearch.modules.collect.read.ReaderHelper;
import com.renvivex.scissorsearch.net.ResponseResult;
import com.renvivex.scissorsearch.net.ResponseUtils;
import com.renvivex.scissorsearch.widget.dialog.DeleteDialog;
import com.renvivex.scissorsearch.widget.dialog.MyselfCollectItemMorePop;
import com.renvivex.scissorsearch.widget.dialog.type.BookshelfTypeDialog;
import com.cyvolia.corelib.net.callback.ISuccess;
import com.cyvolia.corelib.utils.log.KLogger;
import com.cyvolia.uilib.CustomToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyBookshelfItemFragment extends BookshelfItemFragment {

    private MyselfCollectItemMorePop mItemActionDialog;

    private SparseArray<CollectItemBean> mSelectData;
    private BaseQuickAdapter.OnItemClickListener mDefItemClickListener,
            mMultipleClickListener;

    private BookshelfTypeDialog mBookshelfTypeDialog;
    private DeleteDialog mDelDialog;

    /**
     * 构建基础参数
     */
    public static MyBookshelfItemFragment getInstance(String
                                                              otherUid, int category, String searchKey, String bookshelfId) {
        // Packs the four values into the fragment's arguments Bundle under fixed keys, which the
        // framework keeps across fragment recreation.
        MyBookshelfItemFragment fragment = new MyBookshelfItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("reqtype", category);
        bundle.putString("otheruid", otherUid);
        bundle.putString("bookshelf_id", bookshelfId);
        bundle.putString("search", searchKey);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter itemAdapter() {
        // Passes the inherited mData list to the adapter, so collectSort's mData.clear() empties
        // the list this adapter shows.
        return new MyCollectItemAdapter(mData);
    }


    @Override
    protected void itemMoreAction(BaseQuickAdapter adapter, View view, final int position) {
        if (mItemActionDialog == null) {
            // Created once on first use and reused for every row's menu.
            mItemActionDialog = new MyselfCollectItemMorePop(getHolderActivity());
        }
        // The "more" menu puts its item into the selection too, so event 16 also sees this single
        // item; multi-select starts from an empty selection.
        mSelectData.put(position, (CollectItemBean) adapter.getItem(position));
        mItemActionDialog.setData(position, (CollectItemBean) adapter.getItem(position));
        // Places the popup at 70% of the row's size, e.g. a 1000x200 row gives offsets 700 and
        // 140.
        mItemActionDialog.setView(view, (int) (view.getWidth() * 0.7), (int) (view.getHeight() * 0.7));
        mItemActionDialog.show();
    }

    @Override
    public void initData() {
        super.initData();
        // Skips a second registration if initData runs again, since EventBus throws when the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mSelectData = new SparseArray<>();
        mDefItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CollectItemBean bean = (CollectItemBean) adapter.getItem(position);
                // Default mode: a tap opens the reader for the tapped bean's id.
                ReaderHelper
                        .getInstance(getHolderActivity())
                        .goRead("",bean.getId());
            }
        };
        mMultipleClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CollectItemBean bean = (CollectItemBean) adapter.getItem(position);
                boolean isSelect = bean.isSelect();
                // Flips the flag and keeps mSelectData in step with it.
                isSelect = !isSelect;
                view.setSelected(isSelect);
                bean.setSelect(isSelect);
                if (isSelect) {
                    mSelectData.put(position, bean);
                } else {
                    mSelectData.remove(position);
                }
            }
        };
    }


    @Override
    protected BaseQuickAdapter.OnItemClickListener onItemClickListener() {
        return mDefItemClickListener;
    }

    @Subscribe
    public void onMessage(EventMsg eventMsg) {
        // Messages are handled only while mOtherUid is empty and the fragment is visible to the
        // user; otherwise they are dropped.
        if (!TextUtils.isEmpty(mOtherUid) || !getUserVisibleHint()) return;
        switch (eventMsg.getType()) {
            case 12:
                // The message text is parsed as an adapter position; a non-numeric text throws
                // NumberFormatException.
                mItemAdapter.notifyItemChanged(Integer.parseInt(eventMsg.getMsg()));
                break;
            case 14:
                mItemAdapter.remove(Integer.parseInt(eventMsg.getMsg()));
                break;
            case 16:
                // Refreshes each row whose position is a key in mSelectData: one row after the
                // more menu, or every ticked row in multi-select.
                for (int i = 0; i < mSelectData.size(); i++) {
                    KLogger.e("选中的：" + mSelectData.keyAt(i) + ",信息：" + mSelectData.valueAt(i));
                    mItemAdapter.notifyItemChanged(mSelectData.keyAt(i));
                }
                break;
            case 22://删除多个

                // The ids sent come from the beans' isSelect flags and the rows removed from
                // mSelectData's keys; a deselect takes a row out of both.
                CollectAction.collectDel(getSelectItems(), 1, new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // As for the private toggle, only status 2000 removes the rows.
                        ResponseResult responseObj = ResponseUtils.getResult(response, Object.class, Object.class);
                        if (responseObj.getStatus() != 2000) {
                            new CustomToast(getHolderActivity(), 0, responseObj.getMsg()).show();
                            return;
                        }
                        // remove from the highest position down so earlier removals don't shift later ones
                        for (int i = mSelectData.size() - 1; i >= 0; i--) {
                            mItemAdapter.remove(mSelectData.keyAt(i));
                        }
                        mItemAdapter.notifyDataSetChanged();
                        EventBus.getDefault().post(new EventMsg(2));
                    }
                });

                break;
            case 24:
                // Reads the bean before removing it, then reinserts it at index 0, moving that row
                // to the top.
                CollectItemBean bean = (CollectItemBean) mItemAdapter.getItem(Integer.parseInt(eventMsg.getMsg()));
                mItemAdapter.remove(Integer.parseInt(eventMsg.getMsg()));
                mItemAdapter.addData(0, bean);
                break;
        }
    }

    private String getSelectItems() {
        CollectItemBean bean;
        StringBuilder ids = new StringBuilder();
        // Walks every adapter row and joins the ids of beans with isSelect true. For example,
        // selected ids 5 and 9 give "5,9", and no selection gives an empty string.
        for (int i = 0; i < mItemAdapter.getData().size(); i++) {
            bean = (CollectItemBean) mItemAdapter.getItem(i);
            if (bean.isSelect()) {
                if (ids.length() > 0) {
                    ids.append("," + bean.getId());
                } else {
                    ids.append("" + bean.getId());
                }
            }
        }
        return ids.toString();
    }

    /**
     * 切换多选
     */
    public void multipleEdit() {
        // Clears any entry left by the more menu, then swaps the listener so taps toggle selection
        // instead of opening the reader.
        mSelectData.clear();
        mItemAdapter.setOnItemClickListener(mMultipleClickListener);
    }

    /**
     * 取消多选
     */
    public void quitMultipleEdit() {
        // Resets each selected bean's flag and refreshes its row before clearing. getSelectItems
        // reads these flags, so leftover true flags would leak into later batch requests.
        for (int i = 0; i < mSelectData.size(); i++) {
            mSelectData.valueAt(i).setSelect(false);
            mItemAdapter.notifyItemChanged(mSelectData.keyAt(i));
        }
        mItemAdapter.setOnItemClickListener(mDefItemClickListener);
        mSelectData.clear();
    }

    /**
     * 按最新排序或最热排序
     *
     * @param sort
     */
    public void collectSort(int sort) {
        if(mArticalSort==sort) return;
        // The list is cleared only when a reload follows.
        mData.clear();
        // Maps sort 7 to mArticalSort 0 and sort 8 to 1; any other value keeps the previous
        // mArticalSort.
        if (sort == 7) {
            mArticalSort = 0;
        } else if (sort == 8) {
            mArticalSort = 1;
        }
        KLogger.e("排序方式" + sort);

        // Reloads from the presenter with the refresh flag true, filling the list that was just
        // cleared.
        mPresenter.collectItems(true, mOtherUid, mCategoryType, mSearch, mBookshelfId, mArticalSort);
    }

    /**
     * 批量收藏
     */
    public void multiplePrecious() {
        // Checks mSelectData, which holds only the rows still selected.
        if (mSelectData.size() == 0) {
            new CustomToast(getHolderActivity(), 0,
                    getResources().getString(R.string.select_empty)).show();
            return;
        }
        // Marks the ids of flagged beans as collected; the success callback then updates only the
        // rows held in mSelectData.
        CollectAction.collectPrecious(getSelectItems(), 1, new ISuccess() {
            @Override
            public void onSuccess(String response) {
                for (int i = 0; i < mSelectData.size(); i++) {
                    KLogger.e("选中项："+mSelectData.valueAt(i));
                    // Sets iscollect to 1 on each selected bean and redraws its row, then
                    // EventMsg(2) is posted.
                    mSelectData.valueAt(i).setIscollect(1);
                    mItemAdapter.notifyItemChanged(mSelectData.keyAt(i));
                }
                EventBus.getDefault().post(new EventMsg(2));
            }
        });
    }

    /**
     * 批量分类
     */
    public void multipleClassify() {
        if (mSelectData.size() == 0) {
            new CustomToast(getHolderActivity(), 0,
                    getResources().getString(R.string.select_empty)).show();
            return;
        }
        if (mBookshelfTypeDialog == null) {
            mBookshelfTypeDialog = new BookshelfTypeDialog();
        }
        Bundle bundle = new Bundle();
        // Hands the whole position-to-bean map to the dialog, which requires CollectItemBean to be
        // Parcelable.
        bundle.putSparseParcelableArray("items", mSelectData);
        // The preset type name comes from the selected row with the lowest position, since
        // SparseArray keeps keys in ascending order.
        bundle.putString("typeName", mSelectData.valueAt(0).getClassifyName());
        mBookshelfTypeDialog.setArguments(bundle);
        mBookshelfTypeDialog.show(getFragmentManager());
    }

    /**
     * 批量删除
     */
    public void multipleDel() {
        if (mSelectData.size() == 0) {
            new CustomToast(getHolderActivity(), 0,
                    getResources().getString(R.string.select_empty)).show();
            return;
        }
        if (mDelDialog == null) {
            mDelDialog = new DeleteDialog();
        }
        // Only shows the dialog; the batch delete request itself is sent from onMessage's case 22.
        mDelDialog.show(getFragmentManager());
    }

    /**
     * 批量设置私有或公开
     */
    public void multiplePrivate(final int state) {
        if (mSelectData.size() == 0) {
            new CustomToast(getHolderActivity(), 0,
                    getResources().getString(R.string.select_empty)).show();
            return;
        }
        // Sends the flagged ids with the requested state; the rows change only after the server
        // reply.
        CollectAction.collectPrivate(getSelectItems(), state, new ISuccess() {
            @Override
            public void onSuccess(String response) {
                ResponseResult responseObj = ResponseUtils.getResult(response, Object.class, Object.class);
                // On status 2000, each selected bean takes the new state and its row is redrawn;
                // any other status shows the server message and changes nothing.
                if (responseObj.getStatus() == 2000) {
                    for (int i = 0; i < mSelectData.size(); i++) {
                        mSelectData.valueAt(i).setState(state);
                        mItemAdapter.notifyItemChanged(mSelectData.keyAt(i));
                    }
                    EventBus.getDefault().post(new EventMsg(2));
                } else {
                    new CustomToast(getHolderActivity(), 0,
                            responseObj.getMsg()).show();
                }
            }
        });
    }
}
