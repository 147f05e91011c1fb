/*
 * Bottom sheet for one collected item with a precious toggle and a reminder entry. The item and
 * its list position come from the arguments; isPrecious mirrors the item's iscollect flag, where 1
 * means precious. The left button asks CollectAction.collectPrecious to flip the flag and, on
 * status 2000, flips local state, updates the shared item and redraws; the right button hands the
 * item to a TimePickerDialog and closes this sheet.
 */
package com.renvivex.scissorsearch.widget.dialog;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.bean.EventMsg;
import com.renvivex.scissorsearch.modules.collect.bookshelf.bean.CollectItemBean;
import com.renvivex.scissorsearch.modules.collect.bookshelf.data.CollectAction;
import com.renvivex.scissorsearch.net.ResponseResult;
import com.renvivex.scissorsearch.net.ResponseUtils;
import com.cyvolia.corelib.net.callback.ISuccess;
import com.cyvolia.corelib.ui.dialog.CommonDialog;
import com.cyvolia.uilib.DrawableTextView;

import org.greenrobot.eventbus.EventBus;

public class MoreDialog extends CommonDialog {

    @BindView(R.id.img_left)
    DrawableTextView imgLeft;
    @BindView(R.id.img_right)
    DrawableTextView imgRight;
    @BindView(R.id.btn_cancel)
    AppCompatButton btnCancel;
    private boolean isPrecious;
    private int position;
    /**
     * Created on first use and reused on later clicks while this sheet instance lives.
     */
    private TimePickerDialog mTimePickerDialog;
    private CollectItemBean mItemData;

    @Override
    protected int getLayoutRes() {
        return R.layout.content_dialog_private;
    }

    @Override
    protected void bindView(View view) {
        updateUI();
    }

    @Override
    protected void initData(Bundle bundle) {
        if (bundle != null) {
            mItemData = bundle.getParcelable("itemData");
            position = bundle.getInt("itemPosition");
        }
        // Runs even without a bundle, so itemData must always be supplied.
        isPrecious = (mItemData.getIscollect() == 1);
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getAnimation() {
        return R.style.dialog_bottom_up;
    }

    @OnClick({R.id.img_left, R.id.img_right, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                // Sends the opposite of the current state: 0 when precious, 1 otherwise.
                CollectAction.collectPrecious(mItemData.getId(), isPrecious ? 0 : 1, new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        ResponseResult responseObj = ResponseUtils.getResult(response, Object.class, Object.class);
                        if (responseObj.getStatus() == 2000) {
                            // Local state flips only after the server confirms, so a failed
                            // request leaves the button as it was.
                            isPrecious = !isPrecious;
                            mItemData.setIscollect(isPrecious ? 1 : 0);
                            // A sheet closed before the reply has no views left.
                            if (isAdded()) {
                                updateUI();
                            }
                        }
                    }
                });
                break;
            case R.id.img_right:
                Toast.makeText(getActivity(), "右边按钮", Toast.LENGTH_SHORT).show();
                if (mTimePickerDialog == null) {
                    mTimePickerDialog = new TimePickerDialog();
                }
                Bundle bundle = new Bundle();
                bundle.putParcelable("itemData", mItemData);
                mTimePickerDialog.setArguments(bundle);
                mTimePickerDialog.show(getFragmentManager());
                dismiss();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Redraws both buttons from isPrecious and posts EventMsg code 12 with the position, so every
     * redraw, the first from bindView included, notifies subscribers about the item at that
     * position.
     */
    private void updateUI() {
        imgRight.setDrawable(getActivity(), R.drawable.icon_notify, 2);
        imgRight.setText("提醒");

        // Only the left button's icon and label follow isPrecious; the right button is the same on
        // every call.
        imgLeft.setDrawable(getActivity(), isPrecious ? R.drawable.icon_precious_1 : R.drawable.icon_unprecious, 2);
        imgLeft.setText(isPrecious ? "取消珍藏" : "珍藏");

        EventBus.getDefault().post(new EventMsg(12, position + ""));
    }
}
