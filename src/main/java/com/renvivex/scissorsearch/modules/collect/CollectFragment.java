/*
 * Builds the collection tab: a row of category buttons, a search icon and a more-actions icon
 * above a bookshelf list placed in layout_container. initData adds a MyBookshelfFragment as a
 * child fragment, and initViews sizes the category buttons to share the screen width.
 * onViewClicked sends each click to a category activity, the collection search screen or the
 * more-actions dialog. lazyFetchData is empty, so this fragment loads nothing itself.
 */
package com.renvivex.scissorsearch.modules.collect;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.modules.base.BaseCommonFragment;
import com.renvivex.scissorsearch.modules.collect.bookshelf.mybookshelf.MyBookshelfFragment;
import com.renvivex.scissorsearch.modules.collect.categories.artical.CategoryAticalActivity;
import com.renvivex.scissorsearch.modules.collect.categories.document.CategoryDocumentActivity;
import com.renvivex.scissorsearch.modules.collect.categories.gallery.GalleryTabActivity;
import com.renvivex.scissorsearch.modules.collect.categories.precious.CategoryPreciousActivity;
import com.renvivex.scissorsearch.modules.collect.categories.text.CategoryTextActivity;
import com.renvivex.scissorsearch.modules.collect.search.collect.CollectSearchActivity;
import com.renvivex.scissorsearch.widget.dialog.MoreActionDialog;
import com.cyvolia.corelib.utils.dimen.ScreenUtil;

public class CollectFragment extends BaseCommonFragment {

    @BindView(R.id.tv_count)
    AppCompatTextView mSelectCount;
    @BindView(R.id.img_action_more)
    AppCompatImageView mImgMore;
    @BindView(R.id.tv_document)
    AppCompatTextView mTvDocument;
    @BindView(R.id.tv_imgs)
    AppCompatTextView mTvImgs;
    @BindView(R.id.tv_material)
    AppCompatTextView mTvMaterial;
    @BindView(R.id.tv_precious)
    AppCompatTextView mTvPrecious;
    @BindView(R.id.tv_text)
    AppCompatTextView mTvText;
    @BindView(R.id.tv_artical)
    AppCompatTextView mTvArtical;
    @BindView(R.id.img_search)
    AppCompatImageView mImgSearch;
    @BindView(R.id.layout_container)
    LinearLayout mLayoutContainer;
    @BindView(R.id.layout_types)
    LinearLayout mLayoutTypes;

    private MyBookshelfFragment mBookshelfFragment;
    private MoreActionDialog mMoreActionDialog;
    private FragmentManager mFragmentManager;


    @Override
    protected void lazyFetchData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collect;
    }

    @Override
    public void initData() {
        // A new instance is built on every call, with isMore true and reqtype 0 as its arguments.
        mBookshelfFragment = new MyBookshelfFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isMore", true);
        bundle.putInt("reqtype", 0);
        mBookshelfFragment.setArguments(bundle);
        // The shelves sit in this fragment's view, so its own child manager holds them; a
        // recreated tab gets them back from the saved state.
        mFragmentManager = getChildFragmentManager();
        // Without this check, a restored tab would get a second bookshelf added over the one
        // already in the container.
        if (mFragmentManager.findFragmentById(R.id.layout_container) == null) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            transaction.add(R.id.layout_container, mBookshelfFragment);
            transaction.commit();
        }
    }

    @Override
    public void initViews(View view) {
        // Each category button gets a fifth of the screen width, so 1080 px gives 216 px, and a
        // fixed height from dimension y259.
        int itemWidth = (int) (ScreenUtil.getScreenWidth() / 5.0f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, getResources().getDimensionPixelSize(R.dimen.y259));
        for (int i = 0; i < mLayoutTypes.getChildCount(); ++i) {
            View item = mLayoutTypes.getChildAt(i);
            item.setLayoutParams(params);
        }
    }

    @OnClick({R.id.img_action_more, R.id.img_search, R.id.tv_artical, R.id.tv_text, R.id.tv_imgs, R.id.tv_document, R.id.tv_precious, R.id.tv_material})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_action_more:
                // The dialog is created once and reused, and its arguments are replaced before
                // each show with multipleType set to 1.
                if (mMoreActionDialog == null) {
                    mMoreActionDialog = new MoreActionDialog();
                }
                Bundle bundle = new Bundle();
                bundle.putInt("multipleType", 1);
                mMoreActionDialog.setArguments(bundle);
                // Shown on the fragment manager this fragment belongs to, not on the child manager
                // that holds the bookshelf.
                mMoreActionDialog.show(getFragmentManager());
                break;
            case R.id.img_search:
                // Opens collection search with 0 as its second argument.
                CollectSearchActivity.startActivity(getHolderActivity(), 0);
                break;
            case R.id.tv_artical:
                // Each category text opens its activity by class.
                startActivity(CategoryAticalActivity.class);
                break;
            case R.id.tv_text:
                startActivity(CategoryTextActivity.class);
                break;
            case R.id.tv_imgs:
                startActivity(GalleryTabActivity.class);
                break;
            case R.id.tv_document:
                startActivity(CategoryDocumentActivity.class);
                break;
            case R.id.tv_precious:
                startActivity(CategoryPreciousActivity.class);
                break;
            case R.id.tv_material:
                break;
        }
    }
}
