/*
 * Butter Knife view binding for CommentListDialog. The constructor looks up every annotated field
 * in the source view, checks its type, and hooks the five click targets to the dialog's
 * onViewClicked through debouncing listeners. Each click view is also kept in a field of its own
 * so that unbind can detach its listener later. unbind clears the dialog's fields and the
 * listeners in one pass, and it may be called only once.
 */
package com.renvivex.scissorsearch.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivex.scissorsearch.R;
import com.cyvolia.uilib.CircleImageView;
import com.cyvolia.uilib.DrawableTextView;

public class CommentListDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds null and throws, which is how repeated unbinding
   * is caught.
   */
  private CommentListDialog target;

  /**
   * Holds the img_close view; the four fields below hold tv_focus, tv_report, tv_new_comment and
   * img_praise, in the order they are bound.
   */
  private View view2131230891;

  private View view2131231176;

  private View view2131231216;

  private View view2131231200;

  private View view2131230912;

  @UiThread
  public CommentListDialog_ViewBinding(CommentListDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // quoted field name goes into that error message.
    target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mTvCommentCount'", AppCompatTextView.class);
    // A click target is first found as a plain View, so the same reference can be cast into the
    // field and also keep the listener; the message names the method too, because a missing view
    // breaks both.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'mImgClose' and method 'onViewClicked'");
    target.mImgClose = Utils.castView(view, R.id.img_close, "field 'mImgClose'", AppCompatImageView.class);
    view2131230891 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a quick double tap on close calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mImgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'mImgHeader'", CircleImageView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_focus, "field 'mTvFocus' and method 'onViewClicked'");
    target.mTvFocus = Utils.castView(view, R.id.tv_focus, "field 'mTvFocus'", AppCompatTextView.class);
    view2131231176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'mTvCommentTime'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'mTvReport' and method 'onViewClicked'");
    target.mTvReport = Utils.castView(view, R.id.tv_report, "field 'mTvReport'", AppCompatTextView.class);
    view2131231216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", AppCompatTextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecycler'", RecyclerView.class);
    target.mLayoutSwipe = Utils.findRequiredViewAsType(source, R.id.layout_swipe, "field 'mLayoutSwipe'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_new_comment, "field 'mTvNewComment' and method 'onViewClicked'");
    target.mTvNewComment = Utils.castView(view, R.id.tv_new_comment, "field 'mTvNewComment'", DrawableTextView.class);
    view2131231200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_praise, "field 'mImgPraise' and method 'onViewClicked'");
    target.mImgPraise = Utils.castView(view, R.id.img_praise, "field 'mImgPraise'", AppCompatImageView.class);
    view2131230912 = view;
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
    CommentListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other step, so even if a later line fails, unbind cannot run
    // twice.
    this.target = null;

    target.mTvCommentCount = null;
    target.mImgClose = null;
    target.mImgHeader = null;
    target.mTvNickName = null;
    target.mTvFocus = null;
    target.mTvCommentTime = null;
    target.mTvReport = null;
    target.mTvDesc = null;
    target.mRecycler = null;
    target.mLayoutSwipe = null;
    target.mTvNewComment = null;
    target.mImgPraise = null;

    // Listeners are removed through the stored views and not through the dialog's fields, because
    // those fields were already set to null above.
    view2131230891.setOnClickListener(null);
    view2131230891 = null;
    view2131231176.setOnClickListener(null);
    view2131231176 = null;
    view2131231216.setOnClickListener(null);
    view2131231216 = null;
    view2131231200.setOnClickListener(null);
    view2131231200 = null;
    view2131230912.setOnClickListener(null);
    view2131230912 = null;
  }
}
