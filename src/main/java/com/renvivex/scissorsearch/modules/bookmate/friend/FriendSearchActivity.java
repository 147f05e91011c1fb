/*
 * Search screen for users: a keyboard search action posts the trimmed text to the server and shows
 * the matching users in a list, and the cancel text empties both the field and the list. Tapping a
 * row opens that user's FriendInfoActivity. Tapping its tv_add_attention child sends a follow
 * request; on success it flips the row's isfriend flag, redraws that row and starts
 * UserInfoService. Each search reply replaces the adapter's rows completely, with an empty layout
 * when nothing matches and an error layout for a non-2000 status.
 */
package com.renvivex.scissorsearch.modules.bookmate.friend;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.renvivex.scissorsearch.modules.base.BaseCommonActivity;
import com.renvivex.scissorsearch.modules.bookmate.friend.adapter.FriendItemAdapter;
import com.renvivex.scissorsearch.modules.bookmate.friend.bean.FriendBean;
import com.renvivex.scissorsearch.modules.my.data.UserInfoAction;
import com.renvivex.scissorsearch.net.ResponseResult;
import com.renvivex.scissorsearch.net.ResponseUtils;
import com.renvivex.scissorsearch.service.UserInfoService;
import com.cyvolia.corelib.net.RestClient;
import com.cyvolia.corelib.net.callback.ISuccess;
import com.cyvolia.uilib.CustomToast;

import java.util.ArrayList;
import java.util.List;

public class FriendSearchActivity extends BaseCommonActivity {

    @BindView(R.id.et_search)
    AppCompatEditText mEtSearch;
    @BindView(R.id.tv_cancel)
    AppCompatTextView mTvCancel;
    @BindView(R.id.layout_rv)
    RecyclerView mLayoutRv;

    /**
     * Created over mData in initData; initView attaches listeners to it, so initData must run
     * first.
     */
    private FriendItemAdapter mAdapter;
    private List<FriendBean> mData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_fans;
    }

    @Override
    protected void initData() {
        mData = new ArrayList<>();
        mAdapter = new FriendItemAdapter(mData);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL covers the Enter key from a hardware keyboard, which sends no IME
                // action of its own.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    String searchTxt = mEtSearch.getText().toString().trim();
                    // Blank or whitespace-only input shows a toast and falls through to return
                    // false, leaving the event unconsumed; only a started search returns true.
                    if (TextUtils.isEmpty(searchTxt)) {
                        new CustomToast(FriendSearchActivity.this, 0, "请输入搜索关键字").show();
                    } else {
                        searchFriend(searchTxt);
                        return true;
                    }
                }
                return false;
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FriendBean bean = (FriendBean) adapter.getItem(position);
                // The numeric id is turned into a String by concatenation with an empty string,
                // the form FriendInfoActivity.startActivity takes.
                FriendInfoActivity.startActivity(FriendSearchActivity.this, bean.getId() + "");
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FriendBean bean = (FriendBean) adapter.getItem(position);
                // Only the tv_add_attention button is handled; clicks on other child views do
                // nothing.
                switch (view.getId()) {
                    case R.id.tv_add_attention:
                        focusUser(bean, position);
                        break;
                }
            }
        });

        mLayoutRv.setLayoutManager(new LinearLayoutManager(this));
        mLayoutRv.setAdapter(mAdapter);

    }


    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        mEtSearch.setText("");
        // Clearing mData and handing it back to the adapter removes every row shown by the last
        // search.
        mData.clear();
        mAdapter.setNewData(mData);
    }

    //查找用户
    private void searchFriend(String searchTxt) {
        RestClient.builder()
                .url("app/yzLogin/user/searchUser")
                .params("token", ScissorSearchApplication.getInstance().getToken())
                .params("searchTxt", searchTxt)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        ResponseResult responseObj = ResponseUtils.getResult(response, Object.class, FriendBean.class);
                        if (responseObj.getStatus() == 2000) {
                            // The reply is parsed as a list of FriendBean, and a non-empty list
                            // simply replaces the current rows.
                            List<FriendBean> friendBeans = responseObj.getList();
                            if (friendBeans.size() > 0) {
                                mAdapter.setNewData(responseObj.getList());
                            } else {
                                //搜索到的用户为空
                                mAdapter.setNewData(friendBeans);
                                mAdapter.setEmptyView(R.layout.content_data_empty, mLayoutRv);
                            }
                        } else {
                            // Any status other than 2000 clears the old rows and shows the network
                            // error layout.
                            mAdapter.setNewData(null);
                            mAdapter.setEmptyView(R.layout.content_net_error, mLayoutRv);
                        }
                    }
                }).build().post();
    }

    //关注、取消关注用户
    private void focusUser(FriendBean bean, int position) {
        // The bean's current isfriend value goes with the request, and the local flag changes only
        // once the server answers with 2000.
        UserInfoAction.focusOtherUser(bean.getId() + "", bean.getIsfriend(), new ISuccess() {
            @Override
            public void onSuccess(String response) {
                ResponseResult responseObj = ResponseUtils.getResult(response, Object.class, Object.class);
                if (responseObj.getStatus() == 2000) {
                    // Only 0 and 1 are flipped, so 0 becomes 1 and 1 becomes 0; any other value is
                    // left as it was, but the row is still redrawn.
                    if (bean.getIsfriend() == 0) {
                        bean.setIsfriend(1);
                    } else if (bean.getIsfriend() == 1) {
                        bean.setIsfriend(0);
                    }
                    // Redrawing just this position updates its follow button without rebinding the
                    // whole list.
                    mAdapter.notifyItemChanged(position);
                    startService(new Intent(FriendSearchActivity.this, UserInfoService.class));
                }
            }
        });
    }
}
