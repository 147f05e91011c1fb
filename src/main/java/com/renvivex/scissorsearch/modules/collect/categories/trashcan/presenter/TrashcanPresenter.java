/*
 * Loads the trashcan list page by page and hands each successful page to the view. A refresh
 * resets the page to 1, and any other call moves it forward before sending, so the page number is
 * state shared across calls. The sort order is read once from preferences when the presenter is
 * built, so a later change to the stored value applies only to a new presenter.
 */
package com.renvivex.scissorsearch.modules.collect.categories.trashcan.presenter;

import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.renvivex.scissorsearch.modules.collect.categories.trashcan.bean.TrashcanListBean;
import com.renvivex.scissorsearch.modules.collect.categories.trashcan.contract.TrashcanContract;
import com.renvivex.scissorsearch.net.ResponseResult;
import com.renvivex.scissorsearch.net.ResponseUtils;
import com.cyvolia.corelib.net.RestClient;
import com.cyvolia.corelib.net.callback.ISuccess;
import com.cyvolia.corelib.utils.SharedPreferencesUtils;

public class TrashcanPresenter implements TrashcanContract.ITrashcanPresenter {
    private TrashcanContract.ITrashcanView mView;
    /**
     * Starting at 0 means a load-more that comes before any refresh asks for page 1.
     */
    private int page = 0;
    private int sort = 0;

    public TrashcanPresenter(TrashcanContract.ITrashcanView mView) {
        this.mView = mView;
        // The stored value comes back as Object and is cast; 0 is used when the key is absent.
        sort = (int) SharedPreferencesUtils.getData("artical_sort", 0);
    }

    @Override
    public void getTrashcanList(boolean isRefresh, String searchtext) {
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }

        RestClient.builder()
                .url("app/yzLogin/note/getRecycleBin")
                .params("token", ScissorSearchApplication.getInstance().getToken())
                .params("page", page)
                .params("count", 10)
                .params("search", searchtext)
                .params("sort", sort)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Object is the data type and TrashcanListBean the list entry type; only
                        // the list is passed on.
                        ResponseResult<TrashcanListBean> responseObj = ResponseUtils.getResult(response, Object.class, TrashcanListBean.class);

                        // Only status 2000 reaches the view; for any other status nothing is sent
                        // to it.
                        if (responseObj.getStatus() == 2000) {
                            mView.getTrashData(isRefresh, responseObj.getList());
                        }
                    }
                })
                .build().post();
    }
}
