/*
 * Builds a tab pager of bookshelves: initData reads the arguments, creates the list holders and
 * calls the subclass hook bookshelfItems once with an empty name and id. lazyFetchData then asks
 * the presenter for the bookshelf list of mOtherUid. The presenter reports back through
 * getBookshelfSuccess, which calls the hook for each bookshelf and only then builds the pager
 * adapter. The tabs follow the pager from initViews, and the more button opens a folder dialog
 * told which page is showing.
 */
package com.renvivex.scissorsearch.modules.collect.bookshelf;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageButton;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.modules.base.BaseCommonFragment;
import com.renvivex.scissorsearch.modules.collect.bookshelf.contract.BookshelfContract;
import com.renvivex.scissorsearch.modules.collect.bookshelf.presenter.BookshelfPresenter;
import com.renvivex.scissorsearch.widget.dialog.folder.ArticalFolderDialog;
import com.renvivex.scissorsearch.widget.dialog.type.bean.TypeBean;
import com.cyvolia.corelib.adapter.page.TabPageAdapter;
import com.cyvolia.corelib.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public abstract class BookshelfFragment extends BaseCommonFragment implements BookshelfContract.IBookshelfView {

	public static final String IS_MORE = "isMore";
	protected boolean mIsMore = true;
	protected int mCategoryType;
	@BindView(R.id.layout_tab)
	TabLayout mLayoutTab;
	@BindView(R.id.imb_tab_more)
	AppCompatImageButton mImbMore;
	@BindView(R.id.layout_viewpager)
	public ViewPager mViewPager;

	protected List<BaseFragment> mFragments;
	protected ArrayList<String> mTitles;
	protected TabPageAdapter mTabAdapter;
	protected String mOtherUid;
	protected ArticalFolderDialog mBookshelfDialog;
	protected BookshelfContract.IBookshelfPresenter mPresenter;

	@Override
	public int getLayoutId() {
		return R.layout.content_tab_pager;
	}

	@Override
	public void initData() {
		Bundle bundle = getArguments();
		if (bundle  != null){
			// Missing arguments keep the defaults: the more button shown, type 0, and an empty
			// uid.
			mIsMore = bundle.getBoolean(IS_MORE,true);
			mCategoryType = bundle.getInt("reqtype");
			mOtherUid = bundle.getString("otheruid","");
		}
		mFragments = new ArrayList<>();
		mTitles = new ArrayList<>();
		// This runs before mPresenter exists, so implementations must not call the presenter.
		bookshelfItems("","");
		mPresenter = new BookshelfPresenter(this);

	}

	protected abstract void bookshelfItems(String name, String id);

	@Override
	public void initViews(View view) {
		// With the button gone, the folder dialog can't be opened from this screen.
		mImbMore.setVisibility(mIsMore?View.VISIBLE:View.GONE);
		mLayoutTab.setupWithViewPager(mViewPager);
	}


	@OnClick(R.id.imb_tab_more)
	public void onViewClicked() {
		if (mBookshelfDialog == null) {
			mBookshelfDialog = new ArticalFolderDialog();
		}
		Bundle args = new Bundle();
		// The dialog gets the index of the current page. On the first tap a new dialog is created
		// and kept, so later taps reuse it with fresh arguments.
		args.putInt("selectPos",mViewPager.getCurrentItem());
		mBookshelfDialog.setArguments(args);
        mBookshelfDialog.show(getFragmentManager());
	}

	@Override
	protected void lazyFetchData() {
		// This needs mPresenter from initData, so initData must run first.
		mPresenter.getBookshelfList(mOtherUid);
	}

	@Override
	public void getBookshelfSuccess(List<TypeBean> typeBeans) {
		// On an empty list the loop is skipped, but the adapter is still built over whatever the
		// first empty-value call left.
		if (typeBeans.size() > 0) {
			for (TypeBean bean : typeBeans) {
				bookshelfItems(bean.getName(), bean.getId());
			}
		}
		// The adapter is created only after every hook call, so any entries those calls add to
		// mFragments and mTitles appear as pages.
		mTabAdapter = new TabPageAdapter(getChildFragmentManager(), mFragments, mTitles);
		mViewPager.setAdapter(mTabAdapter);
	}

}
