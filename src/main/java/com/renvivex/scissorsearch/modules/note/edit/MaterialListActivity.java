/*
 * Lists paged materials with a search box and multi-select, then sends the selection to the
 * template editor. The presenter loads the first page on start, reloads from page one on every
 * change to the search text, and appends a page on load-more; it answers through materialData,
 * dataEmpty or netError. A tap toggles an item's select flag and records it in mSelectData by
 * position. Confirm either starts TemplateEditActivity with the selection as a parcelable sparse
 * array or, if that screen is already open, posts the selection as JSON in EventBus event 65, then
 * closes this screen.
 */
package com.renvivex.scissorsearch.modules.note.edit;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.util.SparseArray;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.bean.EventMsg;
import com.renvivex.scissorsearch.modules.base.BaseCommonActivity;
import com.renvivex.scissorsearch.modules.note.edit.adapter.MaterialItemAdapter;
import com.renvivex.scissorsearch.modules.note.edit.bean.MaterialBean;
import com.renvivex.scissorsearch.modules.note.edit.contract.MaterialContract;
import com.renvivex.scissorsearch.modules.note.edit.presenter.MaterialPresenter;
import com.cyvolia.corelib.listener.MyTextWater;
import com.cyvolia.corelib.rv.RecyclerViewDivider;
import com.cyvolia.corelib.ui.ActivityManager;
import com.cyvolia.corelib.utils.GsonUtils;
import com.cyvolia.corelib.utils.log.KLogger;
import com.cyvolia.uilib.CustomToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MaterialListActivity extends BaseCommonActivity implements MaterialContract.IMaterialView {

    @BindView(R.id.img_search)
    AppCompatImageView mImgSearch;
    @BindView(R.id.tv_title)
    AppCompatTextView mTvTitle;
    @BindView(R.id.et_title)
    AppCompatEditText mEtTitle;
    @BindView(R.id.layout_rv)
    RecyclerView mLayoutRv;
    @BindView(R.id.tv_cancel)
    AppCompatTextView mTvCancel;
    @BindView(R.id.tv_confirm)
    AppCompatTextView mTvConfirm;

    private MaterialItemAdapter mAdapter;
    private List<MaterialBean> mData;
    /**
     * Keyed by adapter position, so a new list makes the keys stale; a refresh clears it for that
     * reason, while a page appended below keeps them.
     */
    private SparseArray<MaterialBean> mSelectData;
    private MaterialContract.IMaterialPresenter mPresenter;

    /**
     * Null until the first text change, so a load-more before any typing sends null instead of an
     * empty string.
     */
    private String mSearchStr;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_material_list;
    }

    @Override
    protected void initData() {
        mData = new ArrayList<>();
        mSelectData=new SparseArray<>();
        mAdapter = new MaterialItemAdapter(mData);
        mPresenter = new MaterialPresenter(this);

        // Asks for the first page with empty filters; the leading true marks a refresh.
        mPresenter.getMaterialData(true,"","");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mEtTitle.addTextChangedListener(new MyTextWater() {
            @Override
            public void afterTextChanged(Editable s) {
                mSearchStr=s.toString();
                // Each text change, including a clear from the search icon, requests a fresh first
                // page with the new text.
                mPresenter.getMaterialData(true,"",mSearchStr);
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // false asks for the next page under the current search text.
                mPresenter.getMaterialData(false,"",mSearchStr);
            }
        }, mLayoutRv);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MaterialBean materialBean = (MaterialBean) adapter.getItem(position);
                // The flag is kept on the bean as well as on the view, because row views are
                // recycled.
                boolean isSelect = materialBean.isSelect();
                //取反
                view.setSelected(isSelect=!isSelect);
                materialBean.setSelect(isSelect);
                if(isSelect){
                    // Keyed by position: tapping rows 2 and 5 stores keys 2 and 5, which cancel
                    // later uses to redraw those rows.
                    mSelectData.put(position,materialBean);
                }else{
                    if(mSelectData.get(position)!=null){
                        mSelectData.remove(position);
                    }
                }

                // mTvCancel, the clear-selection button, is enabled only while at least one item
                // is chosen.
                mTvCancel.setEnabled(mSelectData.size()>0);

            }
        });

        mLayoutRv.setLayoutManager(new LinearLayoutManager(this));
        mLayoutRv.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL,getResources().getDimensionPixelSize(R.dimen.divider_height),
                ContextCompat.getColor(this,R.color.divider)));
        mLayoutRv.setAdapter(mAdapter);
    }

    @OnClick({R.id.img_search, R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_search:
                // Clearing the field fires the text watcher, which reloads the unfiltered list.
                mEtTitle.setText("");
                break;
            case R.id.tv_cancel:
                // Each selected bean is unmarked and its row is redrawn at its stored position
                // before the map is cleared; clearing first would lose those positions.
                for(int i=0;i<mSelectData.size();i++){
                    KLogger.e("key:"+String.valueOf(mSelectData.keyAt(i)));
                    mSelectData.valueAt(i).setSelect(false);
                    mAdapter.notifyItemChanged(mSelectData.keyAt(i));
                }
                mSelectData.clear();
                mTvCancel.setEnabled(false);
                break;
            case R.id.tv_confirm:
                //启动编辑页
                if(mSelectData.size()>0){
                    //判断本地是否有TemplateEditActivity页面
                    //有:通过EventBus传递素材数据
                    //无:加载新页面启动
                    if(ActivityManager.getInstance(this).findActivity(TemplateEditActivity.class)==null){
                        Bundle bundle = new Bundle();
                        // putSparseParcelableArray needs MaterialBean to be Parcelable, and the
                        // position keys travel along with the values.
                        bundle.putSparseParcelableArray(TemplateEditActivity.MATERIAL_DATA,mSelectData);
                        startActivity(TemplateEditActivity.class,bundle);
                    }else{
                      // The open editor receives the values in ascending key order, converted to a
                      // JSON array string for event 65.
                      List<MaterialBean> temp=new ArrayList<MaterialBean>();
                      for(int i=0;i<mSelectData.size();i++){
                          temp.add(mSelectData.valueAt(i));
                      }
                      EventBus.getDefault().post(new EventMsg(65,GsonUtils.parseArrayToJson(temp)));
                    }

                    // Closes in both branches, so the user returns to whichever editor receives
                    // the selection.
                    finish();
                }else{
                    new CustomToast(this,0,"请选择素材").show();
                }
                break;
        }
    }

    @Override
    public void netError() {
        // The error layout appears only while the adapter has no rows; rows already loaded stay
        // visible.
        mAdapter.setEmptyView(R.layout.content_net_error, mLayoutRv);
    }

    @Override
    public void dataEmpty() {
        // Clears the selection along with the rows, since its position keys no longer point at
        // anything.
        mSelectData.clear();
        mAdapter.setNewData(null);
        mAdapter.setEmptyView(R.layout.content_data_empty, mLayoutRv);
    }

    @Override
    public void materialData(boolean isRefresh, List<MaterialBean> data) {
        // A null page counts as 0 items.
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            //先清空选中数据
            mSelectData.clear();
            mAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        // Fewer than 10 items is read as the last page. For example, a refresh that returns 7 rows
        // replaces the list and ends load-more with true, hiding the footer, while a next page of
        // 0 rows appends nothing and ends with false, showing the no-more footer.
        if (size < 10) {
            mAdapter.loadMoreEnd(isRefresh);
            // The toast shows on every short page, including the first one.
            Toast.makeText(MaterialListActivity.this, "没有更多数据", Toast.LENGTH_SHORT).show();
        } else {
            mAdapter.loadMoreComplete();
        }
    }
}
