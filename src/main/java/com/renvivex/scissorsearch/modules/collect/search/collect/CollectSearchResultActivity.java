/*
 * Shows the server's search results for one term and category, and opens an item in the reader
 * when it is tapped. initData reads "search_condition" and "reqtype" from the launch bundle, posts
 * them with the app token to the search endpoint and builds the adapter; initView then wires the
 * click handler, divider and layout manager on that adapter. The response callback writes into the
 * same adapter, and a status other than 2000 leaves the list as it is.
 */
package com.renvivex.scissorsearch.modules.collect.search.collect;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.renvivex.scissorsearch.modules.base.BaseCommonActivity;
import com.renvivex.scissorsearch.modules.collect.bookshelf.bean.CollectItemBean;
import com.renvivex.scissorsearch.modules.collect.read.ReaderHelper;
import com.renvivex.scissorsearch.modules.collect.search.collect.adapter.SearchCollectItemAdapter;
import com.renvivex.scissorsearch.net.ResponseResult;
import com.renvivex.scissorsearch.net.ResponseUtils;
import com.renvivex.scissorsearch.widget.DefaultNavigationBar;
import com.cyvolia.corelib.net.RestClient;
import com.cyvolia.corelib.net.callback.ISuccess;
import com.cyvolia.corelib.rv.RecyclerViewDivider;
import com.cyvolia.corelib.utils.log.KLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果
 **/

public class CollectSearchResultActivity extends BaseCommonActivity {
    @BindView(R.id.layout_rv)
    RecyclerView mLayoutRv;

    /**
     * Shown in the toolbar title inside curly quotes, e.g. “cat”, and sent as the "key" parameter.
     */
    private String mSearchCondition;
    /**
     * Sent as the "type" parameter; a missing "reqtype" key reads as 0.
     */
    private int mCategory;
    /**
     * The adapter starts with this empty list; the first load's results replace it.
     */
    private List<CollectItemBean> mData;
    private SearchCollectItemAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.content_recyclerview;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        new DefaultNavigationBar.Builder(this).setTitleText("“" + mSearchCondition + "”").create();
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            Bundle bundle = getIntent().getBundleExtra("value");
            if (bundle != null) {
                mSearchCondition = bundle.getString("search_condition");
                mCategory = bundle.getInt("reqtype");

                // Requested with isRefresh true, so a non-empty result replaces the list instead
                // of being appended.
                getSearchData(true, mCategory, mSearchCondition);
            }
        }

        mData = new ArrayList<>();
        mAdapter = new SearchCollectItemAdapter(mData);

        KLogger.e("搜索条件：" + mSearchCondition);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                CollectItemBean bean = (CollectItemBean) adapter.getItem(position);
                // The reader is opened by the tapped item's id alone.
                ReaderHelper.getInstance(CollectSearchResultActivity.this).goRead("", bean.getId());

            }
        });

        // Divider thickness and colour come from resources and are drawn between the vertical
        // rows.
        mLayoutRv.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL,
                getResources().getDimensionPixelSize(R.dimen.divider_height),
                ContextCompat.getColor(this, R.color.divider)));
        mLayoutRv.setLayoutManager(new LinearLayoutManager(this));
        mLayoutRv.setAdapter(mAdapter);

    }

    /**
     * 网络请求获取数据
     *
     * @param isRefresh 是否替换现有数据
     */
    private void getSearchData(final boolean isRefresh, int type, String searchText) {
        // Only a success callback is set here, so a failed request leaves the list unchanged.
        RestClient.builder()
                .url("app/yzLogin/article/searchArticle")
                .params("token", ScissorSearchApplication.getInstance().getToken())
                .params("type", type)
                .params("key", searchText)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                        // Parses the reply into a ResponseResult whose list holds CollectItemBean
                        // items.
                        ResponseResult responseObj = ResponseUtils.getResult(response, Object.class, CollectItemBean.class);
                        if (responseObj.getStatus() == 2000) {
                            if (isRefresh) {
                                List<CollectItemBean> list = responseObj.getList();
                                // On refresh an empty list shows the empty-data layout inside the
                                // recycler instead of replacing data; a term with no matches ends
                                // up on that layout with no rows.
                                if (list.size() == 0) {

                                    mAdapter.setEmptyView(R.layout.content_data_empty, mLayoutRv);

                                } else {
                                    mAdapter.setNewData(responseObj.getList());
                                }
                            } else {
                                // When not refreshing, results are appended to what is already
                                // shown.
                                mAdapter.addData(responseObj.getList());
                            }
                        }

                    }
                })
                .build()
                .post();
    }
}
