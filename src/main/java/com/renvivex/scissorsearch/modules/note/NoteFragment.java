/*
 * Shows the user's notes as a date-grouped, paged list with pull-to-refresh, and hands requests to
 * a NotePresenter that answers through emptyData or noteData. initData registers with EventBus and
 * builds the presenter, list and adapter, initViews wires swipe, load-more and click listeners
 * onto them, and lazyFetchData issues the first refresh. EventBus messages either reload the list
 * or drop one deleted note and shrink its group count through updateSection. mData holds the rows
 * fetched so far and is the list updateSection scans and edits.
 */
package com.renvivex.scissorsearch.modules.note;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.bean.EventMsg;
import com.renvivex.scissorsearch.modules.base.BaseCommonFragment;
import com.renvivex.scissorsearch.modules.collect.read.ReaderHelper;
import com.renvivex.scissorsearch.modules.collect.search.collect.CollectSearchActivity;
import com.renvivex.scissorsearch.modules.note.adapter.NoteItemAdapter;
import com.renvivex.scissorsearch.modules.note.bean.NoteBean;
import com.renvivex.scissorsearch.modules.note.contract.NoteContract;
import com.renvivex.scissorsearch.modules.note.edit.EditActivity;
import com.renvivex.scissorsearch.modules.note.presenter.NotePresenter;
import com.renvivex.scissorsearch.widget.dialog.NoteItemMorePop;
import com.cyvolia.corelib.rv.RecyclerViewDivider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NoteFragment extends BaseCommonFragment implements NoteContract.INoteView {

    @BindView(R.id.layout_swipe)
    SwipeRefreshLayout mLayoutSwipe;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.imb_clock)
    AppCompatImageButton mImbClock;
    @BindView(R.id.imb_new_note)
    AppCompatImageButton mImbNewNote;
    @BindView(R.id.imb_search)
    AppCompatImageButton mImbSearch;

    private NoteContract.INotePresenter mPresenter;
    private NoteItemAdapter mAdapter;
    private List<NoteBean> mData;
    private NoteItemMorePop mItemActionDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_note;
    }

    @Override
    public void initData() {
        // The check keeps a second initData call from registering this fragment twice, which
        // EventBus would reject by throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mPresenter = new NotePresenter(this);
        mData = new ArrayList<>();
        // The adapter starts out sharing mData, but after a refresh setNewData hands it the
        // presenter's list instead.
        mAdapter = new NoteItemAdapter(mData);
    }

    @Override
    public void initViews(View view) {
        mLayoutSwipe.setColorSchemeResources(R.color.blue_5F9AFE);
        mLayoutSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh passes the refresh flag, so noteData clears mData before adding
                // the new rows.
                mPresenter.getNoteData(true, 1, "");
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getHolderActivity()));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(
                getHolderActivity(), LinearLayoutManager.VERTICAL, getResources().getDimensionPixelSize(R.dimen.divider_height), ContextCompat.getColor(getHolderActivity(), R.color.divider)
        ));

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more passes false so noteData appends to what is already shown instead of
                // replacing it.
                mPresenter.getNoteData(false, 1, "");
            }
        }, mRecyclerView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                NoteBean bean = (NoteBean) adapter.getItem(position);
                // The popup is created once and reused for every row, and setData switches which
                // row it acts on.
                if (mItemActionDialog == null) {
                    mItemActionDialog = new NoteItemMorePop(getHolderActivity());
                }
                mItemActionDialog.setData(position, bean);
                // The offsets are 70% of the tapped view's size, truncated to int: a 100 by 40 px
                // view gives 70 and 28.
                mItemActionDialog.setView(view, (int) (view.getWidth() * 0.7), (int) (view.getHeight() * 0.7));
                mItemActionDialog.show();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NoteBean bean = (NoteBean) adapter.getItem(position);
                // getItem gives null for a position outside the adapter's list, so such taps open
                // nothing.
                if (bean != null) {
                    ReaderHelper.getInstance(getHolderActivity()).goRead("", bean.getId());
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @OnClick({R.id.imb_clock, R.id.imb_new_note, R.id.imb_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imb_clock:
                startActivity(RemindActivity.class);
                break;
            case R.id.imb_new_note:
                EditActivity.startActivity(getHolderActivity(),null,0);
                break;
            case R.id.imb_search:
                CollectSearchActivity.startActivity(getHolderActivity(), 5);
                break;
        }
    }

    @Override
    protected void lazyFetchData() {
        // The first visible load passes null as the third argument, while the swipe and load-more
        // handlers pass an empty string.
        mPresenter.getNoteData(true, 1, null);
    }

    @Subscribe
    public void onEventMsg(EventMsg eventMsg) {
        switch (eventMsg.getType()) {
            case 64:
                mPresenter.getNoteData(true, 1, null);
                break;
            //移除一条笔记后刷新所在分组
            case 67:
                // Type 67 carries the removed row's adapter position as its message text; text
                // that is not a number makes parseInt throw NumberFormatException.
                int position = Integer.parseInt(eventMsg.getMsg());
                updateSection(position, mAdapter.getItem(position));
                break;
        }
    }

    @Override
    public void emptyData() {
        //数据请求为空
        mLayoutSwipe.setRefreshing(false);
        mData.clear();
        mAdapter.setNewData(null);
        mAdapter.setEmptyView(R.layout.content_data_empty, mRecyclerView);
    }

    @Override
    public void noteData(boolean isRefresh, List<NoteBean> data) {
        mLayoutSwipe.setRefreshing(false);
        // A null list counts as 0 rows, so a refresh still clears the list and nothing is added.
        int size = data != null ? data.size() : 0;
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
        // A response of fewer than 10 rows is taken as the last page and loadMoreEnd stops further
        // load-more calls, with isRefresh as its flag; 10 or more re-arms load-more for the next
        // page.
        if (size < 10) {
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * 更新分组数
     *
     * @param updatePosition 更新的实际位置
     * @param bean           更新后的数据
     */
    private void updateSection(int updatePosition, NoteBean bean) {
        // Finds the deleted note's group by addtime: the first row in mData with the same addtime
        // starts it, and the note's old count gives its end. A group of count 4 starting at row 3
        // covers rows 3 to 6, which each get count 3.
        int headStartPosition = -1, headEndPosition = 0;
        String addtime = bean.getAddtime();
        int count = bean.getCount();
        for (int i = 0; i < mData.size(); i++) {
            if (TextUtils.equals(addtime, mData.get(i).getAddtime())) {
                if (headStartPosition == -1) {
                    headStartPosition = i;
                    headEndPosition = headStartPosition + count;
                }
                break;
            }
        }
        // Every row of the group gets the reduced count because NoteItemAdapter prints the count
        // in the header text of whichever row shows the header.
        for (int j = headStartPosition; j < headEndPosition; j++) {
            mData.get(j).setCount(count - 1);
        }

        // Removal comes after the count update so the remaining group rows show the smaller count
        // when they are rebound. The row leaves mData too, so the next delete finds its group here.
        mData.remove(updatePosition);
        mAdapter.remove(updatePosition);
        // Rebinds count rows from the group start so the header row redraws with its new count.
        mAdapter.notifyItemRangeChanged(headStartPosition, count);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in initData; without it EventBus would keep delivering messages to
        // a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
