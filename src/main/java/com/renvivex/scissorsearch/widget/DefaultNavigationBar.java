/*
 * Builds a title bar from the content_navigation_bar layout through a fluent Builder. The
 * Builder's text and click-listener setters hand each value to the base builder, keyed by a view
 * id. Left visibility and the right drawable id stay in the Builder's own fields. create() passes
 * the Builder to the bar, and attachNavigationParams applies those two fields after the base
 * class's params, giving the back view a default finish action.
 */
package com.renvivex.scissorsearch.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvivex.scissorsearch.R;
import com.cyvolia.corelib.navigationbar.AbsNavigationBar;
import com.cyvolia.uilib.DrawableTextView;

public class DefaultNavigationBar extends AbsNavigationBar<DefaultNavigationBar.Builder> {

    protected DefaultNavigationBar(Builder builder) {
        super(builder);
    }

    @Override
    public void attachNavigationParams() {
        super.attachNavigationParams();
        TextView tvLeft = findViewById(R.id.tv_back);
        // Defaults to VISIBLE, and hideLeftText switches it to INVISIBLE, which keeps the view's
        // space so the rest of the bar does not shift.
        tvLeft.setVisibility(getBuilder().mLeftVisible);
        // Installed after the parent's params are attached, and only when no listener came
        // through setLeftClickListener, which is kept.
        if (!tvLeft.hasOnClickListeners()) {
            tvLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity)getBuilder().mContext).finish();
                }
            });
        }
        DrawableTextView tvRight = findViewById(R.id.tv_right);
        // The field starts at 0, so a right drawable is set only after setRightDrawable was called
        // with a positive id.
        if (getBuilder().mRightDrawable > 0){
            tvRight.setDrawable(getBuilder().mContext,getBuilder().mRightDrawable, 3);
        }

    }


    public static class Builder extends AbsNavigationBar.Builder<Builder> {

        public int mLeftVisible = View.VISIBLE;
        public int mRightDrawable;

        public Builder(Context context) {
            super(context, R.layout.content_navigation_bar,null);
        }


        public Builder(Context context, ViewGroup parent) {
            super(context, R.layout.content_navigation_bar, parent);
        }

        @Override
        public DefaultNavigationBar create() {
            return new DefaultNavigationBar(this);
        }

        public Builder setLeftText(String text) {
            setText(R.id.tv_back, text);
            return this;
        }

        public Builder setLeftClickListener(View.OnClickListener listener) {
            setOnClickListener(R.id.tv_back, listener);
            return this;
        }

        public Builder setRightText(String rightText) {
            setText(R.id.tv_right, rightText);
            return this;
        }

        /**
         * Only stored here, and attachNavigationParams applies it to tv_right when the bar is
         * attached.
         */
        public Builder setRightDrawable(int resId){
            this.mRightDrawable = resId;
            return this;
        }


        public Builder setRightClickListener(View.OnClickListener listener) {
            setOnClickListener(R.id.tv_right, listener);
            return this;
        }

        public Builder hideLeftText() {
            mLeftVisible = View.INVISIBLE;
            return this;
        }

        public Builder setTitleText(String title) {
            setText(R.id.tv_title, title);
            return this;
        }
    }
}
