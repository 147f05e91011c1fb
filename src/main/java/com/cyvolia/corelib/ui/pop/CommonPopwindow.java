/*
 * Base popup that inflates a subclass-supplied layout as its content, sets its size, and makes it
 * focusable and touchable outside over a transparent background. Both constructors go through
 * init, which first asks getLayoutId for the layout and then hands the inflated root to initView.
 */
package com.cyvolia.corelib.ui.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public abstract class CommonPopwindow extends PopupWindow{

    private View mContent;

    public CommonPopwindow(Context context) {
        init(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public CommonPopwindow(FragmentActivity context, int width, int height) {
        init(context, width, height);
    }

    public void init(Context context, int width, int height){
        setWidth(width);
        setHeight(height);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
        // Runs inside the superclass constructor, so fields a subclass sets in its own
        // initializers or constructor are not yet assigned when getLayoutId and initView run.
        mContent = LayoutInflater.from(context).inflate(getLayoutId(), null);
        setContentView(mContent);
        initView(mContent);
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);
}
