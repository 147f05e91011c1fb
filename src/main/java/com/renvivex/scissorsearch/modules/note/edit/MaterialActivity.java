/*
 * Hosts the bookshelf list fragment as a material picker, with cancel and confirm buttons.
 * initData builds a MyBookshelfFragment with the isMore flag set to false. initView adds it to the
 * content container only on first creation. Confirm opens TemplateEditActivity.
 */
package com.renvivex.scissorsearch.modules.note.edit;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.modules.base.BaseCommonActivity;
import com.renvivex.scissorsearch.modules.collect.bookshelf.mybookshelf.MyBookshelfFragment;

public class MaterialActivity extends BaseCommonActivity {

    @BindView(R.id.img_close)
    AppCompatImageView imgClose;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.et_title)
    AppCompatEditText etTitle;
    @BindView(R.id.layout_content)
    LinearLayout mLayoutContent;
    @BindView(R.id.tv_cancel)
    AppCompatTextView mTvCancel;
    @BindView(R.id.tv_confirm)
    AppCompatTextView mTvConfirm;

    private MyBookshelfFragment mContentFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_material;
    }

    @Override
    protected void initData() {
        mContentFragment = new MyBookshelfFragment();
        Bundle bundle = new Bundle();
        // The fragment reads this flag from its arguments, and Android requires setArguments to be
        // called before the fragment is attached.
        bundle.putBoolean("isMore", false);
        mContentFragment.setArguments(bundle);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A recreated screen gets its fragment back from the saved state, so it is added on the
        // first creation only.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.layout_content, mContentFragment)
                    .commit();
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                break;
            case R.id.tv_confirm:
                // Starts the template editor without passing any selection from the fragment.
                startActivity(TemplateEditActivity.class);
                break;
        }
    }
}
