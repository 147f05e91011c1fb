/*
 * Connects ArticalReadAbstractActivity to its layout. The constructor looks up each view by
 * resource id under a root view and stores it in the activity's fields. Clickable views also get
 * debounced listeners, and every one of them forwards to the activity's single onViewClicked
 * method. The five ViewStub fields are only looked up, never inflated. unbind reverses this work
 * once: it nulls the activity's fields and detaches the listeners, and a second call throws
 * IllegalStateException because target is already null.
 */
package com.renvivex.scissorsearch.modules.collect.read.artical;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivex.scissorsearch.R;

public class ArticalReadAbstractActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private ArticalReadAbstractActivity target;

  /**
   * Views that received click listeners, kept here so unbind can detach those listeners after the
   * activity's own fields are cleared.
   */
  private View imgBackView;
  private View imgShareView;
  private View layoutCommentView;
  private View layoutAnnotationView;
  private View imgEditView;
  private View imgMoreView;
  private View tvCategoryView;
  private View btnFloatView;

  /**
   * Uses the window's decor view as the search root, so every id must exist somewhere in the
   * activity's window. Call it only after the content view is set, or the required lookups throw.
   */
  @UiThread
  public ArticalReadAbstractActivity_ViewBinding(ArticalReadAbstractActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view. Each required lookup throws if its id is absent, and castView
   * throws if the view has another class. A layout change that drops or retypes one of these ids
   * therefore fails here, not later with a null field.
   */
  @UiThread
  public ArticalReadAbstractActivity_ViewBinding(final ArticalReadAbstractActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the raw View is looked up once, cast into the typed field,
    // then kept in its own field for unbind.
    View view;
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.layout_scroll, "field 'mScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", AppCompatImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener ignores further clicks, on this or any other such listener, until
    // the main thread re-enables them after the current one. A fast double tap therefore yields
    // one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight clickable views route here, and the activity tells them apart by the view
        // passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "field 'mImgShare' and method 'onViewClicked'");
    target.mImgShare = Utils.castView(view, R.id.img_share, "field 'mImgShare'", AppCompatImageView.class);
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_comment, "field 'mLayoutComment' and method 'onViewClicked'");
    target.mLayoutComment = Utils.castView(view, R.id.layout_comment, "field 'mLayoutComment'", FrameLayout.class);
    layoutCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The comment and annotation count labels are bound for display only and have no listener, so
    // unbind has nothing to detach for them.
    target.mTvCommenCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mTvCommenCount'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.layout_annotation, "field 'mLayoutAnnotation' and method 'onViewClicked'");
    target.mLayoutAnnotation = Utils.castView(view, R.id.layout_annotation, "field 'mLayoutAnnotation'", FrameLayout.class);
    layoutAnnotationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvAnnotationCount = Utils.findRequiredViewAsType(source, R.id.tv_annotation_count, "field 'mTvAnnotationCount'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.img_edit, "field 'mImgEdit' and method 'onViewClicked'");
    target.mImgEdit = Utils.castView(view, R.id.img_edit, "field 'mImgEdit'", AppCompatImageView.class);
    imgEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_more, "field 'mImgMore' and method 'onViewClicked'");
    target.mImgMore = Utils.castView(view, R.id.img_more, "field 'mImgMore'", AppCompatImageView.class);
    imgMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_category, "field 'mTvCategory' and method 'onViewClicked'");
    target.mTvCategory = Utils.castView(view, R.id.tv_category, "field 'mTvCategory'", AppCompatTextView.class);
    tvCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_float, "field 'mBtnFloat' and method 'onViewClicked'");
    target.mBtnFloat = Utils.castView(view, R.id.btn_float, "field 'mBtnFloat'", FloatingActionButton.class);
    btnFloatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The stubs are bound uninflated. Inflating a ViewStub removes it from the hierarchy, so after
    // that these fields point at detached stubs.
    target.vsTitle = Utils.findRequiredViewAsType(source, R.id.vs_title, "field 'vsTitle'", ViewStub.class);
    target.mVSArticalContent = Utils.findRequiredViewAsType(source, R.id.vs_artical_content, "field 'mVSArticalContent'", ViewStub.class);
    target.mVSArticalWebContent = Utils.findRequiredViewAsType(source, R.id.vs_web_artical_content, "field 'mVSArticalWebContent'", ViewStub.class);
    target.vsArticalOperation = Utils.findRequiredViewAsType(source, R.id.vs_artical_operation, "field 'vsArticalOperation'", ViewStub.class);
    target.vsRecycler = Utils.findRequiredViewAsType(source, R.id.vs_recycler, "field 'vsRecycler'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before clearing the field, so the rest of the method can still
    // reach the activity.
    ArticalReadAbstractActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field, so the activity keeps no reference to these views after unbinding.
    target.mScrollView = null;
    target.mImgBack = null;
    target.mImgShare = null;
    target.mLayoutComment = null;
    target.mTvCommenCount = null;
    target.mLayoutAnnotation = null;
    target.mTvAnnotationCount = null;
    target.mImgEdit = null;
    target.mImgMore = null;
    target.mTvCategory = null;
    target.mBtnFloat = null;
    target.vsTitle = null;
    target.mVSArticalContent = null;
    target.mVSArticalWebContent = null;
    target.vsArticalOperation = null;
    target.vsRecycler = null;

    // The anonymous listeners capture the activity, so detaching them stops the views from keeping
    // it reachable.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
    layoutCommentView.setOnClickListener(null);
    layoutCommentView = null;
    layoutAnnotationView.setOnClickListener(null);
    layoutAnnotationView = null;
    imgEditView.setOnClickListener(null);
    imgEditView = null;
    imgMoreView.setOnClickListener(null);
    imgMoreView = null;
    tvCategoryView.setOnClickListener(null);
    tvCategoryView = null;
    btnFloatView.setOnClickListener(null);
    btnFloatView = null;
  }
}
