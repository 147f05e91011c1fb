/*
 * Moves the selected gallery images to a gallery type, or creates a new type. initData reads the
 * selection and the current type name from saved state, then loads the types directly with a REST
 * call, and the reply fills the base adapter. doType posts the selected ids and the chosen type's
 * id, along with the user's token, to the set-type endpoint. On success it posts an event and
 * closes. addType creates a type and passes the returned id to addSuccess.
 */
package com.renvivex.scissorsearch.widget.dialog.type;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.renvivex.scissorsearch.bean.EventMsg;
import com.renvivex.scissorsearch.modules.collect.categories.gallery.bean.GalleryDetailBean;
import com.renvivex.scissorsearch.modules.collect.categories.gallery.data.GalleryAction;
import com.renvivex.scissorsearch.net.ResponseResult;
import com.renvivex.scissorsearch.net.ResponseUtils;
import com.renvivex.scissorsearch.widget.dialog.TypeAbstractDialog;
import com.renvivex.scissorsearch.widget.dialog.type.bean.TypeBean;
import com.cyvolia.corelib.net.RestClient;
import com.cyvolia.corelib.net.callback.ISuccess;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GalleryTypeDialog extends TypeAbstractDialog {
    /**
     * Selected images keyed by int. Only the values are read, through valueAt.
     */
    private SparseArray<GalleryDetailBean> mItems;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        if (savedInstanceState != null) {
            // This dialog reads the selection from the key "itemData", while BookshelfTypeDialog
            // reads it from "items".
            mItems = savedInstanceState.getSparseParcelableArray("itemData");
            mCurTypeName = savedInstanceState.getString("typeName");
        }
        // The types are requested on every initData, whether the dialog is new or recreated.
        getGalleryTab();
    }

    @Override
    protected void bindView(View view) {
        super.bindView(view);

        mTvTypeDesc.setText("相册分类");
    }

    @Override
    protected void doType(int position) {
        // Ids are joined with commas between them: images 12 and 15 give "12,15". If mItems is
        // null, an empty string is sent.
        StringBuilder ids = new StringBuilder();
        if (mItems != null) {
            for (int i = 0; i < mItems.size(); i++) {
                if (ids.length() > 0) {
                    ids.append("," + mItems.valueAt(i).getId());
                } else {
                    ids.append("" + mItems.valueAt(i).getId());
                }
            }
        }

        // The request sends the token from the application instance, the joined ids, and the id of
        // the mTypeData entry at position.
        RestClient.builder().url("app/yzLogin/image/setImgType")
                .params("token", ScissorSearchApplication.getInstance().getToken())
                .params("ids", ids.toString())
                .params("typeId", mTypeData.get(position).getId())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        ResponseResult responseObj = ResponseUtils.getResult(response, Object.class, Object.class);
                        // Unlike the bookshelf dialog, this does not change the selected items
                        // locally. It only posts one event and closes the dialog.
                        if (responseObj.getStatus() == 2000) {
                            EventBus.getDefault().post(new EventMsg(28));
                            dismiss();
                        }
                    }
                }).build().post();
    }

    @Override
    protected void addType(String typeName) {
        GalleryAction.addType(typeName, new ISuccess() {
            @Override
            public void onSuccess(String response) {
                ResponseResult responseObj = ResponseUtils.getResult(response, Object.class, Object.class);
                // A dialog closed before the reply has no views left for the new type.
                if (responseObj.getStatus() == 2000 && isAdded()) {
                    addSuccess(responseObj.getObj().toString(), typeName);
                }
            }
        });
    }


    /**
     * Fetches the gallery types with the user's token. A status other than 2000 leaves the adapter
     * unchanged.
     */
    public void getGalleryTab() {
        RestClient.builder().url("app/yzLogin/image/getImageType").params("token", ScissorSearchApplication.getInstance().getToken()).success(new ISuccess() {
            @Override
            public void onSuccess(String response) {
                // The third argument here is TypeBean.class instead of Object.class, so getList
                // can be read as a List of TypeBean and passed straight to the adapter.
                ResponseResult responseObj = ResponseUtils.getResult(response, Object.class, TypeBean.class);
                if (responseObj.getStatus() == 2000) {
                    List<TypeBean> list = responseObj.getList();
                    mTypeItemAdapter.addAll(list);
                }
            }
        }).build().post();
    }
}
