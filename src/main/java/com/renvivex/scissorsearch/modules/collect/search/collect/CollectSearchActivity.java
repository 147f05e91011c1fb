/*
 * Lets the user type a search term for collected items of one category, stores each submitted term
 * as a LitePal row tagged with that category, and lists the stored terms for reuse. initData reads
 * the category from the launch bundle, then getSearchHistory loads the matching rows and sets up
 * the list. The keyboard search action and a tap on a past term both lead to search, which writes
 * the term into the same bundle and opens CollectSearchResultActivity. Category 0 means every row
 * for loading and clearing; any other value filters on the category column.
 */
package com.renvivex.scissorsearch.modules.collect.search.collect;

import android.content.Context;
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
import com.renvivex.scissorsearch.modules.base.BaseCommonActivity;
import com.renvivex.scissorsearch.modules.collect.search.collect.adapter.SearchHistoryItemAdapter;
import com.renvivex.scissorsearch.modules.collect.search.collect.bean.SearchHistoryBean;
import com.cyvolia.corelib.utils.log.KLogger;
import com.cyvolia.uilib.CustomToast;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * 收藏搜索
 **/

public class CollectSearchActivity extends BaseCommonActivity {

    @BindView(R.id.et_search)
    AppCompatEditText mEtSearch;
    @BindView(R.id.tv_cancel)
    AppCompatTextView mTvCancel;
    @BindView(R.id.tv_clear)
    AppCompatTextView mTvClear;
    @BindView(R.id.rv_history)
    RecyclerView mRvHistory;
    /**
     * Read from the bundle's "reqtype" key; 0 selects every history row, other values only rows
     * whose category column matches.
     */
    private int mCategory;
    /**
     * The launch bundle is kept and reused as the extras for the result screen, so "reqtype"
     * travels on unchanged and each search overwrites the previous "search_condition" in it.
     */
    private Bundle mBundle;

    private List<SearchHistoryBean> mHistoryData;
    private SearchHistoryItemAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            mBundle = getIntent().getBundleExtra("value");
            // Bundle.getInt returns 0 when the key is absent, which this screen treats as all
            // categories.
            mCategory = mBundle.getInt("reqtype");
        }
        // Must come after the category is read, because the history query filters on it.
        getSearchHistory();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_ACTION_SEARCH is the soft keyboard's search button; IME_NULL is what an
                // enter key from a hardware keyboard reports.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    // A hardware enter comes here on key down and again on key up: only the down
                    // searches, the up is taken with nothing done.
                    if (event != null && event.getAction() == KeyEvent.ACTION_UP) {
                        return true;
                    }

                    String searchText = mEtSearch.getText().toString().trim();


                    // A blank or spaces-only entry such as "  " trims to empty, shows a toast and
                    // returns false, so nothing is saved or searched.
                    if (TextUtils.isEmpty(searchText)) {
                        new CustomToast(CollectSearchActivity.this, 0, "请输入搜索关键字").show();
                        return false;
                    }

                    // The term is stored before the result screen opens; the history list here is
                    // loaded only in initData, so the new row shows when this screen is next
                    // created.
                    saveSearchHistory(searchText);
                    search(searchText);
                    return true;

                }
                return false;
            }
        });
    }

    @OnClick({R.id.tv_cancel, R.id.tv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_clear:

                // The in-memory list and the table are both cleared, so the list and storage stay
                // in step without a reload. As in getSearchHistory, a category's screen holds and
                // clears only its own rows.
                mHistoryData.clear();
                mAdapter.notifyDataSetChanged();

                //清空搜索记录
                if (mCategory == 0) {
                    LitePal.deleteAll(SearchHistoryBean.class);
                } else {
                    LitePal.deleteAll(SearchHistoryBean.class, "category = ?", "" + mCategory);
                }

                break;
        }
    }

    /**
     * Puts the term in the shared bundle under "search_condition"; the result screen reads that
     * key and "reqtype" from the same bundle.
     */
    private void search(String searchText) {
        mBundle.putString("search_condition", searchText);
        startActivity(CollectSearchResultActivity.class, mBundle);
    }


    /**
     * 更新搜索记录
     * @param searchText 搜索文本
     */
    private void saveSearchHistory(String searchText) {
        //保存在本地
        SearchHistoryBean bean = new SearchHistoryBean();
        bean.setSearchText(searchText);
        bean.setCategory(mCategory);

        //保存（有id就更新，没有就添加）
        KLogger.e("历史id：" + bean.getId());

        // The bean is new and has no stored id, so save inserts a row; searching "cat" twice gives
        // two "cat" rows. The log lines around it show the id before and after the insert.
        bean.save();

        KLogger.e("保存后历史id：" + bean.getId());

    }

    private void getSearchHistory() {
        mHistoryData = new ArrayList<>();

        KLogger.e("类型：" + mCategory);
        if (mCategory == 0) {
            mHistoryData = LitePal.findAll(SearchHistoryBean.class);
        }else {
            mHistoryData = LitePal.where("category = ?", "" + mCategory).find(SearchHistoryBean.class);
        }


        // The adapter is given mHistoryData itself, which is why onViewClicked clears that list
        // and then only has to notify the adapter.
        mAdapter = new SearchHistoryItemAdapter(mHistoryData);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                SearchHistoryBean bean = (SearchHistoryBean) adapter.getItem(position);
                search(bean.getSearchText());

            }
        });
        // A child click inside a history row deletes that row from the table by its id, then
        // removes it from the adapter at the same position so storage and list agree.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                SearchHistoryBean bean = (SearchHistoryBean) adapter.getItem(position);

                LitePal.delete(SearchHistoryBean.class, bean.getId());

                mAdapter.remove(position);
            }
        });

        mRvHistory.setLayoutManager(new LinearLayoutManager(this));
        mRvHistory.setAdapter(mAdapter);

    }

    /**
     * Wraps the category in a bundle under "reqtype"; the context is cast to BaseCommonActivity to
     * start the screen, so it must be one.
     */
    public static void startActivity(Context context, int category) {
        Bundle bundle = new Bundle();
        bundle.putInt("reqtype", category);

        ((BaseCommonActivity)context).startActivity(CollectSearchActivity.class, bundle);

    }
}
