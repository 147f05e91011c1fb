/*
 * Fetches the support phone number when the dialog's data is initialised, and shows it through the
 * server_phone format string once it arrives. Confirm hands the number to the dialer with
 * ACTION_DIAL, which opens the dialer pre-filled instead of placing the call, and both buttons
 * close the dialog. mPhone is the only state shared between the request callback and the click
 * handler. It stays null until a reply with status 2000 arrives.
 */
package com.renvivex.scissorsearch.widget.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.renvivex.scissorsearch.net.ResponseResult;
import com.renvivex.scissorsearch.net.ResponseUtils;
import com.cyvolia.corelib.net.RestClient;
import com.cyvolia.corelib.net.callback.ISuccess;
import com.cyvolia.corelib.ui.dialog.CommonDialog;
import com.cyvolia.corelib.utils.log.KLogger;

/**
 * 联系客服
 */
public class ServerPhoneDialog extends CommonDialog {

    @BindView(R.id.tv_cancel)
    AppCompatTextView mTvCancel;
    @BindView(R.id.tv_confirm)
    AppCompatTextView mTvConfirm;
    @BindView(R.id.tv_phone)
    AppCompatTextView mTvPhone;
    private String mPhone;

    @Override
    protected int getLayoutRes() {
        return R.layout.content_dialog_server_phone;
    }

    @Override
    protected void bindView(View view) {

    }

    @Override
    protected void initData(Bundle bundle) {
        //获取客服联系电话
        RestClient.builder()
                .url("app/yzLogin/article/getContactPhone")
                .params("token", ScissorSearchApplication.getInstance().getToken())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        ResponseResult responseObj = ResponseUtils.getResult(response, Object.class, Object.class);
                        // A dialog closed before the reply has no resources or views left to show
                        // the number in.
                        if (responseObj.getStatus() == 2000 && isAdded()) {
                            KLogger.e("获取电话");
                            // The payload is taken through toString(), so whatever type the parser
                            // produced is shown in its string form.
                            mPhone = responseObj.getObj().toString();
                            // server_phone needs a format specifier for the number, or the number
                            // will not appear.
                            mTvPhone.setText(String.format(getResources().getString(R.string.server_phone), mPhone));
                        }
                    }
                })
                .build().post();
    }

    @OnClick({R.id.tv_confirm, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // Tapped before the number loads, there is nothing to dial and the dialog just
                // closes.
                if (mPhone != null) {
                    call(mPhone);
                }
                break;
        }
        dismiss();
    }

    //拨打电话
    private void call(String phone) {
        // The number goes into the tel: URI exactly as received. ACTION_DIAL needs no call
        // permission.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // FLAG_ACTIVITY_NEW_TASK starts the dialer as a task of its own.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Started through this fragment, which is still attached here because onViewClicked calls
        // dismiss() only after call() returns.
        startActivity(intent);
    }

}
