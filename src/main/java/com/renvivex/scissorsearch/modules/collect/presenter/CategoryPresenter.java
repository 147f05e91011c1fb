/*
 * Loads pages of the collected article list with optional filters and reports to the view as data,
 * an empty first page, or an error. collectItems resets or advances the page counter and rebuilds
 * the params map; getData posts the map when the device is online; every failure path goes through
 * loadFailed, which undoes a load-more's page step. mPage and params are fields, so overlapping
 * calls work on the same state.
 */
package com.renvivex.scissorsearch.modules.collect.presenter;

import android.text.TextUtils;

import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.renvivex.scissorsearch.modules.collect.bookshelf.bean.CollectItemBean;
import com.renvivex.scissorsearch.modules.collect.bookshelf.contract.BookshelfItemContract;
import com.renvivex.scissorsearch.net.ResponseResult;
import com.renvivex.scissorsearch.net.ResponseUtils;
import com.cyvolia.corelib.net.RestClient;
import com.cyvolia.corelib.net.callback.IError;
import com.cyvolia.corelib.net.callback.ISuccess;
import com.cyvolia.corelib.utils.NetworkUtil;

import java.util.WeakHashMap;

public class CategoryPresenter implements BookshelfItemContract.ICategoryPresenter {
    private BookshelfItemContract.ICategoryView mView;
    /**
     * Cleared and refilled on each call, so it holds only the latest request's parameters.
     */
    private WeakHashMap<String, Object> params = new WeakHashMap<>();
    private int mPage = 1;

    public CategoryPresenter(BookshelfItemContract.ICategoryView mView) {
        this.mView = mView;
    }

    @Override
    public void collectItems(boolean isRefresh, String otheruid, int category, String search, String bookshelfId, int sort) {
        if (isRefresh) {
            // Page numbering starts at 1; load-more increments before sending, and loadFailed undoes
            // it, so the failed page is asked for again.
            mPage = 1;
        } else {
            mPage++;
        }

        // Clearing drops filters from the previous call; a search term that is now empty would
        // otherwise still be sent.
        params.clear();
        params.put("token", ScissorSearchApplication.getInstance().getToken());
        if (!TextUtils.isEmpty(otheruid)) {
            params.put("otheruid", otheruid);
        }
        // Zero or below sends no reqtype filter; category 3, for example, sends reqtype=3.
        if (category > 0) {
            params.put("reqtype", category);
        }
        if (!TextUtils.isEmpty(search)) {
            params.put("search", search);
        }
        if (!TextUtils.isEmpty(bookshelfId)) {
            params.put("classifyId", bookshelfId);
        }
        // Example: a refresh and two load-mores send pages 1, 2 and 3; if page 3 fails, mPage goes
        // back to 2 and the next load-more asks for 3 again.
        params.put("page", mPage);
        params.put("count", 10);
        params.put("sort", sort);
        getData(isRefresh, params);
    }

    private void getData(boolean isRefresh, WeakHashMap<String, Object> params) {
        // Offline, no request is made and the failure path runs at once, including the page
        // rollback.
        if (NetworkUtil.isConnected(ScissorSearchApplication.getInstance())) {
            RestClient.builder()
                    .url("app/yzLogin/article/getArticleList")
                    .params(params)
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            ResponseResult<CollectItemBean> responseObj = ResponseUtils.getResult(response, Object.class, CollectItemBean.class);

                            if (responseObj.getStatus() == 2000) {
                                // An empty list ends in dataEmpty only on a refresh; an empty
                                // load-more page still goes to collectData.
                                if (responseObj.getList().size() == 0 && isRefresh) {
                                    mView.dataEmpty();
                                } else {
                                    mView.collectData(isRefresh, responseObj.getList());
                                }
                            } else {
                                // A status other than 2000 is handled the same way as a transport
                                // error.
                                loadFailed(isRefresh);
                            }
                        }
                    })
                    .error(new IError() {
                        @Override
                        public void onError(int code, String msg) {
                            loadFailed(isRefresh);
                        }
                    })
                    .build()
                    .post();
        } else {
            loadFailed(isRefresh);
        }
    }

    /**
     * A page that did not come: a load-more asks for the same page next time, and the view is
     * told, so its loading ends.
     */
    private void loadFailed(boolean isRefresh) {
        // A refresh has already set the page to 1, so there is no step to undo.
        if (!isRefresh) {
            mPage--;
        }
        mView.netError();
    }
}
