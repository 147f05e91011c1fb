/*
 * Shows the recycle bin as a paged list of entries grouped under header rows. In normal mode a tap
 * opens an entry's detail; in multi-select mode taps select entries for bulk restore or permanent
 * delete. Pages come from the presenter, which returns them through getTrashData. Most actions
 * arrive as numbered EventBus events in onEventMsg: 33 enters multi-select mode, 2 leaves it, 7
 * and 8 reload, 34 removes one row and fixes its group count, and 38 and 39 send the selection to
 * the server.
 */
package com.renvivex.scissorsearch.modules.collect.categories.trashcan;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.bean.EventMsg;
import com.renvivex.scissorsearch.modules.base.BaseCommonActivity;
import com.renvivex.scissorsearch.modules.collect.categories.trashcan.adapter.TrashcanItemAdapter;
import com.renvivex.scissorsearch.modules.collect.categories.trashcan.bean.TrashActionBean;
import com.renvivex.scissorsearch.modules.collect.categories.trashcan.bean.TrashcanListBean;
import com.renvivex.scissorsearch.modules.collect.categories.trashcan.contract.TrashcanContract;
import com.renvivex.scissorsearch.modules.collect.categories.trashcan.data.TrashcanAction;
import com.renvivex.scissorsearch.modules.collect.categories.trashcan.presenter.TrashcanPresenter;
import com.renvivex.scissorsearch.net.ResponseResult;
import com.renvivex.scissorsearch.net.ResponseUtils;
import com.renvivex.scissorsearch.widget.dialog.MoreActionDialog;
import com.renvivex.scissorsearch.widget.dialog.MultipleActionUpDialog;
import com.renvivex.scissorsearch.widget.dialog.MultipleTrashcanActionBottomDialog;
import com.renvivex.scissorsearch.widget.dialog.TrashcanItemMorePop;
import com.cyvolia.corelib.net.callback.ISuccess;
import com.cyvolia.corelib.rv.RecyclerViewDivider;
import com.cyvolia.corelib.utils.log.KLogger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TrashcanListActivity extends BaseCommonActivity implements TrashcanContract.ITrashcanView {

    @BindView(R.id.tv_back)
    AppCompatTextView mTvBack;
    @BindView(R.id.tv_title)
    AppCompatTextView mTvTitle;
    @BindView(R.id.img_search)
    AppCompatImageView mImgSearch;
    @BindView(R.id.img_more)
    AppCompatImageView mImgMore;
    @BindView(R.id.layout_rv)
    RecyclerView mRv;

    /**
     * Rows loaded so far, cleared on refresh and extended by each page.
     */
    private List<TrashcanListBean> mData;
    private TrashcanContract.ITrashcanPresenter mPresenter;
    private TrashcanItemAdapter mAdapter;
    /**
     * Selected entries keyed by their adapter position at the time of the tap; events 2, 38 and 39
     * read it, and event 2 empties it.
     */
    private SparseArray<TrashcanListBean> mSelectData;

    private MultipleActionUpDialog mUpDialog;

    private BaseQuickAdapter.OnItemClickListener mOnItemClickListener;

    private BaseQuickAdapter.OnItemClickListener mOnMultipleClickListener;

    private MultipleTrashcanActionBottomDialog mBottomDialog;

    private TrashcanItemMorePop mItemActionDialog;

    private MoreActionDialog mMoreActionDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trashcan_list;
    }

    @Override
    protected void initData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mPresenter = new TrashcanPresenter(this);
        mData = new ArrayList<>();
        mSelectData = new SparseArray<>();
        // In normal mode a tap opens the detail screen and passes the position that comes back in
        // event 34.
        mOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TrashDetailActivity.startActivity(TrashcanListActivity.this, position, (TrashcanListBean) adapter.getItem(position));
            }
        };
        mOnMultipleClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TrashcanListBean trashcanListBean = (TrashcanListBean) adapter.getItem(position);
                // Header rows cannot be selected, so taps on them do nothing.
                if (!trashcanListBean.isHeader()) {
                    boolean isSelect = trashcanListBean.isSelect();
                    isSelect = !isSelect;
                    // The view's selected state changes at once, and the bean's flag is what event
                    // 2 later resets.
                    view.setSelected(isSelect);
                    trashcanListBean.setSelect(isSelect);
                    // Toggling twice adds and then removes the same position key, so tapping row 3
                    // twice leaves mSelectData empty.
                    if (isSelect) {
                        mSelectData.put(position, trashcanListBean);
                    } else {
                        if (mSelectData.get(position) != null) {
                            mSelectData.remove(position);
                        }
                    }
                }
            }
        };
        mAdapter = new TrashcanItemAdapter(mData);
        // Requests the next page with isRefresh false, which makes getTrashData append rows
        // instead of replacing them.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.getTrashcanList(false, null);
            }
        }, mRv);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (mItemActionDialog == null) {
                    mItemActionDialog = new TrashcanItemMorePop(TrashcanListActivity.this);
                }
                // The popup gets 70% of the tapped view's size, truncated: a 100 by 45 px view
                // gives 70 and 31.
                mItemActionDialog.setView(view, (int) (view.getWidth() * 0.7), (int) (view.getHeight() * 0.7));
                mItemActionDialog.setData(position, (TrashcanListBean) adapter.getItem(position));
                mItemActionDialog.show();
            }
        });

        mAdapter.setOnItemClickListener(mOnItemClickListener);
        // mAdapter is built here and attached in initView, so initData must run first; this first
        // request is a refresh.
        mPresenter.getTrashcanList(true, null);

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTvTitle.setText("回收站");
        mImgSearch.setVisibility(View.GONE);
        mRv.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL,
                this.getResources().getDimensionPixelSize(R.dimen.divider_height),
                ContextCompat.getColor(this, R.color.divider)));
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(mAdapter);
    }

    @OnClick({R.id.tv_back, R.id.img_search, R.id.img_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_more:
                if (mMoreActionDialog == null) {
                    mMoreActionDialog = new MoreActionDialog();
                }
                Bundle bundle = new Bundle();
                // multipleType 33 is the same number this screen handles as the event that enters
                // multi-select mode.
                bundle.putInt("multipleType", 33);
                mMoreActionDialog.setArguments(bundle);
                mMoreActionDialog.show(getSupportFragmentManager());
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }

    /**
     * No thread mode is given, so EventBus calls this on the posting thread; the view work in each
     * case needs events posted from the main thread.
     */
    @Subscribe
    public void onEventMsg(EventMsg event) {
        KLogger.e("或得消息：" + event.getType());
        switch (event.getType()) {
            case 2:
                // Each dialog is dismissed only if it exists and is showing, so event 2 is
                // harmless when multi-select mode was never entered.
                if (mBottomDialog != null && mBottomDialog.getDialog() != null && mBottomDialog.getDialog().isShowing()) {
                    mBottomDialog.dismiss();
                }
                if (mUpDialog != null && mUpDialog.getDialog() != null && mUpDialog.getDialog().isShowing()) {
                    mUpDialog.dismiss();
                }
                // Removes the bottom padding added by event 33.
                mRv.setPadding(0, 0, 0, 0);
                mAdapter.setOnItemClickListener(mOnItemClickListener);
                // Each flag is cleared before its row is redrawn, and rows are redrawn at the
                // position stored when they were selected.
                for (int i = 0; i < mSelectData.size(); i++) {
                    mSelectData.valueAt(i).setSelect(false);
                    mAdapter.notifyItemChanged(mSelectData.keyAt(i));
                }
                mSelectData.clear();
                break;
            case 7:
                mData.clear();
                mPresenter.getTrashcanList(true, null);
                break;
            case 8:
                mData.clear();
                mPresenter.getTrashcanList(true, null);
                break;
            case 33:
                if (mBottomDialog == null) {
                    mBottomDialog = new MultipleTrashcanActionBottomDialog();
                }
                if (mUpDialog == null) {
                    mUpDialog = new MultipleActionUpDialog();
                }
                mBottomDialog.show(getSupportFragmentManager());
                mUpDialog.show(getSupportFragmentManager());
                // Adds bottom padding of header_height; event 2 resets it to zero.
                mRv.setPadding(0, 0, 0, this.getResources().getDimensionPixelSize(R.dimen.header_height));
                mAdapter.setOnItemClickListener(mOnMultipleClickListener);
                break;
            case 34:
                // The message is the position text sent by the detail screen, so "5" removes
                // adapter row 5.
                int position = Integer.parseInt(event.getMsg());
                updateSection(position, mAdapter.getItem(position));
                break;
            case 38:
                // Each selected bean becomes a type and id pair; with nothing selected, the
                // request still goes out with an empty list.
                List<TrashActionBean> restoreBeans = new ArrayList<>();
                KLogger.e("选中大小:" + mSelectData.size());
                for (int i = 0; i < mSelectData.size(); i++) {
                    restoreBeans.add(new TrashActionBean(mSelectData.valueAt(i).getType(), mSelectData.valueAt(i).getId()));
                }
                TrashcanAction.trashRestore(restoreBeans, new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        ResponseResult responseObj = ResponseUtils.getResult(response, Object.class, Object.class);
                        // On success the list reloads from the first page and event 2 is posted,
                        // which this screen handles itself to leave multi-select mode.
                        if (responseObj.getStatus() == 2000) {
                            mPresenter.getTrashcanList(true, null);
                            EventBus.getDefault().post(new EventMsg(2));
                        }
                    }
                });
                break;
            case 39:
                // Same flow as event 38, but it calls the permanent delete instead of restore.
                List<TrashActionBean> deleteBeans = new ArrayList<>();
                for (int i = 0; i < mSelectData.size(); i++) {
                    deleteBeans.add(new TrashActionBean(mSelectData.valueAt(i).getType(), mSelectData.valueAt(i).getId()));
                }
                TrashcanAction.trashDeleteActual(deleteBeans, new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        ResponseResult responseObj = ResponseUtils.getResult(response, Object.class, Object.class);
                        if (responseObj.getStatus() == 2000) {
                            mPresenter.getTrashcanList(true, null);
                            EventBus.getDefault().post(new EventMsg(2));
                        }
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called by the presenter with one page; a null page counts as 0 rows.
     */
    @Override
    public void getTrashData(boolean isRefresh, List<TrashcanListBean> data) {
        int size = data == null ? 0 : data.size();
        // On refresh the adapter takes the reply list itself through setNewData, while mData is
        // emptied and gets its own copy of the rows.
        if (isRefresh) {
            mData.clear();
        }
        if (data != null) {
            mData.addAll(data);
        }
        if (isRefresh) {
            mAdapter.setNewData(data);

        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        // A page of fewer than 10 rows counts as the last. loadMoreEnd(isRefresh) hides the end
        // footer after a refresh and shows it after a later page, so a refresh of 4 rows calls
        // loadMoreEnd(true), while a later page of 10 calls loadMoreComplete so another page can
        // load.
        if (size < 10) {
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * 更新头部items
     *
     * @param position
     * @param listBean
     */
    private void updateSection(int position, TrashcanListBean listBean) {
        // Reads the adapter's list: since the first refresh the adapter holds the reply's list,
        // which its removals change, and mData is only a copy.
        String addtime = listBean.getAddtime();
        // Index of the first row with the removed row's addtime; the row at position matches
        // itself, so the search stops no later than position.
        int changePosition = -1;
        int section = listBean.getCount();
        int endPosition = 0;
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (TextUtils.equals(addtime, mAdapter.getData().get(i).getAddtime())) {
                if (changePosition == -1) {
                    changePosition = i;
                    // The count is of all the day's rows, also those on pages not loaded yet.
                    endPosition = Math.min(changePosition + section, mAdapter.getData().size());
                    break;
                }
            }
        }
        KLogger.e("开始位置 = " + changePosition + ",结束位置 = " + endPosition);
        // Example: rows 3 to 7 share addtime with count 5 and row 5 is removed, giving
        // changePosition 3 and endPosition min(8, size) = 8. Rows 3 to 7 get count 4, then row 5
        // is removed and the range is redrawn.
        for (int n = changePosition; n < endPosition; n++) {
            // Every row of the group, including the one about to be removed, gets the lowered
            // count.
            mAdapter.getData().get(n).setCount(section - 1);
        }
        mAdapter.remove(position);
        // The redrawn range starts at the group's first row and spans the old count, so it covers
        // the rows shifted up by the removal.
        mAdapter.notifyItemRangeChanged(changePosition, section);
    }

}
