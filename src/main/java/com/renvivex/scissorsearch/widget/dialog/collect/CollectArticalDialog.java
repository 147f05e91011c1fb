/*
 * Bottom-anchored dialog that shows one URL passed in its arguments and lets the user save it,
 * optionally as private. initData reads the URL and bindView puts it on screen. The switch keeps
 * mIsPrivate in step with its state. Confirm sends the URL with a privacy code through
 * CollectAction.collectAdd. Only a response with status 2000 shows a toast and closes the dialog.
 */
package com.renvivex.scissorsearch.widget.dialog.collect;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.renvivex.scissorsearch.modules.collect.bookshelf.data.CollectAction;
import com.renvivex.scissorsearch.net.ResponseResult;
import com.renvivex.scissorsearch.net.ResponseUtils;
import com.cyvolia.corelib.net.callback.ISuccess;
import com.cyvolia.corelib.ui.dialog.CommonDialog;
import com.cyvolia.corelib.utils.log.KLogger;
import com.cyvolia.uilib.CustomToast;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * 收集文章url对话框
 */

public class CollectArticalDialog extends CommonDialog {

    @BindView(R.id.tv_url)
    AppCompatTextView mTvUrl;
    @BindView(R.id.tv_private)
    AppCompatTextView mTvPrivate;

    /**
     * Read from the "url" argument. It stays null when no arguments bundle is supplied.
     */
    private String mUrl;
    @BindView(R.id.btn_switch)
    SwitchButton mBtnSwitch;
    @BindView(R.id.tv_cancel)
    AppCompatTextView mTvCancel;
    @BindView(R.id.tv_confirm)
    AppCompatTextView mTvConfirm;

    /**
     * Mirrors the switch. It is false until the switch is toggled, so an untouched dialog saves
     * with privacy code 1.
     */
    private boolean mIsPrivate;

    public CollectArticalDialog() {
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.content_url_collect;
    }

    @Override
    protected void bindView(View view) {
        // mUrl must already be set by initData when this runs, or the text view is left without
        // the URL.
        mTvUrl.setText(mUrl);
        mBtnSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The private label's selected state follows the switch, so its selector styling
                // reflects the choice.
                mTvPrivate.setSelected(isChecked);
                mIsPrivate = isChecked;
            }
        });
    }

    @Override
    protected void initData(Bundle bundle) {
        if (bundle != null) {
            mUrl = bundle.getString("url");
            KLogger.e("url:" + mUrl);
        }
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getAnimation() {
        return R.style.dialog_bottom_up;
    }


    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        // Cancel only closes the dialog. Confirm closes it later, from the request callback, and
        // only on success.
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // Exceptions thrown while issuing the request are printed, and the dialog stays
                // open.
                try {
                    // Privacy code is derived from the switch: on gives 2, off gives 1.
                    CollectAction.collectAdd("", mUrl, 1, mIsPrivate ? 2 : 1, new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            ResponseResult<Object> responseObj = ResponseUtils.getResult(response, Object.class, Object.class);
                            // 2000 is the only status treated as success. Any other status leaves
                            // the dialog open with no message.
                            if (responseObj.getStatus() == 2000) {
                                new CustomToast(ScissorSearchApplication.getInstance(), R.drawable.icon_gou, "保存成功").show(1000);
                                dismiss();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
