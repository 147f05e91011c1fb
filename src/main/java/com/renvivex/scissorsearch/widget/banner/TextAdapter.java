/*
 * Feeds a looping text banner whose item count is Integer.MAX_VALUE, with every position mapped
 * onto the list by position % size, so the strings repeat in order. Each item reuses the welcome
 * layout with a fixed picture behind the text, and the text's first line is enlarged. A click
 * reports the wrapped index to the optional listener, and ButterKnife fills the holder's views
 * through the generated binding class.
 */
package com.renvivex.scissorsearch.widget.banner;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvivex.scissorsearch.R;
import com.cyvolia.uilib.banner.RecyclerViewBannerBase;

import java.util.List;

/**
 * desc : 文字
 */

public class TextAdapter extends RecyclerView.Adapter<TextAdapter.TextViewHolder> {
    private Context context;
    List<String> mData;
    RecyclerViewBannerBase.OnBannerItemClickListener onBannerItemClickListener;


    public TextAdapter(Context context, List<String> data, RecyclerViewBannerBase.OnBannerItemClickListener onBannerItemClickListener) {
        this.context = context;
        this.mData = data;
        this.onBannerItemClickListener = onBannerItemClickListener;
    }

    @Override
    public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_welcome, parent, false);
        return new TextViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TextViewHolder holder, final int position) {
        // Also keeps the modulo below from dividing by a zero size, and the recycled holder then
        // keeps its old contents.
        if (mData == null || mData.isEmpty()) {
            return;
        }
        holder.img.setImageResource(R.mipmap.welcome_pic_2);
        // With three strings, position 7 gives 7 % 3 = 1, which is the second string.
        String temp = mData.get(position % mData.size());
        // the first line is shown larger
        int index = temp.indexOf("\n");
        if (index < 0) {
            // With no line break the whole string is enlarged, while for "Sale\nToday" the index
            // is 4 and only "Sale" gets the larger size.
            index = temp.length();
        }
        SpannableStringBuilder style = new SpannableStringBuilder(temp);
        // The size is 26 dp because the second argument is true.
        style.setSpan(new AbsoluteSizeSpan(26, true), 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.text.setText(style);
        // A new listener on each bind captures this position, which is why the parameter is final.
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBannerItemClickListener != null) {
                    onBannerItemClickListener.onItemClick(position % mData.size());
                }
            }
        });
    }

    // practically endless, so the banner can loop
    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

    class TextViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_pic)
        AppCompatImageView img;
        @BindView(R.id.tv_text)
        AppCompatTextView text;
        AppCompatTextView bannerItem;

        TextViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
