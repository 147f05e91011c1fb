/*
 * Connects DocumentReadActivity to its layout. The constructor finds six views under source and
 * assigns them to the activity's fields. Taps on the back, category, share and more views all go
 * to one onViewClicked that receives the tapped view. Those four views are also kept here so
 * unbind, after nulling the activity's fields, can detach their listeners.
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

/**
 * Binds DocumentReadActivity's views and routes taps on img_back, tv_category, img_share, img_more
 * to onViewClicked.
 */
public class DocumentReadActivity_ViewBinding implements Unbinder {
  private DocumentReadActivity target;

  private View imgBackView;

  private View tvCategoryView;

  private View imgShareView;

  private View imgMoreView;

  @UiThread
  public DocumentReadActivity_ViewBinding(DocumentReadActivity target) {
    // Searches the activity's decor view, so this has to run after the activity has set its
    // content view, or every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocumentReadActivity_ViewBinding(final DocumentReadActivity target, View source) {
    this.target = target;

    View view;
    // Uses findRequiredView and then castView because the untyped view is also stored and given a
    // listener. The other tappable views below repeat this pattern.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", AppCompatImageView.class);
    imgBackView = view;
    // Each tap view has its own debounced listener, but all four call the same handler.
    // onViewClicked therefore has to branch on the view it is given.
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
    view = Utils.findRequiredView(source, R.id.img_share, "field 'mImgShare' and method 'onViewClicked'");
    target.mImgShare = Utils.castView(view, R.id.img_share, "field 'mImgShare'", AppCompatImageView.class);
    imgShareView = view;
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
    // SuperFileReaderView comes from this package without an import. The reader view in the layout
    // must be that class, or the lookup throws.
    target.mReader = Utils.findRequiredViewAsType(source, R.id.reader, "field 'mReader'", SuperFileReaderView.class);
    target.mLayoutComment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'mLayoutComment'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentReadActivity target = this.target;
    // Nulling target makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBack = null;
    target.mTvCategory = null;
    target.mImgShare = null;
    target.mImgMore = null;
    target.mReader = null;
    target.mLayoutComment = null;

    // Listeners are detached after the fields are cleared. Each one holds the activity, so leaving
    // them set would keep it reachable from the views.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvCategoryView.setOnClickListener(null);
    tvCategoryView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
    imgMoreView.setOnClickListener(null);
    imgMoreView = null;
  }
}
