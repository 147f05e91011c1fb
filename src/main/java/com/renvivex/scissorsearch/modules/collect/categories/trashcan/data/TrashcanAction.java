/*
 * Static wrappers for three trashcan requests, each posted through RestClient with the
 * application's current token: fetch one item's detail by id and type, restore a batch, and remove
 * a batch. A batch goes as a single removeInfo parameter holding the list serialized to JSON. Only
 * a success callback is attached, and the raw response string is passed to it.
 */
package com.renvivex.scissorsearch.modules.collect.categories.trashcan.data;

import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.renvivex.scissorsearch.modules.collect.categories.trashcan.bean.TrashActionBean;
import com.cyvolia.corelib.net.RestClient;
import com.cyvolia.corelib.net.callback.ISuccess;
import com.cyvolia.corelib.utils.GsonUtils;

import java.util.List;

public class TrashcanAction {

    /**
     * type is the same value the detail adapter tests, where 1 is a note.
     */
    public static void trashDetail(String id, int type, ISuccess success) {
        RestClient.builder()
                .url("app/yzLogin/note/getRecycleInfoById")
                .params("token", ScissorSearchApplication.getInstance().getToken())
                .params("id", id)
                .params("type", type)
                .success(success)
                .build().post();
    }

    public static void trashRestore(List<TrashActionBean> list, ISuccess success) {
        RestClient.builder()
                .url("app/yzLogin/note/recycleRestore")
                .params("token", ScissorSearchApplication.getInstance().getToken())
                .params("removeInfo", GsonUtils.parseArrayToJson(list))
                .success(success)
                .build().post();
    }

    /**
     * The request body is built the same way as in trashRestore; only the endpoint differs.
     */
    public static void trashDeleteActual(List<TrashActionBean> list, ISuccess success) {
        RestClient.builder()
                .url("app/yzLogin/note/recycleRemove")
                .params("token", ScissorSearchApplication.getInstance().getToken())
                .params("removeInfo", GsonUtils.parseArrayToJson(list))
                .success(success)
                .build().post();
    }
}
