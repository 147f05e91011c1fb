/*
 * Popup for one trashcan entry that offers restore or permanent delete. The caller first passes
 * the entry and its list position through setData. A tap on either option sends a one-item request
 * through TrashcanAction and closes the popup at once. On a status 2000 reply the callback posts
 * EventMsg code 34 with the position as text. Both options post the same event, so subscribers
 * cannot tell a restore from a delete by it.
 */
package com.renvivex.scissorsearch.widget.dialog;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.bean.EventMsg;
import com.renvivex.scissorsearch.modules.collect.categories.trashcan.bean.TrashActionBean;
import com.renvivex.scissorsearch.modules.collect.categories.trashcan.bean.TrashcanListBean;
import com.renvivex.scissorsearch.modules.collect.categories.trashcan.data.TrashcanAction;
import com.renvivex.scissorsearch.net.ResponseResult;
import com.renvivex.scissorsearch.net.ResponseUtils;
import com.cyvolia.corelib.net.callback.ISuccess;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 回收站条目弹框
 */
public class TrashcanItemMorePop extends ItemMoreDialog {
    /**
     * Rebuilt by each setData call as a one-element list, because both trash requests take a list.
     * Must be set before a tap.
     */
    private List<TrashActionBean> data;
    /**
     * Echoed back in the event payload; for example, position 3 posts the text "3".
     */
    private int position;
    @BindView(R.id.tv_restore)
    AppCompatTextView mTvRestore;
    @BindView(R.id.tv_del_actual)
    AppCompatTextView mTvDelActual;

    public TrashcanItemMorePop(FragmentActivity context) {
        super(context);
    }

    @Override
    protected int layoutId() {
        return R.layout.content_dialog_item_trashcan_more;
    }

    @Override
    protected void initView() {

    }

    @OnClick({R.id.tv_del_actual, R.id.tv_restore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_del_actual:
                TrashcanAction.trashDeleteActual(data, new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        ResponseResult responseObj = ResponseUtils.getResult(response, Object.class, Object.class);
                        if (responseObj.getStatus() == 2000) {
                            EventBus.getDefault().post(new EventMsg(34, position + ""));
                        }
                    }
                });
                break;
            case R.id.tv_restore:
                TrashcanAction.trashRestore(data, new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        ResponseResult responseObj = ResponseUtils.getResult(response, Object.class, Object.class);
                        if (responseObj.getStatus() == 2000) {
                            EventBus.getDefault().post(new EventMsg(34, position + ""));
                        }
                    }
                });
                break;
        }
        // Runs right after the request is sent, not when it returns, so the popup is closed before
        // the reply; the callback reads only position.
        dismiss();
    }

    public void setData(int position, TrashcanListBean bean) {
        this.position = position;
        data = new ArrayList<>();
        data.add(new TrashActionBean(bean.getType(), bean.getId()));
    }
}
