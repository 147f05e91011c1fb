// Stand-in for the image picker library (not the real library): how the picker draws its thumbnails.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

/** Implemented by the app to load a picture file into a thumbnail of about width x height pixels. */
public interface ImageLoader {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
