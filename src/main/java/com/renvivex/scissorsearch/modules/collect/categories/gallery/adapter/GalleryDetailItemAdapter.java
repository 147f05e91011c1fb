/*
 * Binds gallery images into a RecyclerView through BaseQuickAdapter. Each GalleryDetailBean's
 * image URL is loaded into the row's image, and its selection flag decides whether the hook and
 * shadow overlays show, so that selection can change without reloading the image.
 */
package com.renvivex.scissorsearch.modules.collect.categories.gallery.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.modules.collect.categories.gallery.bean.GalleryDetailBean;
import com.renvivex.scissorsearch.utils.ImageLoaderUtils;

import java.util.List;

public class GalleryDetailItemAdapter extends BaseQuickAdapter<GalleryDetailBean,BaseViewHolder> {
    public GalleryDetailItemAdapter(@Nullable List<GalleryDetailBean> data) {
        super(R.layout.item_gallery_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GalleryDetailBean item) {
        AppCompatImageView img=helper.getView(R.id.img);
        ImageLoaderUtils.display(mContext,img,item.getImgurl(),R.mipmap.img_temp_1,R.mipmap.img_temp_1);
        // setGone shows the view when the flag is true and sets it to GONE when false, so both
        // overlays appear only on selected items.
        helper.setGone(R.id.img_hook,item.isSelect());
        helper.setGone(R.id.img_shadom,item.isSelect());
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full bind that reaches convert; any payload redraws only
        // the two overlays and skips the image load.
        if(payloads.isEmpty()){
            onBindViewHolder(holder,position);
        }else{
            holder.setGone(R.id.img_hook,getItem(position).isSelect());
            holder.setGone(R.id.img_shadom,getItem(position).isSelect());
        }
    }
}
