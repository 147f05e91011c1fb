/*
 * Hosts the gallery's category tabs. A fixed "latest" tab comes first, then one
 * GalleryItemFragment for each category the presenter returns, all shown in a ViewPager linked to
 * the TabLayout. The activity is registered on EventBus from initData until onDestroy, and it
 * tells the current tab to reload on events of type 28. The more button opens a folder dialog, and
 * the upload button opens a multi-image dialog. Images picked there return through
 * onActivityResult and are passed to the upload service.
 */
package com.renvivex.scissorsearch.modules.collect.categories.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageButton;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.bean.EventMsg;
import com.renvivex.scissorsearch.modules.base.BaseCommonActivity;
import com.renvivex.scissorsearch.modules.collect.categories.gallery.contract.GalleryTypeContract;
import com.renvivex.scissorsearch.modules.collect.categories.gallery.presenter.GalleryTypePresenter;
import com.renvivex.scissorsearch.service.UploadMultipleImgService;
import com.renvivex.scissorsearch.widget.DefaultNavigationBar;
import com.renvivex.scissorsearch.widget.dialog.PicOptionDialog;
import com.renvivex.scissorsearch.widget.dialog.folder.GalleryFolderDialog;
import com.renvivex.scissorsearch.widget.dialog.type.bean.TypeBean;
import com.cyvolia.corelib.adapter.page.TabPageAdapter;
import com.cyvolia.corelib.ui.BaseFragment;
import com.cyvolia.corelib.utils.log.KLogger;
import com.cyvolia.uilib.rwidgethelper.RTextView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @description: 相册-分类主Activity
 */
public class GalleryTabActivity extends BaseCommonActivity implements GalleryTypeContract.IGalleryTypeView {

    @BindView(R.id.layout_tab)
    TabLayout mLayoutTab;
    @BindView(R.id.imb_tab_more)
    AppCompatImageButton mImbMore;
    @BindView(R.id.layout_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tv_update_img)
    RTextView mRTextUpdateImg;
    /**
     * Fragments and titles are parallel lists, so index i in each belongs to pager page i.
     */
    protected List<BaseFragment> mFragments;
    protected List<String> mTitles;
    private GalleryTypeContract.IGalleryTypePresenter mPresenter;
    protected TabPageAdapter mTabAdapter;
    private GalleryFolderDialog mGalleryDialog;
    private PicOptionDialog mPicDialog;


    @Override
    protected void initToolbar() {
        super.initToolbar();
        new DefaultNavigationBar.Builder(this)
                .setTitleText("相册")
                .create();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gallery;
    }

    @Override
    protected void initData() {

        // The check avoids registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        mFragments = new ArrayList<>();
        mTitles = new ArrayList<>();
        // The "latest" tab gets an empty id, which GalleryItemFragment turns into a null category
        // id.
        mFragments.add(GalleryItemFragment.getInstance("",getResources().getString(R.string.latest)));
        mTitles.add(getResources().getString(R.string.latest));

        mPresenter = new GalleryTypePresenter(this);
        // The pager has no adapter until galleryTypeSuccess builds one, so the tabs appear only
        // after the category list arrives.
        mPresenter.galleryType();

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Linking the tabs to the pager makes the tab titles come from the pager adapter.
        mLayoutTab.setupWithViewPager(mViewPager);
    }


    @Subscribe()
    public void onMessageEvent(EventMsg eventMsg) {
        switch (eventMsg.getType()) {
            case 28:
                ((GalleryItemFragment) mFragments.get(mViewPager.getCurrentItem())).freshData();
                break;
        }
    }


    @OnClick({R.id.imb_tab_more, R.id.tv_update_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imb_tab_more:
                if (mGalleryDialog == null)
                    mGalleryDialog = new GalleryFolderDialog();
                Bundle moreBundle = new Bundle();
                // The dialog gets the current tab index under "selectPos".
                moreBundle.putInt("selectPos", mViewPager.getCurrentItem());
                mGalleryDialog.setArguments(moreBundle);
                mGalleryDialog.show(getSupportFragmentManager());
                break;
            case R.id.tv_update_img:
                if (mPicDialog == null)
                    mPicDialog = new PicOptionDialog();
                Bundle picBundle = new Bundle();
                picBundle.putInt("img_type", PicOptionDialog.MUL_IMG);
                mPicDialog.setArguments(picBundle);
                mPicDialog.show(getSupportFragmentManager());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> images = new ArrayList<>();
        // Only a picker result carrying the select request code and data is handled, and the
        // images are collected as paths in selection order.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == PicOptionDialog.REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> imageItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (imageItems != null) {
                    KLogger.e("选择图片数量：" + imageItems.size() + ",图片地址：" + imageItems.get(0).path);
                    for (ImageItem item : imageItems) {
                        images.add(item.path);
                    }
                    // A single upload is started with the whole path list.
                    UploadMultipleImgService.startUploadImg(this,images);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This matches the registration done in initData.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void galleryTypeSuccess(List<TypeBean> types) {
        // Category tabs are appended after "latest", so the first category sits at index 1.
        for (TypeBean type : types) {
            mFragments.add(GalleryItemFragment.getInstance(type.getId(),type.getName()));
            mTitles.add(type.getName());
            KLogger.e("相册类型：" + type.toString());
        }
        // A new adapter is created over the filled lists each time the types arrive.
        mTabAdapter = new TabPageAdapter(getSupportFragmentManager(), mFragments, mTitles);
        mViewPager.setAdapter(mTabAdapter);
    }
}
