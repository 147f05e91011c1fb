/*
 * Bottom dialog that slides up with the dialog_bottom_up style and shows a lock icon on the left,
 * an unlock icon on the right, and a cancel button. Tapping either icon only shows a short toast
 * naming the side tapped, and the dialog stays open. Only cancel dismisses it. Nothing is read
 * from the bundle.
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
import com.cyvolia.corelib.ui.dialog.CommonDialog;
import com.cyvolia.uilib.DrawableTextView;

public class PrivateDialog extends CommonDialog {


    @BindView(R.id.img_left)
    DrawableTextView imgLeft;
    @BindView(R.id.img_right)
    DrawableTextView imgRight;
    @BindView(R.id.btn_cancel)
    AppCompatButton btnCancel;

    @Override
    protected int getLayoutRes() {
        return R.layout.content_dialog_private;
    }

    @Override
    protected void bindView(View view) {
        // The icons are attached here in bindView, after the views are bound. Both use the same
        // third argument, 2.
        imgLeft.setDrawable(getActivity(), R.drawable.icon_lock, 2);
        imgRight.setDrawable(getActivity(), R.drawable.icon_unlock, 2);
    }

    @Override
    protected void initData(Bundle bundle) {

    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getAnimation() {
        return R.style.dialog_bottom_up;
    }


    @OnClick({R.id.btn_cancel, R.id.img_left, R.id.img_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                Toast.makeText(getActivity(), "左边按钮", Toast.LENGTH_SHORT).show();
                break;
            case R.id.img_right:
                Toast.makeText(getActivity(), "右边按钮", Toast.LENGTH_SHORT).show();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }
}
