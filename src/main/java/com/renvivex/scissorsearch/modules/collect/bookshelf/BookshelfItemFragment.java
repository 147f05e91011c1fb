/*
 * Shows one bookshelf's collected items as a paged, swipe-refreshable list, leaving the adapter,
 * item clicks and the child-view action to subclasses. initData reads the arguments and the saved
 * sort, and creates the presenter. Every request, whether the first lazy fetch, a pull to refresh
 * or a load-more, goes through collectItems with the same filters and a refresh flag. The
 * presenter answers through collectData, dataEmpty or netError, which stop the refresh spinner and
 * update the adapter's load-more state or empty view.
 */
package com.renvivex.scissorsearch.modules.collect.bookshelf;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.modules.base.BaseCommonFragment;
import com.renvivex.scissorsearch.modules.collect.bookshelf.bean.CollectItemBean;
import com.renvivex.scissorsearch.modules.collect.bookshelf.contract.BookshelfItemContract;
import com.renvivex.scissorsearch.modules.collect.presenter.CategoryPresenter;
import com.cyvolia.corelib.rv.RecyclerViewDivider;
import com.cyvolia.corelib.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BookshelfItemFragment extends BaseCommonFragment implements BookshelfItemContract.ICategoryView {

	public static final String BOOKSHELF_ID = "bookshelf_id";
	@BindView(R.id.layout_root)
	FrameLayout mLayoutRoot;
	@BindView(R.id.layout_swipe)
	SwipeRefreshLayout mLayoutSwipe;
	@BindView(R.id.recyclerView)
	RecyclerView mRecyclerView;
	protected BaseQuickAdapter mItemAdapter;
	protected List<CollectItemBean> mData;
	protected int mCategoryType;
	protected String mOtherUid;
	protected String mBookshelfId;
	protected BookshelfItemContract.ICategoryPresenter mPresenter;
	protected String mSearch;
	protected int mArticalSort;

	protected abstract BaseQuickAdapter itemAdapter();

	protected abstract BaseQuickAdapter.OnItemClickListener onItemClickListener();
	protected abstract void itemMoreAction(BaseQuickAdapter adapter, View view, int position);

	@Override
	public int getLayoutId() {
		return R.layout.content_swipe_recyclerview;
	}

	@Override
	public void initData() {
		if (getArguments() != null) {
			mOtherUid = getArguments().getString("otheruid");
			mCategoryType = getArguments().getInt("reqtype");
			mBookshelfId = getArguments().getString(BOOKSHELF_ID);
			mSearch = getArguments().getString("search");
		}


		mPresenter = new CategoryPresenter(this);

		// The sort is read once, with a default of 0, and must be stored as an Integer for this
		// cast. A change to the stored value reaches requests only after initData runs again.
		mArticalSort = (Integer)SharedPreferencesUtils.getData("artical_sort",0);

		mData = new ArrayList<>();
	}

	@Override
	public void initViews(View view) {
		mLayoutSwipe.setColorSchemeResources(R.color.blue_5F9AFE);
		mLayoutSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Pull to refresh passes true and load-more passes false. collectData uses this
				// flag to choose between replacing the list and appending to it.
				mPresenter.collectItems(true,mOtherUid,mCategoryType,
						mSearch,mBookshelfId,mArticalSort);
			}
		});

		// itemAdapter must return a non-null adapter, because the listeners are attached to it
		// right away.
		mItemAdapter = itemAdapter();
		mItemAdapter.setOnItemClickListener(onItemClickListener());
		mItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				itemMoreAction(adapter, view, position);
			}
		});

		// The load-more callback is tied to mRecyclerView, so it fires when that list is scrolled
		// to its end.
		mItemAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				mPresenter.collectItems(false,mOtherUid,mCategoryType,
						mSearch,mBookshelfId,mArticalSort);
			}
		}, mRecyclerView);



		mRecyclerView.setLayoutManager(new LinearLayoutManager(getHolderActivity()));
		mRecyclerView.addItemDecoration(new RecyclerViewDivider(
				getHolderActivity(), LinearLayoutManager.VERTICAL,
				getResources().getDimensionPixelSize(R.dimen.divider_height),
				ContextCompat.getColor(getHolderActivity(), R.color.divider)));

		mRecyclerView.setAdapter(mItemAdapter);
	}

	@Override
	protected void lazyFetchData() {
		mPresenter.collectItems(true,mOtherUid,mCategoryType,mSearch,mBookshelfId,mArticalSort);
	}

	@Override
	public void dataEmpty() {
		mLayoutSwipe.setRefreshing(false);
		// With no data, the adapter shows this layout in place of rows.
		mItemAdapter.setEmptyView(R.layout.content_data_empty,mRecyclerView);
	}

	@Override
	public void netError() {
		mLayoutSwipe.setRefreshing(false);
		// A failed load-more ends its loading; a tap on its row asks for the page again.
		mItemAdapter.loadMoreFail();
		mItemAdapter.setEmptyView(R.layout.content_net_error,mRecyclerView);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters from the default EventBus when the fragment is destroyed, so events no
		// longer reach it.
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void collectData(boolean isRefresh, List<CollectItemBean> beans) {
		mLayoutSwipe.setRefreshing(false);
		// A null result counts as zero items.
		int count = beans != null ? beans.size() : 0;

		// A refresh replaces the whole list, even with an empty result. A load-more appends only
		// when something came back.
		if (isRefresh) {
			mItemAdapter.setNewData(beans);
		}else {
			if (count > 0) {
				mItemAdapter.addData(beans);
			}
		}

		// For example, a refresh with 7 items calls loadMoreEnd(true), which hides the end footer.
		// A load-more with 12 items calls loadMoreComplete, so the next scroll to the end requests
		// another page.
		if (count < 10) {
			// 小于10条数据时直接显示没有更多数据
			mItemAdapter.loadMoreEnd(isRefresh);
		} else {
			mItemAdapter.loadMoreComplete();
		}
	}
}
