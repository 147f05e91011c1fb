package com.cyvolia.uilib;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A text view whose one compound drawable is set by position: 1 left, 2 top, 3 right, 4 bottom.
 */
public class DrawableTextView extends AppCompatTextView {

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawable(Context context, int drawableRes, int position) {
        setDrawable(ContextCompat.getDrawable(context, drawableRes), position);
    }

    /**
     * A null drawable clears that position.
     */
    public void setDrawable(Drawable drawable, int position) {
        // These are relative drawables in the order start, top, end, bottom. In a right-to-left
        // layout, 1 is the right side and 3 the left.
        Drawable[] drawables = getCompoundDrawablesRelative();
        // A position outside 1..4 throws ArrayIndexOutOfBoundsException.
        drawables[position - 1] = drawable;
        // The other positions are set again, with intrinsic bounds.
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
    }
}
