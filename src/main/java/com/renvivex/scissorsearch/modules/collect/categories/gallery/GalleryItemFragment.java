/*
 * Shows one gallery category as a swipe-to-refresh list of date entries that a presenter fetches.
 * getInstance stores the category id and name as arguments, and initData reads them back. initData
 * must run before initViews, because initViews attaches listeners to the adapter that initData
 * creates. Results come back through dataSuccess, dataEmpty or netError, and each of these stops
 * the refresh spinner.
 */
package com.renvivex.scissorsearch.modules.collect.categories.gallery;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.modules.base.BaseCommonFragment;
import com.renvivex.scissorsearch.modules.collect.categories.gallery.adapter.GallerySectionItemAdapter;
import com.renvivex.scissorsearch.modules.collect.categories.gallery.bean.GalleryDateBean;
import com.renvivex.scissorsearch.modules.collect.categories.gallery.contract.GalleryTypeItemContract;
import com.renvivex.scissorsearch.modules.collect.categories.gallery.presenter.GalleryTypeItemPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 相册-分类子Fragment（日期item）
 */
public class GalleryItemFragment extends BaseCommonFragment implements GalleryTypeItemContract.IGalleryTypeItemView {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerview;
    @BindView(R.id.layout_swipe)
    SwipeRefreshLayout mLayoutSwipe;

    private GalleryTypeItemContract.IGalleryTypeItemPresenter mPresenter;
    private GallerySectionItemAdapter mAdapter;
    private List<GalleryDateBean> mData;
    private String mGalleryTypeId;
    private String mGalleryTypeName;


    /**
     * The arguments travel in a Bundle under the keys "id" and "typeName", the same keys initData
     * reads.
     */
    public static GalleryItemFragment getInstance(String typeId,String typeName) {
        GalleryItemFragment itemFragment = new GalleryItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id",typeId);
        bundle.putString("typeName",typeName);
        itemFragment.setArguments(bundle);
        return itemFragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.content_swipe_recyclerview;
    }

    @Override
    public void initData() {
        // The adapter is built on this same list instance.
        mData = new ArrayList<>();
        Bundle arg = getArguments();
        // Without arguments both the id and the name stay null.
        if (arg != null) {
            mGalleryTypeId = arg.getString("id");
            mGalleryTypeName = arg.getString("typeName");
        }

        mPresenter = new GalleryTypeItemPresenter(this);

        mAdapter = new GallerySectionItemAdapter(mData);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getHolderActivity()));
        mRecyclerview.setAdapter(mAdapter);
    }

    @Override
    public void initViews(View view) {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GalleryDateBean itemData = (GalleryDateBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putParcelable("itemData", itemData);
                bundle.putString("id",mGalleryTypeId);
                bundle.putString("typeName",mGalleryTypeName);
                // The detail screen receives the tapped entry plus the category id and name this
                // fragment was created with.
                startActivity(GalleryDetailActivity.class, bundle);
            }
        });
        mLayoutSwipe.setColorSchemeResources(R.color.blue_5F9AFE);
        mLayoutSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.galleryDateList(true, mGalleryTypeId);
            }
        });
    }

    @Override
    protected void lazyFetchData() {
        // An empty id is sent as null, so the tab created with "" asks the presenter for its list
        // with no category id.
        mPresenter.galleryDateList(true, TextUtils.isEmpty(mGalleryTypeId)?null:mGalleryTypeId);
    }

    @Override
    public void dataSuccess(boolean isRefresh, List<GalleryDateBean> data) {
        mLayoutSwipe.setRefreshing(false);
        // A null list is counted as zero items.
        int size = (data == null) ? 0 : data.size();
        // A refresh replaces the whole list, while a later page is appended only when it holds
        // items.
        if (isRefresh) {
            mAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        // Ten items count as a full page. With 7 items, loading more ends; with 10, it is marked
        // complete so another page can be requested.
        if (size < 10) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void dataEmpty() {
        mLayoutSwipe.setRefreshing(false);
        // The empty and error cases each show a placeholder layout inside the list instead of
        // rows.
        mAdapter.setEmptyView(R.layout.content_data_empty, mRecyclerview);
    }

    @Override
    public void netError() {
        mLayoutSwipe.setRefreshing(false);
        mAdapter.setEmptyView(R.layout.content_net_error, mRecyclerview);
    }

    /**
     * Called by the hosting activity to reload this tab from the first page.
     */
    public void freshData() {
        mPresenter.galleryDateList(true, TextUtils.isEmpty(mGalleryTypeId)?null:mGalleryTypeId);
    }
}
