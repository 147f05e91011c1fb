package com.renvivex.scissorsearch.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

/**
 * Loads pictures into image views with Glide, and does the same for the image picker. Loads run
 * without a fade, so round image views draw the picture as soon as it arrives.
 */
public class ImageLoaderUtils implements ImageLoader {

    /**
     * Shows the picture at model (an address, a file or a resource id); a null model only clears
     * the view.
     */
    public static void display(Context context, ImageView imageView, Object model) {
        if (model == null) {
            // Clearing the pending request first stops an earlier load from filling the view after
            // it was emptied.
            Glide.clear(imageView);
            imageView.setImageDrawable(null);
            return;
        }
        // Glide.with ties the load to the lifecycle of context, so it stops when that screen is
        // destroyed.
        Glide.with(context).load(model).dontAnimate().into(imageView);
    }

    /**
     * Shows the picture at model, with placeholderRes while it loads and errorRes when it cannot
     * be loaded or model is null.
     */
    public static void display(Context context, ImageView imageView, Object model, int placeholderRes, int errorRes) {
        if (model == null) {
            // Without the clear, a load still running would replace the error picture.
            Glide.clear(imageView);
            imageView.setImageResource(errorRes);
            return;
        }
        Glide.with(context).load(model).placeholder(placeholderRes).error(errorRes).dontAnimate()
                .into(imageView);
    }

    /**
     * Draws a picked picture file as a thumbnail for the image picker.
     */
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // centerCrop fills the whole cell and cuts off what overflows its aspect ratio.
        Glide.with(activity).load(path).dontAnimate().centerCrop().into(imageView);
    }
}
