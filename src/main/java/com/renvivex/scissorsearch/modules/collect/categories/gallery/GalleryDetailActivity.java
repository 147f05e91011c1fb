/*
 * Shows the images of one gallery date in a four-column grid. Pages come from
 * GalleryDetailPresenter, which answers through dataSuccess, dataEmpty and netError. A tap
 * normally opens the image full screen. In multi-select mode a second listener instead toggles
 * items into mSelectData, keyed by adapter position. EventBus messages drive the mode: entering
 * it, leaving it, moving the selection to another type, deleting it, and reloading after a delete.
 * initView reads the title, adapter and listeners that initData sets, so initData must run first.
 */
package com.renvivex.scissorsearch.modules.collect.categories.gallery;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.bean.EventMsg;
import com.renvivex.scissorsearch.modules.base.BaseCommonActivity;
import com.renvivex.scissorsearch.modules.collect.categories.gallery.adapter.GalleryDetailItemAdapter;
import com.renvivex.scissorsearch.modules.collect.categories.gallery.bean.GalleryDateBean;
import com.renvivex.scissorsearch.modules.collect.categories.gallery.bean.GalleryDetailBean;
import com.renvivex.scissorsearch.modules.collect.categories.gallery.contract.GalleryDetailContract;
import com.renvivex.scissorsearch.modules.collect.categories.gallery.data.GalleryAction;
import com.renvivex.scissorsearch.modules.collect.categories.gallery.presenter.GalleryDetailPresenter;
import com.renvivex.scissorsearch.modules.collect.read.ImageActivity;
import com.renvivex.scissorsearch.net.ResponseResult;
import com.renvivex.scissorsearch.net.ResponseUtils;
import com.renvivex.scissorsearch.utils.ClickFilter;
import com.renvivex.scissorsearch.widget.DefaultNavigationBar;
import com.renvivex.scissorsearch.widget.dialog.MultipleGalleryActionBottomDialog;
import com.renvivex.scissorsearch.widget.dialog.MultipleGalleryActionUpDialog;
import com.renvivex.scissorsearch.widget.dialog.type.GalleryTypeDialog;
import com.cyvolia.corelib.net.callback.ISuccess;
import com.cyvolia.corelib.rv.RecyclerViewDivider;
import com.cyvolia.uilib.CustomToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GalleryDetailActivity extends BaseCommonActivity implements GalleryDetailContract.IGalleryDetailView {
    @BindView(R.id.tv_section_time)
    AppCompatTextView mTvDate;
    @BindView(R.id.layout_rv)
    RecyclerView mLayoutRecycler;

    private GalleryDetailItemAdapter mAdapter;
    private List<GalleryDetailBean> mData;
    /**
     * Two click listeners are swapped on the adapter: mDefItemListener opens an image, and
     * mMultipleItemListener toggles selection.
     */
    private BaseQuickAdapter.OnItemClickListener mDefItemListener, mMultipleItemListener;
    private GalleryDateBean mGalleryDateBean;
    private String mGalleryId, mTitle, mGalleryTypeName;
    private GalleryDetailContract.IGalleryDetailPresenter mPresenter;
    private GalleryTypeDialog mGalleryDialog;
    private MultipleGalleryActionBottomDialog mGalleryBottomDialog;
    private MultipleGalleryActionUpDialog mGalleryUpDialog;
    /**
     * Maps adapter position to the selected bean. SparseArray iterates keys in ascending order, so
     * loops over it walk the selection top to bottom.
     */
    private SparseArray<GalleryDetailBean> mSelectData;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // The title is mTitle, the date taken from mGalleryDateBean in initData. The right button
        // only posts event 25, which this activity handles to enter multi-select.
        new DefaultNavigationBar.Builder(this)
                .setTitleText(mTitle)
                .setRightText("多选")
                .setRightClickListener(new View.OnClickListener() {
                    // Repeated clicks are filtered by ClickFilterHook
                    @Override
                    @ClickFilter
                    public void onClick(View v) {
                        EventBus.getDefault().post(new EventMsg(25));
                    }
                })
                .create();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gallery_detail;
    }

    @Override
    protected void initData() {
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getIntent() != null) {
            // All three values come from the "value" bundle extra: the date bean, the gallery id
            // and the type name.
            Bundle bundle = getIntent().getBundleExtra("value");
            mGalleryDateBean = bundle.getParcelable("itemData");
            mGalleryId = bundle.getString("id");
            mGalleryTypeName = bundle.getString("typeName");
        }
        mData = new ArrayList<>();
        mSelectData = new SparseArray<>();
        mPresenter = new GalleryDetailPresenter(this);
        // mGalleryDateBean must be present in the "value" bundle. If it is missing, this line throws.
        mTitle = mGalleryDateBean.getCreatetime();
        mAdapter = new GalleryDetailItemAdapter(mData);
        mDefItemListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GalleryDetailBean bean = (GalleryDetailBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("img", bean.getImgurl());
                startActivity(ImageActivity.class, bundle);
            }
        };
        // Toggles the tapped item. For example, tapping position 3 twice first puts bean 3 in
        // mSelectData, then removes it, and flips the bean's select flag each time.
        mMultipleItemListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GalleryDetailBean bean = (GalleryDetailBean) adapter.getItem(position);
                boolean isSelect = bean.isSelect();
                if (isSelect) {
                    mSelectData.remove(position);
                } else {
                    mSelectData.put(position, bean);
                }
                bean.setSelect(!isSelect);
                // The payload 1 asks the adapter for a partial rebind of that item instead of a
                // full one.
                adapter.notifyItemChanged(position, 1);
            }
        };
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTvDate.setText(mTitle);
        // With no item animator, selection changes redraw at once without the default change
        // animation.
        mLayoutRecycler.setItemAnimator(null);
        mLayoutRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        mLayoutRecycler.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL));
        mAdapter.setOnItemClickListener(mDefItemListener);
        // Each load-more asks for the next page (refresh false) with the same date and gallery id.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.galleryDetailList(false, mGalleryDateBean.getCreatetime(), mGalleryId);
            }
        }, mLayoutRecycler);
        mLayoutRecycler.setAdapter(mAdapter);
        // The first load passes refresh true, so dataSuccess replaces the list.
        mPresenter.galleryDetailList(true, mGalleryDateBean.getCreatetime(), mGalleryId);
    }

    @Subscribe
    public void onMessageEvent(EventMsg eventMsg) {
        switch (eventMsg.getType()) {
            // Leaves multi-select, then clears the select flag on every selected bean and
            // refreshes those rows before emptying the map. Without this the beans would still
            // show as selected.
            case 2:
                quitMultiple();
                for (int i = 0; i < mSelectData.size(); i++) {
                    mSelectData.valueAt(i).setSelect(false);
                    mAdapter.notifyItemChanged(mSelectData.keyAt(i), 1);
                }
                mSelectData.clear();
                break;
            // Enters multi-select: shows both action dialogs, pads the grid's bottom and switches
            // to the toggling listener. A second event 25 reuses the same dialog objects.
            case 25:
                if (mGalleryBottomDialog == null) {
                    mGalleryBottomDialog = new MultipleGalleryActionBottomDialog();
                }
                mGalleryBottomDialog.show(getSupportFragmentManager());
                if (mGalleryUpDialog == null) {
                    mGalleryUpDialog = new MultipleGalleryActionUpDialog();
                }
                mGalleryUpDialog.show(getSupportFragmentManager());

                mLayoutRecycler.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.item_height_50));
                mAdapter.setOnItemClickListener(mMultipleItemListener);
                break;
            // Does nothing but show a toast when no item is selected. Otherwise the whole
            // selection and the type name go to GalleryTypeDialog as arguments.
            case 26:
                if (mSelectData.size() == 0) {
                    new CustomToast(this, 0, "选择条目").show();
                    return;
                }
                if (mGalleryDialog == null) {
                    mGalleryDialog = new GalleryTypeDialog();
                }
                Bundle bundle = new Bundle();
                bundle.putSparseParcelableArray("itemData", mSelectData);
                bundle.putString("typeName", mGalleryTypeName);
                mGalleryDialog.setArguments(bundle);
                mGalleryDialog.show(getSupportFragmentManager());
                break;
            // Deletes the selection in one request. An empty selection only shows a toast.
            case 27:

                if (mSelectData.size() == 0) {
                    new CustomToast(this, 0, "选择条目").show();
                    return;
                }
                // Joins ids with commas in position order; ids 4 and 9 give "4,9".
                StringBuilder ids = new StringBuilder();
                if (mSelectData != null) {
                    for (int i = 0; i < mSelectData.size(); i++) {
                        if (ids.length() > 0) {
                            ids.append("," + mSelectData.valueAt(i).getId());
                        } else {
                            ids.append("" + mSelectData.valueAt(i).getId());
                        }
                    }
                }

                GalleryAction.delGallery(ids.toString(), new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        ResponseResult responseObj = ResponseUtils.getResult(response, Object.class, Object.class);
                        // Only status 2000 counts as success. Then the selection is dropped and
                        // event 28 triggers a reload; any other status leaves the selection and
                        // mode unchanged.
                        if (responseObj.getStatus() == 2000) {
                            mSelectData.clear();
                            EventBus.getDefault().post(new EventMsg(28));
                        }
                    }
                });
                break;
            // After a delete, the select flags are not reset one by one, because the refresh
            // replaces every bean.
            case 28:
                quitMultiple();
                mSelectData.clear();
                mPresenter.galleryDetailList(true, mGalleryDateBean.getCreatetime(), mGalleryId);
                break;
        }
    }

    /**
     * Dismisses both action dialogs and drops them, so the next event 25 builds new ones. It also
     * removes the bottom padding and restores the image-opening listener.
     */
    private void quitMultiple() {
        if (mGalleryBottomDialog != null && mGalleryBottomDialog.getDialog() != null) {
            mGalleryBottomDialog.getDialog().dismiss();
            mGalleryBottomDialog = null;
        }
        if (mGalleryUpDialog != null && mGalleryUpDialog.getDialog() != null) {
            mGalleryUpDialog.getDialog().dismiss();
            mGalleryUpDialog = null;
        }
        mLayoutRecycler.setPadding(0, 0, 0, 0);
        mAdapter.setOnItemClickListener(mDefItemListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void dataEmpty() {
        mAdapter.setEmptyView(R.layout.content_data_empty, mLayoutRecycler);
    }

    @Override
    public void netError() {
        // A failed load-more ends its loading; a tap on its row asks for the page again.
        mAdapter.loadMoreFail();
        mAdapter.setEmptyView(R.layout.content_net_error, mLayoutRecycler);
    }

    @Override
    public void dataSuccess(boolean isRefresh, List<GalleryDetailBean> data) {
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
        } else if (size > 0) {
            mAdapter.addData(data);
        }
        // A page under 10 items ends paging: 7 items end it, while exactly 10 allow another load.
        // isRefresh is passed as the end call's gone flag, so a short first page shows no end
        // footer.
        if (size < 10) {
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }
}
