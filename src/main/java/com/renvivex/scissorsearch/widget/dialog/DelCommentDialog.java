/*
 * Bottom sheet that confirms deleting a comment: initData copies dynamicId and replyId from the
 * arguments, and the delete button posts both in a JSONObject on the default EventBus with code
 * 82.
 */
package com.renvivex.scissorsearch.widget.dialog;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.bean.EventMsg;
import com.cyvolia.corelib.ui.dialog.CommonDialog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论管理器
 */

public class DelCommentDialog extends CommonDialog {

    @BindView(R.id.btn_cancel)
    AppCompatTextView mBtnCancel;
    @BindView(R.id.btn_del)
    AppCompatTextView mBtnDel;
    private String dynamicId;
    private String replyId;

    @Override
    protected int getLayoutRes() {
        return R.layout.content_del;
    }

    @Override
    protected void initData(Bundle bundle) {
        // Without a bundle both ids stay null, yet the delete button still posts its event.
        if (bundle != null) {
            dynamicId = bundle.getString("dynamicId");
            replyId = bundle.getString("replyId");
        }
    }

    @Override
    protected void bindView(View view) {

    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @OnClick({R.id.btn_del,R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_del:
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("dynamicId",dynamicId);
                    jsonObject.put("replyId",replyId);
                    // Subscribers for code 82 get both ids together; a null id leaves its key out,
                    // because JSONObject.put with a null value removes the key.
                    EventBus.getDefault().post(new EventMsg(82,jsonObject));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_cancel:
                break;
            default:
                break;
        }
        // Reached after every branch, so delete, cancel and any other id all close the sheet.
        dismiss();
    }


}
