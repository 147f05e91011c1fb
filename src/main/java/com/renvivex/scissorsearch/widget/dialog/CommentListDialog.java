/*
 * A bottom sheet showing a header for one post above a RecyclerView of comments backed by a plain
 * List of strings. initData fills the list with ten identical entries and builds the adapter, with
 * a child-click listener that deletes a row. bindView then attaches that adapter to the list. Of
 * the five bound click targets only the close image acts; the other four reach the handler and do
 * nothing.
 */
package com.renvivex.scissorsearch.widget.dialog;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.widget.dialog.adapter.CommentItemAdapter;
import com.cyvolia.corelib.ui.dialog.CommonDialog;
import com.cyvolia.uilib.CircleImageView;
import com.cyvolia.uilib.DrawableTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表弹窗
 */
public class CommentListDialog extends CommonDialog {
    @BindView(R.id.tv_comment_count)
    AppCompatTextView mTvCommentCount;
    @BindView(R.id.img_close)
    AppCompatImageView mImgClose;
    @BindView(R.id.img_header)
    CircleImageView mImgHeader;
    @BindView(R.id.tv_nick_name)
    AppCompatTextView mTvNickName;
    @BindView(R.id.tv_focus)
    AppCompatTextView mTvFocus;
    @BindView(R.id.tv_comment_time)
    AppCompatTextView mTvCommentTime;
    @BindView(R.id.tv_report)
    AppCompatTextView mTvReport;
    @BindView(R.id.tv_desc)
    AppCompatTextView mTvDesc;
    @BindView(R.id.recyclerView)
    RecyclerView mRecycler;
    @BindView(R.id.layout_swipe)
    SwipeRefreshLayout mLayoutSwipe;
    @BindView(R.id.tv_new_comment)
    DrawableTextView mTvNewComment;
    @BindView(R.id.img_praise)
    AppCompatImageView mImgPraise;
    private CommentItemAdapter mAdapter;
    /**
     * Passed to the adapter and edited in place by the delete listener.
     */
    private List<String> mData;

    @Override
    protected int getLayoutRes() {
        return R.layout.content_dialog_comment_list;
    }

    @Override
    protected void bindView(View view) {
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Needs mAdapter to have been built in initData; this method only wires the layout manager
        // and the adapter and adds no item listeners.
        mRecycler.setAdapter(mAdapter);
    }

    @Override
    protected void initData(Bundle bundle) {
        mData = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            mData.add("asdfasdf");
        }
        mAdapter = new CommentItemAdapter(mData);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_del://删除评论
                        // The list is changed before notifyItemRemoved so that the adapter's count
                        // already matches when the removal runs; deleting position 3 of 10 leaves
                        // 9 items, and rows 4 onward move up by one.
                        mData.remove(position);
                        mAdapter.notifyItemRemoved(position);
                        break;
                }
            }
        });
    }

    @Override
    protected int getAnimation() {
        return R.style.dialog_bottom_up;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * tv_focus, tv_report, tv_new_comment and img_praise are wired here but have no case below, so
     * their taps currently change nothing.
     */
    @OnClick({R.id.img_close, R.id.tv_focus, R.id.tv_report, R.id.tv_new_comment, R.id.img_praise})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                dismiss();
                break;
        }
    }
}
