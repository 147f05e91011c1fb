/*
 * Shows a fixed block of text above a list of twenty identical strings, under a toolbar title.
 * Tapping the new-annotation row only shows a short toast. initView attaches the adapter that
 * initData builds, so it relies on initData having run first.
 */
package com.renvivex.scissorsearch.modules.collect.read;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.modules.base.BaseCommonActivity;
import com.renvivex.scissorsearch.modules.collect.read.adapter.SingleCommentItemAdapter;
import com.renvivex.scissorsearch.widget.DefaultNavigationBar;

import java.util.ArrayList;
import java.util.List;

public class SingleCommentActivity extends BaseCommonActivity{

    @BindView(R.id.layout_new_annotation)
    RelativeLayout mLayoutNew;
    @BindView(R.id.layout_recycler)
    RecyclerView mLayoutRecycler;
    @BindView(R.id.tv_connection)
    AppCompatTextView mTvConnection;

    private List<String> mData;
    private SingleCommentItemAdapter mAdapter;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        new DefaultNavigationBar.Builder(this)
                .setTitleText("批注")
                .create();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_comment;
    }

    @Override
    protected void initData() {
        mData = new ArrayList<>();
        // Twenty entries, each the same string, feed the adapter.
        for (int i=0;i<20;i++){
            mData.add("asdfa");
        }
        // The adapter is created here rather than in initView, which only attaches it.
        mAdapter = new SingleCommentItemAdapter(mData);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The text is set directly in code rather than loaded from any request.
        mTvConnection.setText("如果有一天，一瓶酒能让我咽下2017年所有的心酸，那么我先干为敬！如果再来一瓶酒能让我2018年的一切顺利，那么我再干为敬！好吧，其实，我并不喜欢喝酒，把故事和酒挂在口头的人，不看看这本书感觉有点亏书感感感...");

        mLayoutRecycler.setLayoutManager(new LinearLayoutManager(this));
        mLayoutRecycler.setAdapter(mAdapter);
    }

    /**
     * The binding class routes clicks on the new-annotation row here; the handler only shows a
     * toast.
     */
    @OnClick(R.id.layout_new_annotation)
    public void onViewClicked() {
        Toast.makeText(this, "新建", Toast.LENGTH_SHORT).show();
    }
}
