/*
 * Feedback screen: the user enters a suggestion and a contact. Tapping submit checks both fields,
 * posts them with the session token to the addSuggestion endpoint, and closes the screen once the
 * server answers with status 2000. ButterKnife binds the three views from activity_feedback. Of
 * the BaseCommonActivity hooks, only the layout and toolbar overrides do work; initView and
 * initData are empty.
 */
package com.renvivex.scissorsearch.modules.my;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.renvivex.scissorsearch.modules.base.BaseCommonActivity;
import com.renvivex.scissorsearch.net.ResponseResult;
import com.renvivex.scissorsearch.net.ResponseUtils;
import com.renvivex.scissorsearch.widget.DefaultNavigationBar;
import com.cyvolia.corelib.net.RestClient;
import com.cyvolia.corelib.net.callback.ISuccess;
import com.cyvolia.uilib.CustomToast;
import com.cyvolia.uilib.rwidgethelper.RTextView;

public class FeedbackActivity extends BaseCommonActivity {

    @BindView(R.id.et_input)
    AppCompatEditText mETInput;
    @BindView(R.id.rtv_submit)
    RTextView mRTVSubmit;
    @BindView(R.id.et_contact)
    AppCompatEditText mETContact;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        new DefaultNavigationBar.Builder(this).setTitleText("意见反馈").create();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @OnClick(R.id.rtv_submit)
    public void onViewClicked() {
        // Both values are read as plain strings at tap time, so whatever is in the fields when
        // submit is pressed is what gets sent.
        String content = mETInput.getText().toString();
        String contactInfo = mETContact.getText().toString();
        // Content is checked first, then contact, and each empty field stops the submit with its
        // own toast. No request is sent unless both are non-empty. Whitespace-only input counts as
        // non-empty, because TextUtils.isEmpty only tests for null or length zero.
        if (TextUtils.isEmpty(content)) {
            new CustomToast(this, 0, "请输入您宝贵建议").show();
            return;
        }
        if (TextUtils.isEmpty(contactInfo)) {
            new CustomToast(this, 0, "请输入您联系方式").show();
            return;
        }
        RestClient.builder()
                .url("app/yzLogin/currency/addSuggestion")
                .params("token", ScissorSearchApplication.getInstance().getToken())
                .params("content", content)
                .params("contactInfo", contactInfo)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        ResponseResult<Object> responseObj =
                                ResponseUtils.getResult(response, Object.class, Object.class);
                        // Any other status is ignored, with no toast. The screen stays open with
                        // the typed text, so the user can submit again.
                        if (responseObj.getStatus() == 2000) {
                            new CustomToast(FeedbackActivity.this, 0, "感谢您的支持").show();
                            finish();
                        }
                    }
                })
                .build()
                .post();
    }
}
