/*
 * Supplies the three fixed welcome pictures to a RecyclerView. Each item inflates item_welcome and
 * shows the drawable at its position in imgs, and the item count is the array length, so positions
 * run from 0 to 2.
 */
package com.renvivex.scissorsearch.widget.banner;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvivex.scissorsearch.R;

/**
 * 欢迎界面的3张图adapter
 */

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageHolder> {
    private Context context;
    /**
     * The order here is the page order, and adding an entry adds a page because getItemCount reads
     * the length.
     */
    private int[] imgs = {R.mipmap.welcome_pic_1, R.mipmap.welcome_pic_2, R.mipmap.welcome_pic_3};

    public ImageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_welcome, parent, false);
        return new ImageHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        holder.img.setImageResource(imgs[position]);
        // The position is kept as the view's tag, so later code can read it back with getTag().
        holder.img.setTag(position);
    }

    @Override
    public int getItemCount() {
        return imgs.length;
    }

    class ImageHolder extends RecyclerView.ViewHolder {

        AppCompatImageView img;

        ImageHolder(View itemView) {
            super(itemView);
            // The item layout holds the picture as img_pic, under the text the text banner shows.
            img = itemView.findViewById(R.id.img_pic);
        }
    }
}
