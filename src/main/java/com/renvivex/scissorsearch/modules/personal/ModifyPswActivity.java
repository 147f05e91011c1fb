/*
 * Password entry screen with two fields whose highlight states follow focus and text, plus one eye
 * button that shows or hides both fields at once. Only the eye click has an effect in
 * onViewClicked. initData does nothing, and the two field ids are handed to the base class through
 * hideSoftByEditViewIds.
 */
package com.renvivex.scissorsearch.modules.personal;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.modules.base.BaseCommonActivity;
import com.cyvolia.corelib.listener.MyTextWater;
import com.cyvolia.corelib.utils.statusbar.StatusBarUtils;
import com.cyvolia.uilib.ClearEditText;

//修改密码界面
public class ModifyPswActivity extends BaseCommonActivity {

    @BindView(R.id.img_close)
    AppCompatImageView mImgClose;
    @BindView(R.id.et_psw_once)
    ClearEditText mEtPswOnce;
    @BindView(R.id.et_psw_twice)
    ClearEditText mEtPswTwice;
    @BindView(R.id.img_eye)
    AppCompatImageView mImgEye;
    @BindView(R.id.layout_psw)
    LinearLayout mLayoutPsw;
    @BindView(R.id.tv_desc)
    AppCompatTextView mTvDesc;
    @BindView(R.id.btn_success)
    AppCompatButton mBtnSuccess;

    /**
     * False while masked. togglePsw changes both fields together, so they stay in the same mode
     * after each toggle.
     */
    private boolean mIsShowPsw = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_psw;
    }


    @Override
    protected void setStatusBar() {
        StatusBarUtils.setImage(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // The row highlight follows the second field only: it is on while that field has focus or
        // text. The first field's focus does not touch it.
        mEtPswTwice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                mLayoutPsw.setSelected(hasFocus || !TextUtils.isEmpty(mEtPswTwice.getText().toString()));
            }
        });

        mEtPswOnce.addTextChangedListener(new MyTextWater() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The first field marks itself selected while it holds text, independently of the
                // row.
                mEtPswOnce.setSelected(!TextUtils.isEmpty(editable.toString()));
            }
        });

        mEtPswTwice.addTextChangedListener(new MyTextWater() {
            @Override
            public void afterTextChanged(Editable editable) {
                // A text change in the second field sets the row from its text alone, regardless
                // of focus.
                mLayoutPsw.setSelected(!TextUtils.isEmpty(editable.toString()));
            }
        });
    }

    /**
     * Close, eye and confirm clicks all arrive here, but the switch acts on img_eye only; the
     * other two ids do nothing.
     */
    @OnClick({R.id.img_eye, R.id.img_close, R.id.btn_success})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_eye:
                togglePsw();
                break;
        }
    }


    @Override
    public int[] hideSoftByEditViewIds() {
        return new int[]{R.id.et_psw_once, R.id.et_psw_twice};
    }

    /**
     * When the passwords are shown, both fields return to masking; otherwise both show plain
     * characters. The flag flips afterwards, and the eye icon's selected state mirrors it.
     */
    private void togglePsw() {
        if (mIsShowPsw) {
            mEtPswOnce.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mEtPswTwice.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            mEtPswOnce.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mEtPswTwice.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        mIsShowPsw = !mIsShowPsw;
        mImgEye.setSelected(mIsShowPsw);
    }
}
