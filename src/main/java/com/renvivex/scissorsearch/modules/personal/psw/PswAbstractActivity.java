/*
 * Shared two-field password screen behind registration and password reset. initData takes the
 * phone and SMS code from the intent's value bundle. initView wires focus and text listeners that
 * set the selected state of the first field and of the password layout. The click handler checks
 * both entries before handing off to completeInput. Subclasses supply only completeInput, which
 * can rely on mAccount and mSmsCode being set and on mOncePsw and mTwicePsw being equal. The eye
 * button switches both fields between hidden and visible text together.
 */
package com.renvivex.scissorsearch.modules.personal.psw;

import android.content.Intent;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.modules.base.BaseCommonActivity;
import com.cyvolia.corelib.listener.MyTextWater;
import com.cyvolia.corelib.utils.statusbar.StatusBarUtils;
import com.cyvolia.uilib.ClearEditText;

/**
 * 设置密码界面的公共逻辑
 */
public abstract class PswAbstractActivity extends BaseCommonActivity
{


    /**
     * These views are filled by PswAbstractActivity_ViewBinding, so they are null before binding
     * and after unbind.
     */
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
     * Phone number from the intent, which subclasses send as the account.
     */
    protected String mAccount;
    protected String mSmsCode;
    /**
     * Both entries are captured only when the confirm button is pressed and stay null until then.
     */
    protected String mOncePsw;
    protected String mTwicePsw;


    /**
     * Whether the password fields currently show plain text; the screen starts with it hidden.
     */
    private boolean mIsShowPsw = false;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_set_psw;
    }

    @Override
    protected void setStatusBar()
    {
        StatusBarUtils.setImage(this);
    }

    @Override
    protected void initData()
    {
        Intent intent = getIntent();
        if (intent != null)
        {
            // The value bundle holds the phone and yzcode keys put there by the subclasses'
            // startActivity helpers.
            Bundle bundle = intent.getBundleExtra("value");
            mAccount = bundle.getString("phone");
            mSmsCode=bundle.getString("yzcode");
        }


    }

    @Override
    public void initView(Bundle savedInstanceState)
    {
        //设置密码监听
        mEtPswTwice.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                //第二次密码框焦点改变时更新密码布局选中状态
                mLayoutPsw.setSelected(hasFocus || !TextUtils.isEmpty(mEtPswTwice.getText().toString()));
            }
        });

        mEtPswOnce.addTextChangedListener(new MyTextWater()
        {
            @Override
            public void afterTextChanged(Editable s)
            {
                // The first field shows its own non-empty state; the second field's state is shown
                // on the surrounding layout instead.
                mEtPswOnce.setSelected(!TextUtils.isEmpty(s.toString()));
            }
        });
        mEtPswTwice.addTextChangedListener(new MyTextWater()
        {
            @Override
            public void afterTextChanged(Editable s)
            {
                // Typing also updates the layout, so clearing the text unselects it even while the
                // field is focused.
                mLayoutPsw.setSelected(!TextUtils.isEmpty(s.toString()));
            }
        });

    }


    @OnClick({R.id.img_close, R.id.img_eye, R.id.btn_success})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.img_close:
                finish();
                break;
            case R.id.img_eye:
                togglePsw();
                break;
            // The checks run in order: empty first entry, empty second entry, then a mismatch.
            // Each press shows at most one toast, and completeInput runs only when all checks
            // pass; e.g. "abc" and "abd" give the mismatch toast.
            case R.id.btn_success:
                // The values are read at press time, so completeInput sees exactly what was
                // checked.
                mOncePsw = mEtPswOnce.getText().toString();
                mTwicePsw = mEtPswTwice.getText().toString();
                if (TextUtils.isEmpty(mOncePsw))
                {
                    Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                } else
                {
                    if (TextUtils.isEmpty(mTwicePsw))
                    {
                        Toast.makeText(this, "请再次输入密码", Toast.LENGTH_SHORT).show();
                    } else if (!TextUtils.equals(mOncePsw, mTwicePsw))
                    {
                        Toast.makeText(this, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
                    } else
                    {
                        completeInput();
                    }
                }
                break;
        }
    }


    @Override
    public int[] hideSoftByEditViewIds()
    {
        // Returns the ids of both password fields for BaseCommonActivity's soft keyboard handling.
        return new int[]{R.id.et_psw_once, R.id.et_psw_twice};
    }
    /**
     * 切换密码的显示
     */
    private void togglePsw()
    {
        // If the text is visible, both fields go back to masked text; otherwise both show plain
        // text, so the two fields always change together.
        if (mIsShowPsw)
        {
            mEtPswOnce.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mEtPswTwice.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else
        {
            mEtPswOnce.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mEtPswTwice.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        mIsShowPsw = !mIsShowPsw;
        // The eye icon is selected exactly while the text is visible.
        mImgEye.setSelected(mIsShowPsw);
    }

    //设置密码完成操作
    protected abstract void completeInput();

}
