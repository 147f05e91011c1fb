/*
 * Shows the day's reminders as a paged list titled "今日提醒" with pull-to-refresh, using the same
 * view and presenter split as the note list. initData creates the RemindPresenter, asks for the
 * first page and builds the adapter over mData. initView wires the swipe and load-more listeners
 * to further getRemindList calls. The presenter answers through emptyData or remindData, which
 * reset or extend mData and the adapter and stop the refresh spinner.
 */
package com.renvivex.scissorsearch.modules.note;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.modules.base.BaseCommonActivity;
import com.renvivex.scissorsearch.modules.note.adapter.RemindAdapter;
import com.renvivex.scissorsearch.modules.note.bean.RemindBean;
import com.renvivex.scissorsearch.modules.note.contract.RemindContact;
import com.renvivex.scissorsearch.modules.note.presenter.RemindPresenter;
import com.renvivex.scissorsearch.widget.DefaultNavigationBar;
import com.cyvolia.corelib.rv.RecyclerViewDivider;
import com.cyvolia.corelib.utils.statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class RemindActivity extends BaseCommonActivity implements RemindContact.IRemindView {

    @BindView(R.id.layout_swipe)
    SwipeRefreshLayout mLayoutSwipe;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private RemindContact.IRemindPresenter mPresenter;
    private RemindAdapter mAdapter;
    /**
     * Created where the field is declared, so the list exists before initData hands it to the
     * adapter.
     */
    private List<RemindBean> mData = new ArrayList<>();
    @BindView(R.id.layout_root)
    FrameLayout mLayoutRoot;

    @Override
    protected int getLayoutId() {
        return R.layout.content_swipe_recyclerview;
    }


    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        // Runs after the base setup so that this header colour is the status bar colour left in
        // place.
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.header_color));
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        new DefaultNavigationBar.Builder(this).setTitleText("今日提醒").create();
    }

    @Override
    protected void initData() {
        mPresenter = new RemindPresenter(this);
        // Asks for the first page with the refresh flag, so remindData replaces rather than
        // appends.
        mPresenter.getRemindList(true);
        mAdapter = new RemindAdapter(mData);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mLayoutSwipe.setColorSchemeResources(R.color.blue_5F9AFE);
        mLayoutSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // true clears and replaces the list, while the load-more handler below passes
                // false to append.
                mPresenter.getRemindList(true);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(
                this, LinearLayoutManager.VERTICAL, getResources().getDimensionPixelSize(R.dimen.divider_height), ContextCompat.getColor(this, R.color.divider)
        ));

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.getRemindList(false);
            }
        }, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void emptyData() {
        //数据请求为空
        mLayoutSwipe.setRefreshing(false);
        mData.clear();
        // Passing null empties the adapter's own list as well as mData, and the empty layout is
        // then shown in place of rows.
        mAdapter.setNewData(null);
        mAdapter.setEmptyView(R.layout.content_data_empty, mRecyclerView);
    }

    @Override
    public void remindData(boolean isRefresh, List<RemindBean> data) {
        mLayoutSwipe.setRefreshing(false);
        // A null list counts as 0 rows. A page of fewer than 10 rows calls loadMoreEnd so no
        // further page is requested, and a full page of 10 or more re-arms load-more.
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
        if (size < 10) {
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }
}
