/*
 * Shows one image in a pinch-zoomable view, loading it with Glide from the URL passed as "img"
 * inside the intent's "value" bundle.
 */
package com.renvivex.scissorsearch.modules.collect.read;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.modules.base.BaseCommonActivity;
import com.cyvolia.uilib.PinchImageView;

public class ImageActivity extends BaseCommonActivity {

    @BindView(R.id.pinch_img)
    PinchImageView mPinchImg;
    private String imgUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_img;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if(intent!=null){
            imgUrl = intent.getBundleExtra("value").getString("img");
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Glide ties the load to this activity's lifecycle. The URL is handed over exactly as
        // read, even if it is null.
        Glide.with(this).load(imgUrl).into(mPinchImg);
    }
}
