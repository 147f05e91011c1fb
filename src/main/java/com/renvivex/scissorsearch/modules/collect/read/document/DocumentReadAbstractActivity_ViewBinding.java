/*
 * Connects DocumentReadAbstractActivity to its layout: the constructor finds each view by id,
 * stores it in the activity's fields, and gives the four clickable views a
 * DebouncingOnClickListener that forwards the tap to onViewClicked. unbind undoes both steps and
 * can run only once. The four View fields exist so unbind can remove those listeners later.
 */
package com.renvivex.scissorsearch.modules.collect.read.document;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivex.scissorsearch.R;

public class DocumentReadAbstractActivity_ViewBinding implements Unbinder {
    private DocumentReadAbstractActivity target;

    private View imgBackView;
    private View imgShareView;
    private View imgMoreView;
    private View tvCategoryView;

    @UiThread
    public DocumentReadAbstractActivity_ViewBinding(DocumentReadAbstractActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DocumentReadAbstractActivity_ViewBinding(final DocumentReadAbstractActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout or the view has another type; the quoted
        // text names the field in that error message.
        target.mReader = Utils.findRequiredViewAsType(source, R.id.reader, "field 'mReader'", SuperFileReaderView.class);
        view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onViewClicked'");
        target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", AppCompatImageView.class);
        imgBackView = view;
        // Debouncing drops a tap that arrives before the previous one has been released, so a
        // quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_share, "field 'mImgShare' and method 'onViewClicked'");
        target.mImgShare = Utils.castView(view, R.id.img_share, "field 'mImgShare'", AppCompatImageView.class);
        imgShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // These two layouts get no click handler, so no View is kept for them.
        target.mLayoutComment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'mLayoutComment'", FrameLayout.class);
        target.mLayoutAnnotation = Utils.findRequiredViewAsType(source, R.id.layout_annotation, "field 'mLayoutAnnotation'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.img_more, "field 'mImgMore' and method 'onViewClicked'");
        target.mImgMore = Utils.castView(view, R.id.img_more, "field 'mImgMore'", AppCompatImageView.class);
        imgMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_category, "field 'mTvCategory' and method 'onViewClicked'");
        target.mTvCategory = Utils.castView(view, R.id.tv_category, "field 'mTvCategory'", AppCompatTextView.class);
        tvCategoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DocumentReadAbstractActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the views, so any later call finds null and throws above instead of
        // clearing twice.
        this.target = null;

        // Nulling the fields stops the activity from holding views after unbind; mReader becomes
        // null here, which finish checks for.
        target.mReader = null;
        target.mImgBack = null;
        target.mImgShare = null;
        target.mLayoutComment = null;
        target.mLayoutAnnotation = null;
        target.mImgMore = null;
        target.mTvCategory = null;

        // Each anonymous listener captures target, so removing them lets the views stop
        // referencing the activity.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        imgShareView.setOnClickListener(null);
        imgShareView = null;
        imgMoreView.setOnClickListener(null);
        imgMoreView = null;
        tvCategoryView.setOnClickListener(null);
        tvCategoryView = null;
    }
}
