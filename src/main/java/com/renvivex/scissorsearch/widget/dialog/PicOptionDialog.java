/*
 * Bottom dialog that lets the user take a photo or pick images from the gallery, both through the
 * ImagePicker library's ImageGridActivity. initData reads the IMG_TYPE argument and configures the
 * shared ImagePicker instance. HEAD_IMG sets up a single circular 800-pixel crop, and MUL_IMG
 * allows up to six images. Any other value leaves those settings as the previous picker left them.
 * The picked images return to the hosting activity's onActivityResult under REQUEST_CODE_SELECT,
 * because the intents are started from the activity rather than from this dialog.
 */
package com.renvivex.scissorsearch.widget.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.utils.ImageLoaderUtils;
import com.cyvolia.corelib.ui.dialog.CommonDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

/**
 * 上传图片选项（拍照或相册）
 */
public class PicOptionDialog extends CommonDialog {
    public static final String IMG_TYPE = "img_type";
    public static final int HEAD_IMG = 1;
    public static final int MUL_IMG = 2;
    //请求CODE
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    private ImagePicker imagePicker;
    @BindView(R.id.btn_option_one)
    AppCompatTextView mTakePhoto;
    @BindView(R.id.btn_option_two)
    AppCompatTextView mChoosePhoto;
    @BindView(R.id.btn_option_three)
    AppCompatTextView mCancel;
    /**
     * -1 matches neither type. A missing key also reads as 0 through getInt. Either way, only the
     * loader and the camera button get set.
     */
    private int mImgType = -1;


    @Override
    protected int getLayoutRes() {
        return R.layout.content_dialog_pic_option;
    }

    @Override
    protected void bindView(View view) {

    }

    @Override
    protected void initData(Bundle bundle) {
        if (bundle != null) {
            mImgType = bundle.getInt(IMG_TYPE);
        }
        // ImagePicker.getInstance() returns a single shared instance, so whatever is set here
        // stays in effect for the next picker opened until it is set again.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new ImageLoaderUtils());
        imagePicker.setShowCamera(true);  //显示拍照按钮
        if (mImgType == HEAD_IMG) {
            initHeadImagePicker();
        } else if (mImgType == MUL_IMG) {
            initMulImagePicker();
        }

    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }


    @OnClick({R.id.btn_option_one, R.id.btn_option_two, R.id.btn_option_three})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_option_one:
                // Started from getActivity(), so the result reaches the activity's
                // onActivityResult and not this dialog.
                Intent intent1 = new Intent(getActivity(), ImageGridActivity.class);
                intent1.putExtra("TAKE", true); // 是否是直接打开相机
                getActivity().startActivityForResult(intent1, REQUEST_CODE_SELECT);
                break;
            case R.id.btn_option_two:
                Intent intent = new Intent(getActivity(), ImageGridActivity.class);
                getActivity().startActivityForResult(intent, REQUEST_CODE_SELECT);
                break;
        }
        // The cancel button has no case of its own. All three buttons, cancel included, close the
        // dialog here.
        dismiss();
    }

    private void initHeadImagePicker() {
        imagePicker.setCrop(true);        //允许裁剪（单选才有效）
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.CIRCLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(800);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(800);//保存文件的高度。单位像素
    }

    private void initMulImagePicker() {
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(6);    //选中数量限制
    }

}
