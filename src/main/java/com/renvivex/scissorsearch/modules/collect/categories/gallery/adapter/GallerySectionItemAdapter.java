/*
 * Lays out one gallery section per date: the date text, then a horizontal LinearLayout with one
 * thumbnail per image in the section. Each thumbnail is built in code and sized so that five fit
 * across the screen with fixed gaps. Clicks on the section's more button go to the adapter's
 * child-click listener.
 */
package com.renvivex.scissorsearch.modules.collect.categories.gallery.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.modules.collect.categories.gallery.bean.GalleryDateBean;
import com.renvivex.scissorsearch.modules.collect.categories.gallery.bean.GalleryDetailBean;
import com.renvivex.scissorsearch.utils.ImageLoaderUtils;
import com.cyvolia.corelib.utils.dimen.ScreenUtil;

import java.util.List;

public class GallerySectionItemAdapter extends BaseQuickAdapter<GalleryDateBean,BaseViewHolder> {
    public GallerySectionItemAdapter(@Nullable List<GalleryDateBean> data) {
        super(R.layout.item_gallery_section, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GalleryDateBean item) {
        helper.setText(R.id.tv_date, item.getCreatetime());
        //设置图片
        LinearLayout linearLayout=helper.getView(R.id.layout_imgs);
        int count=item.getImageList().size();
        int screenWidth= ScreenUtil.getScreenWidth(mContext);
        int space=mContext.getResources().getDimensionPixelSize(R.dimen.x10);
        // Five thumbnails share the width left after four gaps; a 1080 px screen with 10 px gaps
        // gives (1080 - 40) / 5 = 208 px each.
        float width=(float) ((screenWidth-space*4.0)/5.0);
        // Rows are recycled, so old thumbnails are cleared first; otherwise a reused row would
        // keep the previous section's images as well as the new ones.
        linearLayout.removeAllViews();
        for(int i=0;i<count;i++){
            AppCompatImageView imageView=new AppCompatImageView(mContext);
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams((int) width, ViewGroup.LayoutParams.MATCH_PARENT);
            if(i>0){
                params.leftMargin=space;
            }
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoaderUtils.display(mContext,imageView,item.getImageList().get(i).getImgurl(),R.mipmap.img_temp_1,R.mipmap.img_temp_1);
            linearLayout.addView(imageView);
        }

        helper.addOnClickListener(R.id.tv_gallery_more);
    }
}
