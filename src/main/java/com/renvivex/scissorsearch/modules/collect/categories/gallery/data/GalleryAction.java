/*
 * Static helpers for gallery requests to the server: adding, renaming and removing types, removing
 * images, and listing types. Each one builds a RestClient POST to its endpoint and attaches the
 * current session token from the application. It then hands the raw response string to the
 * caller's ISuccess, so the caller parses the status.
 */
package com.renvivex.scissorsearch.modules.collect.categories.gallery.data;

import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.cyvolia.corelib.net.RestClient;
import com.cyvolia.corelib.net.callback.ISuccess;

public class GalleryAction {
    public static void addType(String typeName,ISuccess iSuccess){
        RestClient.builder()
                .url("app/yzLogin/image/addImageType")
                .params("token", ScissorSearchApplication.getInstance().getToken())
                .params("name",typeName)
                .success(iSuccess)
                .build()
                .post();
    }

    /**
     * ids is sent as given in a single string parameter; delGallery sends image ids in the same
     * form.
     */
    public static void delGalleryType(String ids,ISuccess iSuccess){
        RestClient.builder()
                .url("app/yzLogin/image/removeImageType")
                .params("token", ScissorSearchApplication.getInstance().getToken())
                .params("ids",ids)
                .success(iSuccess)
                .build()
                .post();
    }

    public static void delGallery(String ids,ISuccess iSuccess){
        RestClient.builder()
                .url("app/yzLogin/image/removeImage")
                .params("token", ScissorSearchApplication.getInstance().getToken())
                .params("ids",ids)
                .success(iSuccess)
                .build()
                .post();
    }

    /**
     * Renames the type with this id to name in one request.
     */
    public static void modifyGalleryType(String id,String name,ISuccess iSuccess){
        RestClient.builder()
                .url("app/yzLogin/image/editImageType")
                .params("token", ScissorSearchApplication.getInstance().getToken())
                .params("id",id)
                .params("name",name)
                .success(iSuccess)
                .build()
                .post();
    }

    /**
     * Sends no filter beyond the token; GalleryTypePresenter parses the reply into TypeBean items.
     */
    public static void galleryTypeList(ISuccess iSuccess){
        RestClient.builder()
                .url("app/yzLogin/image/getImageType")
                .params("token", ScissorSearchApplication.getInstance().getToken())
                .success(iSuccess)
                .build()
                .post();
    }
}
