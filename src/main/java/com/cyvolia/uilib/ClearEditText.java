/*
 * Shows a clear button as the end compound drawable only while the field is focused and not empty.
 * Focus and text changes re-check it, and a tap released over it empties the text, which hides the
 * button again.
 */
package com.cyvolia.uilib;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * An edit text that shows a clear button at its end while focused and not empty; a tap on the
 * button empties it.
 */
public class ClearEditText extends AppCompatEditText implements TextWatcher {

    private final Drawable mClearDrawable;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mClearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        // The bounds are half the icon's intrinsic size, and setCompoundDrawables uses them as
        // given.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth() / 2, mClearDrawable.getIntrinsicHeight() / 2);
        addTextChangedListener(this);
        updateClearButton();
    }

    private void updateClearButton() {
        Drawable[] drawables = getCompoundDrawables();
        boolean show = hasFocus() && length() > 0;
        setCompoundDrawables(drawables[0], drawables[1], show ? mClearDrawable : null, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearButton();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getTotalPaddingRight spans the right padding plus the drawable, so an up event right of
        // that edge counts as a tap on the button. The right-drawable check ignores taps there
        // while the button is hidden.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            setText("");
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This signature also overrides TextView's own onTextChanged, which the super constructor
        // can call while it sets the initial text, before mClearDrawable is assigned.
        if (mClearDrawable != null) {
            updateClearButton();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
