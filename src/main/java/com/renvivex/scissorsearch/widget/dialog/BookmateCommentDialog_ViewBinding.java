/*
 * Attaches a BookmateCommentDialog to its comment input and publish button, and calls the dialog's
 * no-argument onViewClicked on each tap of the button; unbind clears both fields and the listener,
 * once.
 */
package com.renvivex.scissorsearch.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivex.scissorsearch.R;

/**
 * Binds BookmateCommentDialog's views and routes taps on btn_publish to onViewClicked.
 */
public class BookmateCommentDialog_ViewBinding implements Unbinder {
  private BookmateCommentDialog target;

  private View btnPublishView;

  @UiThread
  public BookmateCommentDialog_ViewBinding(final BookmateCommentDialog target, View source) {
    this.target = target;

    View view;
    // The input only needs a field, so it is found and cast in one step and gets no private
    // reference here, having no listener to remove.
    target.mEtComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEtComment'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_publish, "field 'mBtnPublish' and method 'onViewClicked'");
    target.mBtnPublish = Utils.castView(view, R.id.btn_publish, "field 'mBtnPublish'", AppCompatButton.class);
    btnPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed on, since publish is the only view bound to this method.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookmateCommentDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtComment = null;
    target.mBtnPublish = null;

    btnPublishView.setOnClickListener(null);
    btnPublishView = null;
  }
}
