/*
 * Shows a list screen and fills it with twenty identical placeholder strings. initData builds the
 * list, and initViews wraps that same list in a BookmateItemAdapter and attaches it to the
 * RecyclerView with a vertical linear layout and a divider. The two title-bar controls open the
 * friend search screen and the followed-friends screen. The swipe layout is bound but never
 * configured here.
 */
package com.renvivex.scissorsearch.modules.bookmate;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.modules.base.BaseCommonFragment;
import com.renvivex.scissorsearch.modules.bookmate.adapter.BookmateItemAdapter;
import com.renvivex.scissorsearch.modules.bookmate.friend.FriendAttentionListActivity;
import com.renvivex.scissorsearch.modules.bookmate.friend.FriendSearchActivity;
import com.cyvolia.corelib.rv.RecyclerViewDivider;

import java.util.ArrayList;
import java.util.List;

public class BookmateFragment extends BaseCommonFragment {
  @BindView(R.id.layout_title) RelativeLayout mLayoutTitle;
  @BindView(R.id.layout_swipe) SwipeRefreshLayout mLayoutSwipe;
  @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
  @BindView(R.id.img_add) AppCompatImageButton mImgAdd;
  @BindView(R.id.tv_manage_attention) AppCompatTextView mTvManageAttention;
  private List<String> mData;
  private BookmateItemAdapter mAdapter;

  /**
   * Left empty, so nothing is fetched when the fragment becomes visible; the rows come only from
   * initData.
   */
  @Override protected void lazyFetchData() {

  }

  @Override public int getLayoutId() {
    return R.layout.fragment_bookmate;
  }

  @Override public void initData() {
    mData = new ArrayList<>();
    // Twenty equal entries give the adapter non-empty data, so the item layout is used rather than
    // the empty-data layout.
    for (int i = 0; i < 20; i++) {
      mData.add("sd ");
    }
  }

  /**
   * Reads mData, so it relies on initData having already run; if it had not, the adapter would
   * receive null.
   */
  @Override public void initViews(View view) {

    mAdapter = new BookmateItemAdapter(getHolderActivity(), mData, R.layout.item_bookmate,
        R.layout.empty_data);
    // Clears any padding the layout declares, so rows and dividers reach the list edges.
    mRecyclerView.setPadding(0, 0, 0, 0);
    mRecyclerView.setAdapter(mAdapter);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getHolderActivity()));
    mRecyclerView.addItemDecoration(new RecyclerViewDivider(getHolderActivity(), LinearLayoutManager.VERTICAL, 10,
        ContextCompat.getColor(getHolderActivity(), R.color.black_F4F4F4F)));
  }

  /**
   * Dispatches on the clicked view's id because one handler serves both bound controls; any other
   * id does nothing.
   */
  @OnClick({ R.id.img_add, R.id.tv_manage_attention }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.img_add:
        startActivity(FriendSearchActivity.class);
        break;
      case R.id.tv_manage_attention:
        startActivity(FriendAttentionListActivity.class);
        break;
    }
  }
}
