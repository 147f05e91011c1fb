/*
 * Wires a TextAnnotationListDialog to its layout. The constructor first binds tv_comment_count and
 * layout_recycler as plain fields. It then binds four clickable views: each is stored in the
 * dialog, kept in a field here and given a debouncing listener. All four listeners pass the tapped
 * view to the same onViewClicked, so that view is the only thing telling the taps apart. unbind
 * clears all six dialog fields and detaches the four listeners, so the views keep no listener that
 * reaches the dialog.
 */
package com.renvivex.scissorsearch.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivex.scissorsearch.R;

/**
 * Binds TextAnnotationListDialog's views and routes taps on imb_close, imb_add_annotation,
 * layout_comment_count, layout_root to onViewClicked.
 */
public class TextAnnotationListDialog_ViewBinding implements Unbinder {
  private TextAnnotationListDialog target;

  /**
   * The four view fields here exist so that unbind can remove their listeners; the dialog's own
   * fields are nulled separately.
   */
  private View imbCloseView;

  private View imbAddAnnotationView;

  private View layoutCommentCountView;

  private View layoutRootView;

  @UiThread
  public TextAnnotationListDialog_ViewBinding(final TextAnnotationListDialog target, View source) {
    this.target = target;

    View view;
    // These two views are never clickable, so findRequiredViewAsType does the lookup and the cast
    // in one step and no local copy is kept.
    target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mTvCommentCount'", AppCompatTextView.class);
    target.mLayoutRecycler = Utils.findRequiredViewAsType(source, R.id.layout_recycler, "field 'mLayoutRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imb_close, "field 'mImbClose' and method 'onViewClicked'");
    target.mImbClose = Utils.castView(view, R.id.imb_close, "field 'mImbClose'", AppCompatImageButton.class);
    imbCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id imb_add_annotation fills the field mImbAnnotation; the error text uses the field
    // name, so a missing view is reported under that name.
    view = Utils.findRequiredView(source, R.id.imb_add_annotation, "field 'mImbAnnotation' and method 'onViewClicked'");
    target.mImbAnnotation = Utils.castView(view, R.id.imb_add_annotation, "field 'mImbAnnotation'", AppCompatImageButton.class);
    imbAddAnnotationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_comment_count, "field 'mLayoutCommentCount' and method 'onViewClicked'");
    target.mLayoutCommentCount = Utils.castView(view, R.id.layout_comment_count, "field 'mLayoutCommentCount'", LinearLayout.class);
    layoutCommentCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layout_root gets a listener like the buttons, so a tap on the root frame reaches
    // onViewClicked with the FrameLayout as its argument.
    view = Utils.findRequiredView(source, R.id.layout_root, "field 'mLayoutRoot' and method 'onViewClicked'");
    target.mLayoutRoot = Utils.castView(view, R.id.layout_root, "field 'mLayoutRoot'", FrameLayout.class);
    layoutRootView = view;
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
    TextAnnotationListDialog target = this.target;
    // Calling unbind twice throws: target is nulled first, so this check catches the second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCommentCount = null;
    target.mLayoutRecycler = null;
    target.mImbClose = null;
    target.mImbAnnotation = null;
    target.mLayoutCommentCount = null;
    target.mLayoutRoot = null;

    imbCloseView.setOnClickListener(null);
    imbCloseView = null;
    imbAddAnnotationView.setOnClickListener(null);
    imbAddAnnotationView = null;
    layoutCommentCountView.setOnClickListener(null);
    layoutCommentCountView = null;
    layoutRootView.setOnClickListener(null);
    layoutRootView = null;
  }
}
