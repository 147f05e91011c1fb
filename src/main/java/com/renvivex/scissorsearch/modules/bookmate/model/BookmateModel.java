/*
 * Sends the bookmate feed's POST requests through RestClient, each with the application's current
 * token, and passes the server's reply to the caller's ISuccess callback. The page counter lives
 * in this object, so paging needs one shared instance.
 */
package com.renvivex.scissorsearch.modules.bookmate.model;

import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.cyvolia.corelib.net.RestClient;
import com.cyvolia.corelib.net.callback.ISuccess;

public class BookmateModel {


    /**
     * Changes before each feed request is sent, not after the request succeeds.
     */
    private int page = 1;

    /**
     * A refresh asks for page 1 and any other call asks for the next page, ten items each: a
     * refresh followed by two more loads sends pages 1, 2 and 3.
     */
    public void loadData(boolean isRefresh, ISuccess iSuccess) {
        if (isRefresh) {
            page = 1;
        } else {
            page = page + 1;
        }

        RestClient.builder()
                .url("app/yzLogin/dynamic/getDynamicList")
                .params("token", ScissorSearchApplication.getInstance().getToken())
                .params("page", page)
                .params("count", 10)
                .success(iSuccess)
                .build()
                .post();
    }

    public void deleteBookmate() {

    }

    public void addComment(String typeid, String content, String commentId, String replyUid, ISuccess iSuccess) {
        RestClient.builder()
                .url("app/yzLogin/comment/addComment")
                .params("token", ScissorSearchApplication.getInstance().getToken())
                .params("typeId", typeid)
                .params("type", 2)
                .params("content", content)
                .params("commentId", commentId)
                .params("replyUid", replyUid)
                .success(iSuccess)
                .build()
                .post();
    }
    /**
     * The caller's type is sent as status, while the request's own type field is fixed at 2, as in
     * addComment.
     */
    public void praiseToggle(int type, String typeid, ISuccess iSuccess) {
        RestClient.builder()
                .url("app/yzLogin/comment/addPraise")
                .params("token", ScissorSearchApplication.getInstance().getToken())
                .params("type", 2)
                .params("typeId",typeid)
                .params("status", type)
                .success(iSuccess)
                .build()
                .post();
    }
}
