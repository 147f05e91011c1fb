/*
 * Wires an ArticalActionWebPop to its inflated views. Four required views are looked up by id,
 * cast into the pop's fields, and given a listener that calls onViewClicked with the tapped view.
 * The binder keeps its own reference to each clickable view so unbind can remove those listeners.
 * The listeners capture the pop, so leaving them set would keep the pop reachable from the views.
 */
package com.renvivex.scissorsearch.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivex.scissorsearch.R;

/**
 * Binds ArticalActionWebPop's views and routes taps on img_back, delhighline, tv_annotation,
 * tv_copy to onViewClicked.
 */
public class ArticalActionWebPop_ViewBinding implements Unbinder {
  private ArticalActionWebPop target;

  private View imgBackView;

  private View delhighlineView;

  private View tvAnnotationView;

  private View tvCopyView;

  @UiThread
  public ArticalActionWebPop_ViewBinding(final ArticalActionWebPop target, View source) {
    this.target = target;

    View view;
    // If any lookup throws, the views bound before it keep their fields and listeners, since no
    // unbind can run on a binder whose constructor never returned.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", AppCompatImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delhighline, "field 'mDelhighline' and method 'onViewClicked'");
    target.mDelhighline = Utils.castView(view, R.id.delhighline, "field 'mDelhighline'", AppCompatTextView.class);
    delhighlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_annotation, "field 'mTvAnnotation' and method 'onViewClicked'");
    target.mTvAnnotation = Utils.castView(view, R.id.tv_annotation, "field 'mTvAnnotation'", AppCompatTextView.class);
    tvAnnotationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'mTvCopy' and method 'onViewClicked'");
    target.mTvCopy = Utils.castView(view, R.id.tv_copy, "field 'mTvCopy'", AppCompatTextView.class);
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first means any second unbind meets null and
    // throws, instead of running on views already cleared.
    ArticalActionWebPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBack = null;
    target.mDelhighline = null;
    target.mTvAnnotation = null;
    target.mTvCopy = null;

    // Removing the listener drops the view's hold on the pop, which the listener captured; setting
    // the field to null then drops the binder's hold on the view.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    delhighlineView.setOnClickListener(null);
    delhighlineView = null;
    tvAnnotationView.setOnClickListener(null);
    tvAnnotationView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
  }
}
