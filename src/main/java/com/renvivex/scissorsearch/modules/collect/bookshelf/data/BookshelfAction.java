/*
 * Static helpers that post bookshelf create, delete and rename requests through RestClient. Each
 * request sends the application's current token and reports back only through the success callback
 * it is given.
 */
package com.renvivex.scissorsearch.modules.collect.bookshelf.data;

import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.cyvolia.corelib.net.RestClient;
import com.cyvolia.corelib.net.callback.ISuccess;

public class BookshelfAction {

    /**
     * 添加书架
     * @param name
     * @param iSuccess
     */
    public static void addBookshelf(String name, ISuccess iSuccess){

        // The token is read at call time, so each request uses whatever the application holds
        // then; only a success callback is attached here.
        RestClient.builder()
                .url("app/yzLogin/article/addClassify")
                .params("token",ScissorSearchApplication.getInstance().getToken())
                .params("name",name)
                .success(iSuccess)
                .build()
                .post();
    }

    /**
     * 删除书架
     * @param bookshelfId
     * @param iSuccess
     */
    public static void delBookshelf(String bookshelfId, ISuccess iSuccess){

        // Deletion is by id alone; no name is sent.
        RestClient.builder()
                .url("app/yzLogin/article/delClassify")
                .params("token",ScissorSearchApplication.getInstance().getToken())
                .params("id",bookshelfId)
                .success(iSuccess)
                .build()
                .post();
    }

    /**
     * 修改书架
     * @param bookshelfId
     * @param bookshelfName
     * @param iSuccess
     */
    public static void modifyBookshelf(String bookshelfId,String bookshelfName,ISuccess iSuccess){

        RestClient.builder()
                .url("app/yzLogin/article/editClassify")
                .params("token",ScissorSearchApplication.getInstance().getToken())
                .params("id",bookshelfId)
                .params("name",bookshelfName)
                .success(iSuccess)
                .build()
                .post();
    }
}
