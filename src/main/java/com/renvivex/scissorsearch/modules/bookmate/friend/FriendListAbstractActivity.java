/*
 * Base screen for a user list loaded from the server, where each subclass picks the kind of list
 * through friendType(). initData registers the screen on the default EventBus, takes the
 * subclass's adapter and starts the first load. initView then routes that adapter's clicks back to
 * the subclass hooks and attaches it to the RecyclerView. getFriend posts the token and friendType
 * and replaces the adapter rows on a 2000 status, and an EventBus message of type 144 runs that
 * load again until onDestroy unregisters.
 */
package com.renvivex.scissorsearch.modules.bookmate.friend;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.renvivex.scissorsearch.bean.EventMsg;
import com.renvivex.scissorsearch.modules.base.BaseCommonActivity;
import com.renvivex.scissorsearch.modules.bookmate.friend.bean.FriendBean;
import com.renvivex.scissorsearch.net.ResponseResult;
import com.renvivex.scissorsearch.net.ResponseUtils;
import com.cyvolia.corelib.net.RestClient;
import com.cyvolia.corelib.net.callback.ISuccess;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//好朋友\关注\粉丝列表抽象页面
public abstract class FriendListAbstractActivity extends BaseCommonActivity {

    /**
     * Filled in by the ButterKnife binding from R.id.layout_rv.
     */
    @BindView(R.id.layout_rv)
    RecyclerView mLayoutRv;

    protected List<FriendBean> mData;
    /**
     * Supplied by the subclass through getAdapter() in initData; initView dereferences it without
     * a check, so initData must have run first.
     */
    protected BaseQuickAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.content_recyclerview;
    }

    @Override
    protected void initData() {
        // The guard keeps a repeated initData call from registering the same subscriber twice,
        // which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mData = new ArrayList<>();
        mAdapter = getAdapter();
        getFriend();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Both listeners only forward to the abstract hooks, so each subclass decides what a row
        // click or a child-view click does.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                itemClick(adapter,view,position);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                itemChildClick(adapter,view,position);
            }
        });

        mLayoutRv.setLayoutManager(new LinearLayoutManager(this));
        mLayoutRv.setAdapter(mAdapter);
    }

    @Subscribe
    public void onMessageEvent(EventMsg eventMsg) {
        // Types other than 144 fall through the switch and are ignored.
        switch (eventMsg.getType()) {
            // 关注状态变化后刷新列表
            case 144:
                getFriend();
                break;
        }
    }

    //列表adapter
    protected abstract BaseQuickAdapter getAdapter();

    //列表条目点击事件
    protected abstract void itemClick(BaseQuickAdapter adapter, View view, int position);
    //列表子条目点击事件
    protected abstract void itemChildClick(BaseQuickAdapter adapter, View view, int position);

    //请求接口获取朋友、粉丝、关注列表时使用的friendType
    protected abstract int friendType();

    //获取好朋友列表
    private void getFriend() {
        // The request sends the session token and the subclass's friendType, and the reply is
        // parsed as a list of FriendBean.
        RestClient.builder()
                .url("app/yzLogin/user/getFriend")
                .params("token", ScissorSearchApplication.getInstance().getToken())
                .params("friendType", friendType())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        ResponseResult responseObj = ResponseUtils.getResult(response, Object.class, FriendBean.class);
                        // A status other than 2000 changes nothing, so the rows of the last good
                        // load stay on screen.
                        if (responseObj.getStatus() == 2000) {
                            // An empty result clears the rows of an earlier load and sets the
                            // empty view.
                            if (responseObj.getList().size() == 0) {
                                mAdapter.setNewData(responseObj.getList());
                                mAdapter.setEmptyView(R.layout.content_data_empty, mLayoutRv);
                            } else {
                                mAdapter.setNewData(responseObj.getList());
                            }
                        }
                    }
                }).build().post();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the registration in initData so the bus no longer holds this destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
