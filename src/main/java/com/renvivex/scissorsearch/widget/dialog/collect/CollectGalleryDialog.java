/*
 * Bottom-anchored dialog that gathers image file paths passed in its arguments and hands them to
 * UploadMultipleImgService on confirm. A list of content URIs is turned into file paths one by
 * one. Without that list, the single path under GALLERY_PATH is used instead. Both buttons close
 * the dialog after their action.
 */
package com.renvivex.scissorsearch.widget.dialog.collect;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.service.UploadMultipleImgService;
import com.cyvolia.corelib.ui.dialog.CommonDialog;
import com.cyvolia.corelib.utils.UriUtils;
import com.cyvolia.corelib.utils.log.KLogger;

import java.util.ArrayList;

/**
 * Description :收集相册资料对话框
 */
public class CollectGalleryDialog extends CommonDialog {

    /**
     * Argument key for one image path string.
     */
    public static final String GALLERY_PATH = "gallery_path";
    /**
     * Argument key for a parcelable ArrayList of image URIs. When present it takes precedence over
     * GALLERY_PATH.
     */
    public static final String GALLERY_MULTIPLE_PATH = "gallery_mutiple_path";

    @BindView(R.id.tv_cancel)
    AppCompatTextView mTvCancel;
    @BindView(R.id.tv_confirm)
    AppCompatTextView mTvConfirm;

    private ArrayList<Uri> mImageUri;
    private String mGalleryPath;
    /**
     * Built fresh by initData, so it is never null after that call. It holds one entry per URI, or
     * exactly one entry taken from GALLERY_PATH.
     */
    private ArrayList<String> mFilesPath;

    public CollectGalleryDialog() {
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.content_gallery_collect;
    }

    @Override
    protected void bindView(View view) {

    }

    @Override
    protected void initData(Bundle bundle) {
        if (bundle != null) {
            mImageUri = bundle.getParcelableArrayList(GALLERY_MULTIPLE_PATH);
            mGalleryPath = bundle.getString(GALLERY_PATH);
        }
        KLogger.e("单个图片地址:" + mGalleryPath);
        mFilesPath = new ArrayList<>();
        // The URI list wins when both keys are supplied. For example, 3 URIs give 3 resolved
        // paths, and GALLERY_PATH is ignored.
        if (mImageUri != null) {
            for (Uri uri : mImageUri) {
                KLogger.e("图片地址：" + UriUtils.getRealPathFromUri(getActivity(), uri));
                mFilesPath.add(UriUtils.getRealPathFromUri(getActivity(), uri));
            }
        } else {
            // With no arguments bundle, mGalleryPath is null, so the list holds a single null
            // entry.
            mFilesPath.add(mGalleryPath);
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
        switch (view.getId()) {
            case R.id.tv_cancel:
                break;
            case R.id.tv_confirm:
                UploadMultipleImgService.startUploadImg(getActivity(), mFilesPath);
                break;
        }
        // Runs after either button, so cancel just closes and confirm closes right after starting
        // the upload.
        dismiss();
    }
}
