/*
 * Base screen for one collection category, such as documents or articles. initData takes the
 * category from the subclass's getCategory. It then hosts a MyBookshelfFragment filtered by that
 * category, and initView titles the screen from it. The header's back, search and more buttons are
 * handled in one click method, and search forwards the same category. initView reads mCategory, so
 * initData must run before it.
 */
package com.renvivex.scissorsearch.modules.collect.categories;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.modules.base.BaseCommonActivity;
import com.renvivex.scissorsearch.modules.collect.bookshelf.mybookshelf.MyBookshelfFragment;
import com.renvivex.scissorsearch.modules.collect.search.collect.CollectSearchActivity;
import com.renvivex.scissorsearch.widget.dialog.MoreActionDialog;
import com.cyvolia.corelib.utils.log.KLogger;
import com.cyvolia.corelib.utils.statusbar.StatusBarUtils;

public abstract class CategoryAbstractActivity extends BaseCommonActivity {
    @BindView(R.id.tv_back)
    AppCompatTextView mTvBack;
    @BindView(R.id.tv_title)
    AppCompatTextView mTvTitle;
    @BindView(R.id.img_search)
    protected AppCompatImageView mImgSearch;
    @BindView(R.id.img_more)
    AppCompatImageView mImgMore;
    @BindView(R.id.fragment_content)
    LinearLayout mLayoutContent;

    private MyBookshelfFragment mBookshelfFragment;
    private MoreActionDialog mMoreActionDialog;
    private int mCategory;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_category;
    }

    @Override
    protected void initData() {
        // A new fragment is built on every call, but it is only attached when the container is
        // empty. After recreation, the restored fragment stays and this one goes unused.
        mBookshelfFragment = new MyBookshelfFragment();
        mCategory = getCategory();
        Bundle bundle = new Bundle();
        // The fragment is given "isMore" false and the category as "reqtype".
        bundle.putBoolean("isMore", false);
        bundle.putInt("reqtype", mCategory);
        mBookshelfFragment.setArguments(bundle);
        // A recreated screen gets its bookshelf fragment back from the saved state.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_content) == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_content, mBookshelfFragment);
            transaction.commit();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Only categories 1, 2, 3 and 5 set a title; any other value leaves the layout's default
        // title text.
        switch (mCategory) {
            case 1:
                mTvTitle.setText(getResources().getString(R.string.type_document));
                break;
            case 2:
                mTvTitle.setText(getResources().getString(R.string.type_text));
                break;
            case 3:
                mTvTitle.setText(getResources().getString(R.string.type_artical));
                break;
            case 5:
                mTvTitle.setText(getResources().getString(R.string.type_precious));
                break;
            default:
                break;
        }
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.header_color));
    }

    @OnClick({R.id.tv_back, R.id.img_search, R.id.img_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.img_more:
                // The dialog is created on first use and reused on later taps.
                if (mMoreActionDialog == null) {
                    mMoreActionDialog = new MoreActionDialog();
                }
                mMoreActionDialog.show(getSupportFragmentManager());
                break;
            case R.id.img_search:
                KLogger.e("类别：" + mCategory);
                // Search opens with this screen's category, so results are scoped to it.
                CollectSearchActivity.startActivity(this, mCategory);
                break;
        }
    }

    /**
     * Returns the category code that drives the fragment's "reqtype", the title and the search
     * scope.
     */
    public abstract int getCategory();
}
